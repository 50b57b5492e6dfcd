package com.braralio.os.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.ApiClient;
import app.util.CallerLog;
import app.net.ApiCallback;
import lib.common.net.AppConfig;

import app.session.UserSession;
import app.base.ui.BaseActivity;
import app.compress.TokenStore;
import app.ui.util.AppUtils;

import com.braralio.os.R;
import com.braralio.os.model.MessageResultModel;
import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.ui.fragment.MainMsgFragment;
import com.braralio.os.ui.fragment.MainPostFragment;
import com.braralio.os.ui.fragment.MainUserFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    public Handler handler;

    @BindView(R.id.iv_tab_msg)
    public ImageView iv_tab_msg;

    @BindView(R.id.iv_tab_publish)
    public ImageView iv_tab_publish;

    @BindView(R.id.iv_tab_user)
    public ImageView iv_tab_user;

    @BindView(R.id.view_msg_dot)
    public View view_msg_dot;
    public boolean accountSwitched = false;
    public int currentTab = 0;
    public ArrayList<Fragment> fragments;

    public static class MainHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public MainHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (this.activityRef != null) {
                MainActivity mainActivity = (MainActivity) this.activityRef.get();
                if (mainActivity != null && message.what == 1) {
                    mainActivity.requestUnreadCount();
                }
            }
        }
    }

    public final String getFragmentTag(int index) {
        return index != 0 ? index != 1 ? "tag_fragment_user" : "tag_fragment_msg" : "tag_fragment_publish";
    }

    public final void requestUnreadCount() {
        if (isFinishing()) {
            return;
        }
        AppUtils.requestMessageList(this, 0, 0, 1, 0, new ApiCallback<MessageResultModel>() {
            @Override
            public void onError(int code, String message) {
                MainActivity.this.handler.sendEmptyMessageDelayed(1, 20000L);
            }

            @Override
            public void onSuccess(MessageResultModel result) {
                int unread_count_inner = result.getUnread_count_inner();
                if (unread_count_inner > 0 && MainActivity.this.view_msg_dot.getVisibility() != View.VISIBLE) {
                    EventBus.getDefault().post(new EventCenter(6));
                }
                MainActivity.this.updateMsgDot(unread_count_inner);
                // poll the unread count again in 20 seconds
                MainActivity.this.handler.sendEmptyMessageDelayed(1, 20000L);
            }
        });
    }

    public static void clearAccountCache() {
        UserSession.currentUser = null;
        if (UserSession.boundAccounts != null) {
            UserSession.boundAccounts.clear();
            UserSession.boundAccounts = null;
        }
        if (UserSession.historyFilterAccounts != null) {
            UserSession.historyFilterAccounts.clear();
            UserSession.historyFilterAccounts = null;
        }
        if (UserSession.historySelectedAccounts != null) {
            UserSession.historySelectedAccounts.clear();
            UserSession.historySelectedAccounts = null;
        }
        if (UserSession.historySelectedPositions != null) {
            UserSession.historySelectedPositions.clear();
            UserSession.historySelectedPositions = null;
        }
        if (UserSession.scheduledFilterAccounts != null) {
            UserSession.scheduledFilterAccounts.clear();
            UserSession.scheduledFilterAccounts = null;
        }
        if (UserSession.scheduledSelectedAccounts != null) {
            UserSession.scheduledSelectedAccounts.clear();
            UserSession.scheduledSelectedAccounts = null;
        }
        if (UserSession.scheduledSelectedPositions != null) {
            UserSession.scheduledSelectedPositions.clear();
            UserSession.scheduledSelectedPositions = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();
        if (eventCode == 1) {
            updateMsgDot(((Integer) eventCenter.getData()).intValue());
            return;
        }
        if (eventCode == 4) {
            this.handler.removeMessages(1);
        } else if (eventCode == 5) {
            this.handler.sendEmptyMessageDelayed(1, 20000L);
        } else {
            if (eventCode != 8) {
                return;
            }
            swichToPost();
            MainPostFragment mainPostFragment = (MainPostFragment) this.fragments.get(0);
            if (mainPostFragment.mViewPager.getCurrentItem() != 0) {
                mainPostFragment.mViewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        this.handler = new MainHandler(this);
        this.iv_tab_publish.setSelected(true);
        if (this.savedState == null) {
            this.fragments = new ArrayList<>();
            this.fragments.add(new MainPostFragment());
            this.fragments.add(new MainMsgFragment());
            this.fragments.add(new MainUserFragment());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_container, this.fragments.get(this.currentTab), getFragmentTag(this.currentTab));
            transaction.commit();
        } else {
            Fragment mainPostFragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag(0));
            Fragment mainMsgFragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag(1));
            Fragment mainUserFragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag(2));
            if (mainPostFragment == null) {
                mainPostFragment = new MainPostFragment();
            }
            if (mainMsgFragment == null) {
                mainMsgFragment = new MainMsgFragment();
            }
            if (mainUserFragment == null) {
                mainUserFragment = new MainUserFragment();
            }
            this.fragments = new ArrayList<>();
            this.fragments.add(mainPostFragment);
            this.fragments.add(mainMsgFragment);
            this.fragments.add(mainUserFragment);
        }
        if (this.currentTab == 1) {
            this.iv_tab_publish.setSelected(false);
            this.iv_tab_msg.setSelected(true);
            this.iv_tab_user.setSelected(false);
        }
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                CallerLog.info("MyGTIntentService", "addIdleHandler ...");
                CallerLog.info(MainActivity.this.logTag, "addIdleHandler ...");
                MainActivity.this.requestUnreadCount();
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CallerLog.info(this.logTag, "onCreate() -- " + hashCode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        clearAccountCache();
        CallerLog.info(this.logTag, "onDestroy() -- " + hashCode());
        this.handler.removeMessages(1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean booleanExtra = intent.getBooleanExtra("from_account_swich", false);
        this.accountSwitched = booleanExtra;
        if (booleanExtra) {
            String token = intent.getStringExtra("access_token");
            SharedPreferences.Editor editor = TokenStore.getPreferences(this.context).edit();
            try {
                editor.putString(ApiClient.encodeKey("_token"), ApiClient.encode(token.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.remove("social_account");
            editor.apply();
            AppConfig.setToken(token);
            clearAccountCache();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Iterator<Fragment> it = this.fragments.iterator();
            while (it.hasNext()) {
                transaction.remove(it.next());
            }
            this.fragments.clear();
            this.fragments.add(new MainPostFragment());
            this.fragments.add(new MainMsgFragment());
            this.fragments.add(new MainUserFragment());
            transaction.add(R.id.fl_container, this.fragments.get(this.currentTab), getFragmentTag(this.currentTab));
            transaction.commit();
            this.view_msg_dot.setVisibility(View.GONE);
            this.handler.removeMessages(1);
            requestUnreadCount();
            return;
        }
        String messageType = intent.getStringExtra("message_type");
        if (TextUtils.isEmpty(messageType)) {
            return;
        }
        if (messageType.equals("1")) {
            switchTab(1);
            this.iv_tab_publish.setSelected(false);
            this.iv_tab_msg.setSelected(true);
            this.iv_tab_user.setSelected(false);
            return;
        }
        swichToPost();
        EventBus.getDefault().post(new EventCenter(10));
    }

    @Override
    public void onResume() {
        super.onResume();
        CallerLog.info(this.logTag, "onResume()");
    }

    @OnClick(R.id.rl_tab_publish)
    public void swichToPost() {
        switchTab(0);
        this.iv_tab_publish.setSelected(true);
        this.iv_tab_msg.setSelected(false);
        this.iv_tab_user.setSelected(false);
    }

    public final void updateMsgDot(int count) {
        if (isFinishing()) {
            return;
        }
        CallerLog.info(this.logTag, "onMessageEvent == count: " + count);
        this.view_msg_dot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public final void switchTab(int tab) {
        int current = this.currentTab;
        if (current == tab) {
            return;
        }
        this.currentTab = tab;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment fragment = this.fragments.get(i);
            if (this.currentTab == i) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                } else {
                    transaction.add(R.id.fl_container, fragment, getFragmentTag(tab));
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onSingleClick(View view) {
    }

    @Override
    public void readArguments(Bundle bundle) {
        String messageType = bundle.getString("message_type");
        CallerLog.info(this.logTag, "getBundleExtras === message_type: " + messageType);
        if (TextUtils.isEmpty(messageType) || !messageType.equals("1")) {
            return;
        }
        this.currentTab = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
