package com.braralio.os.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.braralio.os.R;
import com.braralio.os.ui.activity.login.LoginActivity;

import app.base.ui.BaseActivity;
import app.ui.listener.ProtocolAgreeListener;
import app.ui.listener.SplashCancelListener;
import app.compress.TokenStore;

import lib.common.ApiClient;
import lib.common.net.AppConfig;

import java.util.Locale;

public class SplashActivity extends BaseActivity {
    public boolean isChinese;
    public SharedPreferences prefs;

    public class AgreementSpan extends ClickableSpan {
        public int linkType;

        public AgreementSpan(int type) {
            this.linkType = type;
        }

        @Override
        public void onClick(View view) {
            int type = this.linkType;
            if (type == 1) {
                WebActivity.launch(SplashActivity.this.context, R.string.user_agreement, SplashActivity.this.isChinese ? "https://docs.example/mobile-app/html/UserAgreement/zh.html" : "https://docs.example/mobile-app/html/UserAgreement/en.html");
            } else {
                WebActivity.launch(SplashActivity.this.context, R.string.privacy_policy, SplashActivity.this.isChinese ? "https://docs.example/mobile-app/html/PrivacyPolicy/zh.html" : "https://docs.example/mobile-app/html/PrivacyPolicy/en.html");
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setUnderlineText(false);
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
        SharedPreferences sharedPreferences = getSharedPreferences("braralio_default", MODE_PRIVATE);
        this.prefs = sharedPreferences;
        String language = sharedPreferences.getString("language", null);
        Resources resources = this.context.getResources();
        if (!TextUtils.isEmpty(language)) {
            Configuration configuration = resources.getConfiguration();
            configuration.locale = language.equals("en") ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        boolean isZh = resources.getConfiguration().locale.getLanguage().equals("zh");
        AppConfig.params.put("lan", isZh ? "zh" : "en");
        this.isChinese = isZh;
        if (!this.prefs.getBoolean("protocol_agreed", false)) {
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            int margin = ApiClient.dpToPx(this, 15.0f);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_user_protocol);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(widthPixels - (margin * 2), ViewGroup.LayoutParams.WRAP_CONTENT);
            Button cancelButton = (Button) window.findViewById(R.id.btn_cancel);
            Button agreeButton = (Button) window.findViewById(R.id.btn_agree);
            TextView textView = (TextView) window.findViewById(R.id.tv_content);
            textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            String intro = this.context.getString(R.string.protocol_dialog_text_1);
            String userAgreement = this.context.getString(R.string.protocol_dialog_text_2);
            String conjunction = this.context.getString(R.string.protocol_dialog_text_3);
            String privacyPolicy = this.context.getString(R.string.protocol_dialog_text_4);
            String str = intro + userAgreement + conjunction + privacyPolicy + this.context.getString(R.string.protocol_dialog_text_5);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            int userAgreementStart = intro.length();
            int userAgreementEnd = intro.length() + userAgreement.length();
            spannableStringBuilder.setSpan(new AgreementSpan(1), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme)), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AgreementSpan(2), intro.length() + userAgreement.length() + conjunction.length(), intro.length() + userAgreement.length() + conjunction.length() + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme)), intro.length() + userAgreement.length() + conjunction.length(), intro.length() + userAgreement.length() + conjunction.length() + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            cancelButton.setOnClickListener(new SplashCancelListener(this, dialog));
            agreeButton.setOnClickListener(new ProtocolAgreeListener(this, dialog));
            return;
        }
        ApiClient.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SplashActivity.this.prefs.getBoolean("guide", true)) {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                } else {
                    String token = TokenStore.readToken(SplashActivity.this.prefs);
                    if (TextUtils.isEmpty(token)) {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    } else {
                        AppConfig.setToken(token);
                        startActivity(new Intent(SplashActivity.this.context, MainActivity.class));
                    }
                }
                SplashActivity.this.finish();
            }
        }, 300L);
    }

    @Override
    public void onSingleClick(View view) {
    }

    @Override
    public void readArguments(Bundle bundle) {
    }
}
