/*
 * Complaint form in which the commit button sends the trimmed text of et_content to the complaint
 * endpoint. The response goes to ComplainCallback, which is given this activity.
 */
package com.braralio.os.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.base.ui.BaseActivity;
import app.ui.user.listeners.ComplainCallback;

import butterknife.BindView;

import lib.common.ApiClient;
import app.net.HttpRequest;

import com.braralio.os.R;

import java.util.HashMap;

/**
 * 投诉
 */
public class ComplainActivity extends BaseActivity {

    @BindView(R.id.btn_commit)
    public View btn_commit;
    @BindView(R.id.et_content)
    public EditText et_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complain;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void initViews() {
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_commit) {
            String content = et_content.getText().toString().trim();

            // Whitespace-only input trims to empty, so nothing is sent and no loading dialog
            // appears.
            if (TextUtils.isEmpty(content)) {
                return;
            }

            // The loading dialog goes up before the request is posted. Handling the response is
            // left to ComplainCallback.
            showLoadingDialog();
            ComplainCallback complainListener = new ComplainCallback(this);
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", content);
            HttpRequest request = new HttpRequest();
            request.activity = this;
            request.post(ApiClient.baseUrl + "/api/v1/app/complaint", map, complainListener);
        }
    }
}
