/*
 * Gives subclasses one-call permission requests whose system result is routed back to a callback
 * the caller supplies. Each request method first stores the callback in pendingCallback and then
 * hands the request to PermissionHelper. Single permissions are passed by an index constant, and
 * groups are passed as a list of manifest permission names. When the system answers,
 * onRequestPermissionsResult passes the result and the stored callback to PermissionHelper and
 * clears the slot, so only the most recent request's callback is answered.
 */
package com.sohu.sohulive.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.sohu.sohulive.util2.PermissionHelper;

import java.util.Arrays;
import java.util.List;

public class BasePermissionActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Single slot shared by all request methods. A second request made before the first is
     * answered replaces the first callback. The slot is null between a delivered result and the
     * next request.
     */
    private PermissionHelper.PermissionCallback pendingCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void getCameraPermission(PermissionHelper.PermissionCallback callBack) {
        // Stored before the request so onRequestPermissionsResult can find it later.
        // requestPermission also receives the callback directly.
        pendingCallback = callBack;
        PermissionHelper.requestPermission(this, PermissionHelper.CAMERA_INDEX, pendingCallback);
    }

    public void getCallPhonePermission(PermissionHelper.PermissionCallback callBack) {
        pendingCallback = callBack;
        PermissionHelper.requestPermission(this, PermissionHelper.CALL_PHONE_INDEX, pendingCallback);
    }

    public void getAccessLocationPermission(PermissionHelper.PermissionCallback callBack) {
        pendingCallback = callBack;
        PermissionHelper.requestPermission(this, PermissionHelper.FINE_LOCATION_INDEX, pendingCallback);
    }

    public void getAccessLocationsPermission(PermissionHelper.PermissionCallback callBack) {
        pendingCallback = callBack;
        PermissionHelper.requestPermission(this, PermissionHelper.FINE_LOCATION_INDEX, pendingCallback);
    }

    public void getReadSDCardPermission(PermissionHelper.PermissionCallback callBack) {
        pendingCallback = callBack;
        PermissionHelper.requestPermission(this, PermissionHelper.READ_EXTERNAL_STORAGE_INDEX, pendingCallback);
    }

    public void getWriteSDCardPermission(PermissionHelper.PermissionCallback callBack) {
        pendingCallback = callBack;
        PermissionHelper.requestPermission(this, PermissionHelper.WRITE_EXTERNAL_STORAGE_INDEX, pendingCallback);
    }

    public void getRecordAudioPermission(PermissionHelper.PermissionCallback callBack) {
        pendingCallback = callBack;
        PermissionHelper.requestPermission(this, PermissionHelper.RECORD_AUDIO_INDEX, pendingCallback);
    }

    /**
     * Asks for four permissions in one request. getMultiPermissions stores the callback, so this
     * method does not need to.
     */
    public void getRecordVideoPermission(PermissionHelper.PermissionCallback callBack) {
        List<String> permissions = Arrays.asList(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );

        getMultiPermissions(callBack, permissions);
    }

    public void getLocationPermission(final PermissionHelper.PermissionCallback callBack) {
        List<String> permissions = Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );

        getMultiPermissions(callBack, permissions);
    }

    /**
     * 申请所有权限
     */
    public void getAllPermissions(final PermissionHelper.PermissionCallback callBack) {
        pendingCallback = callBack;
        PermissionHelper.requestAllPermissions(this, callBack);
    }

    /**
     * Shared entry point for group requests. The callback is stored in the slot, and the list is
     * passed to PermissionHelper as given.
     */
    public void getMultiPermissions(PermissionHelper.PermissionCallback callBack, List<String> permissions) {
        pendingCallback = callBack;
        PermissionHelper.requestPermissionsWithCallback(this, callBack, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A null slot means no request from this class is waiting, or its result was already
        // delivered, so the result is dropped.
        if (pendingCallback != null) {
            PermissionHelper.handlePermissionResult(this, requestCode,
                    permissions, grantResults, pendingCallback);
            // Cleared after delivery so a later result cannot reach the same callback a second
            // time.
            pendingCallback = null;
        }
    }
}
