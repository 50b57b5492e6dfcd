/*
 * Renders a list of social-media posts, either sent history or scheduled posts as chosen by
 * isHistory, in one of four row layouts picked by each post's item type. getItemViewType and
 * onCreateViewHolder use the same item type, so the holder subclass casts in onBindViewHolder
 * match the row's layout. Each row shows the page header, formatted message, status and send time
 * in the user's timezone, then any media for its type. The more button opens a bottom dialog whose
 * actions are enabled from a lazily built page-permission map shared by all rows, and each action
 * is handed to a listener class along with the holder and dialog.
 */
package com.braralio.os.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lib.common.ApiClient;

import lib.refresh.app.paging.adapter.MessageAdapter;
import app.ui.util.AppUtils;
import app.compress.TextFormatter;
import app.session.UserSession;
import app.post.adapter.PostEditClickListener;
import app.post.adapter.DeletePostClickListener;
import app.post.adapter.CancelDialogListener;
import app.post.adapter.ScheduledPostEditClickListener;
import app.post.adapter.SendNowClickListener;
import app.post.adapter.CancelPostClickListener;
import app.post.adapter.DismissDialogListener;
import app.post.adapter.PhotoGridAdapter;

import com.braralio.os.R;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.UserModel;
import com.braralio.os.ui.activity.PhotoPreviewActivity;
import com.braralio.os.ui.activity.VideoDetailActivity;
import com.braralio.os.ui.fragment.HistoryAndScheduledFragment;
import com.braralio.os.widget.ExpandableTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Rows come from the base adapter's data list and context; this class adds layout choice, binding
 * and the per-row action dialog.
 */
public class PostAdapter extends MessageAdapter<PostDataModel> {
    public LayoutInflater inflater;
    /**
     * Kept only as a reference here; the constructor takes its context from it.
     */
    public HistoryAndScheduledFragment fragment;
    /**
     * Switches status text, the five-minute sending rule, the dialog layout and the permission
     * rules between history and scheduled mode.
     */
    public boolean isHistory;
    /**
     * Used as the width of the bottom action dialog.
     */
    public int screenWidth;
    /**
     * Handed to every row's ExpandableTextView as its contentWidth.
     */
    public int contentWidth;
    public TextFormatter textFormatter;
    /**
     * Filled from the current user on the first bind that finds it null, then reused for every
     * later row, even if the session user changes.
     */
    public String timezone;
    public int colorEnabled;
    public int colorDisabled;
    public int colorSelected;
    /**
     * Page id to the user's permission level on that page, shared by all rows; built on demand in
     * the more-button handler.
     */
    public Map<String, Integer> pageAuths;

    public PostAdapter(HistoryAndScheduledFragment fragment, boolean isHistory) {
        // The fragment must already have a context here, since the inflater, sizes and colors
        // below all read it.
        super(fragment.getContext());
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(this.context);
        this.isHistory = isHistory;
        this.screenWidth = ApiClient.getScreenWidth(this.context);
        // Reserves room beside the text, e.g. on a 1080-px screen where dpToPx returns 264 for 88,
        // contentWidth is 816.
        this.contentWidth = this.screenWidth - ApiClient.dpToPx(this.context, 88f);
        this.textFormatter = new TextFormatter();
        this.colorEnabled = this.context.getResources().getColor(R.color.red);
        this.colorDisabled = this.context.getResources().getColor(R.color.text_gray);
        this.colorSelected = this.context.getResources().getColor(R.color.text_black);
    }

