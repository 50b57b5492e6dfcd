/*
 * Shows the user's bound social accounts in a RecyclerView, grouped by platform, under a row of
 * platform filter icons. The accounts come from the static UserSession.boundAccounts. If that list
 * is already filled, initViews renders at once; otherwise it shows a loading dialog and waits for
 * an EventBus event with code 3, whose handler renders. Rendering runs refreshAccounts, which
 * sorts the accounts into three per-platform lists, and then buildGroups, which turns the
 * non-empty lists into named groups while honouring platformFilter. The activity registers with
 * EventBus in initViews and unregisters in onDestroy.
 */
package com.braralio.os.ui.activity.user;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.SocialAccountGroupModel;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.eventbus.EventCenter;

import app.session.UserSession;
import app.base.ui.BaseActivity;
import app.ui.user.listeners.SocialAccountClickListener;
import app.post.adapter.SocialAccountGroupAdapter;
import lib.common.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySocialAccountActivity extends BaseActivity {

    /**
     * Rebuilt in place by buildGroups on each refresh and then handed to a new adapter.
     */
    public List<SocialAccountGroupModel> groups = new ArrayList<>();
    /**
     * Per-platform buckets filled by refreshAccounts. The groups hold these same list objects, not
     * copies, so clearing a bucket also empties any group that points at it.
     */
    public ArrayList<SocialAccountModel> facebookAccounts = new ArrayList<>();
    public ArrayList<SocialAccountModel> twitterAccounts = new ArrayList<>();
    public ArrayList<SocialAccountModel> instagramAccounts = new ArrayList<>();

    public SocialAccountGroupAdapter adapter;

    /**
     * Platform key that narrows the list: "facebook", "twitter", or any other value for Instagram.
     * Empty or null shows all platforms. It is compared with each icon's String tag to decide
     * which icon is highlighted.
     */
    public String platformFilter;

    @BindView(R.id.iv_platform_all)
    public ImageView iv_platform_all;
    @BindView(R.id.iv_platform_fb)
    public ImageView iv_platform_fb;
    @BindView(R.id.iv_platform_tt)
    public ImageView iv_platform_tt;
    @BindView(R.id.iv_platform_ins)
    public ImageView iv_platform_ins;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;

    public ImageView[] platformViews;

    public MySocialAccountActivity() {
        // two lists are allocated and discarded
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_social_account;
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);

        // Preselects the "all" icon. The loop below recomputes every icon's state, so this choice
        // only survives when the filter is empty.
        iv_platform_all.setSelected(true);
        platformViews = new ImageView[]{iv_platform_all, iv_platform_fb, iv_platform_tt, iv_platform_ins};
        for (int i = 0; i < platformViews.length; i++) {
            ImageView platformView = platformViews[i];
            // Each icon's tag must be a String or null, otherwise this cast throws
            // ClassCastException.
            String tag = (String) platformView.getTag();
            if (TextUtils.isEmpty(platformFilter)) {
                platformView.setSelected(i == 0);
            } else {
                // With a filter set, only the icon whose tag equals the filter is selected; if no
                // tag matches, no icon is highlighted.
                platformView.setSelected(tag != null && tag.equals(platformFilter));
            }

            // Each icon gets its own listener, which holds this activity and that icon.
            platformView.setOnClickListener(new SocialAccountClickListener(this, platformView));
        }


        // Null means the account list has not arrived yet; the loading dialog is closed later in
        // onMessageEvent.
        if (UserSession.boundAccounts != null) {
            refreshAccounts();
        } else {
            showLoadingDialog();
        }
    }

    @Override
    public void onSingleClick(View v) {

    }

    /**
     * Called from initViews and on every code-3 event. Each call installs a new layout manager and
     * a new adapter built from freshly grouped data.
     */
    public final void refreshAccounts() {
        List<SocialAccountModel> listAll = UserSession.boundAccounts;
        // The per-platform lists are refilled from scratch, so a second refresh lists each account
        // once.
        facebookAccounts.clear();
        twitterAccounts.clear();
        instagramAccounts.clear();
        if (ApiClient.isListEmpty(listAll)) {
            ApiClient.logMessage("listAll isEmpty");
        } else {
            for (SocialAccountModel model : listAll) {
                String platform = model.getPlatform();
                // Instagram is the fallback bucket: any platform other than "facebook" or
                // "twitter" lands there. For example, three accounts with platforms "facebook",
                // "twitter" and some other name give one account each in the Facebook, Twitter and
                // Instagram lists.
                ArrayList<SocialAccountModel> temp = instagramAccounts;
                switch (platform) {
                    case "facebook":
                        temp = facebookAccounts;
                        break;
                    case "twitter":
                        temp = twitterAccounts;
                        break;
                }
                temp.add(model);
            }
        }

        buildGroups();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SocialAccountGroupAdapter(context, groups);
        mRecyclerView.setAdapter(adapter);
        adapter.dataList.clear();
        adapter.dataList.addAll(adapter.groupList);
        adapter.notifyDataSetChanged();

        // Every row gets a top offset of 0.5 dp converted to pixels, which draws a thin gap
        // between rows. The decoration is added on the first refresh only.
        int offset = ApiClient.dpToPx(context, 0.5f);
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.top = offset;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Groups appear in the fixed order Facebook, Twitter, Instagram, and a platform with no
     * accounts gets no group, so zero to three groups result. With a filter set, at most one group
     * is built. If the matching list is empty, the method returns with groups left empty. Any
     * filter value other than "facebook" or "twitter" selects Instagram.
     */
    public final void buildGroups() {
        groups.clear();

        if (TextUtils.isEmpty(platformFilter)) {
            if (!ApiClient.isListEmpty(facebookAccounts)) {
                SocialAccountGroupModel groupModel = new SocialAccountGroupModel();
                groupModel.name = "Facebook";
                groupModel.listSocialAccount = facebookAccounts;
                groups.add(groupModel);
            }
            if (!ApiClient.isListEmpty(twitterAccounts)) {
                SocialAccountGroupModel groupModel = new SocialAccountGroupModel();
                groupModel.name = "Twitter";
                groupModel.listSocialAccount = twitterAccounts;
                groups.add(groupModel);
            }
            if (!ApiClient.isListEmpty(instagramAccounts)) {
                SocialAccountGroupModel groupModel = new SocialAccountGroupModel();
                groupModel.name = "Instagram";
                groupModel.listSocialAccount = instagramAccounts;
                groups.add(groupModel);
            }
        } else {

            switch (platformFilter) {
                case "facebook":
                    if (ApiClient.isListEmpty(facebookAccounts)) {
                        return;
                    }
                    SocialAccountGroupModel groupModel = new SocialAccountGroupModel();
                    groupModel.name = "Facebook";
                    groupModel.listSocialAccount = facebookAccounts;
                    groups.add(groupModel);
                    break;
                case "twitter":
                    if (ApiClient.isListEmpty(twitterAccounts)) {
                        return;
                    }
                    SocialAccountGroupModel groupModel2 = new SocialAccountGroupModel();
                    groupModel2.name = "Twitter";
                    groupModel2.listSocialAccount = twitterAccounts;
                    groups.add(groupModel2);
                    break;
                default:
                    if (ApiClient.isListEmpty(instagramAccounts)) {
                        return;
                    }
                    SocialAccountGroupModel groupModel3 = new SocialAccountGroupModel();
                    groupModel3.name = "Instagram";
                    groupModel3.listSocialAccount = instagramAccounts;
                    groups.add(groupModel3);
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread, so the view updates in refreshAccounts are allowed here.
     * Events with any code other than 3 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCenter event) {
        if (event.getEventCode() == 3) {
            dismissLoadingDialogDelayed();
            refreshAccounts();
        }
    }

}
