/*
 * Account switch screen that lists the user's groups in a vertical list and closes with a
 * slide-out-to-top animation. initViews shows the loading dialog and passes the group request to
 * AccountSwitchCallback, which is given this activity and handles the response. Both the back view
 * and the menu icon simply finish the screen.
 */
package com.braralio.os.ui.activity.user;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.ImmersiveActivity;
import app.ui.user.listeners.AccountSwitchCallback;
import app.ui.util.AppUtils;

import butterknife.BindView;

import lib.common.ApiClient;

import com.braralio.os.R;

/**
 * 账号切换
 */
public class AccountSwichActivity extends ImmersiveActivity {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.view_back)
    public View view_back;
    @BindView(R.id.iv_account_menu)
    public View iv_account_menu;

    public int itemSpacing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_swich;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void initViews() {
        applyStatusBarHeight();

        // 1 dp converted to pixels for the current screen density, used as the gap under each row.
        itemSpacing = ApiClient.dpToPx(context, 1.0F);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row, including the last, gets itemSpacing below it and zero on the other
                // three sides.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

                final int position = lp.getViewLayoutPosition();
                int left = 0;
                int top = 0;
                int right = 0;
                int bottom = 0;

                outRect.set(left, top, right, bottom);
                outRect.bottom = itemSpacing;
            }
        });
        mRecyclerView.setItemAnimator(null);

        // The loading dialog is shown before the group request. AccountSwitchCallback receives the
        // result.
        showLoadingDialog();

        AppUtils.requestUserGroups(this, new AccountSwitchCallback(this));

        view_back.setOnClickListener(this);
        iv_account_menu.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        int id = view.getId();
        if (id == R.id.view_back || id == R.id.iv_account_menu) {
            finish();
        }
    }

    /**
     * Every close path runs through here, so the top_out exit animation applies whichever button
     * was tapped. The 0 means the screen underneath gets no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.top_out);
    }

}
