/*
 * Connects MainUserFragment's fields to the views of its inflated layout. The constructor resolves
 * all fourteen ids against the source view and stores each view in the fragment's public field. It
 * casts to a concrete type only for fields that are not plain View.
 */
package com.braralio.os.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braralio.os.R;

public class MainUserFragment_ViewBinding implements Unbinder {
  /**
   * Utils.findRequiredView throws if an id is missing from source and names the field in its
   * message. A layout lacking any of these views therefore fails here, not later through a null
   * field.
   */
  public MainUserFragment_ViewBinding(MainUserFragment target, View source) {
    // Utils.castView checks the found view against the field's class, TextView here, and throws on
    // a mismatch, again naming the field.
    target.tv_language = Utils.castView(Utils.findRequiredView(source, R.id.tv_language, "field 'tv_language'"), R.id.tv_language, "field 'tv_language'", TextView.class);
    target.tv_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_email = Utils.castView(Utils.findRequiredView(source, R.id.tv_email, "field 'tv_email'"), R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_subscription = Utils.castView(Utils.findRequiredView(source, R.id.tv_subscription, "field 'tv_subscription'"), R.id.tv_subscription, "field 'tv_subscription'", TextView.class);
    target.progressbar_subscription = Utils.castView(Utils.findRequiredView(source, R.id.progressbar_subscription, "field 'progressbar_subscription'"), R.id.progressbar_subscription, "field 'progressbar_subscription'", ProgressBar.class);
    target.iv_avatar = Utils.castView(Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'"), R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The remaining seven fields are declared as View, so no cast is needed and any view type in
    // the layout fits.
    target.iv_setting = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'");
    target.ll_language = Utils.findRequiredView(source, R.id.ll_language, "field 'll_language'");
    target.tv_my_social_accounts = Utils.findRequiredView(source, R.id.tv_my_social_accounts, "field 'tv_my_social_accounts'");
    target.ll_subscription = Utils.findRequiredView(source, R.id.ll_subscription, "field 'll_subscription'");
    target.ll_user_info = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info'");
    target.tv_user_agreement = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    target.tv_privacy_policy = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'");
  }

  @Override
  public void unbind() {}
}
