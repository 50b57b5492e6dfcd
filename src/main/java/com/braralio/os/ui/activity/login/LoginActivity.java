/*
 * Runs the password sign-in screen. It reads an account and a password, requires the protocol
 * checkbox, and posts the credentials to the login endpoint, which hands the response to
 * LoginResultCallback. It also switches between Chinese and English in place and opens the code
 * sign-in flow. initViews loads the tab colors and the current locale into fields that
 * updateLanguageTabs, refreshTexts and the agreement spans read later, so the colors must be
 * loaded before the first tab update. A language change made on SendVerificationCodeActivity comes
 * back as RESULT_OK with request code 1, and this screen then re-reads the locale and redraws its
 * texts.
 */
package com.braralio.os.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.ui.BaseActivity;
import app.ui.listener.login.LoginResultCallback;
import app.ui.listener.login.PasswordWatcher;
import app.ui.listener.login.UsernameWatcher;
import app.ui.util.AppUtils;

import lib.common.ApiClient;
import app.net.HttpRequest;

import com.braralio.os.R;
import com.braralio.os.ui.activity.WebActivity;
import com.braralio.os.ui.activity.user.LanguageSettingActivity;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username) public EditText et_username;
    @BindView(R.id.et_pwd) public EditText et_pwd;
    @BindView(R.id.iv_show_pwd) public ImageView iv_show_pwd;
    @BindView(R.id.cb_protocol) public CheckBox cb_protocol;
    @BindView(R.id.btn_login) public Button btn_login;
    @BindView(R.id.tv_login_by_code) public TextView tv_login_by_code;
    @BindView(R.id.tv_protocol) public TextView tv_protocol;
    @BindView(R.id.tv_zh) public TextView tv_zh;
    @BindView(R.id.tv_en) public TextView tv_en;

    /**
     * True while the Chinese tab is selected. It drives the tab styling and decides which language
     * version of an agreement page a span opens. Only the tab handlers flip it, and
     * onActivityResult resets it from the locale.
     */
    public boolean isChinese;

    @Override public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override public void readArguments(Bundle arguments) {
    }

    @Override public void initViews() {
        // The colors are read before updateLanguageTabs runs, because that method styles the tabs
        // with these fields and they hold 0 until assigned.
        selectedColor = context.getResources().getColor(R.color.text_black);
        unselectedColor = context.getResources().getColor(R.color.text_gray);
        isChinese = AppUtils.isChineseLocale(context);
        updateLanguageTabs();
        et_username.addTextChangedListener(new UsernameWatcher(this));
        et_pwd.addTextChangedListener(new PasswordWatcher(this));
        // A transparent highlight keeps a tapped link from painting a colored background over the
        // protocol text.
        tv_protocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        setupProtocolText();
        iv_show_pwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_login_by_code.setOnClickListener(this);
        tv_zh.setOnClickListener(this);
        tv_en.setOnClickListener(this);
    }

    @Override public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show_pwd:
                // 密码可见性切换
                passwordVisible = !passwordVisible;
                // HideReturnsTransformationMethod shows the characters as typed and
                // PasswordTransformationMethod masks them, so the eye icon and the field's masking
                // change together with passwordVisible.
                if (passwordVisible) {
                    iv_show_pwd.setImageResource(R.drawable.icon_eye_open);
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_show_pwd.setImageResource(R.drawable.icon_eye_close);
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_login:
                // An empty account or password ends the click silently. Only an unchecked protocol
                // box shows a toast. Both values are trimmed, so input made only of spaces counts
                // as empty.
                String account = et_username.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    return;
                }

                String password = et_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    return;
                }

                if (!cb_protocol.isChecked()) {
                    // 未勾选用户协议与隐私政策：显示提示
                    showToastRes(R.string.protocol_unchecked_tip);
                    return;
                }
                // 密码登录
                showLoadingDialog();
                // The password goes through ApiClient.encryptPassword before it is put in the
                // request body. The username is sent trimmed but otherwise as typed.
                String url = ApiClient.baseUrl + "/api/v1/app/auth/login";
                LoginResultCallback callback = new LoginResultCallback(this);
                HashMap<String, Object> params = new HashMap<>();
                params.put("username", account);
                params.put("password", ApiClient.encryptPassword(password));
                HttpRequest request = new HttpRequest();
                request.activity = this;
                request.post(true, url, params, callback);
                break;
            // Request code 1 is the value onActivityResult matches when the code screen returns
            // after a language change.
            case R.id.tv_login_by_code:
                // 验证码登录
                startActivityForResult(new Intent(context, SendVerificationCodeActivity.class), 1);
                break;
            case R.id.tv_zh:
                // Each tab acts only when it is not already selected, so tapping the active tab
                // saves nothing and redraws nothing. The choice is saved first, and then the flag
                // flips and the tabs and texts are redrawn.
                if (!isChinese) {
                    LanguageSettingActivity.saveLanguage(context, "zh");
                    isChinese = !isChinese;
                    updateLanguageTabs();
                    refreshTexts();
                }
                break;
            case R.id.tv_en:
                if (isChinese) {
                    LanguageSettingActivity.saveLanguage(context, "en");
                    isChinese = !isChinese;
                    updateLanguageTabs();
                    refreshTexts();
                }
                break;
            default:
                break;
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static boolean isValidAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        // 不包含@时需满足手机号长度
        if (!account.contains("@") && account.length() < 11) {
            return false;
        }

        // 包含@：至少3位
        if (account.contains("@")) {
            if (account.length() < 3) {
                return false;
            }

            if (!account.contains(".")) {
                return false;
            }
        }

        return true;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 验证码页面结束且配置发生变化：需要刷新页面
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The flag is re-read from the locale rather than toggled, because the code screen may
            // have switched the language any number of times before returning.
            isChinese = AppUtils.isChineseLocale(context);
            updateLanguageTabs();
            refreshTexts();
        }
    }

    /**
     * Tab text colors for the selected and the unselected language, loaded once in initViews.
     */
    public int selectedColor;
    public int unselectedColor;
    /**
     * Whether the password field currently shows plain text. It starts false, which matches the
     * masked state.
     */
    public boolean passwordVisible = false;
    /**
     * Reassigns every text on this screen from its string resource, so a language switch shows
     * without recreating the activity. The protocol line is rebuilt as well, because its span
     * offsets come from the old string lengths.
     */
    public final void refreshTexts() {
        et_username.setHint(R.string.hint_account);
        et_pwd.setHint(R.string.hint_password);
        tv_login_by_code.setText(R.string.login_by_code);
        btn_login.setText(R.string.login);
        setupProtocolText();
    }

    /**
     * The selected tab gets the dark color and a bold face, and the other tab gets gray and a
     * normal face. The two branches mirror each other exactly.
     */
    public final void updateLanguageTabs() {
        if (isChinese) {
            tv_zh.setTextColor(selectedColor);
            tv_zh.setTypeface(null, Typeface.BOLD);
            tv_en.setTextColor(unselectedColor);
            tv_en.setTypeface(null, Typeface.NORMAL);
        } else {
            tv_zh.setTextColor(unselectedColor);
            tv_zh.setTypeface(null, Typeface.NORMAL);
            tv_en.setTextColor(selectedColor);
            tv_en.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Joins four string resources into one line and makes the second and fourth pieces tappable,
     * theme-colored links. The offsets come from the piece lengths: with pieces of 5, 4, 1 and 4
     * characters, the user agreement covers [5, 9) and the privacy policy covers [10, 14).
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted at its edges.
     */
    public final void setupProtocolText() {
        String protocolText = context.getString(R.string.protocol_text_1);
        String userAgreementText = context.getString(R.string.protocol_text_2);
        String and = context.getString(R.string.protocol_text_3);
        String privacyPolicyText = context.getString(R.string.protocol_text_4);

        String html = protocolText + userAgreementText + and + privacyPolicyText;
        SpannableStringBuilder spannable = new SpannableStringBuilder(html);
        spannable.setSpan(new LoginAgreementSpan(1),
                protocolText.length(),
                (protocolText + userAgreementText).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme)),
                protocolText.length(),
                (protocolText + userAgreementText).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new LoginAgreementSpan(2),
                (protocolText + userAgreementText + and).length(),
                html.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme)),
                (protocolText + userAgreementText + and).length(),
                html.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A link inside the protocol line. linkType 1 opens the user agreement, and any other value
     * opens the privacy policy. As an inner class it reads the activity's isChinese at the moment
     * of the tap.
     */
    public class LoginAgreementSpan extends ClickableSpan {

        public int linkType;

        public LoginAgreementSpan(int linkType) {
            this.linkType = linkType;
        }

        /**
         * Only turns the underline off. Because this override does not apply ClickableSpan's
         * default link color, the theme color comes from the ForegroundColorSpan on the same
         * range.
         */
        @Override public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override public void onClick(View widget) {
            String url;
            int titleResId;
            // The page language follows whichever tab is selected at tap time, and the matching
            // title resource is passed to WebActivity along with the page.
            if (linkType == 1) {
                url = isChinese ?
                        "https://portal.example/mobile-app/html/UserAgreement/zh.html" :
                        "https://portal.example/mobile-app/html/UserAgreement/en.html";
                titleResId = R.string.user_agreement;
            } else {
                url = isChinese ?
                        "https://portal.example/mobile-app/html/PrivacyPolicy/zh.html" :
                        "https://portal.example/mobile-app/html/PrivacyPolicy/en.html";
                titleResId = R.string.privacy_policy;
            }
            WebActivity.launch(context, titleResId, url);
        }
    }
}
