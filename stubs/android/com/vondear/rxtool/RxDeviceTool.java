// Stands in for RxTool's RxDeviceTool (com.vondear.rxtool), which no registry serves.
package com.vondear.rxtool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

/**
 * Permissions and phone calls.
 */
public class RxDeviceTool {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Dials phoneNumber at once; does nothing without the CALL_PHONE permission.
     */
    public static void callPhone(Context context, String phoneNumber) {
        if (!checkPermission(context, Manifest.permission.CALL_PHONE)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
