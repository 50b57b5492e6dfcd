/*
 * Lets the user choose a sort order and an optional account, then returns them as is_desc and
 * user_account extras with RESULT_OK. The starting state comes from the same two extras. The two
 * sort labels hold the choice through their selected state, with tv_sort_0 meaning descending. An
 * account is picked by opening FiltrateLibraryAccountActivity with request code 111 and reading
 * user_account from its result. On destroy, this screen empties and nulls that activity's static
 * account cache.
 */
package com.braralio.os.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.account.UserAccountModel;

import app.base.ui.ImmersiveActivity;
import app.ui.publish.listeners.CreatedByToggleListener;
import app.ui.publish.listeners.SortOneClickListener;
import app.ui.publish.listeners.SortZeroClickListener;
import app.ui.util.AppUtils;
import lib.common.ApiClient;

public class VideoFiltrateActivity extends ImmersiveActivity {

    @BindView(R.id.tv_sort_0)
    public TextView tv_sort_0;

    @BindView(R.id.tv_sort_1)
    public TextView tv_sort_1;

    @BindView(R.id.view_back)
    public View view_back;

    @BindView(R.id.ll_reset)
    public View ll_reset;

    @BindView(R.id.tv_more_1)
    public View tv_more_1;

    @BindView(R.id.btn_ok)
    public View btn_ok;

    @BindView(R.id.ll_created_by)
    public LinearLayout ll_created_by;

    @BindView(R.id.iv_created_by_avatar)
    public ImageView iv_created_by_avatar;

    @BindView(R.id.tv_created_by_name)
    public TextView tv_created_by_name;

    /**
     * Starting order from is_desc. Afterwards the order is read from tv_sort_0's selected state,
     * not from this field.
     */
    public boolean isDescending;

    /**
     * Null means no account filter, and the created-by row is shown only while this is non-null.
     */
    public UserAccountModel selectedAccount;

    @Override
    public void readArguments(Bundle args) {
        isDescending = args.getBoolean("is_desc");
        selectedAccount = args.getParcelable("user_account");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_filtrate;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.ll_reset:
                // Reset means descending order with no account: tv_sort_0 is selected and the
                // account row is hidden.
                if (!tv_sort_0.isSelected()) {
                    tv_sort_0.setSelected(true);
                    tv_sort_1.setSelected(false);
                }
                if (selectedAccount != null) {
                    selectedAccount = null;
                    ll_created_by.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_more_1:
                Intent targetIntent = new Intent(context, FiltrateLibraryAccountActivity.class);
                startActivityForResult(targetIntent, 111);
                break;
            case R.id.btn_ok:
                Intent result = new Intent();
                result.putExtra("is_desc", tv_sort_0.isSelected());
                // The account is returned only while its row is both visible and selected, so a
                // visible but unselected row returns no account.
                if (ll_created_by.getVisibility() == View.VISIBLE && ll_created_by.isSelected()) {
                    result.putExtra("user_account", selectedAccount);
                }
                setResult(Activity.RESULT_OK, result);
                finish();
                break;
        }
    }

    @Override
    public void initViews() {
        applyStatusBarHeight();

        if (isDescending) {
            tv_sort_0.setSelected(true);
            tv_sort_1.setSelected(false);
        } else {
            tv_sort_0.setSelected(false);
            tv_sort_1.setSelected(true);
        }
        tv_sort_0.setOnClickListener(new SortZeroClickListener(this));
        tv_sort_1.setOnClickListener(new SortOneClickListener(this));

        // The width is a quarter of the screen width minus 16 × 3 + 28 = 76 dp. For example, on a
        // 1080 px screen where 76 dp is 228 px, it is (1080 − 228) / 4 = 213 px, with integer
        // division dropping the remainder.
        int itemWidth = (ApiClient.screenWidth(context) - ApiClient.dpToPx(context, 16 * 3 + 28)) / 4;
        ViewGroup.LayoutParams layoutParams = ll_created_by.getLayoutParams();
        layoutParams.width = itemWidth;
        ll_created_by.setLayoutParams(layoutParams);
        ll_created_by.setOnClickListener(new CreatedByToggleListener(this));
        refreshCreatedByView();

        view_back.setOnClickListener(this);
        ll_reset.setOnClickListener(this);
        tv_more_1.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    /**
     * Each refresh with an account marks the row selected again, so a newly picked account starts
     * out active.
     */
    public final void refreshCreatedByView() {
        if (selectedAccount == null) {
            ll_created_by.setVisibility(View.GONE);
        } else {
            ll_created_by.setVisibility(View.VISIBLE);
            ll_created_by.setSelected(true);
            AppUtils.loadImageUrl(context, iv_created_by_avatar, selectedAccount.getAvatar(),
                    R.color.colorPlaceholder, true);
            tv_created_by_name.setText(selectedAccount.getUsername());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the result carries no user_account, selectedAccount becomes null and the row is
        // hidden.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            selectedAccount = data.getParcelableExtra("user_account");
            refreshCreatedByView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the cache here makes FiltrateLibraryAccountActivity request the accounts again
        // the next time this screen opens it.
        if (FiltrateLibraryAccountActivity.sharedAccounts != null) {
            FiltrateLibraryAccountActivity.sharedAccounts.clear();
            FiltrateLibraryAccountActivity.sharedAccounts = null;
        }
    }
}
