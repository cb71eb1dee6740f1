// Stands in for RxTool's RxPermissionsTool (com.vondear.rxtool), which no registry serves: asks
// for the runtime permissions not granted yet.
package com.vondear.rxtool;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Use: {@code RxPermissionsTool.with(activity).addPermission(p).initPermission()}; the answer
 * comes to the activity's onRequestPermissionsResult with request code 1.
 */
public class RxPermissionsTool {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity mActivity;
        private final List<String> mPermissionList = new ArrayList<>();

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder addPermission(String permission) {
            if (!mPermissionList.contains(permission)) {
                mPermissionList.add(permission);
            }
            return this;
        }

        /**
         * Requests the added permissions that are not granted.
         *
         * @return the permissions requested (empty when all were granted)
         */
        public List<String> initPermission() {
            List<String> list = new ArrayList<>();
            for (String permission : mPermissionList) {
                if (!RxDeviceTool.checkPermission(mActivity, permission)) {
                    list.add(permission);
                }
            }
            if (!list.isEmpty()) {
                ActivityCompat.requestPermissions(mActivity, list.toArray(new String[0]), 1);
            }
            return list;
        }
    }
}
