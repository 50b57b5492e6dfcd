/*
 * Runs the code-entry step of sign-in for the account passed in under "username". It shows where
 * the code was sent, starts a 60-second resend countdown on a Handler built with the activity's
 * looper, and sends the login once six characters are entered. Only the Handler changes the
 * countdown state in secondsLeft and countdownText, and the countdown stops when it reaches zero
 * or when the activity is destroyed. Tapping the resend text asks AppUtils for a new code.
 */
package com.braralio.os.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import app.base.ui.BaseActivity;
import app.ui.listener.login.LoginByCodeResultCallback;
import app.ui.listener.login.LoginByCodeSendCallback;
import app.ui.util.AppUtils;

import lib.common.ApiClient;
import app.net.HttpRequest;

import com.braralio.os.R;

import java.util.HashMap;

public class LoginByCodeActivity extends BaseActivity {

    /**
     * The only message code the countdown Handler acts on; any other code just reaches the
     * superclass.
     */
    public static final int MSG_COUNTDOWN = 1;

    @BindView(R.id.et_code) public EditText et_code;
    @BindView(R.id.tv_hint) public TextView tv_hint;
    @BindView(R.id.tv_resend_code) public TextView tv_resend_code;

    public String account;
    /**
     * Seconds left before a resend is allowed. It is set back to 60 each time the count reaches
     * zero.
     */
    public int secondsLeft = 60;
    public String resendText;
    public int countdownColor;
    public int resendColor;

    /**
     * Cleared and refilled on every tick rather than replaced.
     */
    public StringBuffer countdownText = new StringBuffer();
    public Handler timerHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // 计时
            if (msg.what == MSG_COUNTDOWN) {
                // Each tick lowers the count first. The first message, sent from initViews with no
                // delay, turns 60 into 59 and shows the resend text followed by "(59s)". Later
                // ticks are posted one second apart down to "(1s)". The tick that reaches 0
                // restores 60, shows the plain resend text in the theme color, makes it clickable
                // and posts nothing further.
                secondsLeft = secondsLeft - 1;
                if (secondsLeft == 0) {
                    secondsLeft = 60;
                    // 重置状态：显示重新发送按钮，可点击
                    tv_resend_code.setText(R.string.resend_code);
                    tv_resend_code.setTextColor(resendColor);
                    tv_resend_code.setClickable(true);
                } else {
                    // 显示倒计时，不可点击
                    countdownText.setLength(0);
                    countdownText.append(resendText).append("(").append(secondsLeft).append("s)");
                    tv_resend_code.setText(countdownText.toString());
                    tv_resend_code.setTextColor(countdownColor);
                    tv_resend_code.setClickable(false);
                    timerHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the Handler from updating this activity's views a second
        // after it is destroyed.
        timerHandler.removeMessages(MSG_COUNTDOWN);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_login_verify_code;
    }

    @Override public void readArguments(Bundle arguments) {
        // account must be non-null from here on, because initViews calls contains on it.
        this.account = arguments.getString("username");
    }

    @Override public void initViews() {
        resendText = getString(R.string.resend_code);
        countdownColor = context.getResources().getColor(R.color.text_gray);
        resendColor = context.getResources().getColor(R.color.text_theme);
        String hintText = context.getString(R.string.code_sent_to) + account;
        // An account without "@" gets the SMS suffix appended to the hint. An account with "@"
        // shows only the prefix followed by the account.
        if (!account.contains("@")) {
            hintText = new StringBuilder(hintText).append(context.getString(R.string.code_sent_sms_suffix)).toString();
        }
        tv_hint.setText(hintText);
        timerHandler.sendEmptyMessage(MSG_COUNTDOWN);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable editable) {
                String code = editable.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                // A request goes out whenever the trimmed text is exactly six characters after an
                // edit, so deleting and retyping a character sends the code again. Shorter or
                // longer input sends nothing.
                if (code.length() == 6) {
                    showLoadingDialog();
                    String account = LoginByCodeActivity.this.account;
                    LoginByCodeResultCallback callback = new LoginByCodeResultCallback(LoginByCodeActivity.this);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("username", account);
                    params.put("code", code);
                    String url = ApiClient.baseUrl + "/api/v1/app/auth/login_by_code";
                    HttpRequest request = new HttpRequest();
                    request.activity = LoginByCodeActivity.this;
                    request.send(url, params, callback);
                }
            }
        });
        tv_resend_code.setOnClickListener(this);
    }

    @Override public void onSingleClick(View view) {
        // During the countdown the ticks mark the resend text as not clickable, so this branch
        // runs only after the count has reached zero.
        if (view.getId() == R.id.tv_resend_code) {
            // 重新发送
            showLoadingDialog();
            AppUtils.requestLoginCode(this, account, new LoginByCodeSendCallback(this));
        }
    }
}
