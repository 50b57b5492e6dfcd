package com.braralio.os.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.eventbus.EventCenter;

import app.base.ui.BaseFragment;

import app.util.StatusBarUtil;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表
 */
public class MainMsgFragment extends BaseFragment {

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_unread_count)
    public TextView tv_unread_count;

    /**
     * The positions here must match titles, because a title click selects the page with the same
     * index.
     */
    public MsgFragment[] fragments;
    public String[] titles;
    public MsgPagerAdapter pagerAdapter;
    public int indicatorColor, selectedColor, normalColor, lineHeight, lineWidth;

    public int unreadCount = 0;

    @Override
    public void initViews() {
        applyStatusBarHeight();
        // Paired with unregisterEventBus in onDestroy(). Without it onMessageEvent never receives unread
        // counts.
        registerEventBus();

        indicatorColor = getResources().getColor(R.color.green_tab_selected);
        selectedColor = getResources().getColor(R.color.blue_dark);
        normalColor = getResources().getColor(R.color.colorAccent);
        lineHeight = UIUtil.dip2px(hostContext, 2);
        lineWidth = UIUtil.dip2px(hostContext, 16);

        // Only the first page gets is_all set to true. The second page has no arguments.
        MsgFragment fragmentUnread = new MsgFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_all", true);
        fragmentUnread.setArguments(args);
        MsgFragment fragmentAll = new MsgFragment();
        fragments = new MsgFragment[]{fragmentUnread, fragmentAll};

        titles = new String[]{getResources().getString(R.string.all_messages), getResources().getString(R.string.unread)};

        pagerAdapter = new MsgPagerAdapter(getChildFragmentManager());
        mViewPager.setPageTransformer(false, null);
        mViewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(hostContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 until titles is set, so the navigator builds no tabs early.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                Log.i(logTag, "CommonNavigatorAdapter() -- getTitleView -- index" + index);
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(normalColor);
                titleView.setSelectedColor(selectedColor);
                titleView.setmSelectedTextSize(14);
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(lineHeight);
                indicator.setLineWidth(lineWidth);
                indicator.setRoundRadius(lineHeight);
                indicator.setColors(indicatorColor);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts event code 5 after super.onPause().
        EventBus.getDefault().post(new EventCenter<>(5));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarDarkMode(getActivity(), true);
        // Posts event code 4 after super.onResume().
        EventBus.getDefault().post(new EventCenter<>(4));
    }

    public class MsgPagerAdapter extends FragmentPagerAdapter {

        public MsgPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCenter event) {
        switch (event.getEventCode()) {
            case 1: {
                // The event data must be an Integer. A null or any other type throws here.
                unreadCount = (Integer) event.getData();
                tv_unread_count.setText(unreadCount + " " + hostContext.getResources().getString(R.string.unread));
            }
            break;
        }
    }

}
