/*
 * Runs the first step of code sign-in. The user types a phone number or an email, and the send
 * button is enabled only while LoginActivity.isValidAccount accepts the text. A tap with the
 * protocol box checked asks AppUtils for a code and passes the account to
 * VerificationCodeCallback. The screen has the same in-place Chinese/English switch and tappable
 * agreement line as the password screen. Any switch sets languageChanged, and leaving through Back
 * or the password-login link then returns RESULT_OK, which LoginActivity reads under request code
 * 1 to redraw its texts.
 */
package com.braralio.os.ui.activity.login;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import app.base.ui.BaseActivity;
import app.ui.listener.login.VerificationCodeCallback;
import app.ui.util.AppUtils;

import com.braralio.os.R;
import com.braralio.os.ui.activity.WebActivity;
import com.braralio.os.ui.activity.user.LanguageSettingActivity;

public class SendVerificationCodeActivity extends BaseActivity {

    @BindView(R.id.et_phone) public EditText et_phone;
    @BindView(R.id.cb_protocol) public CheckBox cb_protocol;
    @BindView(R.id.btn_send_code) public Button btn_send_code;
    @BindView(R.id.tv_protocol) public TextView tv_protocol;
    @BindView(R.id.tv_login_by_pwd) public TextView tv_login_by_pwd;
    @BindView(R.id.tv_zh) public TextView tv_zh;
    @BindView(R.id.tv_en) public TextView tv_en;
    /**
     * True while the Chinese tab is selected. It is read for tab styling and when an agreement
     * link is tapped.
     */
    public boolean isChinese;
    /**
     * Set when a tab actually changes the language and never cleared, so switching away and back
     * to the starting language still reports RESULT_OK.
     */
    public boolean languageChanged;

    @Override public void onBackPressed() {
        // 切换过语言时返回 RESULT_OK，让登录页刷新文字
        if (languageChanged) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // With no language change the default Back handling runs and no result is set here, so
            // LoginActivity gets RESULT_CANCELED and leaves its texts as they are.
            super.onBackPressed();
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_login_send_code;
    }

    @Override public void readArguments(Bundle arguments) {
    }

    @Override public void initViews() {
        // The colors are loaded before updateLanguageTabs, which styles the tabs with them.
        selectedColor = context.getResources().getColor(R.color.text_black);
        unselectedColor = context.getResources().getColor(R.color.text_gray);
        isChinese = AppUtils.isChineseLocale(context);
        updateLanguageTabs();
        tv_protocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        setupProtocolText();
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                String account = s.toString().trim();
                // The button state is recomputed from the trimmed text after every edit. For
                // example, a phone number enables it at its eleventh character, and deleting one
                // character disables it again.
                btn_send_code.setEnabled(LoginActivity.isValidAccount(account));
            }
        });

        tv_login_by_pwd.setOnClickListener(this);
        btn_send_code.setOnClickListener(this);
        tv_zh.setOnClickListener(this);
        tv_en.setOnClickListener(this);
    }

    @Override public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                // This handler checks only the protocol box. Account validity depends on the
                // button staying disabled while isValidAccount rejects the text.
                String phone = et_phone.getText().toString().trim();
                if (!cb_protocol.isChecked()) {
                    // 未勾选用户协议与隐私政策：显示提示
                    showToastRes(R.string.protocol_unchecked_tip);
                    return;
                }

                // 发送验证码
                showLoadingDialog();
                // The same trimmed account goes both into the request and into the callback.
                AppUtils.requestLoginCode(this, phone, new VerificationCodeCallback(this, phone));
                break;
            case R.id.tv_login_by_pwd:
                // Leaves as Back does, so LoginActivity refreshes its texts after a language switch.
                onBackPressed();
                break;
            case R.id.tv_zh:
                // Only a tab that is not already active does anything. It marks languageChanged,
                // saves the choice, flips the flag, and redraws the tabs and texts.
                if (!isChinese) {
                    languageChanged = true;
                    LanguageSettingActivity.saveLanguage(context, "zh");
                    isChinese = !isChinese;
                    updateLanguageTabs();
                    refreshTexts();
                }
                break;
            case R.id.tv_en:
                if (isChinese) {
                    languageChanged = true;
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

    /**
     * Tab text colors for the selected and the unselected language, loaded once in initViews.
     */
    public int selectedColor;
    public int unselectedColor;
    /**
     * Reassigns this screen's texts from their resources after a switch; the send button uses the
     * same login string as the password screen. The protocol line is rebuilt so that its spans
     * match the new string lengths.
     */
    public final void refreshTexts() {
        et_phone.setHint(R.string.hint_account);
        tv_login_by_pwd.setText(R.string.login_by_password);
        btn_send_code.setText(R.string.login);
        setupProtocolText();
    }

    /**
     * Bold and dark for the selected tab, normal and gray for the other, mirrored across the two
     * branches.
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
     * Builds the agreement line the same way the password screen does: four string pieces joined,
     * with the second and fourth made tappable and theme-colored. For pieces of 3, 6, 2 and 5
     * characters, the spans cover [3, 9) and [11, 16).
     */
    public final void setupProtocolText() {
        String protocolText = context.getString(R.string.protocol_text_1);
        String userAgreementText = context.getString(R.string.protocol_text_2);
        String and = context.getString(R.string.protocol_text_3);
        String privacyPolicyText = context.getString(R.string.protocol_text_4);

        String html = protocolText + userAgreementText + and + privacyPolicyText;
        SpannableStringBuilder spannable = new SpannableStringBuilder(html);
        spannable.setSpan(new SendCodeAgreementSpan(1),
                protocolText.length(),
                (protocolText + userAgreementText).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme)),
                protocolText.length(),
                (protocolText + userAgreementText).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new SendCodeAgreementSpan(2),
                (protocolText + userAgreementText + and).length(),
                html.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_theme)),
                (protocolText + userAgreementText + and).length(),
                html.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol.setText(spannable);
        // LinkMovementMethod is what passes taps on the TextView to the ClickableSpans.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A link inside the protocol line. linkType 1 opens the user agreement, and any other value
     * opens the privacy policy, using the activity's isChinese at tap time.
     */
    public class SendCodeAgreementSpan extends ClickableSpan {

        public int linkType;

        public SendCodeAgreementSpan(int linkType) {
            this.linkType = linkType;
        }

        /**
         * Only the underline is turned off, so the link color comes from the ForegroundColorSpan
         * on the same range.
         */
        @Override public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override public void onClick(View widget) {
            String url;
            int titleResId;
            // The language of the opened page and the title resource passed to WebActivity both
            // follow the tab selected when the link is tapped.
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
