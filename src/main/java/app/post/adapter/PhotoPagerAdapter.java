/*
 * Pages through full-screen zoomable images, one TouchImageView per URL, created when the pager
 * asks for a page. Glide loads each image with a black placeholder. A tap on any image finishes
 * the host activity. instantiateItem returns the view itself as the page key, which is what
 * isViewFromObject compares against. destroyItem looks the same view up by position in views.
 */
package app.post.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import base.lib.widget.TouchImageView;

import com.braralio.os.R;
import com.bumptech.glide.Glide;

import app.base.ui.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoPagerAdapter extends PagerAdapter {
  public BaseActivity activity;

  /**
   * Prefix for the log lines written when pages are created and destroyed.
   */
  public String TAG = "PhotoPagerAdapter_";

  public List<String> urls;

  /**
   * Views are keyed by position so destroyItem can remove the view created for that page.
   */
  public Map<Integer, View> views = new HashMap<Integer, View>();

  /**
   * The raw list is stored as List<String>; an element that is not a String fails only when its
   * page is loaded.
   */
  public PhotoPagerAdapter(BaseActivity activity, List urls) {
    this.activity = activity;
    this.urls = urls;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    Log.i(this.TAG, "destroyItem -- position: " + position);
    // Removing the entry here keeps views holding only pages the pager still has attached.
    View view = this.views.remove(Integer.valueOf(position));
    container.removeView(view);
  }

  @Override
  public int getCount() {
    // urls must not be null, since the page count is its size.
    return this.urls.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Log.i(this.TAG, "instantiateItem -- position: " + position);
    TouchImageView touchImageView = new TouchImageView(this.activity);
    // The view is added before its layout params are read, because a view gets params only once
    // its container adds it. MATCH_PARENT for both sizes makes it fill the page.
    container.addView(touchImageView);
    ViewGroup.LayoutParams layoutParams = touchImageView.getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    touchImageView.setLayoutParams(layoutParams);
    touchImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    // Loading is asynchronous, so the black placeholder shows until the image arrives.
    Glide.with(this.activity).load(this.urls.get(position)).placeholder(R.color.black).into(touchImageView);
    touchImageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Any tap on the image closes the viewer activity.
            PhotoPagerAdapter.this.activity.finish();
          }
        });
    touchImageView.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            return false;
          }
        });
    // A later instantiateItem for the same position replaces the stored entry.
    this.views.put(Integer.valueOf(position), touchImageView);
    return touchImageView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Works because instantiateItem returns the page view itself as the key object.
    return (view == object);
  }
}
