/*
 * Builds a runtime permission request. with creates a Builder, addPermission collects names, and
 * initPermission asks only for those not yet granted.
 */
package com.weltetia.thornpear.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请，可指定请求码
 */
public class PermissionsTool {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Holds the activity and the chosen permissions until initPermission runs.
     */
    public static class Builder {
        private Activity mActivity;
        private List<String> mPermissionList = new ArrayList<>();

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder addPermission(String permission) {
            // Duplicates are dropped, so adding the same permission twice requests it once.
            if (!mPermissionList.contains(permission)) {
                mPermissionList.add(permission);
            }
            return this;
        }

        /**
         * Requests the added permissions not yet granted; the answer arrives in the activity's
         * onRequestPermissionsResult with requestCode. Nothing is requested when all are granted.
         *
         * @return the permissions requested
         */
        public List<String> initPermission(int requestCode) {
            List<String> list = new ArrayList<>();
            for (String permission : mPermissionList) {
                // Permissions already granted are filtered out, e.g. adding CAMERA and STORAGE
                // with CAMERA granted requests only STORAGE.
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    list.add(permission);
                }
            }
            // With an empty list no dialog opens and no callback arrives, so callers check the
            // returned list.
            if (!list.isEmpty()) {
                ActivityCompat.requestPermissions(mActivity, list.toArray(new String[0]), requestCode);
            }
            return list;
        }
    }
}
