// Stand-in for the ImageSelector library's picker screen (com.github.donkingliang:ImageSelector, not served).
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.entry.RequestConfig;

import java.io.File;
import java.util.ArrayList;

import app.loader.ImageLoadTask;
import app.model.Folder;
import lib.imagepicker.app.ImageSelectorCallback;

/**
 * Lists the device's images as they are now (each opening has the app's ImageLoadTask scan them
 * afresh into mFolders), lets the user tick up to maxSelectCount of them and returns their paths
 * under "select_result".
 */
public class ImageSelectorActivity extends Activity {
    public ArrayList<Folder> mFolders;
    public RequestConfig config;
    public final ArrayList<Image> images = new ArrayList<>();
    public final ArrayList<String> selected = new ArrayList<>();
    public Button confirmButton;
    public GridView gridView;
    public BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only isSingle and maxSelectCount are read here; useCamera and canPreview are ignored, so
        // unlike ImageSelector no camera cell or preview screen appears.
        config = getIntent().getParcelableExtra("key_config");
        if (config == null) {
            config = new RequestConfig();
            config.maxSelectCount = 9;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        confirmButton = new Button(this);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position).path);
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateConfirm();
        new Thread(new ImageLoadTask(this, true, new ImageSelectorCallback(this))).start();
    }

    /** Shows the first folder (all images) once ImageLoadTask has filled mFolders. */
    public void showFolders() {
        images.clear();
        // Only the first folder is ever shown, whereas ImageSelector lets the user switch folders.
        if (mFolders != null && !mFolders.isEmpty() && mFolders.get(0).images != null) {
            images.addAll(mFolders.get(0).images);
        }
        adapter.notifyDataSetChanged();
    }

    public void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (config.isSingle) {
            selected.clear();
            selected.add(path);
        } else if (selected.size() < config.maxSelectCount) {
            selected.add(path);
        }
        updateConfirm();
        adapter.notifyDataSetChanged();
    }

    public void confirm() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", new ArrayList<>(selected));
        setResult(selected.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }

    private void updateConfirm() {
        confirmButton.setText("OK (" + selected.size() + "/" + config.maxSelectCount + ")");
        confirmButton.setEnabled(!selected.isEmpty());
    }

    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageSelectorActivity.this);
            int side = parent.getWidth() / 3;
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side > 0 ? side : ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = images.get(position).path;
            view.setPadding(6, 6, 6, 6);
            view.setBackgroundColor(selected.contains(path) ? Color.parseColor("#1E6FD9") : Color.TRANSPARENT);
            Glide.with(ImageSelectorActivity.this).load(new File(path)).into(view);
            return view;
        }
    }
}
