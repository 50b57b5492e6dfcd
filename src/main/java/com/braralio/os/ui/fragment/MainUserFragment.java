/*
 * Builds the user tab. It shows the saved language choice and a four-column grid of bound social
 * accounts, then starts a profile request and an account-list request that carries the
 * subscription check. Rows open the language, social account, subscription, profile, settings and
 * web pages; the subscription row is blocked while its progress bar is shown. Events with code 3,
 * delivered on the main thread, refresh the account grid.
 */
package com.braralio.os.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.AppUtils;
import app.session.UserSession;
import app.base.ui.BaseFragment;
import app.post.adapter.SocialAccountPreviewAdapter;
import ui.callback.SubscriptionCheckCallback;
import ui.callback.UserInfoCallback;
import app.compress.TokenStore;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.SubscriptionModel;
import com.braralio.os.model.UserModel;
import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.ui.activity.WebActivity;
import com.braralio.os.ui.activity.user.LanguageSettingActivity;
import com.braralio.os.ui.activity.user.MySocialAccountActivity;
import com.braralio.os.ui.activity.user.SettingActivity;
import com.braralio.os.ui.activity.user.SubscriptionActivity;
import com.braralio.os.ui.activity.user.UserInfoActivity;

import lib.common.ApiClient;
import app.net.HttpRequest;
import app.util.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * User tab showing language, bound social accounts, profile and subscription. It registers with
 * the event bus in initViews and unregisters in onDestroy().
 */
public class MainUserFragment extends BaseFragment {

  @BindView(R.id.tv_my_social_accounts)
  public View tv_my_social_accounts;
  @BindView(R.id.ll_subscription)
  public View ll_subscription;
  @BindView(R.id.tv_subscription)
  public TextView tv_subscription;
  @BindView(R.id.tv_email)
  public TextView tv_email;
  @BindView(R.id.tv_name)
  public TextView tv_name;
  @BindView(R.id.tv_language)
  public TextView tv_language;
  @BindView(R.id.iv_avatar)
  public ImageView iv_avatar;
  @BindView(R.id.mRecyclerView)
  public RecyclerView mRecyclerView;
  @BindView(R.id.iv_setting)
  public View iv_setting;
  @BindView(R.id.ll_language)
  public View ll_language;
  @BindView(R.id.ll_user_info)
  public View ll_user_info;
  @BindView(R.id.tv_user_agreement)
  public View tv_user_agreement;
  @BindView(R.id.tv_privacy_policy)
  public View tv_privacy_policy;
  @BindView(R.id.progressbar_subscription)
  public ProgressBar progressbar_subscription;

  /**
   * Sent as the "userinfo" extra when the profile row is tapped. This class never assigns it, so
   * it holds whatever the callbacks given this fragment have set, or null.
   */
  public UserModel userModel;
  /**
   * Sent as the "subscription_plan" extra to SubscriptionActivity; like userModel, it is not
   * assigned in this class.
   */
  public SubscriptionModel subscriptionModel;
  /**
   * Created by refreshUserMenu on the first non-empty account list and reused after that.
   */
  public SocialAccountPreviewAdapter userMenuAdapter;

