/*
 * Adds a headless PermissionFragment that carries the permissions and the listener to the given
 * Activity. The fragment fires the system request from its onCreate. When the result arrives, it
 * removes itself and then calls exactly one listener method.
 */
package com.ixvevik.ai.picturetransistor.Support;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 运行时权限申请：通过一个不可见的Fragment申请并接收结果，调用的Activity无需处理
 * onRequestPermissionsResult。全部授权回调onPermissionGranted，否则onPermissionDenied。
 */
public class AppPermissionUtil {
    private static final String TAG = "AppPermissionUtil";
    private static final int REQUEST_CODE = 1000;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Activity activity, String[] permissions, OnPermissionListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mListener = listener;
        // commitAllowingStateLoss lets the add proceed even after the Activity has saved its
        // state. The fragment has no view and is added by tag only.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class PermissionFragment extends Fragment {
        /**
         * These fields are set directly and are not stored in arguments. A fragment recreated by
         * the system through its no-arg constructor would therefore have them null.
         */
        private String[] mPermissions;
        private OnPermissionListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // granted starts true only if some result came back. An empty array, which the
            // platform delivers for an interrupted request, counts as denied, and requestCode is
            // not checked.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The fragment removes itself before notifying, so each request leaves nothing
            // attached to the Activity.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                mListener.onPermissionGranted();
            } else {
                mListener.onPermissionDenied();
            }
        }
    }
}
