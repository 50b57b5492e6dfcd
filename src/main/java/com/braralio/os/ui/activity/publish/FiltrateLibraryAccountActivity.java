/*
 * Shows a list of accounts fetched from the material library's accounts endpoint, and caches them
 * in a static list that outlives this screen. initViews sets up the list view and then either
 * reuses the cache or requests it. updateAdapter binds the adapter or refreshes it, and attaches a
 * FiltrateAccountSelectListener built from this activity. VideoFiltrateActivity.onDestroy empties
 * and nulls the cache, which is what makes a later opening request the accounts again.
 */
package com.braralio.os.ui.activity.publish;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.account.UserAccountModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.ui.BaseActivity;
import app.post.adapter.UserAccountAdapter;
import app.ui.publish.listeners.FiltrateAccountSelectListener;
import app.ui.util.AppUtils;
import lib.common.ApiClient;
import app.net.ApiCallback;
import app.net.HttpRequest;

public class FiltrateLibraryAccountActivity extends BaseActivity {

    /**
     * Static cache shared by every instance. A non-empty value skips the network request in
     * initViews, and it stays filled until another screen clears it.
     */
    public static List<UserAccountModel> sharedAccounts;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public UserAccountAdapter adapter;

    @Override
    public void readArguments(Bundle args) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filtrate_library_account;
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void initViews() {
        applyStatusBarHeight();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        // Each item gets a half-dp top offset, the first row included, so a thin gap separates the
        // rows instead of a drawn line.
        final int dividerHeight = ApiClient.dpToPx(context, 0.5F);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = dividerHeight;
            }
        });

        if (!ApiClient.isEmpty(sharedAccounts)) {
            updateAdapter();
        } else {
            showLoadingDialog();
            ApiCallback apiCallback = new ApiCallback<List<UserAccountModel>>() {
                @Override
                public void onSuccess(List<UserAccountModel> list) {
                    dismissLoadingDialogDelayed();
                    // The cache may be null on a first load. It is refilled in place, so an empty
                    // or null response still leaves an empty list that updateAdapter can bind.
                    if (sharedAccounts == null) {
                        sharedAccounts = new ArrayList<>();
                    }
                    sharedAccounts.clear();
                    if (!ApiClient.isEmpty(list)) {
                        sharedAccounts.addAll(list);
                    }
                    updateAdapter();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // On failure only the dialog is dismissed. No adapter is created and the cache
                    // is left as it was, so the list stays blank.
                    dismissLoadingDialogDelayed();
                }
            };

            String url = AppUtils.getMaterialLibraryUrl() + "/accounts";
            HashMap<String, Object> query = new HashMap<>();
            HttpRequest request = new HttpRequest();
            request.activity = this;
            request.send(true, url, query, apiCallback);
        }

    }

    /**
     * The first call creates the adapter over sharedAccounts and attaches the selection listener.
     * Later calls only notify the existing adapter and hand it no new list, so they rely on the
     * cache having been changed in place.
     */
    public final void updateAdapter() {
        if (adapter == null) {
            adapter = new UserAccountAdapter(context, sharedAccounts);
            mRecyclerView.setAdapter(adapter);
            adapter.listener = new FiltrateAccountSelectListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
