package app.ui.publish.listeners;

import android.text.TextUtils;

import lib.common.ApiClient;
import app.compress.TokenStore;
import app.net.ApiCallback;
import app.post.adapter.SocialAccountNameAdapter;
import app.session.UserSession;
import app.ui.util.AppUtils;
import app.util.CallerLog;
import com.braralio.os.R;
import com.braralio.os.model.ImageCheckModel;
import com.braralio.os.model.PostDataModel;
import com.braralio.os.model.PostEditImageModel;
import com.braralio.os.model.SocialAccountModel;
import com.braralio.os.model.VideoLocalModel;
import com.braralio.os.model.request.RQPostPublishModel;
import com.braralio.os.ui.activity.publish.PostEditActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A callback class for handling the result of fetching social media account information.
 * This class is responsible for parsing a list of social accounts, initializing the UI
 * for social media platform selection (Facebook, Twitter, Instagram), and pre-filling
 * the editor from existing post data when it is present.
 */
public class PostEditSocialAccountsCallback implements ApiCallback<List<SocialAccountModel>> {
    public final PostEditActivity activity;

    public PostEditSocialAccountsCallback(PostEditActivity activity){
        this.activity=activity;
    }
    /**
     * Rebuilds the static available and selected account lists from the response, picks a default
     * selection when nothing matched, then fills the editor from postData if one is set.
     */
    @Override
    public void onSuccess(List<SocialAccountModel> accounts) {
        // Dismissed before any check so the loading dialog also closes on the early returns.
        activity.dismissLoadingDialogDelayed();
        // Check if the list of accounts is valid and not empty
        if (ApiClient.isEmpty(accounts)) {
            activity.showToastRes(R.string.no_available_social_account);
            return;
        }

        // Retrieve previously saved social accounts
        String socialAccounts = TokenStore.getPreferences(activity.context).getString("social_account", null);
        // The saved selection is a single string of comma-ended page ids, matched whole below.
        boolean haveSavedAccounts = !TextUtils.isEmpty(socialAccounts);

        // Initialize and clear the main list of available accounts
        if (UserSession.availableAccounts == null)
            UserSession.availableAccounts = new ArrayList<>();
        // These lists are static and shared, so they are emptied to drop accounts left from an
        // earlier fetch.
        UserSession.availableAccounts.clear();

        // Initialize and clear the list of selected accounts
        if (UserSession.editorSelectedAccounts == null)
            UserSession.editorSelectedAccounts = new ArrayList<>();
        // editorSelectedAccounts holds the accounts shown as selected; the adapter below is built from
        // it.
        UserSession.editorSelectedAccounts.clear();

        // Use a HashSet to track unique platforms selected by default
        HashSet<String> selectedPlatform = new HashSet<>();

        // --- Main loop to process each account ---

        for (SocialAccountModel socialAccountModel : accounts) {
            String platform = socialAccountModel.getPlatform();
            // Logic for editing existing post data
            if (activity.fromWhere == 2 && activity.postData != null) {

                // Only handle valid social media platforms; other accounts are not listed
                if (!PostEditActivity.isSupportedPlatform(activity, platform)) {
                    // In edit mode, accounts outside the social platforms are neither listed nor
                    // selectable.
                    continue;
                }
                // Pre-select the account that matches the pageId of the post data
                if (socialAccountModel.getPage_id().equals(activity.postData.getPage_id())) {
                    // Only the account whose page_id equals the edited post's page_id is
                    // preselected.
                    socialAccountModel.setSelected(true);
                    selectedPlatform.add(platform); // Mark the platform as selected
                    UserSession.editorSelectedAccounts.add(socialAccountModel); // Add to the selected list
                }

            } else {
                // General logic for normal post creation
                // Handle if there are previously saved social accounts. The saved ids end in commas,
                // e.g. "p1,p2,", so each is matched whole.
                if (haveSavedAccounts && PostEditActivity.isSupportedPlatform(activity, platform)
                        && ("," + socialAccounts).contains("," + socialAccountModel.getPage_id() + ",")) {
                    socialAccountModel.setSelected(true);
                    selectedPlatform.add(platform);
                    UserSession.editorSelectedAccounts.add(socialAccountModel);
                } else {
                    // Remember the first authorized account of each platform as its default
                    if ("facebook".equals(platform)) {
                        // Only the first authorized account per platform is kept; later ones never
                        // replace it. Defaults are gathered from every account that the saved
                        // selection does not name.
                        if (socialAccountModel.getPage_auth() == 1 && activity.facebookAccount == null) {
                            activity.facebookAccount = socialAccountModel;
                        }
                    } else if ("twitter".equals(platform)) {
                        if (socialAccountModel.getPage_auth() == 1 && activity.twitterAccount == null) {
                            activity.twitterAccount = socialAccountModel;
                        }
                    } else if ("instagram".equals(platform)) {
                        // Ensure Instagram page is authorized before using it
                        if (AppUtils.isPageAuthorized(socialAccountModel) && activity.instagramAccount == null) {
                            // Instagram uses its own authorization check instead of page_auth ==
                            // 1.
                            activity.instagramAccount = socialAccountModel;
                        }
                    } else {
                        // Accounts of other platforms are not listed
                        continue;
                    }
                }
            }
            // Add all processed accounts to the main "available" list
            UserSession.availableAccounts.add(socialAccountModel);
        }

        // If the list is empty after filtering, show a prompt to the user
        if (ApiClient.isEmpty(UserSession.availableAccounts)) {
            // Reached when every account was filtered out, e.g. all belonged to other platforms.
            activity.showToastRes(R.string.no_available_social_account);
            return;
        }

        // --- Final steps to configure the UI ---

        if (selectedPlatform.size() > 0) {
            // If accounts were pre-selected, update UI flags based on their platform
            for (String platform : selectedPlatform) {
                // Any platform other than facebook and twitter sets the Instagram flag.
                switch (platform) {
                    case "facebook":
                        activity.hasFacebook = true;
                        break;
                    case "twitter":
                        activity.hasTwitter = true;
                        break;
                    default:
                        activity.hasInstagram = true;
                        break;
                }
            }
        } else {
            // If no accounts were previously selected, select the first default account found
            if (activity.facebookAccount != null) {
                // The fallback selects a single account, preferring Facebook, then Twitter, then
                // Instagram.
                activity.facebookAccount.setSelected(true);
                activity.hasFacebook = true;
                UserSession.editorSelectedAccounts.add(activity.facebookAccount);
            } else if (activity.twitterAccount != null) {
                activity.twitterAccount.setSelected(true);
                UserSession.editorSelectedAccounts.add(activity.twitterAccount);
                activity.hasTwitter = true;
            } else if (activity.instagramAccount != null) {
                activity.instagramAccount.setSelected(true);
                activity.hasInstagram = true;
                UserSession.editorSelectedAccounts.add(activity.instagramAccount);
            }
        }

        // Adjust the maximum number of images based on whether Twitter is selected
        activity.maxImageCount = activity.hasTwitter ? 4 : 10;

        // Create and set the adapter for the social platform RecyclerView
        activity.accountNameAdapter = new SocialAccountNameAdapter(activity.context, UserSession.editorSelectedAccounts);
        // The adapter lists only the selected accounts, not every available one.
        activity.mRecyclerViewPlatform.setAdapter(activity.accountNameAdapter);

        // Logic for pre-filling from existing post data
        final PostDataModel postData = activity.postData;
        // Without postData only the account selection is set up.
        if (postData == null)
            return;

        // fromWhere 2 is the edit path; only it keeps the post's ids and schedule time.
        if (activity.fromWhere == 2) {
            activity.materialId = postData.getMaterial_id();
            activity.taskId = postData.getTask_id();

            // Set the schedule time based on the post's platform
            long sendTime = postData.getSend_time();
            // Schedule times are static per platform; any other platform value leaves all three
            // unchanged.
            switch (postData.getPlatform()) {
                case "facebook":
                    PostEditActivity.scheduleTimeFb = sendTime;
                    break;
                case "twitter":
                    PostEditActivity.scheduleTimeTt = sendTime;
                    break;
                case "instagram":
                    PostEditActivity.scheduleTimeIns = sendTime;
                    break;
            }
        }

        int contentType = postData.getMaterial_type();

        // Set the post message and title
        if (!TextUtils.isEmpty(postData.getMessage()))
            activity.et_content.setText(postData.getMessage());

        if (!TextUtils.isEmpty(postData.getMaterial_title()))
            activity.et_video_title.setText(postData.getMaterial_title());

        // --- Populate UI based on content type (Text, Link, Video, Image) ---
        if (contentType == RQPostPublishModel.MATERIAL_TYPE_WORD || contentType == RQPostPublishModel.MATERIAL_TYPE_LINK) {

            // Content is already set above.

        } else if (contentType == RQPostPublishModel.MATERIAL_TYPE_VIDEO) {
            // Prefill for video type
            activity.localVideo = new VideoLocalModel();
            activity.localVideo.fromIntent = true;
            activity.localVideo.durationStr = postData.getDurationStr();
            activity.localVideo.size = postData.getSize();

            // Only the first resource URL is used as the video.
            if (!ApiClient.isEmpty(postData.getResource())) {
                activity.videoUrl = postData.getResource().get(0);
                activity.localVideo.videoUrl = activity.videoUrl;
            }

            activity.checkVideo(false);

        } else if (contentType == RQPostPublishModel.MATERIAL_TYPE_IMG) {
            // Prefill for image type
            activity.refreshImageList();
            // An existing pending list is appended to, not cleared.
            if (activity.pendingImages == null)
                activity.pendingImages = new ArrayList<>();

            List<String> urls = postData.getResource();
            // Every image gets the post's single size value as its file length.
            long size = postData.getSize();
            // Each load target gets this total; checkPhotos runs once that many loads have
            // finished or failed.
            int totalPhotos = urls.size();

            // Create models for each image and add them to a pending list to be processed
            for (int i = 0; i < totalPhotos; ++i) {
                PostEditImageModel imageModel = new PostEditImageModel();
                imageModel.setOssUrl(urls.get(i));
                imageModel.setFileLength(size);
                imageModel.setCheckInfo(new ImageCheckModel());
                CallerLog.info(activity.logTag, "initData == url : " + urls.get(i));
                // Load the image asynchronously to get its dimensions
                com.bumptech.glide.Glide.with(activity.context).load(urls.get(i)).skipMemoryCache(true).into(new PostImageLoadTarget(activity, imageModel, totalPhotos));
                // Models enter the lists before loading completes; the targets later write width
                // and height into these same objects.
                activity.pendingImages.add(imageModel);
            }

            // Add the newly created image models to the main list
            activity.imageList.addAll(activity.pendingImages);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On failure only the dialog closes; the account lists keep their earlier contents.
        activity.dismissLoadingDialogDelayed();
    }
}
