package com.braralio.os.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fei.android.lib_refresh_and_loadmore.MultiStateView;
import com.braralio.os.R;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.UserModel;
import com.braralio.os.model.account.UserAccountModel;
import com.braralio.os.ui.activity.FiltrateActivity;
import com.braralio.os.ui.adapter.PostAdapter;
import com.rich.library.CalendarSelectView;
import com.rich.library.DayTimeEntity;

import app.core.base.api.ApiConfig;
import app.session.UserSession;
import app.base.ui.LazyLoadFragment;
import ui.callback.DateRangeListener;
import ui.callback.HistoryListCallback;
import ui.callback.HistoryTabSelectListener;
import app.paging.PagingHelper;
import app.paging.RefreshListener;
import lib.refresh.app.paging.adapter.MessageAdapter;
import app.ui.util.AppUtils;

import lib.common.ApiClient;
import app.net.HttpRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 历史和计划
 */
public class HistoryAndScheduledFragment extends LazyLoadFragment {

    @BindView(R.id.mSwipeLayout)
    public SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.multiStateView)
    public MultiStateView multiStateView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_filtrate)
    public ImageView iv_filtrate;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.ll_date)
    public View ll_date;

    public PagingHelper<MessageAdapter> pageLoader;
    public PostAdapter postAdapter;
    public boolean isHistory;// 历史和计划
    public boolean isChineseLocale;
    public String platform;// 平台
    public String postType;
    public String postStatus;
    public String pageIds;
    public UserAccountModel userAccount;

    /**
     * Both stay null until a range is confirmed in the date dialog. loadPostPage applies a chosen
     * range only when both ends are set.
     */
    public DayTimeEntity startDate, endDate;

    public boolean dataLoaded = false;
    /**
     * Set by onLazyLoad. MainPostFragment reads it on the scheduled tab to decide whether a switch
     * to that tab should also force a reload.
     */
    public boolean fetchRequested = false;// 是否调度了请求
    public boolean needsReload = false;// 是否需要重新加载数据


    @Override
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            isHistory = arguments.getBoolean("is_history", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_posts;
    }

    /**
     * Expects readArguments to have run already, because the adapter and the default status both
     * depend on isHistory.
     */
    @Override
    public void initViews() {
        isChineseLocale = AppUtils.isChineseLocale(hostContext);
        // 列表
        postAdapter = new PostAdapter(this, isHistory);
        pageLoader = new PagingHelper<>(hostContext, mRecyclerView, postAdapter, new HistoryTabSelectListener(this));
        multiStateView.setViewForState(R.layout.loading_layout2, MultiStateView.VIEW_STATE_EMPTY);
        pageLoader.bindStateView(multiStateView);
        pageLoader.refreshLayout = mSwipeLayout;
        mSwipeLayout.setOnRefreshListener(new RefreshListener(pageLoader));
        pageLoader.addFooter();

        // The scheduled tab always filters by status "2" and the filter screen never changes it.
        // History starts empty, and empty means no status parameter is sent.
        postStatus = isHistory ? "" : "2";

        ll_date.setOnClickListener(this);
        iv_filtrate.setOnClickListener(this);
    }

    /**
     * Request code 2 must match the one passed to startActivityForResult in onSingleClick. Results
     * that are not RESULT_OK leave every filter unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            // Only the history tab takes a status from the filter result, so the scheduled tab
            // keeps its fixed "2".
            if (isHistory) {
                this.postStatus = intent.getStringExtra("post_status");
            }
            this.postType = intent.getStringExtra("post_type");
            this.platform = intent.getStringExtra("platform");
            this.pageIds = intent.getStringExtra("page_ids");
            this.userAccount = intent.getParcelableExtra("user_account");

            // The filter icon shows as selected when any filter is active. The scheduled tab's
            // fixed status does not count as active.
            boolean isFiltate = (isHistory && !TextUtils.isEmpty(postStatus))
                    || !TextUtils.isEmpty(postType) || !TextUtils.isEmpty(platform)
                    || !TextUtils.isEmpty(pageIds) || userAccount != null;

            iv_filtrate.setSelected(isFiltate);
            // With no pages chosen, the request falls back to every bound account's page. This
            // value is null when the user has no bound accounts.
            if (TextUtils.isEmpty(pageIds)) {
                pageIds = joinPageIds();
            }
            needsReload = true;
            pageLoader.requestPage(1, true);
        }
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_filtrate:
                Intent intent = new Intent(hostContext, FiltrateActivity.class);
                intent.putExtra("is_history", isHistory);
                intent.putExtra("post_type", postType);
                if (isHistory) {
                    intent.putExtra("post_status", postStatus);
                }
                intent.putExtra("platform", platform);
                if (userAccount != null) {
                    intent.putExtra("user_account", userAccount);
                }
                startActivityForResult(intent, 2);
                getActivity().overridePendingTransition(R.anim.bottom_in, 0);
                break;
            case R.id.ll_date:
                // The dialog is preselected with the current range. Both values are null when no
                // range has been chosen.
                final DayTimeEntity defaultStartDate = startDate;
                final DayTimeEntity defaultStopDate = endDate;

                AlertDialog dateDialog = new AlertDialog.Builder(hostContext).create();
                // setContentView comes after show(), because AlertDialog installs its own layout
                // when first shown and would replace a content view set earlier.
                dateDialog.show();
                dateDialog.setCanceledOnTouchOutside(true);
                Window window = dateDialog.getWindow();
                window.setContentView(R.layout.dialog_date);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // The dialog is 60dp narrower and 180dp shorter than the screen, so it leaves a
                // margin on every side.
                int dialogWidth = ApiClient.getScreenWidth(hostContext) - ApiClient.dipToPx(hostContext, 60);
                int dialogHeight = ApiClient.getScreenHeight(hostContext) - ApiClient.dipToPx(hostContext, 180);
                window.setLayout(dialogWidth, dialogHeight);

                CalendarSelectView calendarSelectView = window.findViewById(R.id.calendar_select_view);
                Calendar startCalendar, endCalendar;
                // History covers the year up to today. Scheduled covers today to a year ahead.
                // Both use the user's time zone from getCalendar.
                if (isHistory) {
                    startCalendar = getCalendar();
                    startCalendar.roll(Calendar.YEAR, -1);
                    endCalendar = getCalendar();
                } else {
                    startCalendar = getCalendar();
                    endCalendar = getCalendar();
                    endCalendar.roll(Calendar.YEAR, 1);
                }

                calendarSelectView.setDateRange(startCalendar, endCalendar, defaultStartDate, defaultStopDate);

                calendarSelectView.setConfirmCallback(new DateRangeListener(this, dateDialog));
                break;
        }
    }

    @Override
    public void onLazyLoad() {
        fetchRequested = true;
        dataLoaded = true;

        Context context = hostContext;
        boolean connected = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = manager.getActiveNetworkInfo();
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected()
                    || mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnected()) {
                connected = true;
            }
        } catch (Exception e) {
            // 检查失败时按无网络处理
        }
        if (!connected) {
            showToastRes(R.string.fetch_failed);
        }
        pageLoader.requestPage(1, true);
    }


    /**
     * Static builder for the list request of one page. It uses the fragment's current filters and
     * date range.
     */
    public static void loadPostPage(HistoryAndScheduledFragment fragment, int page) {

        String accountId = fragment.userAccount == null ? null : fragment.userAccount.getAccount_id();
        String startTs = null, endTs = null;
        if (fragment.startDate != null && fragment.endDate != null) {
            Calendar c = fragment.getCalendar();
            // The range covers whole days, from 00:00:00 on the start date to 23:59:59 on the end
            // date, in the user's time zone. It is sent as Unix seconds.
            c.set(fragment.startDate.year, fragment.startDate.month, fragment.startDate.day, 0, 0, 0);
            // set() leaves the millisecond field at the current time. Dividing by 1000 truncates
            // it, so for example 1234 ms becomes 1 s.
            startTs = Long.toString(c.getTimeInMillis() / 1000);
            c.set(fragment.endDate.year, fragment.endDate.month, fragment.endDate.day, 23, 59, 59);
            endTs = Long.toString(c.getTimeInMillis() / 1000);
        } else if (fragment.isHistory) {
            Calendar c = fragment.getCalendar();
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            endTs = Long.toString(c.getTimeInMillis() / 1000);
            // Calendar months are zero-based, so month 1 here is the second month of the year.
            c.set(2010, 1, 1, 0, 0, 0);
            startTs = Long.toString(c.getTimeInMillis() / 1000);
        }

        HistoryListCallback callback = new HistoryListCallback(fragment);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_id", fragment.pageIds);
        // 每页 10 条
        params.put("offset", (page - 1) * 10);
        params.put("limit", 10);
        if (!TextUtils.isEmpty(fragment.platform)) {
            params.put("platform", fragment.platform);
        }
        if (!TextUtils.isEmpty(fragment.postType)) {
            params.put("material_type", fragment.postType);
        }
        if (!TextUtils.isEmpty(fragment.postStatus)) {
            params.put("status", fragment.postStatus);
        }
        if (!TextUtils.isEmpty(accountId)) {
            params.put("target_code", accountId);
        }
        // Dates are sent only as a pair. A missing end drops both.
        if (!TextUtils.isEmpty(startTs) && !TextUtils.isEmpty(endTs)) {
            params.put("date_start", startTs);
            params.put("date_end", endTs);
        }
        // History lists newest first. Scheduled lists the soonest first.
        params.put("order_type", fragment.isHistory ? "desc" : "asc");

        String url = ApiConfig.getBaseUrl() + "/history_post_list";
        HttpRequest request = new HttpRequest();
        request.owner = fragment;
        request.execute(true, url, params, callback);

    }

    /**
     * Uses the logged-in user's time zone, or the device default when there is no user or no zone.
     * TimeZone.getTimeZone returns GMT for an unrecognised id.
     */
    public Calendar getCalendar() {
        UserModel user = UserSession.currentUser;
        String timeZone = user == null ? null : user.getTimezone();
        return TextUtils.isEmpty(timeZone) ? Calendar.getInstance()
                : Calendar.getInstance(TimeZone.getTimeZone(timeZone));
    }

    /**
     * Joins the page ids of all bound accounts with commas, so "a" and "b" give "a,b". It returns
     * null when there are none.
     */
    public final String joinPageIds() {
        if (ApiClient.isEmpty(UserSession.boundAccounts)) {
            return null;
        }

        StringBuffer ids = new StringBuffer();
        for (SocialAccountModel account : UserSession.boundAccounts) {
            ids.append(account.getPage_id()).append(",");
        }
        // The loop always leaves one trailing comma, which this strips. The loop runs at least
        // once because the empty case returned above.
        return ids.substring(0, ids.lastIndexOf(","));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
