package com.braralio.os.messages;

import android.os.Bundle;
import android.view.View;

import app.base.ui.BaseActivity;

import com.braralio.os.ui.fragment.MainMsgFragment;

/** Hosts the messages tab as MainActivity does, while MainActivity can't be built yet. */
public class MsgHostActivity extends BaseActivity {
    public MainMsgFragment fragment;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    public void initViews() {
        fragment = new MainMsgFragment();
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tag_fragment_msg").commitNow();
    }

    @Override
    public void onSingleClick(View v) {
    }
}
