/*
 * Shows one user's avatar, account name, email and phone. readArguments takes a serialized
 * UserModel from the launch bundle under "userinfo", and initViews later fills the four bound
 * views from it, so initViews depends on user having been set first.
 */
package com.braralio.os.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.ui.BaseActivity;
import app.ui.util.AppUtils;

import com.braralio.os.R;
import com.braralio.os.model.UserIdentifiesModel;
import com.braralio.os.model.UserModel;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_email)
    public TextView tv_email;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;

    public UserModel user;

    @Override
    public void readArguments(Bundle bundle) {
        // A missing key leaves user null; a value of another type fails this cast.
        this.user = (UserModel)bundle.getSerializable("userinfo");
    }

    @Override
    public void onSingleClick(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initViews() {
        // With no user, every view keeps its layout default.
        if(this.user == null) {
            return;
        }

        AppUtils.loadImageUrl(this.context, this.iv_avatar, this.user.getAvatar(), R.drawable.avatar_default, true);
        this.tv_name.setText(this.user.getAccount_name());
        UserIdentifiesModel identities = this.user.getIdentities();
        if(identities != null) {
            UserIdentifiesModel.Classification classification = identities.getEmail();
            // Email and phone are each shown only when present with a non-empty identifier;
            // otherwise that view keeps its layout text.
            if(classification != null && !TextUtils.isEmpty(classification.getIdentifier())) {
                this.tv_email.setText(classification.getIdentifier());
            }

            classification = identities.getPhone();
            if(classification != null && !TextUtils.isEmpty(classification.getIdentifier())) {
                this.tv_phone.setText(classification.getIdentifier());
            }
        }
    }
}
