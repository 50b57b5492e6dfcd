/*
 * Lets the user pick one video from a server-side material list shown in a three-column grid, and
 * returns it to the caller as the "video_library" extra. initViews sets up the grid and makes the
 * first loadList request. The filter screen (request code 2) returns an account and a sort order,
 * which are stored in userAccount and isDesc before loadList runs again with them. Each successful
 * load refills videoList and replaces the adapter, so the done button always reads the selection
 * of the most recently created adapter.
 */
package com.braralio.os.ui.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.post.adapter.VideoLibraryAdapter;
import app.ui.publish.listeners.SearchEditorActionListener;
import app.ui.util.AppUtils;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.VideoLibraryModel;
import com.braralio.os.model.account.UserAccountModel;

import lib.common.ApiClient;
import app.net.ApiCallback;
import app.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频库
 */

public class VideoLibraryActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_done)
    public TextView tv_done;
    @BindView(R.id.et_keyword)
    public EditText et_keyword;
    @BindView(R.id.iv_filtrate)
    public ImageView iv_filtrate;

    /**
     * Replaced on every successful load and null until the first response arrives, which is why
     * the done handler checks it for null.
     */
    public VideoLibraryAdapter adapter;
    /**
     * Created once and then cleared and refilled in place on each load, not reallocated.
     */
    public List<VideoLibraryModel> videoList;

    /**
     * Read by loadList and sent as the keyword filter only when non-empty.
     */
    public String keyword;
    /**
     * Sort order: true is sent as "desc" and false as "asc". True together with a null userAccount
     * counts as the default filter.
     */
    public boolean isDesc = true;
    /**
     * Account chosen on the filter screen. While it is null, no account_id is sent.
     */
    public UserAccountModel userAccount;

    public int selectedColor;
    public int unselectedColor;

    @Override
    public void initViews() {
        unselectedColor = getResources().getColor(R.color.text_gray);
        selectedColor = getResources().getColor(R.color.text_theme);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // With no item animator, items are redrawn without change animations when they are
        // rebound.
        mRecyclerView.setItemAnimator(null);

        et_keyword.setOnEditorActionListener(new SearchEditorActionListener(this));

        // The first load runs with the defaults: no account, no keyword, descending order.
        loadList();

        iv_filtrate.setOnClickListener(this);
        tv_done.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_library;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void onSingleClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_done) {
            // Null when no list has loaded yet or nothing is selected (selectedPosition -1). In
            // that case the tap does nothing.
            VideoLibraryModel item = adapter == null || adapter.selectedPosition == -1 ? null : adapter.items.get(adapter.selectedPosition);
            if (item != null) {
                Intent data = new Intent();
                data.putExtra("video_library", item);
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (id == R.id.iv_filtrate) {
            Intent intent = new Intent(context, VideoFiltrateActivity.class);
            // The current filter values go to the filter screen. user_account is added only when
            // an account is set.
            intent.putExtra("is_desc", isDesc);
            if (userAccount != null) {
                intent.putExtra("user_account", userAccount);
            }
            startActivityForResult(intent, 2);
        }
    }

    public final void loadList() {
        showLoadingDialog();

        // The field values are copied into locals before the request is built, so the request uses
        // the filter as it stands at call time.
        String account_id = userAccount == null ? null : userAccount.getAccount_id();
        String keyword = this.keyword;
        boolean isDesc = this.isDesc;
        ApiCallback apiCallback = new ApiCallback<List<VideoLibraryModel>>() {
            @Override
            public void onSuccess(List<VideoLibraryModel> list) {
                dismissLoadingDialogDelayed();

                // An empty or null response still clears the list, so the grid shows nothing
                // instead of the previous results.
                if (videoList == null) {
                    videoList = new ArrayList<>();
                }
                videoList.clear();
                if (!ApiClient.isEmpty(list)) {
                    videoList.addAll(list);
                }
                // A new adapter is built over the same list on every load, not notified of
                // changes.
                adapter = new VideoLibraryAdapter(VideoLibraryActivity.this, videoList);
                mRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoadingDialogDelayed();
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(account_id)) {
            map.put("account_id", account_id);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        // order_type is always sent, while account_id and keyword are left out when they are
        // empty.
        map.put("order_type", isDesc ? "desc" : "asc");

        String url = AppUtils.getMaterialLibraryUrl() + "/list";
        HttpRequest request = new HttpRequest();
        request.activity = this;
        request.post(true, url, map, apiCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code, such as a cancelled child screen, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // Request code 1 passes the child's result data unchanged to this
                        // activity's caller.
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                case 2:
                    userAccount = data.getParcelableExtra("user_account");
                    isDesc = data.getBooleanExtra("is_desc", true);
                    // the filter icon is highlighted unless the default filter is in use
                    boolean isSelected = true;
                    // Example: isDesc true with no account gives isSelected false. isDesc false,
                    // or any chosen account, gives true.
                    if (isDesc && userAccount == null) {
                        isSelected = false;
                    }
                    iv_filtrate.setSelected(isSelected);

                    loadList();
                    break;
            }
        }
    }
}
