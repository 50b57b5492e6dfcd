/*
 * Shows a three-page intro pager whose page indicator and login button change with the current
 * page. initViews builds the three image pages in code and hands them to GuidePagerAdapter. It
 * also wires the login button, which is the only way onward: it saves a preference flag and opens
 * LoginActivity.
 */
package com.braralio.os.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.base.ui.BaseActivity;

import com.braralio.os.R;
import com.braralio.os.ui.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

	@BindView(R.id.viewPager)
	public ViewPager mViewPager;
	@BindView(R.id.ll_dot_1)
	public LinearLayout ll_dot_1;
	@BindView(R.id.ll_dot_2)
	public LinearLayout ll_dot_2;
	@BindView(R.id.btn_login)
	public Button btn_login;
	
	public List<View> pages;
	public GuidePagerAdapter pagerAdapter;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_guide;
	}

	@Override
	public void readArguments(Bundle bundle) {
	}

	@Override
	public void initViews() {
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores guide=false in braralio_default before leaving. The finish() call keeps
				// back from returning to the intro.
				getSharedPreferences("braralio_default", MODE_PRIVATE).edit().putBoolean("guide", false).apply();
				
				Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
				startActivity(intent);
				
				GuideActivity.this.finish();
			}
		});
		pages = new ArrayList<>();
		int index;
		LinearLayout layout;
		ImageView iv;
		// Each page is a full-size LinearLayout that centres one image. The image is stretched to
		// full width with FIT_XY, and its height follows its bounds.
		for (index = 0; index < 3; index++) {
			layout = new LinearLayout(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(params);
			layout.setGravity(Gravity.CENTER);
			
			iv = new ImageView(context);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setAdjustViewBounds(true);
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			iv.setLayoutParams(params);
			
			// The loop index picks the image, so the page order follows bg_guide_1 to bg_guide_3.
			if (index == 0) {
				iv.setImageResource(R.drawable.bg_guide_1);
			} else if (index == 1) {
				iv.setImageResource(R.drawable.bg_guide_2);
			} else if (index == 2) {
				iv.setImageResource(R.drawable.bg_guide_3);
			}
			
			layout.addView(iv);
			pages.add(layout);
		}
		
		pagerAdapter = new GuidePagerAdapter(pages);
		mViewPager.setAdapter(pagerAdapter);
		// Indicators only change when a page is selected. Page 0 shows ll_dot_1 and page 1 shows
		// ll_dot_2, while any later page hides both and shows the login button. Before the first
		// swipe, the visibility declared in the layout applies.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					ll_dot_1.setVisibility(View.VISIBLE);
					ll_dot_2.setVisibility(View.GONE);
					btn_login.setVisibility(View.GONE);
					break;
				case 1:
					ll_dot_1.setVisibility(View.GONE);
					ll_dot_2.setVisibility(View.VISIBLE);
					btn_login.setVisibility(View.GONE);
					break;
				default:
					ll_dot_1.setVisibility(View.GONE);
					ll_dot_2.setVisibility(View.GONE);
					btn_login.setVisibility(View.VISIBLE);
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onSingleClick(View v) {
	}
	
	/**
	 * Hands out the prebuilt page views themselves. instantiateItem adds a page to the container
	 * and returns it as the page key, and destroyItem removes it. isViewFromObject can therefore
	 * compare by identity.
	 */
	public class GuidePagerAdapter extends PagerAdapter{

		public List<View> views;
		
		public GuidePagerAdapter(List<View> pages) {
			this.views = pages;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			// A null page list gives an empty pager instead of an error.
			return views != null ? views.size() : 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