    /**
     * Picks a layout and holder class from the view type, which getItemViewType takes from the
     * post's item type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseItemViewHolder holder;
        switch(viewType) {
            case PostDataModel.ITEM_TYPE_WORD: {
                view = this.inflater.inflate(R.layout.item_post_words, parent, false);
                holder = new BaseItemViewHolder(view);
                break;
            }
            case PostDataModel.ITEM_TYPE_VIDEO: {
                view = this.inflater.inflate(R.layout.item_post_video, parent, false);
                holder = new VideoHolder(view);
                break;
            }
            case PostDataModel.ITEM_TYPE_SINGLE_IMAGE: {
                view = this.inflater.inflate(R.layout.item_post_single_image, parent, false);
                holder = new SingleImageHolder(view);
                break;
            }
            // Any type other than word, video and single image, including an unknown one, gets the
            // multi-image layout and holder.
            default: {
                view = this.inflater.inflate(R.layout.item_post_more_image, parent, false);
                holder = new MoreImageHolder(view);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder created above extends BaseItemViewHolder.
        BaseItemViewHolder holder = (BaseItemViewHolder)viewHolder;
        PostDataModel message = this.data.get(position);
        String pageLogo = message.getPage_logo();
        AppUtils.loadImage(this.context, holder.iv_avatar, pageLogo);
        holder.iv_platform.setImageResource(PostDataModel.getPlatformIcon(message.getPlatform()));
        holder.tv_name.setText(message.getPage_name());
        holder.tv_username.setText(message.getPage_username());
        holder.ll_status.setBackgroundResource(message.getStatusLlBg());
        holder.view_status.setBackgroundResource(message.getStatusViewBg());
        // A null or empty message hides the text block; otherwise the stored collapsed state is
        // applied before the formatted text is set.
        if(TextUtils.isEmpty(message.getMessage())) {
            holder.tv_content.setVisibility(View.GONE);
        }
        else {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setClosed(message.isClose());
            holder.tv_content.setOriginalText(this.textFormatter.format(message.getMessage(), false));
        }

        // The color comes from the post in both modes, but the status text is set here only for
        // history; scheduled rows set it further down.
        holder.tv_status.setTextColor(this.context.getResources().getColor(message.getStatusColor()));
        if(this.isHistory) {
            holder.tv_status.setText(message.getStatusTxt());
        }

        // Looked up once; if there is no current user, the check repeats on the next bind.
        if(this.timezone == null) {
            UserModel currentUser = UserSession.currentUser;
            if(currentUser != null) {
                this.timezone = currentUser.getTimezone();
            }
        }

        // The send time is read as epoch milliseconds and must be present.
        long sendTime = message.getSend_time().longValue();
        String timezone = this.timezone;
        boolean sendingSoon = false;
        // Without a stored timezone the device's default zone applies; an unknown zone id makes
        // TimeZone fall back to GMT. For example, send time 0 with zone "UTC" shows "1970-01-01
        // 00:00".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if(!TextUtils.isEmpty(timezone)) {
            format.setTimeZone(TimeZone.getTimeZone(timezone));
        }

        String time = format.format(new Date(sendTime));
        holder.tv_time.setText(time);
        if(!this.isHistory) {
            // posts due within five minutes can no longer be changed
            long threshold = 300000;
            // A post due in four minutes gives 240000, under 300000, so it counts as sending soon;
            // a send time already past gives a negative difference and counts too.
            if(sendTime - System.currentTimeMillis() < threshold) {
                sendingSoon = true;
            }

            // Both outcomes set visibility and text, so a reused row never keeps the previous
            // post's state; sending-soon rows lose the more button and divider.
            int visibility = sendingSoon ? View.GONE : View.VISIBLE;
            int statusRes = sendingSoon ? R.string.post_status_sending : R.string.post_status_2;
            holder.view_line.setVisibility(visibility);
            holder.iv_more.setVisibility(visibility);
            holder.tv_status.setText(statusRes);
        }

        List<String> resources = message.getResource();
        switch(this.data.get(position).getItemType()) {
            case PostDataModel.ITEM_TYPE_VIDEO: {
                VideoHolder videoHolder = (VideoHolder)holder;
                // A video post with no resources hides its media container; setting VISIBLE below
                // restores it when the row is reused.
                if(ApiClient.isListEmpty(resources)) {
                    videoHolder.rl_container.setVisibility(View.GONE);
                    return;
                }
                videoHolder.rl_container.setVisibility(View.VISIBLE);
                videoHolder.tv_duration.setText(message.getDurationStr());
                Context context = this.context;

                StringBuilder snapshotUrl = new StringBuilder();
                snapshotUrl.append(message.getResource().get(0));
                // The appended query asks the storage service for a JPEG frame from the start of
                // the first resource, so the row loads a still image rather than the video.
                snapshotUrl.append("?x-oss-process=video/snapshot,t_0000,f_jpg,m_fast,ar_auto");
                AppUtils.loadImage(context, videoHolder.iv_pic, snapshotUrl.toString());
                return;
            }

            case PostDataModel.ITEM_TYPE_MORE_IMAGE: {
                MoreImageHolder moreImageHolder = (MoreImageHolder)holder;
                // A new three-column grid and adapter are set on every bind; unlike the video and
                // single-image cases no empty check is made, and the raw ArrayList cast requires
                // the model to hold that list type.
                GridLayoutManager layoutManager = new GridLayoutManager(this.context, 3);
                moreImageHolder.recyclerview.setLayoutManager(layoutManager);
                PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(this.context, ((ArrayList)resources));
                moreImageHolder.recyclerview.setAdapter(photoGridAdapter);
                // Stops the inner grid from taking part in nested scrolling with the outer list.
                moreImageHolder.recyclerview.setNestedScrollingEnabled(false);
                return;
            }

            case PostDataModel.ITEM_TYPE_SINGLE_IMAGE: {
                SingleImageHolder singleImageHolder = (SingleImageHolder)holder;
                if(ApiClient.isListEmpty(resources)) {
                    singleImageHolder.iv_pic.setVisibility(View.GONE);
                    return;
                }
                singleImageHolder.iv_pic.setVisibility(View.VISIBLE);
                AppUtils.loadImage(this.context, singleImageHolder.iv_pic, message.getResource().get(0));
                return;
            }

            // Word posts have no media to bind.
            default: {
                return;
            }
        }
    }

    /**
     * This value drives both onCreateViewHolder and the type switch in onBindViewHolder, keeping
     * holder class and layout in step.
     */
    @Override
    public int getItemViewType(int position) {
        return this.data.get(position).getItemType();
    }

