/*
 * Lets the user choose the app language from three options: follow the device, English, or
 * Simplified Chinese. initViews reads the stored choice from the "braralio_default" preferences
 * and highlights the matching row. Tapping a row only changes selectedLanguage and the highlight
 * in memory. Nothing is stored until Done is pressed: the static saveLanguage then writes or
 * removes the preference, applies the locale to the app resources and records it in the shared
 * AppConfig map. The activity then restarts MainActivity in a fresh task, so its screens are built
 * under the new language.
 */
package com.braralio.os.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.ui.activity.MainActivity;

import java.util.Locale;

import app.base.ui.BaseActivity;
import lib.common.net.AppConfig;

public class LanguageSettingActivity extends BaseActivity {

    @BindView(R.id.ll_system)
    public LinearLayout ll_system;
    @BindView(R.id.ll_en)
    public LinearLayout ll_en;
    @BindView(R.id.ll_zh)
    public LinearLayout ll_zh;
    @BindView(R.id.iv_system)
    public ImageView iv_system;
    @BindView(R.id.iv_en)
    public ImageView iv_en;
    @BindView(R.id.iv_zh)
    public ImageView iv_zh;
    @BindView(R.id.tv_system)
    public TextView tv_system;
    @BindView(R.id.tv_en)
    public TextView tv_en;
    @BindView(R.id.tv_zh)
    public TextView tv_zh;
    @BindView(R.id.tv_done)
    public View tv_done;

    /**
     * Pending choice: null means follow the system locale, otherwise "en" or "zh". It lives only
     * in memory until Done is pressed.
     */
    public String selectedLanguage = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_setting;
    }

    @Override
    public void readArguments(Bundle args) {

    }

    @Override
    public void initViews() {
        // A missing key yields null, which the first branch below treats as the system option.
        selectedLanguage = getSharedPreferences("braralio_default", Context.MODE_PRIVATE).getString("language", null);

        if (TextUtils.isEmpty(selectedLanguage)) {
            tv_system.setSelected(true);
            tv_en.setSelected(false);
            tv_zh.setSelected(false);
            iv_system.setVisibility(View.VISIBLE);
            iv_en.setVisibility(View.GONE);
            iv_zh.setVisibility(View.GONE);
        } else if (!selectedLanguage.equals("en")) {
            tv_system.setSelected(false);
            tv_en.setSelected(false);
            tv_zh.setSelected(true);
            iv_system.setVisibility(View.GONE);
            iv_en.setVisibility(View.GONE);
            iv_zh.setVisibility(View.VISIBLE);
        } else {
            tv_system.setSelected(false);
            tv_en.setSelected(true);
            tv_zh.setSelected(false);
            iv_system.setVisibility(View.GONE);
            iv_en.setVisibility(View.VISIBLE);
            iv_zh.setVisibility(View.GONE);
        }

        // All four click targets use this activity as their listener, so every tap lands in
        // onSingleClick.
        tv_done.setOnClickListener(this);
        ll_system.setOnClickListener(this);
        ll_en.setOnClickListener(this);
        ll_zh.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_done) {
            // Saving comes before the restart so the new MainActivity is created with the updated
            // resources and stored value.
            saveLanguage(context, selectedLanguage);

            finish();

            Intent mainIntent = new Intent(context, MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK removes every activity in the task, including
            // older screens still drawn in the previous language.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        } else if (id == R.id.ll_system) {
            // Tapping the option that is already chosen returns early; the English and Chinese
            // rows use the same check.
            if (selectedLanguage == null) {
                return;
            }
            selectedLanguage = null;
            tv_system.setSelected(true);
            tv_en.setSelected(false);
            tv_zh.setSelected(false);
            iv_system.setVisibility(View.VISIBLE);
            iv_en.setVisibility(View.GONE);
            iv_zh.setVisibility(View.GONE);
        } else if (id == R.id.ll_en) {
            if ("en".equals(selectedLanguage)) {
                return;
            }
            selectedLanguage = "en";
            tv_system.setSelected(false);
            tv_en.setSelected(true);
            tv_zh.setSelected(false);
            iv_system.setVisibility(View.GONE);
            iv_en.setVisibility(View.VISIBLE);
            iv_zh.setVisibility(View.GONE);
        } else if (id == R.id.ll_zh) {
            if ("zh".equals(selectedLanguage)) {
                return;
            }
            selectedLanguage = "zh";
            tv_system.setSelected(false);
            tv_en.setSelected(false);
            tv_zh.setSelected(true);
            iv_system.setVisibility(View.GONE);
            iv_en.setVisibility(View.GONE);
            iv_zh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static so any Context can apply a language. An empty or null language removes the key
     * instead of storing a value, and initViews later reads that as the system option. apply()
     * writes in the background, while the resource update below takes effect at once.
     */
    public static void saveLanguage(Context context, String language) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("braralio_default", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (TextUtils.isEmpty(language)) {
            editor.remove("language");
        } else {
            editor.putString("language", language);
        }
        editor.apply();

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        Locale locale;
        // Mapping: empty goes to the device default, "en" to English, and any other value to
        // Simplified Chinese.
        if (TextUtils.isEmpty(language)) {
            locale = Locale.getDefault();
        } else if (language.equals("en")) {
            locale = Locale.ENGLISH;
        } else {
            locale = Locale.SIMPLIFIED_CHINESE;
        }

        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);

        // Reads back the locale just applied and reduces it to two values: "zh" for any Chinese
        // locale, otherwise "en". For example, with no stored choice on a device set to French,
        // the default locale is French and "lan" becomes "en".
        String lan = resources.getConfiguration().locale.getLanguage().equals("zh") ? "zh" : "en";
        AppConfig.configMap.put("lan", lan);
    }

}
