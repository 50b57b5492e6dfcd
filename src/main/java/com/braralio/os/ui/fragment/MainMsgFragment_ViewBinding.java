package com.braralio.os.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braralio.os.R;

import ui.callback.MarkAllReadCallback;
import app.ui.util.AppUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainMsgFragment_ViewBinding implements Unbinder {

    public MainMsgFragment_ViewBinding(final MainMsgFragment target, View source) {
        target.magicIndicator = Utils.castView(Utils.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'"), R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.tv_unread_count = Utils.castView(Utils.findRequiredView(source, R.id.tv_unread_count, "field 'tv_unread_count'"), R.id.tv_unread_count, "field 'tv_unread_count'", TextView.class);
        // Binding fails if the layout lacks tv_set_all_readed.
        View setAllView = Utils.findRequiredView(source, R.id.tv_set_all_readed, "field 'tv_set_all_readed' and method 'setAllReaded'");
        TextView setAllText = Utils.castView(setAllView, R.id.tv_set_all_readed, "field 'tv_set_all_readed'", TextView.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap sends at most one
        // mark-read request.
        setAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // 有未读消息时才全部标为已读
                if (target.unreadCount > 0) {
                    // The loading indicator is shown before the request, and only when there is
                    // something to mark.
                    target.showLoadingDialog();
                    AppUtils.markMessagesRead(target, null, 0, new MarkAllReadCallback(target));
                }
            }
        });
    }

    @Override
    public void unbind() {
    }
}
