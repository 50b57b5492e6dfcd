package com.braralio.os.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braralio.os.R;

import app.base.ui.BaseActivity;
import app.post.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseActivity {
    public ArrayList<String> imageUrls;

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    public int position;

    @BindView(R.id.tv_hint)
    public TextView tv_hint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initViews() {
        if (this.imageUrls.size() == 1) {
            this.tv_hint.setVisibility(View.GONE);
        } else {
            this.tv_hint.setVisibility(View.VISIBLE);
            this.tv_hint.setText((this.position + 1) + "/" + this.imageUrls.size());
        }
        this.mViewPager.setAdapter(new PhotoPagerAdapter(this, this.imageUrls));
        int startPosition = this.position;
        if (startPosition != 0) {
            this.mViewPager.setCurrentItem(startPosition);
        }
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int page) {
                PhotoPreviewActivity.this.tv_hint.setText((page + 1) + "/" + PhotoPreviewActivity.this.imageUrls.size());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSingleClick(View view) {
    }

    @Override
    public void readArguments(Bundle bundle) {
        String url = bundle.getString("url");
        if (TextUtils.isEmpty(url)) {
            this.imageUrls = bundle.getStringArrayList("list");
            this.position = bundle.getInt("position");
        } else {
            this.imageUrls = new ArrayList<>();
            this.imageUrls.add(url);
        }
    }
}
