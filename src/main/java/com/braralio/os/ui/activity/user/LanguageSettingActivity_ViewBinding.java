/*
 * Fills the language screen's view fields from the inflated layout, one lookup per field, so the
 * activity can use them in initViews.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braralio.os.R;

public class LanguageSettingActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup uses ButterKnife's findRequiredView, which throws when the id is absent, and
     * castView, which throws when the view is not of the field's type. The quoted field names
     * appear in those error messages. tv_done needs no cast because its field is a plain View.
     */
    public LanguageSettingActivity_ViewBinding(LanguageSettingActivity languageSettingActivity, View view) {
        languageSettingActivity.ll_system = Utils.castView(Utils.findRequiredView(view, R.id.ll_system, "field 'll_system'"), R.id.ll_system, "field 'll_system'", LinearLayout.class);
        languageSettingActivity.ll_en = Utils.castView(Utils.findRequiredView(view, R.id.ll_en, "field 'll_en'"), R.id.ll_en, "field 'll_en'", LinearLayout.class);
        languageSettingActivity.ll_zh = Utils.castView(Utils.findRequiredView(view, R.id.ll_zh, "field 'll_zh'"), R.id.ll_zh, "field 'll_zh'", LinearLayout.class);
        languageSettingActivity.iv_system = Utils.castView(Utils.findRequiredView(view, R.id.iv_system, "field 'iv_system'"), R.id.iv_system, "field 'iv_system'", ImageView.class);
        languageSettingActivity.iv_en = Utils.castView(Utils.findRequiredView(view, R.id.iv_en, "field 'iv_en'"), R.id.iv_en, "field 'iv_en'", ImageView.class);
        languageSettingActivity.iv_zh = Utils.castView(Utils.findRequiredView(view, R.id.iv_zh, "field 'iv_zh'"), R.id.iv_zh, "field 'iv_zh'", ImageView.class);
        languageSettingActivity.tv_system = Utils.castView(Utils.findRequiredView(view, R.id.tv_system, "field 'tv_system'"), R.id.tv_system, "field 'tv_system'", TextView.class);
        languageSettingActivity.tv_en = Utils.castView(Utils.findRequiredView(view, R.id.tv_en, "field 'tv_en'"), R.id.tv_en, "field 'tv_en'", TextView.class);
        languageSettingActivity.tv_zh = Utils.castView(Utils.findRequiredView(view, R.id.tv_zh, "field 'tv_zh'"), R.id.tv_zh, "field 'tv_zh'", TextView.class);
        languageSettingActivity.tv_done = Utils.findRequiredView(view, R.id.tv_done, "field 'tv_done'");
    }

    /**
     * Empty body: unbinding clears none of the fields, so the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
