/*
 * Lists the images attached to a post being edited, loading each from its local path when it has
 * one and from its OSS URL otherwise. Each bind merges the check results of the platforms the
 * activity has enabled into one error text and one warning text. It sets the corner status icon
 * from these and stores both texts in a PreviewTag on that icon. Tapping the icon opens a bottom
 * dialog rebuilt from the tag, whose delete and cancel buttons use DeletePhotoClickListener and
 * CloseDialogListener; the row's own delete button removes the image directly.
 */
package app.post.adapter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lib.common.ApiClient;
import app.ui.util.AppUtils;
import app.util.CallerLog;

import com.braralio.os.R;
import com.braralio.os.model.ImageCheckModel;
import com.braralio.os.model.PostEditImageModel;
import com.braralio.os.ui.activity.publish.PostEditActivity;

import java.util.List;

public class PostEditImageAdapter extends RecyclerView.Adapter {

    public String tag = "PostEditImageAdapter";


    public PostEditActivity activity;
    /**
     * Shared with the listeners: both delete paths remove from this list by index and then notify
     * this adapter.
     */
    public List<PostEditImageModel> images;
    public LayoutInflater inflater;

    /**
     * Screen size is read once, here in the constructor; the preview dialog uses it for its width,
     * its height and the thumbnail width.
     */
    public int screenWidth;
    public int screenHeight;

    public PostEditImageAdapter(PostEditActivity activity, List<PostEditImageModel> images) {
        this.activity = activity;
        this.images = images;
        inflater = LayoutInflater.from(activity);

        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.item_post_edit_image, viewGroup, false);

        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        CallerLog.info(tag, "onBindViewHolder -- " + position);

        PostEditImageModel imageModel = images.get(position);

        String localPath = imageModel.getLocalPath();

        // A non-empty local path is loaded with Glide directly; otherwise the OSS URL goes through
        // AppUtils.loadImage.
        if (!TextUtils.isEmpty(localPath)) {
            com.bumptech.glide.Glide.with(activity).load(localPath).into(holder.thumbnail);
        } else {
            AppUtils.loadImage(activity, holder.thumbnail, imageModel.getOssUrl());
        }

        // Each model must carry check info; only the per-platform entries inside it are
        // null-tested below.
        ImageCheckModel checkInfo = imageModel.getCheckInfo();

        boolean hasWarning = false;
        boolean hasError = false;

        // Every appended hint is followed by a blank line, so a non-empty text always ends with
        // "\n\n".
        StringBuffer errorBuffer = new StringBuffer();
        StringBuffer warningBuffer = new StringBuffer();

        // Platforms are merged in the order fb, tt, ins, each gated by hasFacebook, hasTwitter and
        // hasInstagram respectively, and each counts only when its entry is present.
        if (activity.hasFacebook && checkInfo.getFb() != null) {
            ImageCheckModel.Item fbCheckInfo = checkInfo.getFb();
            if (fbCheckInfo.hasError()) {
                hasError = true;
            }
            if (fbCheckInfo.hasWarning()) {
                hasWarning = true;
            }

            // The boolean picks the text that goes to the error buffer (true) or to the warning
            // buffer (false).
            String fbError = fbCheckInfo.getFbHintStr(activity, true);
            // The fb hints need no duplicate check because both buffers are still empty at this
            // point.
            if (!TextUtils.isEmpty(fbError)) {
                errorBuffer.append(fbError);
                errorBuffer.append("\n\n");
            }
            String fbWarn = fbCheckInfo.getFbHintStr(activity, false);
            if (!TextUtils.isEmpty(fbWarn)) {
                warningBuffer.append(fbWarn);
                warningBuffer.append("\n\n");
            }
        }

