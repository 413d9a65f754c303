/*
 * Shows a two-item bottom menu, "拍摄" (take a photo) or "从相册中选择" (choose from the album), and
 * starts the matching activity for a result. Each item first asks PermissionHelper for a
 * permission, and only its granted callback launches the intent. The camera path needs the camera
 * permission and the album path needs the external-storage write permission. The caller gets the
 * outcome in its own onActivityResult, told apart by the two request codes. The menu is shown
 * through BaseActivity.showBottomDialog, whose label and listener lists pair up by index.
 */
package com.sohu.sohulive.activity.settled.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.util2.AppUtils;
import com.sohu.sohulive.util2.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    /**
     * The activity must be a BaseActivity, or the final cast throws ClassCastException. The two
     * request codes should differ so the caller can tell camera results from album results.
     */
    public static void show(final Activity activity, final String path, final int cameraRequestCode, final int galleryRequestCode) {
        List<String> menuItems = new ArrayList<>();
        menuItems.add("拍摄");
        menuItems.add("从相册中选择");
        List<View.OnClickListener> menuListeners = new ArrayList<>();
        menuListeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(activity, PermissionHelper.CAMERA_INDEX, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int permission) {
                        File f = new File(path);
                        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The read-URI grant flag is only added on API 24 and later.
                        if (Build.VERSION.SDK_INT >= 24) {
                            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // With EXTRA_OUTPUT set, the camera app writes the photo to the file at
                        // path. The caller should read that file rather than expect the image
                        // inside the result intent.
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.getFileUri(activity, f));
                        activity.startActivityForResult(captureIntent, cameraRequestCode);
                    }

                    @Override
                    public void onPermissionRequest(int permission) {

                    }
                });
            }
        });
        menuListeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.requestPermission(activity, PermissionHelper.WRITE_EXTERNAL_STORAGE_INDEX, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int permission) {
                        // The album branch ignores path. The picked image's content URI comes back
                        // as the data of the result intent under galleryRequestCode.
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        activity.startActivityForResult(intent, galleryRequestCode);
                    }

                    @Override
                    public void onPermissionRequest(int permission) {

                    }
                });
            }
        });
        ((BaseActivity) activity).showBottomDialog(menuItems, menuListeners);
    }

}
