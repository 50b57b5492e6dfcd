/*
 * Shows the videos on the device in a three-column grid and returns the selected one to the caller
 * as the "video_local" extra. initViews shows the loading dialog and runs a VideoLoadTask on the
 * shared TaskExecutor. The task is given a LoadListener, which exposes this activity through
 * getOuter. The done button reads the adapter's selection and finishes with RESULT_OK.
 */
package com.braralio.os.ui.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.compress.TaskExecutor;
import app.compress.VideoLoadCallback;
import app.compress.VideoLoadTask;
import app.post.adapter.VideoLocalAdapter;

import butterknife.BindView;

import com.braralio.os.R;
import com.braralio.os.model.VideoLocalModel;

/**
 * 本机视频
 */

public class VideoLocalActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_done)
    public TextView tv_done;

    public VideoLocalAdapter adapter;

    public int selectedColor;
    public int unselectedColor;

    @Override
    public void initViews() {
        unselectedColor = getResources().getColor(R.color.text_gray);
        selectedColor = getResources().getColor(R.color.text_theme);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.setItemAnimator(null);

        showLoadingDialog();

        VideoLoadCallback localVideoLoadCallback = new LoadListener() {

        };
        VideoLoadTask videoLoadTask = new VideoLoadTask(context, localVideoLoadCallback);
        // sets up the shared executor before it is used
        TaskExecutor.getInstance(context);
        TaskExecutor.executor.execute(videoLoadTask);

        tv_done.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_local;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void onSingleClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_done) {
            // Null while adapter is unset or selectedPosition is -1, in which case the tap is
            // ignored.
            VideoLocalModel item = adapter == null || adapter.selectedPosition == -1 ? null : adapter.items.get(adapter.selectedPosition);
            if (item != null) {
                Intent data = new Intent();
                data.putExtra("video_local", item);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 passes the child's result data straight through to this activity's
        // caller. Other codes and non-OK results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Callback type handed to VideoLoadTask. As an inner class it holds a reference to this
     * activity, and getOuter returns that reference.
     */
    public class LoadListener implements VideoLoadCallback {
        public VideoLocalActivity getOuter() {
            return VideoLocalActivity.this;
        }
    }
}
