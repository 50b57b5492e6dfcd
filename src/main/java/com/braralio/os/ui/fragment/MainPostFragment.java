package com.braralio.os.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.ui.activity.publish.PostEditActivity;
import com.braralio.os.ui.activity.user.AccountSwichActivity;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史、计划
 */
public class MainPostFragment extends BaseFragment {


    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.iv_account_menu)
    public View iv_account_menu;
    @BindView(R.id.ib_publish)
    public View ib_publish;

    /**
     * Index 0 is history and index 1 is scheduled. onMessageEvent relies on this order.
     */
    public HistoryAndScheduledFragment[] fragments;
    public String[] titles;
    public PostPagerAdapter pagerAdapter;
    public int indicatorColor, selectedColor, normalColor, lineHeight, lineWidth;

    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_posts_main;
    }

    @Override
    public void initViews() {
        registerEventBus();
        applyStatusBarHeight();
        indicatorColor = getResources().getColor(R.color.green_tab_selected);
        selectedColor = getResources().getColor(R.color.blue_dark);
        normalColor = getResources().getColor(R.color.colorAccent);
        lineHeight = UIUtil.dip2px(hostContext, 2);
        lineWidth = UIUtil.dip2px(hostContext, 16);


        // 已发、计划
        HistoryAndScheduledFragment history = new HistoryAndScheduledFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_history", true);
        history.setArguments(args);
        HistoryAndScheduledFragment scheduled = new HistoryAndScheduledFragment();
        fragments = new HistoryAndScheduledFragment[]{history, scheduled};

        // 标题
        titles = new String[]{getResources().getString(R.string.history), getResources().getString(R.string.scheduled)};

        pagerAdapter = new PostPagerAdapter(getChildFragmentManager());
        mViewPager.setPageTransformer(false, null);
        mViewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(hostContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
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
                titleView.setTypeface(null, Typeface.BOLD);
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

        iv_account_menu.setOnClickListener(this);
        ib_publish.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_account_menu:
                startActivity(new Intent(hostContext, AccountSwichActivity.class));
                getActivity().overridePendingTransition(R.anim.top_in, 0);
                break;
            case R.id.ib_publish:
                startActivity(new Intent(hostContext, PostEditActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarDarkMode(getActivity(), true);
    }

    public class PostPagerAdapter extends FragmentPagerAdapter {

        public PostPagerAdapter(FragmentManager fm) {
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

    /**
     * Code 10 moves to the history page and reloads it. Code 2 moves to the scheduled page and
     * reloads it only if that page has fetched before. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCenter event) {
        HistoryAndScheduledFragment fragment;
        switch (event.getEventCode()) {
            case 10: {// 不在第一页时切换到第一页并刷新
                // When history is already showing, nothing is reloaded.
                if (mViewPager.getCurrentItem() == 0) {
                    return;
                }
                mViewPager.setCurrentItem(0);
                fragment = fragments[0];
            }
            break;
            case 2: {// 切换到第二页，已请求过数据则刷新
                // Read before switching pages. If the tab never fetched, its first load is left to
                // the lazy load rather than forced here.
                boolean fetchRequested = fragments[1].fetchRequested;
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1);
                }
                if (!fetchRequested) {
                    return;
                }
                fragment = fragments[1];
            }
            break;
            default:
                return;
        }
        fragment.needsReload = true;
        // The loader is reset before the first page is requested again, so the reload starts from
        // page 1.
        fragment.pageLoader.reset();
        fragment.pageLoader.requestPage(1, true);
    }

}
