/*
 * Team screen that loads the user's groups and finds the one marked current. It shows that group's
 * name, its first character as a text avatar, whether it is the default, and its sub-groups in a
 * vertical list. If no group is current, nothing is filled in. Tapping the switch while it is
 * visible posts a set-default request with no parameters, and SetDefaultCallback handles the
 * result.
 */
package com.braralio.os.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.post.adapter.GroupSelectAdapter;
import app.ui.user.listeners.SetDefaultCallback;
import app.ui.util.AppUtils;

import butterknife.BindView;

import lib.common.ApiClient;
import app.net.ApiCallback;
import app.net.HttpRequest;

import com.braralio.os.R;
import com.braralio.os.model.UserGroupModel;

import java.util.List;

/**
 * 团队
 */
public class GroupActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.switch_compat)
    public Switch switch_compat;
    @BindView(R.id.tv_set_as_default)
    public TextView tv_set_as_default;
    @BindView(R.id.tv_text)
    public TextView tv_text;
    @BindView(R.id.tv_name)
    public TextView tv_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void initViews() {
        showLoadingDialog();

        AppUtils.requestUserGroups(this, new ApiCallback<List<UserGroupModel>>() {
            @Override
            public void onSuccess(List<UserGroupModel> userGroupList) {
                dismissLoadingDialogDelayed();

                UserGroupModel currentGroup = null;
                // The first group with isCurrent true is used and later ones are ignored. Example:
                // for groups A (not current), B (current) and C (current), B is shown.
                for (UserGroupModel userGroup : userGroupList) {
                    if (userGroup.isCurrent()) {
                        currentGroup = userGroup;
                        break;
                    }
                }
                if (currentGroup != null) {
                    String group_name = currentGroup.getTeam_name();
                    // A null or empty name leaves both text views as laid out. Otherwise tv_text
                    // gets the first character, so "Design" gives "D".
                    if (!TextUtils.isEmpty(group_name)) {
                        tv_name.setText(group_name);
                        tv_text.setText(group_name.substring(0, 1));
                    }

                    // A default group hides the switch with INVISIBLE, which keeps its space in
                    // the layout, and the label shows the default-account text. Otherwise the
                    // switch is shown with the set-as-default label.
                    if (currentGroup.isIs_default()) {
                        switch_compat.setVisibility(View.INVISIBLE);
                        tv_set_as_default.setText(R.string.default_account);
                    } else {
                        switch_compat.setVisibility(View.VISIBLE);
                        tv_set_as_default.setText(R.string.set_as_default);
                    }

                    // The layout manager and adapter are only set when a current group exists, so
                    // the list stays empty otherwise.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    GroupSelectAdapter groupSelectAdapter = new GroupSelectAdapter(context, currentGroup.getGroup());
                    mRecyclerView.setAdapter(groupSelectAdapter);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoadingDialogDelayed();
            }
        });

        switch_compat.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        int id = view.getId();
        if (id == R.id.switch_compat) {
            // No request is sent while the switch is hidden, which is the case when the current
            // group is already the default.
            if (switch_compat.getVisibility() == View.VISIBLE) {
                showLoadingDialog();

                SetDefaultCallback listener = new SetDefaultCallback(this);
                HttpRequest request = new HttpRequest();
                request.activity = this;
                // The body is null, so the request sends no parameters.
                request.post(ApiClient.baseUrl + "/api/v1/account/settings/set_default", null, listener);
            }
        }
    }
}
