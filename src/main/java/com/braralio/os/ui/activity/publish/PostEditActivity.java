/*
 * Composes and submits one post to the selected Facebook, Twitter and Instagram accounts. A post
 * carries text plus either a set of images or a single video, and choosing one kind of media
 * clears the other after a prompt. Accounts come from a page-list fetch and the account picker and
 * are kept in the shared UserSession lists, while OSS credentials are cached in AppUtils and
 * fetched before any upload if they are not valid. Images are compressed, put to OSS and checked
 * per platform; a local video is uploaded, checked, and sent for processing when all its errors
 * are fixable, and messageHandler queries the job status. publish() refuses while a selected
 * platform still has an error, otherwise builds one record per selected account and finishes on
 * success. Many listener classes take this activity as an argument, so its public fields are state
 * shared with them.
 */
package com.braralio.os.ui.activity.publish;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.load.ImageRequestManager;
import app.publisher.api.PublisherApi;
import app.session.UserSession;
import app.base.ui.BaseActivity;
import app.ui.publish.listeners.ClearDraftDialogClickListener;
import app.ui.publish.listeners.PostCompressCallback;
import app.ui.publish.listeners.DialogCancelListener;
import app.ui.publish.listeners.KeyboardLayoutListener;
import app.ui.publish.listeners.OssUploadCallback;
import app.ui.publish.listeners.PostDialogConfirmListener;
import app.ui.publish.listeners.PostEditSocialAccountsCallback;
import app.ui.publish.listeners.PostTextWatcher;
import app.ui.publish.listeners.ProgressDoneRunnable;
import app.ui.publish.listeners.ProgressErrorRunnable;
import app.ui.publish.listeners.VideoJobStatusCallback;
import app.ui.publish.listeners.VideoProcessCallback;
import app.post.adapter.PostEditImageAdapter;
import app.post.adapter.SocialAccountNameAdapter;
import dev.dialog.SpanTextBuilder;
import app.compress.CompressTask;
import app.compress.FormatUtils;
import app.compress.TaskExecutor;
import app.compress.TokenStore;
import app.compress.TextFormatter;
import app.ui.util.AppUtils;
import com.google.gson.Gson;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import lib.common.ApiClient;
import app.ui.CustomDialog;
import app.ui.CustomToast;
import app.ui.MessageLoadingDialog;
import app.util.CallerLog;
import app.net.ApiCallback;
import app.net.HttpRequest;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.entry.RequestConfig;
import com.braralio.os.R;
import com.braralio.os.model.ImageCheckModel;
import com.braralio.os.model.ImageCheckRequestModel;
import com.braralio.os.model.ImageCheckResultModel;
import com.braralio.os.model.ImageInfoCheckModel;
import com.braralio.os.model.MatBaseInfo;
import com.braralio.os.model.MatExtendInfo;
import com.braralio.os.model.OssAccessModel;
import com.braralio.os.model.PlatformError;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.model.PostEditImageModel;
import com.braralio.os.model.RQVideoProcess;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.VideoCheckModel;
import com.braralio.os.model.VideoCheckResultModel;
import com.braralio.os.model.VideoInfoModel;
import com.braralio.os.model.VideoLibraryModel;
import com.braralio.os.model.VideoLocalModel;
import com.braralio.os.model.VideoMateriaCheckModel;
import com.braralio.os.model.VideoProcessModel;
import com.braralio.os.model.eventbus.EventCenter;
import com.braralio.os.model.request.RQPostPublishModel;
import com.braralio.os.ui.activity.FiltrateSocialAccountActivity2;
import com.braralio.os.ui.activity.VideoDetailActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 *
 * 素材发布页（核心）
 *
 */
