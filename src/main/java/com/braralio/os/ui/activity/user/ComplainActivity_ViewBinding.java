/*
 * Finds et_content and btn_commit by id in the root view and assigns them to ComplainActivity.
 * et_content is cast to EditText so its text can be read, while btn_commit stays a plain View. A
 * missing id makes the lookup fail with the quoted field name.
 */
package com.braralio.os.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.braralio.os.R;

public class ComplainActivity_ViewBinding implements Unbinder {
    public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
        target.et_content = Utils.castView(Utils.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'", EditText.class);
        target.btn_commit = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    }

    @Override
    public void unbind() {
    }
}
