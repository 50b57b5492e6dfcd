/*
 * Shows one video in a JZVD player with its poster and details, and can hand the chosen video back
 * to the caller. readArguments takes up to three inputs from the launch bundle, and initViews
 * picks one of them in a fixed order and sets up the player and labels. For a library item it
 * first asks the server for fuller details, then fillDetails fills the screen. The done button
 * returns the library or local model as the activity result, while onPause and onDestroy pause or
 * release the player through Jzvd's static current-player state.
 */
package com.braralio.os.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.braralio.os.R;
import com.braralio.os.model.MatBaseInfo;
import com.braralio.os.model.VideoLibraryModel;
import com.braralio.os.model.VideoLocalModel;

import lib.common.ApiClient;
import app.net.ApiCallback;
import app.net.HttpRequest;
import app.util.StatusBarUtil;
import app.ui.util.AppUtils;
import app.base.ui.ImmersiveActivity;
import common.util.MapUtils;

import java.io.File;
import java.util.HashMap;

public class VideoDetailActivity extends ImmersiveActivity {
    
    @BindView(R.id.videoplayer)
    public JzvdStd videoplayer;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.tv_size)
    public TextView tv_size;
    @BindView(R.id.tv_creater)
    public TextView tv_creater;
    @BindView(R.id.tv_create_time)
    public TextView tv_create_time;
    @BindView(R.id.tv_done)
    public TextView tv_done;
    /**
     * Plain URL input. When set it wins over both models and the done button is hidden, so nothing
     * is returned.
     */
    public String resourceUrl;
    /**
     * Local video model, used when no URL was given and returned by the done button only if
     * libraryVideo is null.
     */
    public VideoLocalModel localVideo;
    /**
     * Library item. It starts as the bundle value and is replaced by the server response on
     * success, which fillDetails then reads.
     */
    public VideoLibraryModel libraryVideo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void readArguments(Bundle bundle) {
        resourceUrl = bundle.getString("resource_url");
        localVideo = bundle.getParcelable("video_local");
        libraryVideo = (VideoLibraryModel) bundle.getSerializable("video_library");
    }

    @Override
    public void initViews() {
        applyStatusBarHeight();
        // With none of the three inputs the method stops here, so the player stays unset and the
        // done button gets no click listener.
        if (resourceUrl == null && localVideo == null && libraryVideo == null) {
            return;
        }

        tv_done.setOnClickListener(this);
        videoplayer.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Precedence is resourceUrl, then localVideo, then libraryVideo; a bundle carrying both a
        // URL and a local video shows only the URL.
        if (resourceUrl != null) {
            tv_done.setVisibility(View.GONE);
            // the poster is the first frame rendered by the OSS snapshot processor
            AppUtils.loadImage(context, videoplayer.posterImageView, resourceUrl + "?x-oss-process=video/snapshot,t_0000,f_jpg,m_fast,ar_auto");
            videoplayer.setUp(resourceUrl, "", 0);
        } else if (localVideo != null) {
            // fromIntent picks the remote branch, which plays videoUrl with a snapshot poster and
            // leaves title and format hidden. Otherwise the file at path is played and Glide
            // decodes its poster from the file.
            if (localVideo.fromIntent) {
                AppUtils.loadImage(context, videoplayer.posterImageView, localVideo.videoUrl + "?x-oss-process=video/snapshot,t_0000,f_jpg,m_fast,ar_auto");
                videoplayer.setUp(localVideo.videoUrl, "", 0);
                
                tv_size.setText(context.getString(R.string.video_size) + "：" + ApiClient.formatSize(localVideo.size));
            } else {
                Glide.with(context).load(Uri.fromFile(new File(localVideo.path))).into(videoplayer.posterImageView);
                videoplayer.setUp(localVideo.path, "", 0);
                
                tv_size.setText(context.getString(R.string.video_size) + "：" + ApiClient.formatSize(localVideo.size));
                if (!TextUtils.isEmpty(localVideo.title)) {
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(localVideo.title);
                }
                if (!TextUtils.isEmpty(localVideo.mimeType)) {
                    tv_type.setVisibility(View.VISIBLE);
                    tv_type.setText(context.getString(R.string.video_format) + "：" + localVideo.mimeType);
                }
            }
    
        } else {
            // The loading dialog is dismissed on both callback paths. The request sends the
            // library item's id as "materia_id" to the material library "/info" endpoint.
            showLoadingDialog();
            String resourceId = libraryVideo.id;
            ApiCallback callback = new ApiCallback<VideoLibraryModel>() {
                @Override
                public void onSuccess(VideoLibraryModel response) {
                    dismissLoadingDialogDelayed();
                    libraryVideo = response;
                    fillDetails(VideoDetailActivity.this);
                }
                
                @Override
                public void onFailure(int error_code, String error_message) {
                    dismissLoadingDialogDelayed();
                    // On failure the screen is still filled, from the model passed in the bundle
                    // rather than from a server response.
                    fillDetails(VideoDetailActivity.this);
                }
            };
            HashMap<String, String> params = MapUtils.of("materia_id", resourceId);
            String url = AppUtils.getMaterialLibraryUrl() + "/info";
            HttpRequest request = new HttpRequest();
            request.activity = this;
            request.execute(true, url, params, callback);
        }
    }
    
    @Override
    public void onSingleClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_done) {
            /* 完成 */
            Intent intent = new Intent();
            // libraryVideo wins over localVideo; if neither is set, the extra is put with a null
            // local model.
            if (libraryVideo != null) {
                intent.putExtra("video_library", libraryVideo);
            } else {
                intent.putExtra("video_local", localVideo);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    
    
    @Override
    public void onPause() {
        super.onPause();
        // release the player when it is idle, finished or failed, otherwise pause it
        if (Jzvd.CURRENT_JZVD != null) {
            if (Jzvd.CURRENT_JZVD.state != Jzvd.STATE_AUTO_COMPLETE && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_NORMAL && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_ERROR) {
                // A player that is still preparing is registered as current again, with its state
                // kept at preparing instead of being paused.
                if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PREPARING) {
                    Jzvd.setCurrentJzvd(Jzvd.CURRENT_JZVD);
                    Jzvd.CURRENT_JZVD.state = Jzvd.STATE_PREPARING;
                } else {
                    Jzvd.CURRENT_JZVD.onStatePause();
                    Jzvd.CURRENT_JZVD.mediaInterface.pause();
                }
            } else {
                Jzvd.releaseAllVideos();
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here also covers the case where onPause only paused the player.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.resetStatusBarMode(this, true);
    }
    
    /**
     * Static and given the activity explicitly, so the callbacks pass VideoDetailActivity.this. It
     * reads the size from mat_base_info and writes type, size, creator and creation time as
     * "label：value" with the full-width colon.
     */
    public static void fillDetails(VideoDetailActivity activity) {
        VideoLibraryModel data = activity.libraryVideo;
        MatBaseInfo base_info = data.mat_base_info;
        AppUtils.loadImage(activity.context, activity.videoplayer.posterImageView, data.upload_url + "?x-oss-process=video/snapshot,t_0000,f_jpg,m_fast,ar_auto");
        activity.videoplayer.setUp(data.upload_url, "", 0);
        
        
        activity.tv_type.setVisibility(View.VISIBLE);
        activity.tv_type.setText(activity.context.getString(R.string.video_format) + "：" + data.mat_format);
        activity.tv_size.setText(activity.context.getString(R.string.video_size) + "：" + ApiClient.formatSize(base_info.size));
        activity.tv_creater.setVisibility(View.VISIBLE);
        activity.tv_creater.setText(activity.context.getString(R.string.created_by) + "：" + data.username);
        activity.tv_create_time.setVisibility(View.VISIBLE);
        activity.tv_create_time.setText(activity.context.getString(R.string.created_at) + "：" + data.created_at);
    }
}
