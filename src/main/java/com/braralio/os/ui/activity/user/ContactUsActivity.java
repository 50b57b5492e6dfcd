/*
 * Contact screen where a long press on the image view saves a bundled QR code image into the
 * device's media store, then shows a toast saying whether a file path could be found for it.
 * saveImage checks the storage permission first and, when it is missing, requests it with code 11.
 * EasyPermissions, fed from onRequestPermissionsResult, then calls the @AfterPermissionGranted(11)
 * method again once access is granted. A denial marked as permanent opens the app settings dialog
 * instead.
 */
package com.braralio.os.ui.activity.user;

import android.Manifest;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.base.ui.BaseActivity;

import butterknife.BindView;

import lib.common.ApiClient;

import com.braralio.os.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_webchat)
    public ImageView iv_webchat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void initViews() {
        // Returns false, so the long press is not reported as consumed.
        iv_webchat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveImage();
                return false;
            }
        });
    }

    @Override
    public void onSingleClick(View view) {

    }

    @AfterPermissionGranted(11)
    private void saveImage() {
        // Below Android 10 the gallery insert needs write access; later versions ask for read access.
        String[] perms = {Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Save an image to user's gallery
            String saveImageName = "sampleapp_wechat_" + System.currentTimeMillis();
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_wechat_qrcode);
            // insertImage returns the new entry's URI as a string, or null if the insert failed. A
            // null or empty result leaves imagePath empty and leads to the failure toast.
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, saveImageName, "sampleapp_wechat");

            // Stays empty unless one of the branches below finds a path. Only whether it is empty
            // decides which toast is shown.
            String imagePath = "";
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // Document URIs carry an id of the form type:id. The media branch uses the part
                // before the colon to choose the content table and the part after it as the _ID to
                // look up.
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // Example: for a document id of image:42, id is "image" and selectionArgs
                        // is {"42"}, so the query runs against the images table with _ID=42.
                        String id = docId.split(":")[0];
                        String selection = MediaStore.Images.Media._ID + "=?";
                        String selectionArgs[] = {docId.split(":")[1]};
                        Uri contentUrl = null;
                        if ("image".equals(id)) {
                            contentUrl = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(id)) {
                            contentUrl = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(id)) {
                            contentUrl = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        imagePath = ApiClient.getDataColumn(context, contentUrl, selection, selectionArgs);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // Download documents use the whole document id as a numeric row id
                        // appended to the public downloads URI. Long.valueOf throws if the id is
                        // not a number.
                        Uri contentUrl = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = ApiClient.getDataColumn(context, contentUrl, null, null);
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // Content URIs that are not document URIs are queried directly for their data
                    // column.
                    imagePath = ApiClient.getDataColumn(context, uri, null, null);
                } else if ("file".equals(uri.getScheme())) {
                    // File URIs already hold the path.
                    imagePath = uri.getPath();
                }
            }
            if (!TextUtils.isEmpty(imagePath)) {
                showToastRes(R.string.save_image_success);
            } else {
                showToastRes(R.string.save_image_failed);
            }
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要存储权限", 11, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the annotated rerun of saveImage.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated method already reruns saveImage when access is granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }
}