public class PostEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Root layout whose global layout changes go to KeyboardLayoutListener, registered in
     * initViews.
     */
    @BindView(R.id.main_content)
    public LinearLayout mainContent;
    @BindView(R.id.ll_bottom_container)
    public LinearLayout ll_bottom_container;
    /**
     * Scheduled-send button; it and ll_schdule_post both open SchdulePostActivity with request
     * code 5, and a RESULT_OK return publishes with SENT_DELAY.
     */
    @BindView(R.id.btn_schdule_post)
    public Button btn_schdule_post;
    /**
     * Send-now button; it and btn_sent_now_2 share one click branch that calls publish with
     * SENT_NOW unless isBusy.
     */
    @BindView(R.id.btn_sent_now)
    public Button btn_sent_now;

    /**
     * Horizontal row for the social accounts; only its layout manager is set here, and
     * accountNameAdapter is notified when the account picker returns.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerViewPlatform;
    /**
     * Three-column grid of picked images, visible only while imageList has items (see
     * refreshImageList).
     */
    @BindView(R.id.recycler_view_image)
    public RecyclerView mRecyclerViewImage;
    /**
     * Post text; every publish record gets it trimmed as its message, and an empty text blocks a
     * text-only post.
     */
    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.iv_add_social_account)
    public ImageView iv_add_social_account;
    @BindView(R.id.iv_select_image)
    public View iv_select_image;
    @BindView(R.id.iv_select_video)
    public View iv_select_video;
    @BindView(R.id.iv_select_video_from_resource)
    public View iv_select_video_from_resource;
    /**
     * Badge over the video preview; updateVideoErrorIcon stores a PreviewTag on it, which the
     * click handler reads to fill the error tooltip dialog.
     */
    @BindView(R.id.iv_video_error)
    public ImageView iv_video_error;
    /**
     * Preview box for the chosen video, resized to the video's aspect ratio within contentWidth by
     * contentHeight.
     */
    @BindView(R.id.rl_video_container)
    public RelativeLayout rl_video_container;
    @BindView(R.id.iv_video_thumbnail)
    public ImageView iv_video_thumbnail;
    @BindView(R.id.tv_video_duration)
    public TextView tv_video_duration;
    @BindView(R.id.iv_video_delete)
    public ImageView iv_video_delete;
    @BindView(R.id.iv_video_edit)
    public ImageView iv_video_edit;
    /**
     * Video title, shown only when a Facebook account is selected; only Facebook records carry it,
     * and publish refuses a Facebook video title over 255 characters.
     */
    @BindView(R.id.et_video_title)
    public EditText et_video_title;
    @BindView(R.id.view_divide_line)
    public View view_divide_line;
    /**
     * Progress row for video processing; while it is visible isBusy returns true, and
     * onVideoProcessFailed hides it.
     */
    @BindView(R.id.ll_video_process_progress)
    public LinearLayout ll_video_process_progress;
    @BindView(R.id.ll_schdule_post)
    public View ll_schdule_post;
    /**
     * These three counters hold the remaining character count per platform; publish parses each as
     * an integer, and a negative value marks that platform as over its length limit.
     */
    @BindView(R.id.tv_word_fb)
    public TextView tv_word_fb;
    @BindView(R.id.tv_word_tt)
    public TextView tv_word_tt;
    @BindView(R.id.tv_word_ins)
    public TextView tv_word_ins;
    /**
     * Optional data passed as "post_data"; with fromWhere 2 it hides the add-account button, and
     * its duration is the fallback duration for local video records.
     */
    public PostDataModel postData;
    @BindView(R.id.btn_sent_now_2)
    public View btn_sent_now_2;
    /**
     * Read from "from_where"; getInt gives 0 when the extra is absent.
     */
    public int fromWhere;
    // 平台颜色
    public int colorNormal;
    public int colorSelected;
    // 视频预览区域的最大宽高
    public int contentWidth;
    /**
     * Preview bounds set in initViews: width is the screen width less 32dp, height a fixed 240dp;
     * showLocalVideo and the library branch fit the video inside them.
     */
    public int contentHeight;
    /**
     * Passed to FormatUtils.formatLongDuration when a local video is refused for its length.
     */
    public boolean isChineseLocale;
    /**
     * Shared preferences that store the comma-joined page ids of the selected accounts under
     * "social_account" each time the account picker returns.
     */
    public SharedPreferences prefs;
    /**
     * Notified after the account picker returns so the row of selected accounts updates.
     */
    public SocialAccountNameAdapter accountNameAdapter;
    public SpanTextBuilder formattedText;
    // 已选择的社媒平台
    public boolean hasFacebook;
    /**
     * The three flags are recomputed from editorSelectedAccounts when the picker returns; they
     * drive the image cap, the local video limits, which check results count in publish, and which
     * resource each record gets.
     */
    public boolean hasTwitter;
    public boolean hasInstagram;

    public String materialId = "";
    /**
     * taskId and materialId are copied into every publish record; an empty taskId is passed to
     * submitPost as true.
     */
    public String taskId = "";
    public TextFormatter textFormatter;
    /**
     * Created on the first refreshImageList call over imageList and only notified afterwards.
     */
    public PostEditImageAdapter imageAdapter;
    // 待上传的图片
    public List<PostEditImageModel> pendingImages;
    /**
     * OSS object keys in the order of the files given to uploadImages, which matches
     * pendingImages; checkPhotos maps key i onto pendingImages item i.
     */
    public List<String> uploadedKeys;
    /**
     * Reset to zero whenever uploadImages starts a new batch.
     */
    public int uploadedCount;
    /**
     * Image cap for one post: 10, lowered to 4 when any selected account is Twitter; selectImage
     * subtracts the images already in imageList.
     */
    public int maxImageCount = 10;
    // 图片
    public List<PostEditImageModel> imageList = new ArrayList<PostEditImageModel>();
    /**
     * Processing job ids; clearMaterial resets all four to empty strings, and jobIds is the value
     * sent as "job_ids" when messageHandler queries job status.
     */
    public String fbJobId = "";
    public String ttJobId = "";
    public String insJobId = "";
    public String jobIds = "";
    // 定时发布时间
    public static long scheduleTimeFb;
    /**
     * The three schedule times are static, so they outlive an instance until onDestroy sets them
     * to 0; publish reads them only for SENT_DELAY records.
     */
    public static long scheduleTimeTt;
    public static long scheduleTimeIns;

    // 处理视频处理状态轮询与上传进度
    public Handler messageHandler = new Handler() {

        // Message 1 sends one job-status GET for jobIds, with the reply going to
        // VideoJobStatusCallback; message 2 carries the percentage text from the upload progress
        // callback into uploadDialog's message view.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:

                    //查询视频处理状态
                    PostEditActivity activity = PostEditActivity.this;
                    String jobId = activity.jobIds;
                    VideoJobStatusCallback videoJobStatusCallback = new VideoJobStatusCallback(activity);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("job_ids", jobId);
                    String url = AppUtils.getPublisherLibUrl() + "/video/job/status";
                    HttpRequest httpRequest = new HttpRequest();
                    httpRequest.activity = activity;
                    httpRequest.get(true, url, params, videoJobStatusCallback);

                    break;
                case 2:
                    // Text built in uploadVideo's progress callback, for example 25 of 200 bytes
                    // gives 25*100/200 = 12 by integer division, sent as "12%".
                    String percentage = (String) msg.obj;
                    TextView messageView = uploadDialog.messageView;
                    if (messageView != null)
                        messageView.setText(percentage);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_eidt;
    }

    @Override
    public void readArguments(Bundle arguments) {
        this.postData = (PostDataModel) arguments.getSerializable("post_data");
        this.fromWhere = arguments.getInt("from_where");
    }

    @Override
    public void initViews() {
        // 获取选中 & 正常的颜色值
        this.colorNormal = context.getResources().getColor(R.color.unselected_platform);
        this.colorSelected = context.getResources().getColor(R.color.selected_platform);
        // 画布尺寸
        this.contentWidth = ApiClient.getScreenWidth(context) - ApiClient.dp2px(context, 32f);
        this.contentHeight = ApiClient.dp2px(context, 240f);
        this.isChineseLocale = AppUtils.isChineseLocale(this.context);
        // 共享偏好
        this.prefs = TokenStore.getPreferences(context);

        // 初始化列表
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        this.mRecyclerViewPlatform.setLayoutManager(layoutManager);
        // Images are laid out three per row; nested scrolling is turned off for this grid.
        this.mRecyclerViewImage.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.mRecyclerViewImage.setNestedScrollingEnabled(false);

        // 监听键盘
        View rootView = getWindow().getDecorView();
        // The decor view is the window's root; the listener is given it while being registered on
        // mainContent's tree observer.
        if (rootView != null) {
            KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(this, rootView);
            this.mainContent.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }

        showLoadingDialog();
        // 调接口获取可用社媒账号列表
        PublisherApi.fetchPageList(this, "publisher", new PostEditSocialAccountsCallback(this));
        // 创建 OSS 对象
        this.initOssClient(false, null);

        // Opened with post data from source 2, the account button is hidden, so accounts can't be
        // changed from this screen.
        if (this.postData != null && this.fromWhere == 2) {
            this.iv_add_social_account.setVisibility(View.GONE);
        }

        // 设置监听
        this.iv_add_social_account.setOnClickListener(this);

        this.iv_select_image.setOnClickListener(this);
        this.iv_select_video.setOnClickListener(this);
        this.iv_select_video_from_resource.setOnClickListener(this);
        this.iv_video_error.setOnClickListener(this);
        this.iv_video_thumbnail.setOnClickListener(this);
        this.iv_video_delete.setOnClickListener(this); // 删除视频

        this.btn_sent_now.setOnClickListener(this);
        this.btn_sent_now_2.setOnClickListener(this);
        this.btn_schdule_post.setOnClickListener(this);
        this.ll_schdule_post.setOnClickListener(this);
        // PostTextWatcher receives this activity and sees every change to the post text.
        this.et_content.addTextChangedListener(new PostTextWatcher(this));
    }

    @Override
    public void closeActivity() {
        if (this.shouldConfirmExit()) {
            return;
        }

        this.finish();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_social_account:
                // 选择社媒账号
                if (this.isBusy()) {
                    return;
                }
                // Focus leaves the text before the picker opens; its result comes back to
                // onActivityResult with request code 1.
                this.et_content.clearFocus();
                Intent intent = new Intent(this.context, FiltrateSocialAccountActivity2.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_select_image:
                // 选择图片
                this.selectImage();
                break;
            case R.id.iv_select_video:
                // 选择本地视频
                this.selectVideo();
                break;
            case R.id.iv_select_video_from_resource:
                // 从素材库查询视频
                this.selectVideoFromLibrary();
                break;
            case R.id.iv_video_thumbnail:
                // 进入视频详情页
                if (this.isBusy()) {
                    return;
                }
                Intent intentDetail;
                // A library video takes precedence over a local one in the detail page; with
                // neither, the tap does nothing.
                if (this.libraryVideo != null) {
                    intentDetail = new Intent(this.context, VideoDetailActivity.class);
                    intentDetail.putExtra("video_library", this.libraryVideo);
                } else if (this.localVideo != null) {
                    intentDetail = new Intent(this.context, VideoDetailActivity.class);
                    intentDetail.putExtra("video_local", this.localVideo);
                } else {
                    break;
                }
                startActivity(intentDetail);
                break;
            case R.id.iv_video_delete:
                // 弹窗提示
                if (this.isBusy()) {
                    return;
                }
                // Confirming the delete goes to PostDialogConfirmListener, which receives this
                // activity; cancelling just closes the dialog.
                CustomDialog.Builder alertBuilder = new CustomDialog.Builder(this.context);
                alertBuilder.setTitle2(R.string.ac2_dialog_title_delete_video);
                alertBuilder.setMessage(R.string.ac2_dialog_message_delete_video);
                alertBuilder.setPositiveButton(R.string.ac2_dialog_action_delete, new PostDialogConfirmListener(this));
                alertBuilder.setNegativeButton(R.string.ac2_dialog_action_cancel);
                alertBuilder.create().show();
                break;
            case R.id.iv_video_error:
                // 显示详情
                if (this.isBusy()) {
                    return;
                }
                // The tag is the PreviewTag set by updateVideoErrorIcon; while it is null the
                // dialog shows its layout without preview or texts.
                PostEditImageAdapter.PreviewTag tag = (PostEditImageAdapter.PreviewTag) this.iv_video_error.getTag();

                int maxViewHeight = ApiClient.getScreenHeight(this.context);
                int maxViewWidth = ApiClient.getScreenWidth(this.context);

                AlertDialog alert = new AlertDialog.Builder(this.context).create();
                // show() runs first so the dialog's window and default content exist;
                // setContentView then replaces that content with the tooltip layout.
                alert.show();
                alert.setCanceledOnTouchOutside(true);

                Window window = alert.getWindow();
                window.setContentView(R.layout.widget_image_error_tooltip);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // The tooltip fills the screen width and all but 130dp of its height, anchored to
                // the bottom.
                window.setLayout(maxViewWidth, maxViewHeight - ApiClient.dp2px(this.context, 130f));
                window.setGravity(Gravity.BOTTOM);

                RelativeLayout rl_preview = window.findViewById(R.id.rl_preview);
                ImageView iv_image_preview = window.findViewById(R.id.iv_image_preview);
                ImageView iv_prompt_icon = window.findViewById(R.id.iv_prompt_icon);
                TextView tv_error_text = window.findViewById(R.id.tv_error_text);
                TextView tv_warning_text = window.findViewById(R.id.tv_warning_text);
                TextView tv_negative = window.findViewById(R.id.tv_negative);
                TextView tv_positive = window.findViewById(R.id.tv_positive);
                // The positive button is relabelled with the delete-video title and is later wired
                // to ClearDraftDialogClickListener, which is given this activity and the dialog.
                tv_positive.setText(R.string.ac2_dialog_title_delete_video);

                ViewGroup.LayoutParams ll = rl_preview.getLayoutParams();
                // Preview width is a third of the screen width after taking off 48 units of
                // margin: on a 1080-wide screen, (1080 - 32 - 16) / 3 = 344.
                ll.width = (maxViewWidth - 16 * 2 - 8 * 2) / 3;
                rl_preview.setLayoutParams(ll);

                if (tag != null) {
                    AppUtils.loadImage(this.context, iv_image_preview, tag.ossUrl);
                    int backgroundResource = 0;
                    int errorIcon = 0;

                    // A warning alone gives the warning background and no icon; an error then
                    // overrides that background and adds the error icon, and only an error shows
                    // the positive button.
                    if (!TextUtils.isEmpty(tag.warningText)) {
                        tv_warning_text.setVisibility(View.VISIBLE);
                        tv_warning_text.setText(tag.warningText);
                        backgroundResource = R.drawable.icon_warning_bg;
                    } else {
                        tv_warning_text.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(tag.errorText)) {
                        tv_error_text.setVisibility(View.VISIBLE);
                        tv_error_text.setText(tag.errorText);
                        errorIcon = R.drawable.icon_error;
                        backgroundResource = R.color.icon_error_bg;
                    } else {
                        tv_error_text.setVisibility(View.GONE);
                    }

                    // Resource 0 leaves the icon empty when there is no error.
                    iv_prompt_icon.setImageResource(errorIcon);
                    iv_prompt_icon.setBackgroundResource(backgroundResource);
                    tv_positive.setVisibility(!TextUtils.isEmpty(tag.errorText) ? View.VISIBLE : View.GONE);
                }

                //清除草稿
                tv_positive.setOnClickListener(new ClearDraftDialogClickListener(this, alert));
                tv_negative.setOnClickListener(new DialogCancelListener(this, alert));
                break;
            case R.id.btn_schdule_post:
            case R.id.ll_schdule_post:
                // 定时发送
                if (!isBusy()) {
                    // The three platform flags go to the scheduling screen; a RESULT_OK return
                    // with request code 5 publishes with SENT_DELAY using the static schedule
                    // times.
                    Intent schduleInent = new Intent(this.context, SchdulePostActivity.class);
                    schduleInent.putExtra("has_fb", hasFacebook);
                    schduleInent.putExtra("has_tt", hasTwitter);
                    schduleInent.putExtra("has_ins", hasInstagram);
                    startActivityForResult(schduleInent, 5);
                }
                break;
            case R.id.btn_sent_now:
            case R.id.btn_sent_now_2:
                // 立即发送
                if (isBusy()) {
                    return;
                }
                // publish runs its own validation and returns without a message when no account is
                // selected.
                publish(RQPostPublishModel.SENT_NOW);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The lists are cleared before being nulled, so any other holder of the same list object
        // also sees it empty.
        if (UserSession.availableAccounts != null) {
            UserSession.availableAccounts.clear();
            UserSession.availableAccounts = null;
        }
        if (UserSession.editorSelectedAccounts != null) {
            UserSession.editorSelectedAccounts.clear();
            UserSession.editorSelectedAccounts = null;
        }
        scheduleTimeFb = 0L;
        scheduleTimeTt = 0L;
        scheduleTimeIns = 0L;
        AppUtils.authTimeFormat = null;
        AppUtils.instagramCutoffMillis = 0L;

        //取消
        if (null != uploadTask) {
            uploadTask.cancel();
        }
        //移除
        messageHandler.removeMessages(1);
    }

    @Override
    public void onBackPressed() {
        if (this.shouldConfirmExit()) {
            return;
        }

        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果成功
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // 从已添加的社媒账号页面返回
                    if (ApiClient.isEmpty(UserSession.editorSelectedAccounts)) {
                        if (this.facebookAccount == null && this.twitterAccount == null && this.instagramAccount == null) {
                            // 获取第一位可用的账号
                            for (SocialAccountModel item : UserSession.availableAccounts) {
                                String platform = item.getPlatform();
                                if ("facebook".equals(platform)) {
                                    if (item.getPage_auth() == 1) {
                                        if (this.facebookAccount == null) {
                                            this.facebookAccount = item;
                                        }
                                        break;
                                    }
                                } else if ("twitter".equals(platform)) {
                                    if (item.getPage_auth() == 1) {
                                        if (this.twitterAccount == null) {
                                            this.twitterAccount = item;
                                        }
                                    }
                                } else if ("instagram".equals(platform) && AppUtils.isPageAuthorized(item)) {
                                    if (this.instagramAccount == null) {
                                        this.instagramAccount = item;
                                    }
                                }
                            }
                        }
                        // From here on, editorSelectedAccounts serves as the list of chosen accounts. At
                        // most one auto-picked account is added, in the order Facebook, then
                        // Twitter, then Instagram.
                        List<SocialAccountModel> selectedAccounts = UserSession.editorSelectedAccounts;
                        if (this.facebookAccount != null) {
                            this.facebookAccount.setSelected(true);
                            this.hasFacebook = true;
                            selectedAccounts.add(this.facebookAccount);
                        } else if (this.twitterAccount != null) {
                            this.twitterAccount.setSelected(true);
                            this.hasTwitter = true;
                            selectedAccounts.add(this.twitterAccount);
                        } else if (this.instagramAccount != null) {
                            this.instagramAccount.setSelected(true);
                            this.hasInstagram = true;
                            selectedAccounts.add(this.instagramAccount);
                        }
                    }
                    // From here the cap and platform flags are rebuilt from whatever is now
                    // selected.
                    this.accountNameAdapter.notifyDataSetChanged();
                    // The cap starts at 10 and drops to 4 as soon as one Twitter account is in the
                    // list.
                    this.maxImageCount = 10;
                    StringBuilder buffer = new StringBuilder();
                    // 看一下选取了那些社媒账号？
                    boolean fb = false;
                    boolean tt = false;
                    boolean ins = false;
                    // Any platform other than twitter or instagram counts as Facebook here.
                    for (SocialAccountModel item : UserSession.editorSelectedAccounts) {
                        buffer.append(item.getPage_id());
                        buffer.append(",");
                        String platform = item.getPlatform();
                        if ("twitter".equals(platform)) {
                            this.maxImageCount = 4;
                            tt = true;
                        } else if ("instagram".equals(platform)) {
                            ins = true;
                        } else {
                            fb = true;
                        }
                    }
                    // Example: pages p1 and p2 are saved as "p1,p2," with a trailing comma.
                    this.prefs.edit().putString("social_account", buffer.toString()).apply();

                    // Media is re-evaluated only when the set of platforms changed: images are
                    // recounted against the new cap; a library video is checked if a new platform
                    // needs it; a local video is checked if never checked, processed if its errors
                    // are all fixable, or just re-badged.
                    if (this.hasFacebook != fb || this.hasTwitter != tt || this.hasInstagram != ins) {
                        this.hasFacebook = fb;
                        this.hasTwitter = tt;
                        this.hasInstagram = ins;

                        if (!ApiClient.isEmpty(this.imageList)) {
                            this.refreshImageList();
                            this.checkImageCount();
                        } else {
                            if (this.libraryVideo != null) {
                                this.updateVideoEditVisibility();
                                if (this.needsVideoCheck()) {
                                    this.checkVideo(true);
                                } else {
                                    this.updateVideoErrorIcon();
                                }
                            } else if (this.localVideo != null) {
                                this.updateVideoEditVisibility();
                                if (this.videoCheckResult == null) {
                                    this.checkVideo(false);
                                } else {
                                    if (this.needsVideoProcess()) {
                                        this.processVideo();
                                    } else {
                                        this.updateVideoErrorIcon();
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    // The selector returns paths under "select_result"; when no images were picked
                    // before and every returned path ends in .gif, they are handled as a single
                    // GIF post.
                    if (data != null) {
                        // 选择图片页面返回
                        ArrayList imageSet = data.getStringArrayListExtra("select_result");
                        if (!ApiClient.isEmpty(imageSet)) {
                            if (this.imageList.size() == 0) {
                                boolean isGif = true;
                                for (Object model : imageSet) {
                                    if (!((String) model).toLowerCase().endsWith(".gif")) {
                                        isGif = false;
                                        break;
                                    }
                                }
                                if (isGif) {
                                    // GIFs are refused when Instagram is the only selected
                                    // platform.
                                    if (hasInstagram && !hasFacebook && !hasTwitter) {
                                        CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
                                        builder.setMessage(R.string.ac2_dialog_message_rule_1);
                                        builder.create().show();
                                    } else {
                                        boolean imageTooLarge = false;
                                        // The walk runs backwards so removals don't shift the
                                        // indexes still to visit; GIFs of more than 10485760 bytes
                                        // are dropped.
                                        for (int index = imageSet.size() - 1; index >= 0; index--) {
                                            String imagePath = (String) imageSet.get(index);
                                            File f = new File(imagePath);
                                            long fileLength = f.length();
                                            if (fileLength > 10485760L) {
                                                imageSet.remove(index);
                                                imageTooLarge = true;
                                            }
                                        }
                                        // If every GIF was too large only the size rule is shown;
                                        // with some dropped and more than one left, a two-rule
                                        // notice is shown before going on.
                                        if (imageTooLarge && imageSet.size() == 0) {
                                            CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
                                            builder.setMessage(R.string.ac2_dialog_message_rule_4);
                                            builder.create().show();
                                        } else {
                                            if (imageTooLarge && imageSet.size() > 1) {
                                                String warningMessage = this.context.getResources().getString(R.string.ac2_dialog_message_rule_4) + "\n" + this.context.getResources().getString(R.string.ac2_dialog_message_rule_5);
                                                CustomDialog alertDialog = new CustomDialog(this.context);
                                                if (warningMessage != null && alertDialog.messageView != null) {
                                                    alertDialog.messageView.setVisibility(View.VISIBLE);
                                                    alertDialog.messageView.setText(warningMessage);
                                                    alertDialog.messageView.setGravity(Gravity.CENTER);
                                                }
                                                alertDialog.setCancelable(true);
                                                alertDialog.setCanceledOnTouchOutside(true);
                                                alertDialog.setOnCancelListener(null);
                                                alertDialog.setOnDismissListener(null);
                                                alertDialog.show();
                                            }
                                            // Only the first remaining path becomes the post's
                                            // single GIF; it skips compression and goes straight
                                            // to uploadImages with pendingImages holding just this
                                            // model.
                                            String gifPath = (String) imageSet.get(0);
                                            PostEditImageModel gifModel = new PostEditImageModel();
                                            gifModel.setLocalPath(gifPath);
                                            gifModel.setFileLength(new File(gifPath).length());
                                            gifModel.setGif(true);
                                            gifModel.setCheckInfo(new ImageCheckModel());

                                            if (this.pendingImages == null) {
                                                this.pendingImages = new ArrayList<>();
                                            }
                                            this.pendingImages.clear();
                                            this.pendingImages.add(gifModel);

                                            List<File> files = new ArrayList<>();
                                            File f = new File(gifPath);
                                            files.add(f);
                                            this.uploadImages(files);
                                        }
                                    }
                                    // Returns even when the GIF was refused, so the general image
                                    // path below never sees an all-GIF first pick.
                                    return;
                                }
                            }

                            // General path: pendingImages is rebuilt; paths without a dot are
                            // dropped silently, GIFs and files of 20971520 bytes or more are
                            // dropped with a notice, and each kept path is inserted at index 0, so
                            // for picks [a, b, c] the backward walk still yields [a, b, c].
                            if (this.pendingImages == null) {
                                this.pendingImages = new ArrayList<>();
                            }
                            this.pendingImages.clear();

                            boolean hasGif = false;
                            boolean hasLargeImage = false;

                            for (int index = imageSet.size() - 1; index >= 0; index--) {
                                String imagePath = (String) imageSet.get(index);
                                if (!imagePath.contains(".")) {
                                    imageSet.remove(index);
                                } else {
                                    String ext = imagePath.substring(imagePath.lastIndexOf(".") + 1).toLowerCase();
                                    if ("gif".equals(ext)) {
                                        hasGif = true;
                                        imageSet.remove(index);
                                    } else {
                                        File f = new File(imagePath);
                                        long fileLength = f.length();
                                        if (fileLength >= 20971520L) {
                                            hasLargeImage = true;
                                            imageSet.remove(index);
                                        } else {
                                            PostEditImageModel imageModel = new PostEditImageModel();
                                            imageModel.setLocalPath(imagePath);
                                            imageModel.setCheckInfo(new ImageCheckModel());
                                            this.pendingImages.add(0, imageModel);
                                        }
                                    }
                                }
                            }
                            // Dropped GIFs and oversized files produce one dialog, each rule on
                            // its own line.
                            if (hasGif || hasLargeImage) {
                                StringBuilder buffer = new StringBuilder();
                                if (hasGif) {
                                    buffer.append(this.getString(R.string.ac2_dialog_message_rule_6));
                                }
                                if (hasLargeImage) {
                                    if (buffer.length() > 0) {
                                        buffer.append("\n");
                                    }
                                    buffer.append(this.getString(R.string.ac2_dialog_message_rule_9));
                                }
                                String warningMessage = buffer.toString();
                                CustomDialog alertDialog = new CustomDialog(this.context);
                                if (warningMessage != null && alertDialog.messageView != null) {
                                    alertDialog.messageView.setVisibility(View.VISIBLE);
                                    alertDialog.messageView.setText(warningMessage);
                                    alertDialog.messageView.setGravity(Gravity.CENTER);
                                }
                                alertDialog.setCancelable(true);
                                alertDialog.setCanceledOnTouchOutside(true);
                                alertDialog.setOnCancelListener(null);
                                alertDialog.setOnDismissListener(null);
                                alertDialog.show();
                            }

                            // Kept paths are compressed on the shared TaskExecutor while the
                            // loading dialog is up; PostCompressCallback receives this activity.
                            // getInstance runs first and its result is ignored before the static
                            // executor field is read.
                            if (!ApiClient.isEmpty(this.pendingImages)) {
                                this.showLoadingDialog();
                                CompressTask mCompressTask = new CompressTask(this.context, imageSet, new PostCompressCallback(this));
                                TaskExecutor.getInstance(this.context);
                                TaskExecutor.executor.execute(mCompressTask);
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    if (data != null) {
                        // 选择视频页面返回
                        VideoLocalModel model = data.getParcelableExtra("video_local");
                        if (model == null) {
                            break;
                        }
                        CallerLog.info(this.logTag, "mVideoData: " + model.toString());
                        String message = null;
                        // do-while(false) lets the first failing rule break out to the single
                        // showMessageDialog call after the loop; an accepted video returns before
                        // it.
                        do {
                            // 判断条件：大小、时长
                            if (this.hasInstagram && !this.hasFacebook && !this.hasTwitter && model.size > 104857600L) {
                                message = this.getString(R.string.video_exceeds_ins_size, ApiClient.formatFileSize(model.size));
                                break;
                            } else if (model.size > 536870912L) {
                                message = this.getString(R.string.video_exceeds_fb_tt_ins_size, ApiClient.formatFileSize(model.size));
                                break;
                            } else if (this.hasFacebook && model.duration > 1200L) {
                                message = this.getString(R.string.ac2_video_lengthen_than_fb_limit, FormatUtils.formatLongDuration(model.duration, this.isChineseLocale));
                                break;
                            } else if (this.hasTwitter && model.duration > 140L) {
                                message = this.getString(R.string.ac2_video_lengthen_than_tt_limit, FormatUtils.formatLongDuration(model.duration, this.isChineseLocale));
                                break;
                            } else if (this.hasInstagram && model.duration > 60L) {
                                message = this.getString(R.string.ac2_video_lengthen_than_ins_limit, FormatUtils.formatLongDuration(model.duration, this.isChineseLocale));
                                break;
                            } else {
                                this.localVideo = model;
                                // 视频的宽高
                                FormatUtils.SizeInfo info = null;
                                Uri uri = model.uri;
                                Context context = this.context;
                                // Width, height and rotation are read with MediaMetadataRetriever;
                                // any failure, such as missing or non-numeric metadata, leaves
                                // info null and the model's own values in place.
                                if (uri != null) {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    try {
                                        FormatUtils.SizeInfo sizeInfo = new FormatUtils.SizeInfo();

                                        retriever.setDataSource(context, uri);
                                        String TG_WIDTH = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                        String TG_HEIGHT = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                        String TG_ROTATION = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                                        sizeInfo.width = Integer.parseInt(TG_WIDTH);
                                        sizeInfo.height = Integer.parseInt(TG_HEIGHT);
                                        sizeInfo.rotation = Integer.parseInt(TG_ROTATION);
                                        info = sizeInfo;

                                    } catch (Exception ignore) {
                                    } finally {
                                        // The retriever holds native resources until released.
                                        try {
                                            retriever.release();
                                        } catch (Exception ignore) {
                                        }
                                    }
                                }
                                // Rotation always comes from the metadata once it was read; width
                                // and height are filled only when the model lacks one of them.
                                if (info != null) {
                                    this.localVideo.rotation = info.rotation;
                                    if (this.localVideo.width == 0 || this.localVideo.height == 0) {
                                        this.localVideo.width = info.width;
                                        this.localVideo.height = info.height;
                                    }
                                }
                                CallerLog.info(this.logTag, this.localVideo.toString());
                                // uploadVideo starts the upload or a credential fetch and returns;
                                // the video is checked after the upload.
                                this.uploadVideo();
                                return;
                            }
                        } while (false);
                        this.showMessageDialog(null, message);
                    }
                    break;
                }
                case 4: {
                    // A library video is placed at once: the preview box is fitted to its aspect
                    // ratio, a video narrower than the box taking the full height and a wider one
                    // the full width.
                    if (data != null) {
                        // 从素材库选择视频
                        this.libraryVideo = (VideoLibraryModel) data.getSerializableExtra("video_library");
                        if (this.libraryVideo == null) {
                            break;
                        }
                        int width = this.contentWidth;
                        int height = this.contentHeight;

                        float objectRatioViewWidth = (float) width;
                        float objectRatioViewHeight = (float) height;

                        MatBaseInfo baseInfo = this.libraryVideo.mat_base_info;
                        float ratioImage = (float) baseInfo.width / (float) baseInfo.height;
                        float ratioView = objectRatioViewWidth / objectRatioViewHeight;

                        int rl_video_container_width;
                        int rl_video_container_height;

                        // Example: box 984 by 720 (ratio 1.37) and a 1920 by 1080 video (ratio
                        // 1.78) give width 984 and height 984 / 1.78 = 553; a 1080 by 1920 video
                        // (ratio 0.56) gives height 720 and width 405.
                        if (ratioImage <= ratioView) {
                            rl_video_container_height = height;
                            rl_video_container_width = (int) (ratioImage * (float) rl_video_container_height);
                        } else {
                            rl_video_container_width = width;
                            rl_video_container_height = (int) ((float) rl_video_container_width / ratioImage);
                        }

                        ViewGroup.LayoutParams ll = this.rl_video_container.getLayoutParams();
                        ll.width = rl_video_container_width;
                        ll.height = rl_video_container_height;
                        this.rl_video_container.setLayoutParams(ll);

                        //drawVideoThumb
                        this.rl_video_container.setVisibility(View.VISIBLE);
                        this.iv_video_edit.setVisibility(View.VISIBLE);
                        this.et_video_title.setVisibility(View.VISIBLE);
                        this.view_divide_line.setVisibility(View.VISIBLE);

                        this.iv_video_thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        this.iv_video_thumbnail.setAdjustViewBounds(false);
                        // The thumbnail is a snapshot requested through the x-oss-process query on
                        // the upload URL, the same suffix used for every video thumbnail here.
                        AppUtils.loadImage(this.context, this.iv_video_thumbnail, this.libraryVideo.upload_url + "?x-oss-process=video/snapshot,t_0000,f_jpg,m_fast,ar_auto");
                        this.tv_video_duration.setText(VideoLocalModel.getDurationStr(this.libraryVideo.mat_base_info.duration));
                        this.et_video_title.setText(this.libraryVideo.mat_title != null ? this.libraryVideo.mat_title : "");
                        this.updateVideoEditVisibility();

                        // videoUrl is set before needsVideoCheck so checkVideo sends this video's
                        // URL.
                        this.videoUrl = this.libraryVideo.upload_url;
                        if (this.needsVideoCheck()) {
                            this.checkVideo(true);
                        }
                    }
                    break;
                }
                case 5:
                    this.publish(RQPostPublishModel.SENT_DELAY);
                    break;
                default:
                    break;
            }
        }
    }

    // 合规检查
    public void checkPhotos(boolean isUseServerUrl) {
        final List<String> listUrlFB = new ArrayList<>();
        final List<String> listUrlTT = new ArrayList<>();
        final List<String> listUrlINS = new ArrayList<>();

        if (isUseServerUrl) {
            if (ApiClient.isEmpty(this.uploadedKeys)) {
                // 直接返回
                return;
            }
            for (int i = 0; i < this.uploadedKeys.size(); i++) {
                PostEditImageModel model = this.pendingImages.get(i);
                model.setOssUrl("https://files.example/" + this.uploadedKeys.get(i));

                listUrlFB.add(model.getFBUrlForCheck());
                listUrlTT.add(model.getTTUrlForCheck());
                listUrlINS.add(model.getINSUrlForCheck());
            }
        } else {
            for (PostEditImageModel item : this.pendingImages) {
                listUrlFB.add(item.getFBUrlForCheck());
                listUrlTT.add(item.getTTUrlForCheck());
                listUrlINS.add(item.getINSUrlForCheck());
            }
        }
        CallerLog.info(this.logTag, "listUrlFB: " + listUrlFB);
        CallerLog.info(this.logTag, "listUrlTT: " + listUrlTT);
        CallerLog.info(this.logTag, "listUrlINS: " + listUrlINS);

        ImageCheckRequestModel requestModel = new ImageCheckRequestModel();
        requestModel.setFacebook(listUrlFB);
        requestModel.setTwitter(listUrlTT);
        // The Instagram list has one entry per pending image, so it is left out only when there
        // are no pending images.
        if (!ApiClient.isEmpty(listUrlINS)) {
            requestModel.setInstagram(listUrlINS);
        }

        String requestBody = new Gson().toJson(requestModel);

        this.showLoadingDialog();
        // On success the Facebook, Twitter and Instagram lists are applied as targets 0, 1 and 2
        // and the grid is refreshed; a failure only hides the loading dialog and leaves earlier
        // results in place.
        ApiCallback apiCallback = new ApiCallback<ImageCheckResultModel>() {
            @Override
            public void onSuccess(ImageCheckResultModel resultModel) {
                PostEditActivity.this.dismissLoadingDialogDelayed();
                int size = resultModel.getFacebook().size();
                CallerLog.info(PostEditActivity.this.logTag, "photoCheck -- onSuccess: " + size);

                PostEditActivity.applyImageCheckResults(PostEditActivity.this, resultModel.getFacebook(), 0);
                PostEditActivity.applyImageCheckResults(PostEditActivity.this, resultModel.getTwitter(), 1);
                PostEditActivity.applyImageCheckResults(PostEditActivity.this, resultModel.getInstagram(), 2);

                PostEditActivity.this.refreshImageList();
            }

            @Override
            public void onFailure(int code, String error) {
                PostEditActivity.this.dismissLoadingDialogDelayed();
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        // The JSON of the request model travels as the single parameter "source".
        params.put("source", requestBody);
        String url = AppUtils.getPublisherLibUrl() + "/photo/check";
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.activity = this;
        httpRequest.post(url, params, apiCallback);
    }

    /**
     * Entry i of results is the list of findings for pendingImages item i; "error" and "warning"
     * codes are collected in order, an "info" entry becomes the item's info with the last one
     * winning, and other types are dropped. Example: [info, error E1, warning W1, error E2] gives
     * errors [E1, E2] and warnings [W1]. Target 0 stores onto Facebook, 1 onto Twitter and any
     * other value onto Instagram.
     */
    public static void applyImageCheckResults(PostEditActivity activity, List results, int target) {
        if (ApiClient.isEmpty(results)) {
            return;
        }
        for (int index = 0; index < results.size(); index++) {
            PostEditImageModel imageModel = activity.pendingImages.get(index);
            ImageCheckModel checkModel = imageModel.getCheckInfo();
            List<ImageInfoCheckModel> infos = (List<ImageInfoCheckModel>) results.get(index);
            ImageCheckModel.Item item = new ImageCheckModel.Item();
            List<String> listWarning = null;
            List<String> listError = null;
            ImageInfoCheckModel infoModel = null;
            // 赋值到 pendingImages
            for (ImageInfoCheckModel info : infos) {
                String type = info.getType();
                switch (type) {
                    case "info":
                        infoModel = info;
                        break;
                    case "error":
                        if (listError == null) {
                            listError = new ArrayList<>();
                        }
                        listError.add(info.getCode());
                        break;
                    case "warning":
                        if (listWarning == null) {
                            listWarning = new ArrayList<>();
                        }
                        listWarning.add(info.getCode());
                        break;
                    default:
                        break;
                }
            }
            if (!ApiClient.isEmpty(listError)) {
                item.setListError(listError);
            }
            if (!ApiClient.isEmpty(listWarning)) {
                item.setListWarning(listWarning);
            }
            if (infoModel != null) {
                item.setInfo(infoModel);
            }
            switch (target) {
                case 0:
                    checkModel.setFb(item);
                    break;
                case 1:
                    checkModel.setTt(item);
                    break;
                default:
                    checkModel.setIns(item);
                    break;
            }
        }
    }

    //发布
    public final void publish(final int publishType) {
        // Images win over video, and with neither the post is text only.
        int materialType = RQPostPublishModel.MATERIAL_TYPE_WORD;
        if (!ApiClient.isEmpty(this.imageList)) {
            // 图片
            materialType = RQPostPublishModel.MATERIAL_TYPE_IMG;
        } else if (this.libraryVideo != null || this.localVideo != null) {
            materialType = RQPostPublishModel.MATERIAL_TYPE_VIDEO;
        }

        boolean check = false;
        // With no accounts selected check stays false and publish returns without any message.
        if (!ApiClient.isEmpty(UserSession.editorSelectedAccounts)) {
            do {
                String content = this.et_content.getText().toString().trim();
                // A text-only post needs non-empty text and is refused when Instagram is selected;
                // an image post must pass the Twitter four-image cap.
                if (materialType == RQPostPublishModel.MATERIAL_TYPE_WORD && TextUtils.isEmpty(content)) {
                    break;
                } else if (materialType == RQPostPublishModel.MATERIAL_TYPE_WORD && this.hasInstagram) {
                    String message = this.getString(R.string.ac2_dialog_message_rule_3);
                    this.showMessageDialog(null, message);
                    break;
                } else if (materialType == RQPostPublishModel.MATERIAL_TYPE_IMG) {
                    if (!this.checkImageCount()) { //检查图片数量
                        break;
                    }
                }

                // 检查内容合规
                PlatformError platformError = new PlatformError();
                // The counters hold remaining characters, so a text such as "-3" parses to -3 and
                // marks that platform as over length.
                if (this.hasTwitter) {
                    CharSequence contentStr = this.tv_word_tt.getText();
                    if (Integer.parseInt(contentStr.toString()) < 0) {
                        platformError.hasTtErr = true;
                    }
                }
                if (this.hasInstagram) {
                    CharSequence contentStr = this.tv_word_ins.getText();
                    if (Integer.parseInt(contentStr.toString()) < 0) {
                        platformError.hasInsErr = true;
                    }
                }
                if (this.hasFacebook) {
                    String contentStr = this.tv_word_fb.getText().toString();
                    if (Integer.parseInt(contentStr) < 0) {
                        platformError.hasFbErr = true;
                    }
                }

                // 检查图片合规
                if (materialType == RQPostPublishModel.MATERIAL_TYPE_IMG) {
                    // 检查每张图片，只要有一张照片检查失败
                    PlatformError photoError = new PlatformError();
                    // Any image whose check item for a selected platform has an error flags that
                    // platform; images with no check info are skipped.
                    for (PostEditImageModel item : this.imageList) {
                        ImageCheckModel checkInfo = item.getCheckInfo();
                        if (checkInfo == null) {
                            continue;
                        }
                        ImageCheckModel.Item fb = checkInfo.getFb();
                        if (this.hasFacebook && fb != null && fb.hasError()) {
                            photoError.hasFbErr = true;
                        }
                        ImageCheckModel.Item tt = checkInfo.getTt();
                        if (this.hasTwitter && tt != null && tt.hasError()) {
                            photoError.hasTtErr = true;
                        }
                        ImageCheckModel.Item ins = checkInfo.getIns();
                        if (this.hasInstagram && ins != null && ins.hasError()) {
                            photoError.hasInsErr = true;
                        }
                    }
                    if (photoError.hasFbErr) {
                        platformError.hasFbErr = true;
                    }
                    if (photoError.hasTtErr) {
                        platformError.hasTtErr = true;
                    }
                    if (photoError.hasInsErr) {
                        platformError.hasInsErr = true;
                    }
                }

                // 检查视频合规
                if (materialType == RQPostPublishModel.MATERIAL_TYPE_VIDEO) {
                    PlatformError videoError = new PlatformError();
                    // A video is flagged on a platform only when a check result exists for it;
                    // with no videoCheckResult nothing is flagged here.
                    if (this.videoCheckResult != null) {
                        if (this.hasFacebook && this.videoCheckResult.facebook != null) {
                            videoError.hasFbErr = this.videoCheckResult.facebook.hasError();
                        }
                        if (this.hasTwitter && this.videoCheckResult.twitter != null) {
                            videoError.hasTtErr = this.videoCheckResult.twitter.hasError();
                        }
                        if (this.hasInstagram && this.videoCheckResult.instagram != null) {
                            videoError.hasInsErr = this.videoCheckResult.instagram.hasError();
                        }
                    }
                    if (videoError.hasFbErr) {
                        platformError.hasFbErr = true;
                    }
                    if (videoError.hasTtErr) {
                        platformError.hasTtErr = true;
                    }
                    if (videoError.hasInsErr) {
                        platformError.hasInsErr = true;
                    }
                }

                // 如果任意有一个数据不合规，提示，不做处理
                if (platformError.hasFbErr || platformError.hasTtErr || platformError.hasInsErr) {
                    // Example: errors on Facebook and Instagram build "Facebook, Instagram, ", and
                    // cutting at the last comma gives "Facebook, Instagram" for the toast.
                    StringBuilder buffer = new StringBuilder();
                    if (platformError.hasFbErr) {
                        buffer.append("Facebook, ");
                    }
                    if (platformError.hasTtErr) {
                        buffer.append("Twitter, ");
                    }
                    if (platformError.hasInsErr) {
                        buffer.append("Instagram, ");
                    }

                    String platform = buffer.toString();
                    String message = this.getString(R.string.ac2_dialog_message_rule_2, platform.substring(0, platform.lastIndexOf(",")));
                    new CustomToast(this.context).showMessage(message);
                    break;
                }

                // 检查字段长度（value < 256)
                if (this.hasFacebook && materialType == RQPostPublishModel.MATERIAL_TYPE_VIDEO) {
                    // Only Facebook video posts have a title limit: more than 255 characters after
                    // trimming is refused.
                    CharSequence charSequence = this.et_video_title.getText();
                    String title = charSequence.toString().trim();
                    if (!TextUtils.isEmpty(title)) {
                        if (title.length() > 255) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
                            builder.setMessage(R.string.ac2_dialog_message_rule_13);
                            builder.create().show();
                            break;
                        }
                    }
                }
                // Reached only when every rule above passed.
                check = true;
            } while (false);
        }
        if (!check) {
            return;
        }

        String content = this.et_content.getText().toString().trim();
        String title = this.et_video_title.getText().toString().trim();
        List<RQPostPublishModel> records = new ArrayList<>();
        // One timestamp is shared by every send-now record.
        long sendTime = System.currentTimeMillis();
        RQPostPublishModel.Info info = null;
        // 图片或者视频信息
        if (materialType == RQPostPublishModel.MATERIAL_TYPE_IMG) {
            // 图片
            info = new RQPostPublishModel.Info();

            // Each platform gets a comma-joined list of the URLs of the images without an error on
            // that platform, and an empty list becomes null: images A and B with a Twitter error
            // on B give Facebook "A,B" and Twitter "A".
            StringBuffer fbBuilder = new StringBuffer();
            StringBuffer ttBuilder = new StringBuffer();
            StringBuffer inBuilder = new StringBuffer();

            for (PostEditImageModel item : this.imageList) {
                if (!item.getCheckInfo().getFb().hasError()) {
                    fbBuilder.append(item.getFBUrlForCheck());
                    fbBuilder.append(",");
                }
                if (!item.getCheckInfo().getTt().hasError()) {
                    ttBuilder.append(item.getTTUrlForCheck());
                    ttBuilder.append(",");
                }
                if (!item.getCheckInfo().getIns().hasError()) {
                    inBuilder.append(item.getINSUrlForCheck());
                    inBuilder.append(",");
                }
            }

            // lastIndexOf finds the trailing comma, which substring cuts off.
            info.resourceFb = fbBuilder.length() == 0 ? null : fbBuilder.substring(0, fbBuilder.lastIndexOf(","));
            info.resourceTt = ttBuilder.length() == 0 ? null : ttBuilder.substring(0, ttBuilder.lastIndexOf(","));
            info.resourceIns = inBuilder.length() == 0 ? null : inBuilder.substring(0, inBuilder.lastIndexOf(","));

        } else if (materialType == RQPostPublishModel.MATERIAL_TYPE_VIDEO) {
            // 视频
            if (this.localVideo != null) {
                // A local video reuses localVideoInfo built by checkVideo, where all three
                // platforms share videoUrl and the probed size.
                info = this.localVideoInfo;
            } else {
                // A library video defaults to its upload URL and size on every platform; each
                // platform whose processed copy exists switches to that compressed object with
                // size 0.
                info = new RQPostPublishModel.Info();
                info.resourceFb = this.libraryVideo.upload_url;
                info.sizeFb = this.libraryVideo.mat_size;
                info.resourceTt = this.libraryVideo.upload_url;
                info.sizeTt = this.libraryVideo.mat_size;
                info.resourceIns = this.libraryVideo.upload_url;
                info.sizeIns = this.libraryVideo.mat_size;
                if (this.libraryVideo.mat_extend_info != null) {
                    MatExtendInfo extendInfo = this.libraryVideo.mat_extend_info;
                    if (extendInfo.isFbProcessed()) {
                        String compressUrl = extendInfo.facebook.compress_url;
                        info.resourceFb = "https://files.example" + "/" + compressUrl;
                        info.sizeFb = 0;
                    }
                    if (extendInfo.isTtProcessed()) {
                        String compressUrl = extendInfo.twitter.compress_url;
                        info.resourceTt = "https://files.example" + "/" + compressUrl;
                        info.sizeTt = 0;
                    }
                    if (extendInfo.isInsProcessed()) {
                        String compressUrl = extendInfo.instagram.compress_url;
                        info.resourceIns = "https://files.example" + "/" + compressUrl;
                        info.sizeIns = 0;
                    }
                }
            }
        }

        for (SocialAccountModel item : UserSession.editorSelectedAccounts) {
            String resource = "";
            long size = 0;
            String platform = item.getPlatform();
            long sendTimeForSchedulingPost;
            String materialTitle = "";

            // Resource, size and the platform's schedule time are chosen only for media posts or
            // scheduled posts; a text-only send-now record keeps an empty resource and a schedule
            // time of 0.
            if (materialType == RQPostPublishModel.MATERIAL_TYPE_IMG || materialType == RQPostPublishModel.MATERIAL_TYPE_VIDEO || publishType == RQPostPublishModel.SENT_DELAY) {

                // Any platform other than twitter or facebook takes the Instagram fields, and only
                // Facebook records carry the video title.
                switch (platform) {
                    case "twitter":
                        if (materialType == RQPostPublishModel.MATERIAL_TYPE_IMG || materialType == RQPostPublishModel.MATERIAL_TYPE_VIDEO) {
                            resource = info.resourceTt;
                            size = info.sizeTt;
                        }
                        sendTimeForSchedulingPost = scheduleTimeTt;
                        break;
                    case "facebook":
                        if (materialType == RQPostPublishModel.MATERIAL_TYPE_IMG || materialType == RQPostPublishModel.MATERIAL_TYPE_VIDEO) {
                            resource = info.resourceFb;
                            size = info.sizeFb;
                        }
                        materialTitle = title;
                        sendTimeForSchedulingPost = scheduleTimeFb;
                        break;
                    default:
                        if (materialType == RQPostPublishModel.MATERIAL_TYPE_IMG || materialType == RQPostPublishModel.MATERIAL_TYPE_VIDEO) {
                            resource = info.resourceIns;
                            size = info.sizeIns;
                        }
                        sendTimeForSchedulingPost = scheduleTimeIns;
                        break;
                }
            } else {
                sendTimeForSchedulingPost = 0;
            }

            RQPostPublishModel model = new RQPostPublishModel();
            model.page_id = item.getPage_id();
            model.platform = item.getPlatform();
            model.material_type = materialType;
            model.scheduling_type = publishType;
            // Scheduled records take their platform's static time, others the shared current time.
            model.send_time = publishType == RQPostPublishModel.SENT_DELAY ? sendTimeForSchedulingPost : sendTime;
            model.message = content != null ? content : "";
            model.resource = resource;

            // Video records add a thumbnail URL and a duration: from the library model, or for a
            // local video from the check probe, falling back to postData's duration.
            if (materialType == RQPostPublishModel.MATERIAL_TYPE_VIDEO) {
                model.material_title = materialTitle;
                if (this.libraryVideo != null) {
                    model.video_thumbnail = this.libraryVideo.upload_url + "?x-oss-process=video/snapshot,t_0000,f_jpg,m_fast,ar_auto";
                    model.duration = String.valueOf(this.libraryVideo.mat_base_info.duration);
                } else {
                    model.video_thumbnail = this.videoUrl + "?x-oss-process=video/snapshot,t_0000,f_jpg,m_fast,ar_auto";
                    if (this.videoCheckResult != null && this.videoCheckResult.probe != null) {
                        model.duration = String.valueOf(this.videoCheckResult.probe.duration);
                    } else if (this.postData != null) {
                        model.duration = this.postData.getDuration();
                    }
                }
                model.size = size;
            }
            model.task_id = this.taskId;
            model.material_id = this.materialId;
            records.add(model);
        }

        String postData = new Gson().toJson(records);
        CallerLog.info(this.logTag, "postData: " + postData);

        this.showLoadingDialog();

        // An empty taskId is passed as true. Success shows the toast for the send type, posts
        // EventCenter event 2 on the default EventBus and finishes; failure only shows a toast and
        // keeps the draft.
        PublisherApi.submitPost(this, postData, TextUtils.isEmpty(this.taskId), new ApiCallback<Object>() {
            @Override
            public void onFailure(int code, String error) {
                PostEditActivity.this.dismissLoadingDialogDelayed();
                int failMessage = publishType == RQPostPublishModel.SENT_NOW ? R.string.send_post_failed : R.string.schdule_post_failed;
                PostEditActivity.this.showToastRes(failMessage);
            }

            @Override
            public void onSuccess(Object data) {
                PostEditActivity.this.dismissLoadingDialogDelayed();
                int successMessage = publishType == RQPostPublishModel.SENT_NOW ? R.string.send_post_success : R.string.schdule_post_success;
                PostEditActivity.this.showToastRes(successMessage);
                EventBus.getDefault().post(new EventCenter<>(2));
                PostEditActivity.this.finish();
            }
        });
    }

    /**
     * The key has the form "publish" + type + "/" + today's yyyy/MM/dd path + "/" + current millis
     * + "-" + a random 0 to 9999 + "-android" + the source's extension including its dot, e.g.
     * type "/img" and "a.jpg" give publish/img/<date>/<millis>-<n>-android.jpg; a source without a
     * dot makes substring throw.
     */
    public final String buildOssKey(String type, String source) {
        StringBuffer builder = new StringBuffer();
        builder.append("publish");
        builder.append(type);
        builder.append("/");
        builder.append(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
        builder.append("/");
        builder.append(System.currentTimeMillis());
        builder.append("-");
        builder.append(new Random().nextInt(10000));
        builder.append("-");
        builder.append("android");
        String extension = source.substring(source.lastIndexOf("."));
        builder.append(extension);
        return builder.toString();
    }

    /**
     * Checks three busy states in order: no available accounts, the processing row visible, or a
     * video upload running, which also re-shows the upload dialog if it was hidden.
     */
    public final boolean isBusy() {
        if (ApiClient.isEmpty(UserSession.availableAccounts)) {
            return true;
        }
        if (this.ll_video_process_progress.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (isUploading) {
            if (this.uploadDialog != null) {
                if (this.uploadDialog.dialog != null) {
                    if (!this.uploadDialog.dialog.isShowing()) {
                        this.uploadDialog.dialog.show();
                    }
                }
            }
            return true;
        }
        return false;
    }

    // 上传压缩后的图片到 OSS
    public void uploadImages(List<File> files) {
        if (ApiClient.isEmpty(files)) {
            return;
        }

        // 验证 OSS 请求权限
        if (!AppUtils.isCredentialsValid()) {
            this.initOssClient(true, files);
            return;
        }

        if (this.uploadedKeys == null) {
            this.uploadedKeys = new ArrayList<>();
        }
        this.uploadedKeys.clear();
        this.uploadedCount = 0;


        this.showLoadingDialog();

        for (int index = 0; index < files.size(); index++) {
            File file = files.get(index);
            String imagePath = file.getAbsolutePath();
            // 读取图片宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;

            int width = options.outWidth;
            int height = options.outHeight;

            PostEditImageModel model = this.pendingImages.get(index);
            model.setWidth(width);
            model.setHeight(height);

            String objectKey = this.buildOssKey("/img", imagePath);
            this.uploadedKeys.add(objectKey);
            // Each put runs asynchronously with its own OssUploadCallback given this activity; the
            // loop does not wait for any of them.
            PutObjectRequest putObjectRequest = new PutObjectRequest("media-bucket", objectKey, imagePath);
            this.ossClient.asyncPutObject(putObjectRequest, new OssUploadCallback(this));

            CallerLog.info(this.logTag, "hadleCompressedImages -- w:" + width + " ,h:" + height);
            CallerLog.info(this.logTag, "objectKey: " + objectKey);
        }
    }

    /**
     * Creates the adapter over imageList on first use and then only notifies it, so imageList must
     * stay the same list object; the shown code clears it instead of replacing it.
     */
    public final void refreshImageList() {
        boolean visible = !ApiClient.isEmpty(this.imageList);
        this.mRecyclerViewImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (this.imageAdapter == null) {
            this.imageAdapter = new PostEditImageAdapter(this, this.imageList);
            this.mRecyclerViewImage.setAdapter(this.imageAdapter);
        } else {
            this.imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only Twitter has a cap here: five or more images with a Twitter account selected shows the
     * rule dialog and returns false.
     */
    public boolean checkImageCount() {
        if (this.hasTwitter && this.imageList.size() > 4) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
            builder.setMessage(R.string.ac2_dialog_message_rule_14);
            builder.create().show();
            return false;
        }

        return true;
    }

    // 离开此页面时的提示框
    public final boolean shouldConfirmExit() {
        if (ApiClient.isEmpty(this.imageList) && this.libraryVideo == null && this.localVideo == null) {
            return false;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
        builder.setMessage(R.string.ac2_dialog_message_draft_1);
        builder.setPositiveButton(R.string.ac2_dialog_action_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PostEditActivity.this.finish();
            }
        });
        builder.setNegativeButton(R.string.ac2_dialog_action_cancel);
        builder.create().show();
        return true;
    }

    /**
     * The activity argument is not used; only the three platform names give true.
     */
    public static boolean isSupportedPlatform(PostEditActivity activity, String platform) {
        return "facebook".equals(platform) || "twitter".equals(platform) || "instagram".equals(platform);
    }

    /**
     * Hides the video preview with its edit, title, divider and badge views; the video data itself
     * is cleared by clearMaterial.
     */
    public static void hideVideoViews(PostEditActivity activity) {
        activity.rl_video_container.setVisibility(View.GONE);
        activity.iv_video_edit.setVisibility(View.GONE);
        activity.et_video_title.setVisibility(View.GONE);
        activity.view_divide_line.setVisibility(View.GONE);
        activity.iv_video_error.setVisibility(View.GONE);
    }

    // 清空已选视频的相关数据
    public static void clearMaterial(PostEditActivity activity) {
        activity.videoCheckResult = null;
        activity.libraryVideo = null;
        activity.localVideo = null;
        activity.videoObjectKey = null;
        activity.videoUrl = null;
        activity.localVideoInfo = null;
        activity.videoProcessModel = null;
        activity.fbJobId = "";
        activity.ttJobId = "";
        activity.insJobId = "";
        activity.jobIds = "";
    }

    @AfterPermissionGranted(11)
    public void selectImage() {
        if (this.isBusy()) {
            return;
        }
        // 视频
        if (this.localVideo != null || this.libraryVideo != null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
            builder.setMessage(R.string.ac2_dialog_message_draft_2);
            builder.setPositiveButton(R.string.ac2_dialog_action_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    PostEditActivity.clearMaterial(PostEditActivity.this);
                    PostEditActivity.hideVideoViews(PostEditActivity.this);
                    PostEditActivity.this.selectImage();
                }
            });
            builder.setNegativeButton(R.string.ac2_dialog_action_cancel);
            builder.create().show();
            return;
        }

        // 权限检查
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            String[] str = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_2), 11, str);
            return;
        } else {
            // Example: cap 4 with Twitter and 3 images picked leaves 1; a single GIF already
            // picked blocks further picks.
            int remaining = this.maxImageCount;
            if (!ApiClient.isEmpty(this.imageList)) {
                //检查还能选多少张图片，
                if (this.imageList.size() == 1 && this.imageList.get(0).isGif()) {
                    this.showToastRes(R.string.ac2_toast_error_5);
                    return;
                }
                remaining = remaining - this.imageList.size();
            }
            if (remaining < 1) {
                String message = String.format(this.getString(R.string.choose_limited_images), this.maxImageCount);
                new CustomToast(this.context).showMessage(message);
                return;
            }

            RequestConfig requestConfig = new RequestConfig();
            requestConfig.useCamera = false;
            requestConfig.isSingle = false;
            requestConfig.canPreview = true;
            requestConfig.maxSelectCount = remaining;
            // The selector is told the remaining count and request code 2, which onActivityResult
            // handles.
            requestConfig.requestCode = 2;

            Intent intent = new Intent(this, ImageSelectorActivity.class);
            intent.putExtra("key_config", requestConfig);
            startActivityForResult(intent, 2);
        }
    }

    //----------------------------------------------------------------------------------------------
    // 从素材库选择视频
    public void selectVideoFromLibrary() {
        if (this.isBusy()) {
            return;
        }

        if (this.localVideo == null && this.libraryVideo == null) {
            if (ApiClient.isEmpty(this.imageList)) {
                startActivityForResult(new Intent(this.context, VideoLibraryActivity.class), 4);
                return;
            }
            // 视频和图片不能同时选择
            CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
            builder.setMessage(R.string.ac2_dialog_message_draft_4);
            builder.setPositiveButton(R.string.ac2_dialog_action_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    imageList.clear();
                    refreshImageList();
                    selectVideoFromLibrary();
                }
            });
            builder.setNegativeButton(R.string.ac2_dialog_action_cancel);
            builder.create().show();
        }
    }

    @AfterPermissionGranted(12)
    public void selectVideo() {
        if (this.isBusy()) {
            return;
        }

        if (this.localVideo == null && this.libraryVideo == null) {
            if (ApiClient.isEmpty(this.imageList)) {
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startActivityForResult(new Intent(this.context, VideoLocalActivity.class), 3);
                } else {
                    String[] str = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_2), 12, str);
                }
                return;
            }
            // 视频和图片不能同时选择
            CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
            builder.setMessage(R.string.ac2_dialog_message_draft_4);
            builder.setPositiveButton(R.string.ac2_dialog_action_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    imageList.clear();
                    refreshImageList();
                    selectVideo();
                }
            });
            builder.setNegativeButton(R.string.ac2_dialog_action_cancel);
            builder.create().show();
        }
    }

    /**
     * Without valid credentials it fetches an STS token, builds a new client and calls itself
     * again, while a failed fetch only hides the loading dialog. Otherwise it puts localVideo.uri
     * under a new "/video" key with progress reporting, shows the upload dialog, sets isUploading
     * and keeps the task so onDestroy can cancel it.
     */
    public final void uploadVideo() {
        if (!AppUtils.isCredentialsValid()) {
            this.showLoadingDialog();
            PublisherApi.fetchStsToken(this, new ApiCallback<OssAccessModel>() {
                @Override
                public void onSuccess(OssAccessModel model) {
                    PostEditActivity.this.dismissLoadingDialogDelayed();
                    if (model != null && model.getCredentials() != null) {
                        AppUtils.credentials = model.getCredentials();
                        PostEditActivity.this.ossClient = AppUtils.createOssClient(PostEditActivity.this.context, AppUtils.credentials);

                        PostEditActivity.this.uploadVideo();
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    PostEditActivity.this.dismissLoadingDialogDelayed();
                }
            });
            return;
        }

        // The key takes its extension from localVideo.path, while the bytes are read from
        // localVideo.uri.
        this.videoObjectKey = this.buildOssKey("/video", this.localVideo.path);
        CallerLog.info(this.logTag, "objectKeyVideo:" + this.videoObjectKey);

        PutObjectRequest putObjectRequest = new PutObjectRequest("media-bucket", this.videoObjectKey, this.localVideo.uri);

        // 进度回调
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 每隔 500ms 向主线程发送一次进度
                long currentTime = System.currentTimeMillis();
                // Progress is sent at most once per 500 ms, measured from lastProgressTime, which
                // starts at construction time.
                if (currentTime - PostEditActivity.this.lastProgressTime > 500) {
                    PostEditActivity.this.lastProgressTime = currentTime;
                    // Example: 30 of 120 bytes gives 30*100/120 = 25, sent to messageHandler as
                    // "25%" with what 2.
                    String value = (currentSize * 100 / totalSize) + "%";
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = value;
                    PostEditActivity.this.messageHandler.sendMessage(message);
                    CallerLog.debug(PostEditActivity.this.logTag, "PutObject : currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            }
        });

        if (this.uploadDialog == null) {
            this.uploadDialog = new MessageLoadingDialog(this.context);
        }
        if (this.uploadDialog.dialog != null) {
            if (!this.uploadDialog.dialog.isShowing()) {
                this.uploadDialog.dialog.show();
            }
        }
        this.isUploading = true;

        // UploadCallback receives the outcome; the returned task is kept for cancellation.
        this.uploadTask = this.ossClient.asyncPutObject(putObjectRequest, new UploadCallback());
    }

    /**
     * OSS completion is posted to the UI thread as ProgressDoneRunnable or ProgressErrorRunnable,
     * each given this callback; owner gives them the activity.
     */
    public class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        public final PostEditActivity owner = PostEditActivity.this;

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            PostEditActivity.this.runOnUiThread(new ProgressDoneRunnable(this));
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            PostEditActivity.this.runOnUiThread(new ProgressErrorRunnable(this));
        }
    }

    // 初始化 OSS 对象
    public final void initOssClient(boolean upload, List<File> files) {
        if (AppUtils.isCredentialsValid()) {
            //创建OSSClient实例
            this.ossClient = AppUtils.createOssClient(this.context, AppUtils.credentials);
        } else {

            if (upload) {
                this.showLoadingDialog();
            }

            PublisherApi.fetchStsToken(this, new ApiCallback<OssAccessModel>() {
                @Override
                public void onSuccess(OssAccessModel model) {
                    if (upload) {
                        PostEditActivity.this.dismissLoadingDialogDelayed();
                    }
                    if (model != null && model.getCredentials() != null) {
                        AppUtils.credentials = model.getCredentials();
                        PostEditActivity.this.ossClient = AppUtils.createOssClient(PostEditActivity.this.context, AppUtils.credentials);
                        // 上传图片到 OSS 服务器
                        if (upload) {
                            PostEditActivity.this.uploadImages(files);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    if (upload) {
                        PostEditActivity.this.dismissLoadingDialogDelayed();
                    }
                }
            });
        }
    }

    /**
     * Hides the image grid, shows the video views with the Facebook-only title, fits the preview
     * box to localVideo's aspect ratio the same way as the library branch, then loads the
     * thumbnail and duration.
     */
    public final void showLocalVideo() {
        // 图片消失
        this.mRecyclerViewImage.setVisibility(View.GONE);
        this.rl_video_container.setVisibility(View.VISIBLE);
        this.iv_video_edit.setVisibility(View.VISIBLE);
        this.et_video_title.setVisibility(View.VISIBLE);
        this.view_divide_line.setVisibility(View.VISIBLE);
        // 根据是否选择 Facebook 显示标题编辑
        this.updateVideoEditVisibility();
        // 画布区域设置 -- 视频显示效果
        float canvasWidth = (float) this.contentWidth;
        float canvasHeight = (float) this.contentHeight;
        float ratioNatural = canvasWidth / canvasHeight;
        float videoWidth = (float) localVideo.getWidth();
        float videoHeight = (float) localVideo.getHeight();
        float ratioActual = videoWidth / videoHeight;
        int rl_video_container_width;
        int rl_video_container_height;
        if (ratioActual <= ratioNatural) {
            // 宽/h 的之比 <= 画布的比例
            rl_video_container_height = this.contentHeight;
            rl_video_container_width = (int) (ratioActual * (float) rl_video_container_height);
        } else {
            rl_video_container_width = this.contentWidth;
            rl_video_container_height = (int) ((float) rl_video_container_width / ratioActual);
        }
        ViewGroup.LayoutParams ll_params_video = this.rl_video_container.getLayoutParams();
        ll_params_video.width = rl_video_container_width;
        ll_params_video.height = rl_video_container_height;
        this.rl_video_container.setLayoutParams(ll_params_video);

        // 显示视频设置
        if (this.localVideo.fromIntent) {
            AppUtils.loadImage(this.context, this.iv_video_thumbnail, this.localVideo.videoUrl + "?x-oss-process=video/snapshot,t_0000,f_jpg,m_fast,ar_auto");
        } else {
            ImageRequestManager.with(this.context).load(Uri.fromFile(new File(this.localVideo.path))).into(this.iv_video_thumbnail);
        }
        // 设置时长
        this.tv_video_duration.setText(VideoLocalModel.getDurationStr(this.localVideo.duration));
    }

    // 从素材库选择的视频是否需要检查
    public final boolean needsVideoCheck() {
        if (this.videoCheckResult != null) {
            return false;
        }

        boolean check = false;
        MatExtendInfo extendInfo = this.libraryVideo.mat_extend_info;
        if (this.hasFacebook) {
            // Facebook 数据需要检查
            check = extendInfo.isFbNeedCheck();
        }
        if (!check && this.hasTwitter) {
            // Twitter 数据需要检查
            check = extendInfo.isTtNeedCheck();
        }
        if (!check && this.hasInstagram) {
            // Instagram 数据需要检查
            check = extendInfo.isInsNeedCheck();
        }

        return check;
    }

    // 检查视频
    public final void checkVideo(final boolean fromLibrary) {
        this.showLoadingDialog();
        String url = this.videoUrl;

        ApiCallback apiCallback = new ApiCallback<VideoCheckResultModel>() {
            @Override
            public void onSuccess(VideoCheckResultModel model) {
                // 使用服务端的返回值进行检查
                PostEditActivity.this.videoCheckResult = new VideoCheckModel();
                PostEditActivity.this.videoCheckResult.probe = model.probe;

                if (fromLibrary) {
                    if (PostEditActivity.this.libraryVideo != null) {
                        PostEditActivity.this.videoCheckResult.probe.mat_format = PostEditActivity.this.libraryVideo.mat_format;
                    }

                    // 从素材库进入
                    MatExtendInfo extendInfo = PostEditActivity.this.libraryVideo != null ? PostEditActivity.this.libraryVideo.mat_extend_info : null;

                    if (extendInfo != null) {
                        if (extendInfo.isFbNeedCheck()) {
                            PostEditActivity.this.videoCheckResult.facebook = PostEditActivity.buildVideoCheckItem(PostEditActivity.this, model.facebook);
                        }
                        if (extendInfo.isTtNeedCheck()) {
                            PostEditActivity.this.videoCheckResult.twitter = PostEditActivity.buildVideoCheckItem(PostEditActivity.this, model.twitter);
                        }
                        if (extendInfo.isInsNeedCheck()) {
                            PostEditActivity.this.videoCheckResult.instagram = PostEditActivity.buildVideoCheckItem(PostEditActivity.this, model.instagram);
                        }
                    }
                    PostEditActivity.this.updateVideoErrorIcon();
                    PostEditActivity.this.dismissLoadingDialogDelayed();
                } else {
                    // 从本地进入
                    long size = model.probe.size;
                    // All three platforms share videoUrl and the probed size; publish uses this
                    // info for local videos.
                    PostEditActivity.this.localVideoInfo = new RQPostPublishModel.Info();
                    PostEditActivity.this.localVideoInfo.resourceFb = PostEditActivity.this.videoUrl;
                    PostEditActivity.this.localVideoInfo.sizeFb = size;
                    PostEditActivity.this.localVideoInfo.resourceTt = PostEditActivity.this.videoUrl;
                    PostEditActivity.this.localVideoInfo.sizeTt = size;
                    PostEditActivity.this.localVideoInfo.resourceIns = PostEditActivity.this.videoUrl;
                    PostEditActivity.this.localVideoInfo.sizeIns = size;

                    if (PostEditActivity.this.localVideo.width == 0 || PostEditActivity.this.localVideo.height == 0) {
                        PostEditActivity.this.localVideo.width = PostEditActivity.this.videoCheckResult.probe.width;
                        PostEditActivity.this.localVideo.height = PostEditActivity.this.videoCheckResult.probe.height;
                    }
                    if (PostEditActivity.this.localVideo.size == 0) {
                        PostEditActivity.this.localVideo.size = PostEditActivity.this.videoCheckResult.probe.size;
                    }
                    // Any failure reading the probe's duration is ignored and leaves the local
                    // duration as it was.
                    try {
                        if (PostEditActivity.this.localVideo.duration == 0) {
                            PostEditActivity.this.localVideo.duration = PostEditActivity.this.videoCheckResult.probe.duration.longValue();
                        }
                    } catch (Exception ignore) {
                    }

                    PostEditActivity.this.videoCheckResult.facebook = PostEditActivity.buildVideoCheckItem(PostEditActivity.this, model.facebook);
                    PostEditActivity.this.videoCheckResult.twitter = PostEditActivity.buildVideoCheckItem(PostEditActivity.this, model.twitter);
                    PostEditActivity.this.videoCheckResult.instagram = PostEditActivity.buildVideoCheckItem(PostEditActivity.this, model.instagram);

                    // 有可处理的错误时先处理视频，否则直接显示
                    if (PostEditActivity.this.needsVideoProcess()) {
                        PostEditActivity.this.processVideo();
                    } else {
                        PostEditActivity.this.dismissLoadingDialogDelayed();
                        PostEditActivity.this.showLocalVideo();
                        PostEditActivity.this.updateVideoErrorIcon();
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                PostEditActivity.this.dismissLoadingDialogDelayed();
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        String api = AppUtils.getPublisherLibUrl() + "/video/check";
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.activity = this;
        httpRequest.get(true, api, params, apiCallback);
    }

    // 检查结果
    public static VideoCheckModel.Item buildVideoCheckItem(PostEditActivity activity, List cachedItems) {
        if (ApiClient.isEmpty(cachedItems)) {
            return null;
        }

        VideoCheckModel.Item item = new VideoCheckModel.Item();

        List<String> listError = null;
        List<String> listWarning = null;

        for (VideoCheckResultModel.Item videoItem : (List<VideoCheckResultModel.Item>) cachedItems) {
            String type = videoItem.type;
            switch (type) {
                case "error":
                    if (listError == null) {
                        listError = new ArrayList<>();
                    }
                    listError.add(videoItem.code);
                    break;
                case "warning":
                    if (listWarning == null) {
                        listWarning = new ArrayList<>();
                    }
                    listWarning.add(videoItem.code);
                    break;
                default:
                    break;
            }
        }

        item.listError = listError;
        item.listWarning = listWarning;

        return item;
    }

    // 检查结果中的错误是否都可以处理
    public final boolean needsVideoProcess() {
        if (!this.videoCheckResult.hasError(this.hasFacebook, this.hasTwitter, this.hasInstagram)) {
            return false;
        }
        return !this.videoCheckResult.hasCanNotHandleError(this.hasFacebook, this.hasTwitter, this.hasInstagram);
    }

    // 处理
    public final void processVideo() {

        boolean needFb = false;
        boolean needTt = false;
        boolean needIns = false;

        if (this.hasFacebook && this.videoCheckResult.facebook != null) {
            needFb = this.videoCheckResult.facebook.hasCanHandleError();
        }
        if (this.hasTwitter && this.videoCheckResult.twitter != null) {
            needTt = this.videoCheckResult.twitter.hasCanHandleError();
        }
        if (this.hasInstagram && this.videoCheckResult.instagram != null) {
            needIns = this.videoCheckResult.instagram.hasCanHandleError();
        }

        // Example: fixable errors on Facebook and Instagram give platforms
        // ["facebook","instagram"].
        List<String> platformList = new ArrayList<>();
        if (needFb) {
            platformList.add("facebook");
        }
        if (needTt) {
            platformList.add("twitter");
        }
        if (needIns) {
            platformList.add("instagram");
        }

        // 拼接参数  -- platformParam
        String platformParam = new Gson().toJson(platformList);
        // videoCheckResultParam
        String videoCheckResultParam = new Gson().toJson(this.videoCheckResult.probe);

        // needFb, needTt and needIns are reassigned above, so final copies are needed for the
        // anonymous callback.
        final boolean finalNeedFb = needFb;
        final boolean finalNeedTt = needTt;
        final boolean finalNeedIns = needIns;

        ApiCallback apiCallback = new ApiCallback<VideoMateriaCheckModel>() {
            @Override
            public void onSuccess(VideoMateriaCheckModel resultModel) {
                // 需要处理的平台返回了检查结果时，按处理失败处理
                if (finalNeedFb && !ApiClient.isEmpty(resultModel.facebook) || finalNeedTt && !ApiClient.isEmpty(resultModel.twitter) || finalNeedIns && !ApiClient.isEmpty(resultModel.instagram)) {
                    PostEditActivity.this.dismissLoadingDialogDelayed();
                    PostEditActivity.onVideoProcessFailed(PostEditActivity.this);
                    return;
                }

                PostEditActivity activity = PostEditActivity.this;
                VideoInfoModel infoModel = activity.videoCheckResult.probe;
                Integer w = infoModel.width;
                Integer h = infoModel.height;

                List<RQVideoProcess> processList = new ArrayList<>();
                if (finalNeedFb) {
                    RQVideoProcess process = new RQVideoProcess();
                    process.platform = "facebook";
                    process.width = w;
                    process.height = h;
                    processList.add(process);
                }
                if (finalNeedTt) {
                    RQVideoProcess process = new RQVideoProcess();
                    process.platform = "twitter";
                    process.width = w;
                    process.height = h;
                    processList.add(process);
                }
                if (finalNeedIns) {
                    RQVideoProcess process = new RQVideoProcess();
                    process.platform = "instagram";
                    process.width = w;
                    process.height = h;
                    processList.add(process);
                }

                // An empty list means no platform needed fixing, so the video is simply shown with
                // its badge.
                if (ApiClient.isEmpty(processList)) {
                    activity.dismissLoadingDialogDelayed();
                    activity.showLocalVideo();
                    activity.updateVideoErrorIcon();
                    return;
                }

                String model = new Gson().toJson(processList);

                // The input is the uploaded object key, or when there is none, videoUrl with the
                // storage host prefix removed.
                String objectKey = activity.videoObjectKey;
                if (objectKey == null) {
                    objectKey = activity.videoUrl.replace("https://files.example/", "");
                }

                VideoProcessCallback videoProcessCallback = new VideoProcessCallback(activity);

                HashMap<String, Object> params = new HashMap<>();
                params.put("video_param", model);
                params.put("input_url", objectKey);
                String url = AppUtils.getPublisherLibUrl() + "/video/process";
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.activity = activity;
                httpRequest.post(url, params, videoProcessCallback);
            }

            @Override
            public void onFailure(int code, String error) {
                PostEditActivity.this.dismissLoadingDialogDelayed();
                PostEditActivity.onVideoProcessFailed(PostEditActivity.this);
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("mat_base_info", videoCheckResultParam);
        params.put("platforms", platformParam);
        String api = AppUtils.getMaterialLibraryUrl() + "/check";

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.activity = this;
        httpRequest.post(api, params, apiCallback);
    }

    /**
     * Hides the processing row, which lifts that isBusy block, and shows the video with its
     * current badge.
     */
    public static void onVideoProcessFailed(PostEditActivity activity) {
        activity.ll_video_process_progress.setVisibility(View.GONE);
        CallerLog.info(activity.logTag, "视频处理失败");
        activity.showLocalVideo();
        activity.updateVideoErrorIcon();
    }

    /**
     * The edit icon, title and divider only appear for Facebook, since only Facebook records carry
     * the title.
     */
    public final void updateVideoEditVisibility() {
        this.iv_video_edit.setVisibility(this.hasFacebook ? View.VISIBLE : View.GONE);
        this.et_video_title.setVisibility(this.hasFacebook ? View.VISIBLE : View.GONE);
        this.view_divide_line.setVisibility(this.hasFacebook ? View.VISIBLE : View.GONE);
    }

    //更新错误图标
    public final void updateVideoErrorIcon() {
        boolean warning = false;
        boolean error = false;

        // buffer collects the error hints and warningBuffer the warning hints, each followed by a blank
        // line.
        StringBuffer buffer = new StringBuffer();
        StringBuffer warningBuffer = new StringBuffer();

        // 视频检查结果
        if (this.videoCheckResult != null) {
            if (this.hasFacebook && this.videoCheckResult.facebook != null) {
                // Facebook is checked first, so assigning error and warning directly starts them
                // from its values; Twitter and Instagram can only turn them on.
                error = this.videoCheckResult.facebook.hasError();
                warning = this.videoCheckResult.facebook.hasWarning();
                String error_str = this.videoCheckResult.facebook.getFbHintStr(this.context, this.videoCheckResult.probe, true);
                if (!TextUtils.isEmpty(error_str)) {
                    buffer.append(error_str);
                    buffer.append("\n\n");
                }
                String warning_str = this.videoCheckResult.facebook.getFbHintStr(this.context, this.videoCheckResult.probe, false);
                if (!TextUtils.isEmpty(warning_str)) {
                    warningBuffer.append(warning_str);
                    warningBuffer.append("\n\n");
                }
            }
            if (this.hasTwitter && this.videoCheckResult.twitter != null) {
                if (this.videoCheckResult.twitter.hasError()) {
                    error = true;
                }
                if (this.videoCheckResult.twitter.hasWarning()) {
                    warning = true;
                }
                String error_str = this.videoCheckResult.twitter.getTtHintStr(this.context, this.videoCheckResult.probe, true);
                if (!TextUtils.isEmpty(error_str)) {
                    buffer.append(error_str);
                    buffer.append("\n\n");
                }
                String warning_str = this.videoCheckResult.twitter.getTtHintStr(this.context, this.videoCheckResult.probe, false);
                if (!TextUtils.isEmpty(warning_str)) {
                    warningBuffer.append(warning_str);
                    warningBuffer.append("\n\n");
                }
            }
            if (this.hasInstagram && this.videoCheckResult.instagram != null) {
                if (this.videoCheckResult.instagram.hasError()) {
                    error = true;
                }
                if (this.videoCheckResult.instagram.hasWarning()) {
                    warning = true;
                }
                String error_str = this.videoCheckResult.instagram.getInsHintStr(this.context, this.videoCheckResult.probe, true);
                if (!TextUtils.isEmpty(error_str)) {
                    buffer.append(error_str);
                    buffer.append("\n\n");
                }
                String warning_str = this.videoCheckResult.instagram.getInsHintStr(this.context, this.videoCheckResult.probe, false);
                if (!TextUtils.isEmpty(warning_str)) {
                    warningBuffer.append(warning_str);
                    warningBuffer.append("\n\n");
                }
            }
        }
        // 视频不合规图标设置
        if (error) {
            this.iv_video_error.setVisibility(View.VISIBLE);
            this.iv_video_error.setImageResource(R.drawable.icon_error);
            this.iv_video_error.setBackgroundResource(R.color.icon_error_bg);
        } else if (warning) {
            this.iv_video_error.setVisibility(View.VISIBLE);
            // The warning state shows the warning background with no icon, the same look the
            // tooltip dialog uses for warnings.
            this.iv_video_error.setImageResource(0);
            this.iv_video_error.setBackgroundResource(R.drawable.icon_warning_bg);
        } else {
            this.iv_video_error.setVisibility(View.GONE);
        }

        // 视频预览 & 错误文本
        if (error || warning) {
            String uri = this.videoUrl + "?x-oss-process=video/snapshot,t_0000,f_jpg,m_fast,ar_auto";
            // The tag's first field is null; the click handler reads its URL and the error and
            // warning texts.
            this.iv_video_error.setTag(new PostEditImageAdapter.PreviewTag(null, uri, buffer.toString(), warningBuffer.toString()));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Null until a check finishes; needsVideoCheck and the account-picker branch treat null as not
     * checked yet, and clearMaterial resets it.
     */
    public VideoCheckModel videoCheckResult;
    public VideoLibraryModel libraryVideo;
    /**
     * At most one of libraryVideo and localVideo is used; where both are tested, the library video
     * wins.
     */
    public VideoLocalModel localVideo;
    /**
     * Replaced whenever new STS credentials arrive, both in initOssClient and uploadVideo.
     */
    public OSSClient ossClient;
    /**
     * Set only for local uploads; processVideo falls back to videoUrl when it is null.
     */
    public String videoObjectKey;
    /**
     * Remote URL of the current video; set here for library videos, it feeds the check request,
     * thumbnails and processing input.
     */
    public String videoUrl;
    /**
     * Built by checkVideo for local videos and used by publish as their per-platform resource and
     * size.
     */
    public RQPostPublishModel.Info localVideoInfo;
    // Facebook 账号
    public SocialAccountModel facebookAccount = null;
    // Twitter 账号
    public SocialAccountModel twitterAccount = null;
    // Instagram 账号
    public SocialAccountModel instagramAccount = null;

    public int keyboardBaseline = 0;
    public boolean isKeyboardOpen = false;
    public int loadedImageCount = 0;
    /**
     * Held so onDestroy can cancel a running video upload.
     */
    public OSSAsyncTask uploadTask;
    public VideoProcessModel videoProcessModel;
    public long lastProgressTime = System.currentTimeMillis();
    /**
     * Set when a video upload starts; while true, isBusy blocks actions and re-shows the upload
     * dialog.
     */
    public boolean isUploading = false;
    public int pollCount = 0;
    /**
     * Created lazily by uploadVideo; message 2 writes upload progress into its message view.
     */
    public MessageLoadingDialog uploadDialog;
}