        if (activity.hasTwitter && checkInfo.getTt() != null) {

            ImageCheckModel.Item ttCheckInfo = checkInfo.getTt();
            if (ttCheckInfo.hasError()) {
                hasError = true;
            }

            if (ttCheckInfo.hasWarning()) {
                hasWarning = true;
            }

            String ttError = ttCheckInfo.getTtHintStr(activity, true);
            if (!TextUtils.isEmpty(ttError)) {
                // A tt hint already in the buffer is skipped, so when fb and tt both report "Too
                // large" the text shows once. contains is a substring test, so a hint that appears
                // inside an earlier hint is also dropped.
                if (errorBuffer.length() == 0 || !errorBuffer.toString().contains(ttError)) {
                    errorBuffer.append(ttError);
                    errorBuffer.append("\n\n");
                }
            }

            String ttWarn = ttCheckInfo.getTtHintStr(activity, false);
            if (!TextUtils.isEmpty(ttWarn)) {
                if (warningBuffer.length() == 0 || !warningBuffer.toString().contains(ttWarn)) {
                    warningBuffer.append(ttWarn);
                    warningBuffer.append("\n\n");
                }
            }
        }

        if (activity.hasInstagram && checkInfo.getIns() != null) {

            ImageCheckModel.Item insCheckInfo = checkInfo.getIns();
            if (insCheckInfo != null) {
                if (insCheckInfo.hasError()) {
                    hasError = true;
                }

                if (insCheckInfo.hasWarning()) {
                    hasWarning = true;
                }

                String insError = insCheckInfo.getInsHintStr(activity, true);
                if (!TextUtils.isEmpty(insError)) {
                    // Same duplicate rule as for tt, checked against whatever fb and tt already
                    // added.
                    if (errorBuffer.length() == 0 || !errorBuffer.toString().contains(insError)) {
                        errorBuffer.append(insError);
                        errorBuffer.append("\n\n");
                    }
                }

                String insWarn = insCheckInfo.getInsHintStr(activity, false);
                if (!TextUtils.isEmpty(insWarn)) {
                    if (warningBuffer.length() == 0 || !warningBuffer.toString().contains(insWarn)) {
                        warningBuffer.append(insWarn);
                        warningBuffer.append("\n\n");
                    }
                }
            }
        }

