/*
 * Lets the user browse social accounts grouped by platform and switch between an "all" tab and
 * single-platform tabs. initViews picks one shared account list from UserSession, sorts it into
 * Facebook, Twitter and other-platform lists, and counts selected and unauthorized accounts in
 * each. refactorList then builds groupedAccounts, which places a title item before each non-empty
 * group. filterShowAccounts copies either all of it or one group into showAccounts, which the
 * adapter displays. Title items store the inclusive index range of their accounts, and each
 * account stores its title's index. Both are recomputed for whichever list is being shown.
 */
package com.braralio.os.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.SocialAccountModel;

import app.session.UserSession;
import app.base.ui.BaseActivity;
import app.post.adapter.SocialAccountAdapter;
import app.ui.listener.PlatformTabClickListener;
import app.ui.util.AppUtils;
import lib.common.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选社媒平台发送账号
 */
public class BaseFiltrateSocialAccountActivity extends BaseActivity {

    @BindView(R.id.view_back)
    public View view_back;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_platform_fb)
    public ImageView iv_platform_fb;
    @BindView(R.id.iv_platform_tt)
    public ImageView iv_platform_tt;
    @BindView(R.id.iv_platform_ins)
    public ImageView iv_platform_ins;
    @BindView(R.id.tv_selected_num)
    public TextView tv_selected_num;

    @BindView(R.id.iv_platform_all)
    public ImageView iv_platform_all;
    @BindView(R.id.tv_ok)
    public View tv_ok;

    /**
     * Each per-platform list stays null until an account of that platform is found.
     */
    public ArrayList<SocialAccountModel> fbAccounts;
    public ArrayList<SocialAccountModel> ttAccounts;
    public ArrayList<SocialAccountModel> insAccounts;
    /**
     * Titles and accounts of every platform, in Facebook, Twitter, other order; showAccounts holds
     * the visible subset.
     */
    public ArrayList<SocialAccountModel> groupedAccounts = new ArrayList<>();
    public ArrayList<SocialAccountModel> showAccounts = new ArrayList<>();


    /**
     * Counts of accounts already marked selected when the list was loaded, summed into
     * selectedCount.
     */
    public int fbSelectedCount = 0;
    public int ttSelectedCount = 0;
    public int insSelectedCount = 0;
    /**
     * Only incremented when checkInvalid is set, for accounts that AppUtils.isPageAuthorized
     * rejects.
     */
    public int fbInvalidCount = 0;
    public int ttInvalidCount = 0;
    public int insInvalidCount = 0;
    public int selectedCount;

    /**
     * Order is all, Facebook, Twitter, other; index 0 is the "all" tab.
     */
    public ImageView[] platformViews;

    //是否是历史账号
    public boolean isHistory;

    /**
     * Lowercase platform tag from the "platform" argument; empty or null means the "all" tab.
     */
    public String selectedPlatform;

    public SocialAccountAdapter adapter;

    /**
     * Selects UserSession.availableAccounts as the source, enables the unauthorized counts, and is
     * passed to the adapter.
     */
    public boolean checkInvalid;

    @Override
    public void initViews() {

        initStatusBar();

        iv_platform_all.setSelected(true);

        platformViews = new ImageView[]{iv_platform_all, iv_platform_fb, iv_platform_tt, iv_platform_ins};

        // With no platform chosen only index 0 is selected; otherwise the tab whose view tag
        // equals selectedPlatform is.
        for (int i = 0; i < platformViews.length; i++) {
            ImageView view = platformViews[i];
            String tag = (String) view.getTag();
            if (TextUtils.isEmpty(selectedPlatform)) {
                view.setSelected(i == 0);
            } else {
                view.setSelected(tag != null && tag.equals(selectedPlatform));
            }
            view.setOnClickListener(new PlatformTabClickListener(this, view));
        }

        List<SocialAccountModel> listAll = null;

        // checkInvalid takes precedence over isHistory when choosing the source list.
        if (checkInvalid) {
            listAll = UserSession.availableAccounts;
        } else if (isHistory) {
            listAll = UserSession.historyFilterAccounts;
        } else {
            listAll = UserSession.scheduledFilterAccounts;
        }

        if (ApiClient.isEmpty(listAll)) {
            ApiClient.logMessage("listAll isEmpty");
        } else {
            for (SocialAccountModel model : listAll) {
                String platform = model.getPlatform();

                // The platform must be non-null, since switching on a null String throws
                // NullPointerException. Any value other than "facebook" or "twitter" goes into the
                // other-platform group.
                switch (platform) {
                    case "facebook":
                        if (fbAccounts == null) {
                            fbAccounts = new ArrayList<>();
                        }
                        if(model.isSelected()) {
                            fbSelectedCount++;
                        }
                        if (checkInvalid && !AppUtils.isPageAuthorized(model)) {
                            fbInvalidCount++;
                        }
                        // Facebook is always the first group, so its title sits at index 0 in
                        // groupedAccounts.
                        model.setPositionTitle(0);
                        fbAccounts.add(model);
                        break;
                    case "twitter":
                        if (ttAccounts == null) {
                            ttAccounts = new ArrayList<>();
                        }
                        if(model.isSelected()) {
                            ttSelectedCount++;
                        }
                        if (checkInvalid && !AppUtils.isPageAuthorized(model)) {
                            ttInvalidCount++;
                        }
                        ttAccounts.add(model);
                        break;
                    default:
                        if (insAccounts == null) {
                            insAccounts = new ArrayList<>();
                        }
                        if(model.isSelected()) {
                            insSelectedCount++;
                        }
                        if (checkInvalid && !AppUtils.isPageAuthorized(model)) {
                            insInvalidCount++;
                        }
                        insAccounts.add(model);
                        break;

                }
            }
        }

        // Grouping must run before filtering, because filterShowAccounts copies from
        // groupedAccounts.
        refactorList();

        filterShowAccounts();

        selectedCount = fbSelectedCount + ttSelectedCount + insSelectedCount;

        tv_selected_num.setText("" + selectedCount);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        SocialAccountAdapter accountAdapter = new SocialAccountAdapter(this, showAccounts, isHistory, checkInvalid);
        adapter = accountAdapter;
        mRecyclerView.setAdapter(accountAdapter);

        // Each row gets a 0.5dp top offset, drawing a thin gap between items.
        final int offset = ApiClient.dip2px(context, 0.5f);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = offset;
            }
        });

        view_back.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    /**
     * 按平台分组，每组前插入一个标题项
     */
    private void refactorList() {
        groupedAccounts.clear();

        int pos = 0;

        // Twitter's title follows the Facebook title and its accounts, e.g. 3 Facebook accounts
        // put it at index 4, or at 0 when Facebook is empty.
        if (!ApiClient.isEmpty(ttAccounts)) {
            if (!ApiClient.isEmpty(fbAccounts)) {
                pos = fbAccounts.size() + 1;
            }
            for (SocialAccountModel model : ttAccounts) {
                model.setPositionTitle(pos);
            }
        }

        // With 3 Facebook and 2 Twitter accounts, Instagram's title index is 4 + 3 = 7.
        if (!ApiClient.isEmpty(insAccounts)) {
            if (!ApiClient.isEmpty(fbAccounts)) {
                pos = fbAccounts.size() + 1;
            }
            if (!ApiClient.isEmpty(ttAccounts)) {
                pos += ttAccounts.size() + 1;
            }
            for (SocialAccountModel model : insAccounts) {
                model.setPositionTitle(pos);
            }
        }

        // These indices must match the add order below: Facebook, then Twitter, then others. With
        // 3 Facebook accounts the range is 1 to 3.
        if (!ApiClient.isEmpty(fbAccounts)) {
            int start = 1;
            int end = fbAccounts.size();

            SocialAccountModel title = new SocialAccountModel();
            title.setPlatformClassify("Facebook");
            title.setSelectedCount(fbSelectedCount);
            title.setPositionStart(start);
            title.setPositionEnd(end);
            title.setInvalidCount(fbInvalidCount);

            groupedAccounts.add(title);
            groupedAccounts.addAll(fbAccounts);
        }

        if (!ApiClient.isEmpty(ttAccounts)) {
            // The range is inclusive and starts right after the title. With 3 Facebook and 2 Twitter
            // accounts this gives 5 to 6.
            int start = groupedAccounts.size() + 1;
            int end = start + ttAccounts.size() - 1;

            SocialAccountModel tt = new SocialAccountModel();
            tt.setPlatformClassify("Twitter");
            tt.setSelectedCount(ttSelectedCount);
            tt.setPositionStart(start);
            tt.setPositionEnd(end);
            tt.setInvalidCount(ttInvalidCount);

            groupedAccounts.add(tt);
            groupedAccounts.addAll(ttAccounts);
        }

        // Continuing the 3 Facebook and 2 Twitter case, groupedAccounts already has 7 items, so 1
        // other account gives range 8 to 8.
        if (!ApiClient.isEmpty(insAccounts)) {
            int start = groupedAccounts.size() + 1;
            int end = start + insAccounts.size() - 1;

            SocialAccountModel ins = new SocialAccountModel();

            ins.setPlatformClassify("Instagram");
            ins.setSelectedCount(insSelectedCount);
            ins.setPositionStart(start);
            ins.setPositionEnd(end);
            ins.setInvalidCount(insInvalidCount);

            groupedAccounts.add(ins);
            groupedAccounts.addAll(insAccounts);
        }
    }


    @Override
    public void readArguments(Bundle bundle) {
        // Missing keys leave isHistory false and selectedPlatform null, which shows all platforms.
        isHistory = bundle.getBoolean("is_history");
        selectedPlatform = bundle.getString("platform");
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_filtrate_act;
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        switch (id) {
            // Back and OK both return the current platform rather than discarding it.
            case R.id.view_back:
                finishWithResult();
                break;

            case R.id.tv_ok:
                finishWithResult();
                break;

        }
    }

    /**
     * Rebuilds showAccounts from groupedAccounts for the current tab and rewrites the shared
     * models' position fields to match their indices in showAccounts.
     */
    public final void filterShowAccounts() {
        showAccounts.clear();

        // Items with an empty platformClassify are accounts; the others are titles.
        // groupedAccounts starts with a title, so pos is set before any account uses it.
        if (TextUtils.isEmpty(selectedPlatform)) {
            showAccounts.addAll(groupedAccounts);
            int pos = 0;
            for (int i = 0; i < showAccounts.size(); i++) {
                SocialAccountModel model = showAccounts.get(i);
                String platformClassify = model.getPlatformClassify();
                if (TextUtils.isEmpty(platformClassify)) {
                    model.setPositionTitle(pos);
                } else {
                    // The title's range starts one past itself and spans its group. With 3
                    // Facebook and 2 Twitter accounts, Facebook at 0 gets 1 to 3 and Twitter at 4
                    // gets 5 to 6.
                    pos = i;
                    int end = i;
                    switch (platformClassify) {
                        case "Facebook":
                            end += fbAccounts.size();
                            break;
                        case "Twitter":
                            end += ttAccounts.size();
                            break;
                        default:
                            end += insAccounts.size();
                            break;
                    }
                    model.setPositionStart(i + 1);
                    model.setPositionEnd(end);
                }
            }
        } else {
            ArrayList<SocialAccountModel> list;
            String platform;

            switch (selectedPlatform) {
                case "facebook":
                    if (!ApiClient.isEmpty(fbAccounts)) {
                        // The loop bound is inclusive so it takes the Facebook title at index 0
                        // plus all its accounts. Their stored positions already match this layout,
                        // so the method returns without rewriting them.
                        for (int i = 0; i <= fbAccounts.size(); i++) {
                            showAccounts.add(groupedAccounts.get(i));
                        }
                    }
                    return;
                case "twitter":
                    list = ttAccounts;
                    platform = "Twitter";
                    break;
                default:
                    list = insAccounts;
                    platform = "Instagram";
                    break;
            }
            // Any platform tag other than "facebook" or "twitter" shows the other-platform group.
            addPlatformAccounts(list, platform);
        }
    }

    /**
     * Copies one platform's title and accounts from groupedAccounts into showAccounts, so that
     * title is at index 0. A non-empty list always has a title, because refactorList adds one for
     * each non-empty group.
     */
    public final void addPlatformAccounts(ArrayList<SocialAccountModel> list, String platform) {
        if (!ApiClient.isEmpty(list)) {
            SocialAccountModel titleModel = null;
            int pos = 0;
            for (int i = 0; i < groupedAccounts.size(); i++) {
                SocialAccountModel model = groupedAccounts.get(i);
                String platformClassify = model.getPlatformClassify();
                if (platformClassify != null && platformClassify.equals(platform)) {
                    titleModel = model;
                    pos = i;
                    break;
                }
            }
            // This overwrites the title's grouped-list range on the shared model;
            // filterShowAccounts' all-platform branch recomputes it when returning to "all".
            titleModel.setPositionStart(1);
            titleModel.setPositionEnd(list.size());
            showAccounts.add(titleModel);

            // Takes exactly list.size() items after the title, which are that platform's accounts
            // in groupedAccounts.
            for (int i = pos + 1; i <= pos + list.size(); i++) {
                SocialAccountModel model = groupedAccounts.get(i);
                model.setPositionTitle(0);
                showAccounts.add(model);
            }
        }
    }

    /**
     * Always reports RESULT_OK with the selected platform under "platform", even when leaving by
     * back, so the caller can keep the same filter.
     */
    public void finishWithResult() {

        Intent intent = new Intent();
        intent.putExtra("platform", selectedPlatform);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Only redraws the label; selectedCount must already hold the new total.
     */
    public void updateSelectedCount() {
        tv_selected_num.setText("" + selectedCount);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }
}
