package com.braralio.os.posts;

import android.os.Bundle;
import android.view.View;

import com.braralio.os.R;
import com.braralio.os.ui.fragment.MainPostFragment;

import app.base.ui.BaseActivity;

/**
 * Holds the posts tab (MainPostFragment) the way MainActivity's first tab does, until MainActivity
 * compiles.
 */
public class PostsHostActivity extends BaseActivity {
    public MainPostFragment tab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    public void initViews() {
        tab = new MainPostFragment();
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
    }

    @Override
    public void onSingleClick(View v) {
    }
}
