/*
 * Creates and later resolves photo file names, one per tag such as the three constants.
 * setFileName stores a fresh name through SPUtils under "photoname" and the tag, and getFile reads
 * it back and places it in the public Pictures directory. getFile therefore returns null until
 * setFileName has run for that tag.
 */
package com.example.administrator.userapp.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class ImageFileUtils {
    public static final String DORCTORHEAD = "dorctorhead";//医生头像
    public static final String DORCTORQUALIFICATIONONE = "dorctorqualificationone";//医生资格证
    public static final String DORCTORQUALIFICATIONTWO = "dorctorqualificationtwo";
    public static void setFileName(Context context,String biaoshi){
        // Each call replaces the stored name with the current millisecond count, the tag and
        // ".jpg", so repeated captures get distinct files.
        SPUtils.saveString(context, "photoname", biaoshi, System.currentTimeMillis() + biaoshi + ".jpg");
    }
    public static File getFile(Context context,String biaoshi){
        File finalFile = null;
        String photoname = SPUtils.getString(context, "photoname", biaoshi, null);
        if (!TextUtils.isEmpty(photoname)) {
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            finalFile = new File(appDir, photoname);
        }
        return finalFile;
    }
}