        // Error wins over warning: an error shows the error icon on its background, a warning
        // alone shows only the warning background with no image, and neither hides the icon.
        if (hasError) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.icon_error);
            holder.statusIcon.setBackgroundResource(R.color.icon_error_bg);
        } else if (hasWarning) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(0);
            holder.statusIcon.setBackgroundResource(R.drawable.bg_warning);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }

        // The tag is set only when an issue exists; otherwise the icon is GONE and its click
        // handler cannot be reached.
        if (hasError || hasWarning) {
            PreviewTag tagObj = new PreviewTag(imageModel.getLocalPath(), imageModel.getOssUrl(),
                    errorBuffer.toString(),
                    warningBuffer.toString());
            holder.statusIcon.setTag(tagObj);
        }
    }

    @Override
    public int getItemCount() {
        return ApiClient.isEmpty(images) ? 0 : images.size();
    }


    /**
     * Holds the thumbnail, delete button and status icon, and wires both click paths once per
     * holder so each reads the current position only when tapped.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public ImageView deleteButton;

        public ImageView statusIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail);
            deleteButton = itemView.findViewById(R.id.delete_button);
            statusIcon = itemView.findViewById(R.id.status_icon);

            // The image is removed from the list before notifyItemRemoved(position) is called with the same index.
            // A row already being removed has no position, so a second tap does nothing.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    images.remove(position);
                    PostEditImageAdapter.this.notifyItemRemoved(position);
                }
            });

            statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag from the last bind supplies all preview content. The position is
                    // captured now and handed to DeletePhotoClickListener, which uses it later
                    // while the dialog is open.
                    PreviewTag tag = (PreviewTag) statusIcon.getTag();
                    int position = getAdapterPosition();

                    // 显示原生提示
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    // The dialog is shown first and then its window content is replaced with the
                    // custom layout, so AlertDialog's own layout is not used.
                    alertDialog.show();
                    alertDialog.setCanceledOnTouchOutside(true);
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.dialog_image_check_preview);

                    // 隐藏背景
                    window.setBackgroundDrawableResource(android.R.color.transparent);

                    // Height is the screen height less ApiClient.dp2px(activity, 130): for a 2000
                    // px screen and a 390 px result, the dialog is 1610 px high and full screen
                    // width.
                    int dialogHeight = screenHeight - ApiClient.dp2px(activity, 130.0F);
                    window.setLayout(screenWidth, dialogHeight);

                    // 显示在底部
                    window.setGravity(Gravity.BOTTOM);

                    RelativeLayout previewLayout = window.findViewById(R.id.preview_layout);
                    ImageView previewImage = window.findViewById(R.id.thumbnail);
                    ImageView previewStatus = window.findViewById(R.id.status_icon);
                    TextView previewError = window.findViewById(R.id.preview_error);
                    TextView previewWarning = window.findViewById(R.id.preview_warning);
                    TextView deleteButton = window.findViewById(R.id.preview_delete);
                    TextView cancelButton = window.findViewById(R.id.cancel_button);

                    ViewGroup.LayoutParams layoutParams = previewLayout.getLayoutParams();
                    // The thumbnail takes a third of the screen width after subtracting 48 raw
                    // pixels: a 1080 px screen gives (1080 - 48) / 3 = 344 px.
                    layoutParams.width = (screenWidth - 32 - 16) / 3;

                    previewLayout.setLayoutParams(layoutParams);

                    // With no tag, the dialog keeps its layout defaults, but the delete and cancel
                    // listeners are still attached below.
                    if (tag != null) {
                        if (!TextUtils.isEmpty(tag.localPath)) {
                            com.bumptech.glide.Glide.with(getOuter().activity).load(tag.localPath).into(previewImage);
                        } else {
                            AppUtils.loadImage(getOuter().activity, previewImage, tag.ossUrl);
                        }

                        // Zero ids clear the status image and background. A warning sets only the
                        // warning background, and an error then overrides both, matching the row
                        // icon's error-first rule.
                        int statusRes = 0;
                        int statusBgRes = 0;
                        if (!TextUtils.isEmpty(tag.warningText)) {
                            previewWarning.setVisibility(View.VISIBLE);
                            previewWarning.setText(tag.warningText);

                            statusBgRes = R.drawable.bg_warning;
                        } else {
                            previewWarning.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(tag.errorText)) {
                            previewError.setVisibility(View.VISIBLE);
                            previewError.setText(tag.errorText);

                            statusRes = R.drawable.icon_error;
                            statusBgRes = R.color.icon_error_bg;
                        } else {
                            previewError.setVisibility(View.GONE);
                        }
                        previewStatus.setImageResource(statusRes);
                        previewStatus.setBackgroundResource(statusBgRes);

                        // Delete is offered only when there is error text; a warning-only image
                        // gets just the cancel button.
                        deleteButton.setVisibility(TextUtils.isEmpty(tag.errorText) ? View.GONE : View.VISIBLE);

                    }

                    // This deleteButton is the dialog's TextView, which shadows the holder's
                    // ImageView field of the same name.
                    deleteButton.setOnClickListener(new DeletePhotoClickListener(ImageViewHolder.this, alertDialog, position));
                    cancelButton.setOnClickListener(new CloseDialogListener(ImageViewHolder.this, alertDialog));

                }
            });
        }

        /**
         * Gives the listener classes access to the adapter's image list and notify methods through
         * a holder.
         */
        final PostEditImageAdapter getOuter() {
            return PostEditImageAdapter.this;
        }


    }

    /**
     * Snapshot of one bind's image source and merged hint texts, stored as the status icon's tag
     * so the preview dialog can be built without the model.
     */
    public static class PreviewTag {
        public String localPath;
        public String ossUrl;
        public String errorText;
        public String warningText;

        public PreviewTag(String localPath, String ossUrl, String errorText, String warningText) {
            this.localPath = localPath;
            this.ossUrl = ossUrl;
            this.errorText = errorText;
            this.warningText = warningText;
        }

    }

}
