package com.live.common.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * Checks and asks for a runtime permission by its index in the app's
 * util2.PermissionHelper.REQUESTED_PERMISSIONS (0 record audio, 1 call phone, 2 camera, 3 read and
 * 4 write storage, 5 location).
 * The answer reaches the callback through a small fragment, so the activity needs no hook.
 */
public class PermissionHelper {

    private static final List<String> PERMISSIONS = com.sohu.sohulive.util2.PermissionHelper.REQUESTED_PERMISSIONS;

    private static final String FRAGMENT_TAG = "com.live.common.util.PermissionHelper";

    public interface PermissionCallback {
        /** 0 when granted, else -1. */
        void onResult(int result);
    }

    /** 0 when the permission is granted, else -1. */
    public static int checkPermission(Activity activity, int permission) {
        return ContextCompat.checkSelfPermission(activity, PERMISSIONS.get(permission))
                == PackageManager.PERMISSION_GRANTED ? 0 : -1;
    }

    public static void requestPermission(Activity activity, int permission, PermissionCallback callback) {
        if (checkPermission(activity, permission) == 0) {
            callback.onResult(0);
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permission = PERMISSIONS.get(permission);
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    /** Asks once when attached, answers the callback and removes itself. */
    public static class RequestFragment extends Fragment {
        String permission;
        PermissionCallback callback;
        private boolean asked;

        @Override
        public void onStart() {
            super.onStart();
            if (permission != null && !asked) {
                asked = true;
                requestPermissions(new String[]{permission}, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (callback != null) {
                callback.onResult(granted ? 0 : -1);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