    /**
     * Video rows open VideoDetailActivity with the post's first resource URL under "resource_url"
     * when the preview image is tapped.
     */
    public class VideoHolder extends BaseItemViewHolder {
        @BindView(R.id.rl_container)
        public RelativeLayout rl_container;
        @BindView(R.id.iv_pic)
        public ImageView iv_pic;
        @BindView(R.id.tv_duration)
        public TextView tv_duration;

        public VideoHolder(View view) {
            super(view);
            this.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The post is read at click time, so a reused holder opens the post it
                    // currently shows; an empty list or empty URL ignores the tap.
                    List<String> resources = VideoHolder.this.getPostData().getResource();
                    if(ApiClient.isListEmpty(resources)) {
                        return;
                    }

                    String url = resources.get(0);
                    if(TextUtils.isEmpty(url)) {
                        return;
                    }

                    Intent intent = new Intent(PostAdapter.this.context, VideoDetailActivity.class);
                    intent.putExtra("resource_url", url);
                    PostAdapter.this.context.startActivity(intent);
                }
            });
        }
    }

    public class SingleImageHolder extends BaseItemViewHolder {
        @BindView(R.id.iv_pic)
        public ImageView iv_pic;

        public SingleImageHolder(View view) {
            super(view);
            this.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The post is looked up by the holder's current adapter position at click
                    // time, and its first resource is passed to PhotoPreviewActivity under "url".
                    PostDataModel model = PostAdapter.this.data.get(SingleImageHolder.this.getAdapterPosition());
                    Context context = PostAdapter.this.context;
                    String url = model.getResource().get(0);
                    Intent intent = new Intent(context, PhotoPreviewActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Multi-image rows set up no click handling here; the grid is filled by PhotoGridAdapter
     * during binding.
     */
    public class MoreImageHolder extends BaseItemViewHolder {
        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;

        public MoreImageHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the views every post row shares and wires the more button that opens the history or
     * scheduled action dialog.
     */
    public class BaseItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that receives only the holder, such as the dialog listeners, a reference to
         * the owning adapter.
         */
        public PostAdapter adapter = PostAdapter.this;
        @BindView(R.id.iv_platform)
        public ImageView iv_platform;
        @BindView(R.id.iv_avatar)
        public ImageView iv_avatar;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_username)
        public TextView tv_username;
        @BindView(R.id.ll_status)
        public LinearLayout ll_status;
        @BindView(R.id.view_status)
        public View view_status;
        @BindView(R.id.tv_status)
        public TextView tv_status;
        @BindView(R.id.iv_more)
        public ImageView iv_more;
        @BindView(R.id.view_line)
        public View view_line;
        @BindView(R.id.tv_content)
        public ExpandableTextView tv_content;
        @BindView(R.id.tv_time)
        public TextView tv_time;

        public BaseItemViewHolder(View view) {
            super(view);
            // ButterKnife picks the binding by the holder's runtime class, so for a subclass it
            // also fills that subclass's views here, before the subclass constructor attaches its
            // own click listener.
            ButterKnife.bind(this, view);
            // Must follow binding, since tv_content is null until bind has run.
            this.tv_content.contentWidth = PostAdapter.this.contentWidth;
            this.tv_content.setHasAnimation(false);
            this.tv_content.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {});
            // Every decision below is made when the button is tapped, using the post the holder
            // shows at that moment.
            this.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    BaseItemViewHolder holder = BaseItemViewHolder.this;
                    int tipRes = R.string.only_creator_can_delete;
                    int scheduledTipRes = R.string.no_operation_permission;
                    // Defaults before the rules below: delete or actions allowed, with the
                    // creator-only tip for history and the no-permission tip for scheduled.
                    boolean permitted = true;
                    if(PostAdapter.this.isHistory) {
                        AlertDialog dialog = new AlertDialog.Builder(PostAdapter.this.context).create();
                        // The window is configured after show(), so its content view replaces the
                        // alert's own layout and the dialog spans the screen width at the bottom.
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(true);
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.dialog_post_history_more);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.setLayout(PostAdapter.this.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.BOTTOM);
                        TextView editView = window.findViewById(R.id.tv_post_edit);
                        TextView deleteView = window.findViewById(R.id.tv_delete);
                        TextView cancelView = window.findViewById(R.id.btn_cancel);
                        PostDataModel model = holder.getPostData();
                        // The page permission map is built from the bound accounts and reused by
                        // every row; it is built again when it lacks this post's page, e.g. an
                        // account bound later. If a page id repeats, the last account's value wins.
                        if(PostAdapter.this.pageAuths == null || !PostAdapter.this.pageAuths.containsKey(model.getPage_id())) {
                            PostAdapter.this.pageAuths = new HashMap<>();
                            for(SocialAccountModel account : UserSession.boundAccounts) {
                                PostAdapter.this.pageAuths.put(account.getPage_id(), account.getUser_page_auth());
                            }
                        }

                        Integer status = model.getStatus();
                        // A page missing from the bound accounts too grants nothing, as level 1.
                        Integer pageAuth = PostAdapter.this.pageAuths.containsKey(model.getPage_id()) ? PostAdapter.this.pageAuths.get(model.getPage_id()) : 1;
                        boolean editPermitted;
                        // Level 5 allows edit and delete; level 1 allows neither; other levels
                        // allow edit, and delete only for a post whose status is not 1 and whose
                        // author is the current user. For example, level 3, status 2 and another
                        // user's post give edit enabled and delete disabled with the creator-only
                        // tip.
                        if(pageAuth.intValue() != 5) {
                            if(pageAuth.intValue() == 1) {
                                permitted = false;
                                editPermitted = false;
                                tipRes = R.string.no_operation_permission;
                            }
                            else if(status.intValue() != 1) {
                                // The current user must be set here, since its username is
                                // compared with the post author's.
                                if(UserSession.currentUser.getUsername().equals(model.getUser_info().username)) {
                                    editPermitted = true;
                                    tipRes = R.string.no_operation_permission;
                                }
                                else {
                                    editPermitted = true;
                                    permitted = false;
                                }
                            }
                            else {
                                editPermitted = true;
                                permitted = false;
                                tipRes = R.string.no_operation_permission;
                            }
                        }
                        else {
                            editPermitted = true;
                            tipRes = R.string.no_operation_permission;
                        }

                        // Instagram posts can never be deleted from here, whatever the level, and
                        // get their own tip; the match is exact and case-sensitive.
                        if(model.getPlatform().equals("instagram")) {
                            permitted = false;
                            tipRes = R.string.instagram_post_cannot_delete;
                        }

                        // Edit shows black or gray and delete red or gray; listeners are attached
                        // either way, with the flag and tip passed in, so a disabled item still
                        // receives taps.
                        editView.setTextColor(editPermitted ? PostAdapter.this.colorSelected : PostAdapter.this.colorDisabled);
                        deleteView.setTextColor(permitted ? PostAdapter.this.colorEnabled : PostAdapter.this.colorDisabled);
                        editView.setOnClickListener(new PostEditClickListener(holder, dialog, editPermitted, R.string.no_operation_permission));
                        deleteView.setOnClickListener(new DeletePostClickListener(holder, dialog, permitted, model, tipRes));
                        cancelView.setOnClickListener(new CancelDialogListener(holder, dialog));
                    }
                    else {
                        AlertDialog dialog = new AlertDialog.Builder(PostAdapter.this.context).create();
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(true);
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.dialog_post_scheduled_more);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.setLayout(PostAdapter.this.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.BOTTOM);
                        TextView editView = window.findViewById(R.id.tv_edit);
                        TextView sendNowView = window.findViewById(R.id.tv_send_now);
                        TextView cancelPostView = window.findViewById(R.id.tv_cancel_post);
                        TextView dismissView = window.findViewById(R.id.btn_cancel);
                        PostDataModel model = holder.getPostData();
                        // Same on-demand rebuild of the shared permission map as in the history
                        // branch.
                        if(PostAdapter.this.pageAuths == null || !PostAdapter.this.pageAuths.containsKey(model.getPage_id())) {
                            PostAdapter.this.pageAuths = new HashMap<>();
                            for(SocialAccountModel account : UserSession.boundAccounts) {
                                PostAdapter.this.pageAuths.put(account.getPage_id(), account.getUser_page_auth());
                            }
                        }

                        Integer pageAuth = PostAdapter.this.pageAuths.containsKey(model.getPage_id()) ? PostAdapter.this.pageAuths.get(model.getPage_id()) : 1;
                        // Scheduled posts ignore status and platform: level 5 allows all actions,
                        // level 1 none with the no-permission tip, and other levels only the
                        // author's own posts. For example, level 3 on another user's post disables
                        // all three actions with the creator-only tip.
                        if(pageAuth.intValue() != 5) {
                            if(pageAuth.intValue() == 1) {
                                tipRes = R.string.no_operation_permission;
                                permitted = false;
                                scheduledTipRes = tipRes;
                            }
                            else if(!UserSession.currentUser.getUsername().equals(model.getUser_info().username)) {
                                permitted = false;
                                scheduledTipRes = tipRes;
                            }
                        }

                        // One color covers edit, send now and cancel, since they share a single
                        // permission flag.
                        int color;
                        if(permitted) {
                            color = PostAdapter.this.colorSelected;
                        }
                        else {
                            color = PostAdapter.this.colorDisabled;
                        }

                        editView.setTextColor(color);
                        sendNowView.setTextColor(color);
                        cancelPostView.setTextColor(color);
                        // Each action listener gets the same flag and tip; the dismiss item closes
                        // the dialog without a permission check.
                        editView.setOnClickListener(new ScheduledPostEditClickListener(holder, dialog, permitted, scheduledTipRes));
                        sendNowView.setOnClickListener(new SendNowClickListener(holder, dialog, permitted, scheduledTipRes));
                        cancelPostView.setOnClickListener(new CancelPostClickListener(holder, dialog, permitted, scheduledTipRes));
                        dismissView.setOnClickListener(new DismissDialogListener(holder, dialog));
                    }
                }
            });
        }

        /**
         * Resolves the post by the holder's current adapter position, so it follows the row after
         * reuse or list changes.
         */
        public PostDataModel getPostData() {
            return PostAdapter.this.getItem(this.getAdapterPosition());
        }
    }
}