  /**
   * Does nothing while ApiClient.isEmpty reports UserSession.boundAccounts as empty, so an earlier
   * grid stays as it was. The first non-empty call builds the adapter over that list and attaches
   * it; later calls only ask the existing adapter to redraw.
   */
  public final void refreshUserMenu() {
    if (!ApiClient.isEmpty(UserSession.boundAccounts)) {
      if (userMenuAdapter == null) {
        userMenuAdapter = new SocialAccountPreviewAdapter(hostContext, UserSession.boundAccounts);
        mRecyclerView.setAdapter(userMenuAdapter);
      } else {
        userMenuAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void initViews() {
    // Registration here is paired with unregisterEventBus in onDestroy().
    applyStatusBarHeight();
    registerEventBus();
    // A missing or empty "language" value shows the follow-system label. "en" shows English, and
    // any other stored value shows the Chinese label.
    SharedPreferences prefs = TokenStore.getPreferences(hostContext);
    String language = prefs.getString("language", null);
    if (TextUtils.isEmpty(language)) {
      tv_language.setText(hostContext.getString(R.string.follow_system));
    } else {
      if (language.equals("en")) {
        tv_language.setText("English");
      } else {
        tv_language.setText("中文");
      }
    }

    GridLayoutManager gridLayoutManager = new GridLayoutManager(hostContext, 4);
    mRecyclerView.setLayoutManager(gridLayoutManager);
    // Keeps the grid out of nested scrolling, so any scrolling parent moves it.
    mRecyclerView.setNestedScrollingEnabled(false);

    // Runs after the layout manager is set, so an adapter attached here has a layout to fill.
    refreshUserMenu();

    // The loading dialog goes up before the profile request; owner ties that request to this
    // fragment, and UserInfoCallback is handed the fragment.
    showLoadingDialog();
    UserInfoCallback userInfoCallback = new UserInfoCallback(this);

    HttpRequest httpRequest = new HttpRequest();
    httpRequest.owner = this;
    httpRequest.request(true, AppUtils.getUsersApiUrl(), null, userInfoCallback);

    // Shown before the account-list request; while it stays visible, onSingleClick ignores taps on
    // the subscription row.
    progressbar_subscription.setVisibility(View.VISIBLE);

    AppUtils.requestAccountList(this, new SubscriptionCheckCallback(this));

    // Every row uses the fragment as its listener, and onSingleClick dispatches on these ids.
    ll_language.setOnClickListener(this);
    tv_my_social_accounts.setOnClickListener(this);
    ll_subscription.setOnClickListener(this);
    ll_user_info.setOnClickListener(this);
    tv_user_agreement.setOnClickListener(this);
    tv_privacy_policy.setOnClickListener(this);
    iv_setting.setOnClickListener(this);
  }

  @Override
  public void readArguments(Bundle arguments) {}

  @Override
  public int getLayoutId() {
    return R.layout.fragment_user;
  }

  @Override
  public void onSingleClick(View v) {
    switch (v.getId()) {
      case R.id.ll_language:
        startActivity(new Intent(hostContext, LanguageSettingActivity.class));
        break;
      case R.id.tv_my_social_accounts:
        startActivity(new Intent(hostContext, MySocialAccountActivity.class));
        break;
      case R.id.ll_subscription:
        // Taps are dropped while the subscription progress bar is visible, so SubscriptionActivity
        // is not opened during the check started in initViews.
        if (progressbar_subscription.getVisibility() == View.VISIBLE) {
          return;
        }
        Intent subscriptionActivityIntent = new Intent(hostContext, SubscriptionActivity.class);
        subscriptionActivityIntent.putExtra("subscription_plan", subscriptionModel);
        startActivity(subscriptionActivityIntent);
        break;
      case R.id.ll_user_info:
        Intent userInfoIntent = new Intent(hostContext, UserInfoActivity.class);
        userInfoIntent.putExtra("userinfo", userModel);
        startActivity(userInfoIntent);
        break;
      case R.id.iv_setting:
        startActivity(new Intent(hostContext, SettingActivity.class));
        break;
      case R.id.tv_user_agreement:
        String urlUserAgreement;
        // Both legal pages pick the Chinese or English page from the device locale and open it in
        // WebActivity under the matching title string.
        if (AppUtils.isChineseLocale(hostContext)) {
          urlUserAgreement = "https://www.service.example/mobile-app/html/UserAgreement/zh.html";
        } else {
          urlUserAgreement = "https://www.service.example/mobile-app/html/UserAgreement/en.html";
        }
        WebActivity.launch(hostContext, R.string.user_agreement, urlUserAgreement);
        break;
      case R.id.tv_privacy_policy:
        String urlPrivacyPolicy;
        if (AppUtils.isChineseLocale(hostContext)) {
          urlPrivacyPolicy = "https://www.service.example/mobile-app/html/PrivacyPolicy/zh.html";
        } else {
          urlPrivacyPolicy = "https://www.service.example/mobile-app/html/PrivacyPolicy/en.html";
        }
        WebActivity.launch(hostContext, R.string.privacy_policy, urlPrivacyPolicy);
        break;
    }
  }

  /**
   * Unregisters after super.onDestroy(), mirroring the registration in initViews.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterEventBus();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Set on every resume rather than once in initViews.
    StatusBarUtil.setLightMode(getActivity(), true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventCenter eventCenter) {
    // Only code 3 is handled, by refreshing the account grid; ThreadMode.MAIN delivers it on the
    // main thread, so the RecyclerView can be touched directly.
    switch (eventCenter.getEventCode()) {
      case 3:
        refreshUserMenu();
        break;
    }
  }
}
