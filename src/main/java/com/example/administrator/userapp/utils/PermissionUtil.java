package com.example.administrator.userapp.utils;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {
    /**
     * True only when the array is non-empty and every entry is PERMISSION_GRANTED; an empty array
     * counts as denied.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) { // PERMISSION_DENIED 表示未获取权限
                return false;
            }
        }
        return true;
    }
}
