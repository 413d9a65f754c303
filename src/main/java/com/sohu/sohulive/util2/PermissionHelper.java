/*
 * Requests Android runtime permissions from a fixed list of six, either one at a time by index or
 * as a batch, and reports outcomes through PermissionCallback. A single request uses the list
 * index as its request code. A batch uses REQUEST_PERMISSIONS_CODE, which lies outside 0..5, so
 * handlePermissionResult can tell the two apart. Callers start with requestPermission or
 * requestAllPermissions, then forward the activity's onRequestPermissionsResult to
 * handlePermissionResult. onPermissionRequest fires before the system request; onPermissionGranted
 * fires when permissions are already or newly granted. Denials go to showMessage, whose body is
 * empty.
 */
package com.sohu.sohulive.util2;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.live.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {

    /**
     * These index constants must match positions in REQUESTED_PERMISSIONS and PERMISSION_NAMES;
     * for example, CAMERA_INDEX 2 selects the camera permission and "相机权限".
     */
    public static final int RECORD_AUDIO_INDEX = 0;
    public static final int CALL_PHONE_INDEX = 1;
    public static final int CAMERA_INDEX = 2;
    public static final int READ_EXTERNAL_STORAGE_INDEX = 3;
    public static final int WRITE_EXTERNAL_STORAGE_INDEX = 4;
    public static final int FINE_LOCATION_INDEX = 5;
    public static final int LOCATION_INDEX = 5;
    /**
     * 100 is at least REQUESTED_PERMISSIONS.size(), so a batch result never matches a
     * single-permission index.
     */
    public static final int REQUEST_PERMISSIONS_CODE = 100;
    public static final String RECORD_AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO;
    public static final String READ_CONTACTS_PERMISSION = Manifest.permission.READ_CONTACTS;
    public static final String READ_PHONE_STATE_PERMISSION = Manifest.permission.READ_PHONE_STATE;
    public static final String CALL_PHONE_PERMISSION = Manifest.permission.CALL_PHONE;
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    public static final String FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String COARSE_LOCATION_PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String READ_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Its order defines the index constants and the single request codes. READ_CONTACTS,
     * READ_PHONE_STATE and COARSE_LOCATION are declared above but are not in this list, so
     * getPermissionName returns null for them.
     */
    public static final List<String> REQUESTED_PERMISSIONS = Arrays.asList(RECORD_AUDIO_PERMISSION, CALL_PHONE_PERMISSION,
            CAMERA_PERMISSION, READ_EXTERNAL_STORAGE_PERMISSION, WRITE_EXTERNAL_STORAGE_PERMISSION,FINE_LOCATION_PERMISSION);
    /**
     * Parallel to REQUESTED_PERMISSIONS: getPermissionName reads this array at the list position
     * of a permission, so both must keep the same length and order.
     */
    public static final String[] PERMISSION_NAMES = {"录音权限", "手机拨号权限",
            "相机权限", "读取sd卡权限", "修改sd卡权限","获取地理位置"};
    private static final String TAG = PermissionHelper.class.getSimpleName();

    /**
     * 在需要获取权限的界面调用此方法
     * call from activity to request permission
     *
     * @param activity    the activity to request the given permission
     * @param permission  index into REQUESTED_PERMISSIONS, also used as request code
     * @param callback    PermissionCallback to handle permission grant or denial event
     */
    public static void requestPermission(Activity activity, int permission, PermissionCallback callback) {

        if (activity == null) {
            return;
        }
        Log.i(TAG, "requestPermission requestCode:" + permission);
        int requestResult = PackageManager.PERMISSION_GRANTED;
        // Rejects indexes outside 0..5 before they reach REQUESTED_PERMISSIONS.get or
        // PERMISSION_NAMES, which would throw. No callback fires in that case.
        if (permission < 0 || permission >= REQUESTED_PERMISSIONS.size()) {
            Log.w(TAG, "requestPermission illegal requestCode:" + permission);
            return;
        }
        String permissionString = REQUESTED_PERMISSIONS.get(permission);
        // A RuntimeException from the check is caught, and the user sees a toast naming the
        // permission; no callback fires.
        try {
            requestResult = ActivityCompat.checkSelfPermission(activity, permissionString);
        } catch (RuntimeException e) {
            ToastHelper.showToast(activity, "请在设置中打开" + PERMISSION_NAMES[permission]);
            Log.e(TAG, "RuntimeException:" + e.getMessage());
            return;
        }

        if (requestResult != PackageManager.PERMISSION_GRANTED) {
            // callback must be non-null here and at the granted branch. onPermissionRequest runs
            // before the system dialog is requested.
            callback.onPermissionRequest(permission);

            Log.i(TAG, "ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED");
            Log.d(TAG, "requestCameraPermission else");

            // The index doubles as the request code. The answer arrives later through
            // onRequestPermissionsResult, which should call handlePermissionResult.
            ActivityCompat.requestPermissions(activity, new String[]{permissionString}, permission);
        } else {
            Log.d(TAG, "ActivityCompat.checkSelfPermission ==== PackageManager.PERMISSION_GRANTED");
            callback.onPermissionGranted(permission);
        }
    }

    /**
     * 在需要获取权限的界面调用此方法
     * call from activity to request all permissions at once
     *
     * @param activity    the activity to request the given permission
     * @param callback    PermissionCallback to handle permission grant or denial event
     */
    public static void requestAllPermissions(Activity activity, PermissionCallback callback) {
        requestPermissionsWithCallback(activity, callback, REQUESTED_PERMISSIONS);
    }

    /**
     * Checks the given list, asks only for the permissions not yet granted, and reports with
     * request code 100. If the list is empty or a check throws, getDeniedPermissions returns null
     * and no callback fires.
     */
    public static void requestPermissionsWithCallback(Activity activity, PermissionCallback callback, List<String> permissionList) {
        int requestCode = REQUEST_PERMISSIONS_CODE;

        ArrayList<String> needRequest = getDeniedPermissions(activity, permissionList);
        if (needRequest == null) {
            return;
        }

        if(needRequest.size() > 0) {
            callback.onPermissionRequest(requestCode);
            // Before Android M, permissions are granted at install time and cannot be requested at
            // runtime. Instead, the names of the missing ones are passed to showMessage.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                StringBuilder builder = new StringBuilder();
                for(String p : needRequest) {
                    // Permissions outside REQUESTED_PERMISSIONS have no name and add nothing. If
                    // CAMERA and CALL_PHONE are missing, the message is their two PERMISSION_NAMES
                    // entries, each followed by a newline.
                    if(getPermissionName(p) != null) {
                        builder.append(getPermissionName(p) + "\n");
                    }
                }
                showMessage(activity,builder.toString());
            }else {
                //Fire off an async request to actually get the permission
                ActivityCompat.requestPermissions(activity, needRequest.toArray(new String[needRequest.size()]), requestCode);
                Log.d(TAG, "showMessageOKCancel REQUEST_PERMISSIONS");
            }
        } else {
            // An empty list from getDeniedPermissions means every permission is already granted,
            // so success is reported without a system request.
            callback.onPermissionGranted(requestCode);
        }
    }

    /**
     * 在Activity的 onRequestPermissionsResult 方法中调用此方法
     * invoke this method at onRequestPermissionsResult method in activity
     *
     * @param activity    the activity in which called this method
     * @param requestCode permission request index number
     * @param permissions permission String array
     * @param grantResult permission grant result array
     * @param callback    PermissionCallback to handle permission grant or denial event
     */
    public static void handlePermissionResult(Activity activity, int requestCode, @NonNull String[] permissions
            , @NonNull int[] grantResult, PermissionCallback callback) {

        if (activity == null) {
            return;
        }
        Log.d(TAG, "requestPermissionsResult requestCode:" + requestCode);
        // The batch code is checked first because 100 would otherwise fail the range test below
        // and be dropped.
        if(requestCode == REQUEST_PERMISSIONS_CODE) {
            showDeniedPermissions(activity,permissions,grantResult,callback);
        }else if (requestCode < 0 || requestCode >= REQUESTED_PERMISSIONS.size()) {
            return;
        } else if (grantResult.length == 1 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(requestCode);
        } else {
            showMessage(activity, PERMISSION_NAMES[requestCode]);
        }
    }

    private static void showDeniedPermissions(Activity activity,String[] permissions, int[] grantResult,PermissionCallback callback) {

        if(activity == null) {
            return;
        }
        Log.d(TAG, "onRequestPermissionsResult permissions length:" + permissions.length);
        ArrayList<String> deniedPermissions = new ArrayList<>();
        // Assumes grantResult has at least as many entries as permissions, since the two are
        // indexed together.
        for (int i = 0; i < permissions.length; i++) {
            if(grantResult[i] != PackageManager.PERMISSION_GRANTED) {
                if(getPermissionName(permissions[i]) != null) {
                    deniedPermissions.add(getPermissionName(permissions[i]));
                }
            }
        }

        // Denied permissions outside REQUESTED_PERMISSIONS have no name and are left out. Only a
        // named denial keeps onPermissionGranted from firing.
        if(deniedPermissions.size() == 0) {
            callback.onPermissionGranted(REQUEST_PERMISSIONS_CODE);
        } else {
            StringBuilder message = new StringBuilder();
            for(String name : deniedPermissions){
                message.append(name + "\n");
            }
            showMessage(activity, message.toString());
        }

    }

    public static ArrayList<String> getDeniedPermissions(Activity activity) {
        return getDeniedPermissions(activity, REQUESTED_PERMISSIONS);
    }

    /**
     * Returns the permissions from the list that are not yet granted, in the list's order. It
     * returns null, rather than an empty list, when the list is null or empty or when a check
     * throws; an empty result means all are granted.
     */
    public static ArrayList<String> getDeniedPermissions(Activity activity, List<String> permissions) {
        ArrayList<String> needRequest = new ArrayList<>();
        int requestResult;
        if (permissions == null || permissions.size() == 0) {
            return null;
        }
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            try {
                requestResult = ActivityCompat.checkSelfPermission(activity, permission);
            } catch (RuntimeException e) {
                Log.e(TAG, "RuntimeException:" + e.getMessage());
                return null;
            }
            if (requestResult != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }

        return needRequest;
    }

    /**
     * Linear scan, then indexOf maps the matching permission to its PERMISSION_NAMES entry.
     * Unknown permissions give null.
     */
    private static String getPermissionName(String permission) {
        for(String p : REQUESTED_PERMISSIONS) {
            if(p.equals(permission)) {
                return PERMISSION_NAMES[REQUESTED_PERMISSIONS.indexOf(p)];
            }
        }
        return null;
    }


    private static void showMessage(Activity activity, String message) {
    }

    /**
     * The int passed to both methods is the permission index for a single request or 100 for a
     * batch.
     */
    public interface PermissionCallback {
        void onPermissionGranted(int permission);

        void onPermissionRequest(int permission);
    }

}
