/*
 * Requests several Android runtime permissions at once and reports the outcome through two
 * Runnables. requestPermission stores the callbacks in static fields and asks only for the
 * permissions not yet granted. The activity must then forward its onRequestPermissionsResult to
 * onPermissionResult, which checks the permissions again and runs the stored success or failure
 * callback. Both methods share the static callback fields, so a later request replaces the
 * callbacks of an earlier one.
 */
package com.cyvetix.pmsetting;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个权限的申请
 */
public class PermissionRequestUtil {
    private static final String TAG = "PermissionRequestUtil";

    /**
     * Set by each requestPermission call on API 23 and later, and read by onPermissionResult. Both
     * stay null until the first such call.
     */
    private static Runnable mSuccess;
    private static Runnable mFailed;


    /**
     * 申请需要的权限
     */
    public static void requestPermission(Activity activity, String[] permissions, int requestCode, Runnable success, Runnable failed) {
        // Below API 23 permissions are granted at install time, so success runs at once and the
        // stored callbacks are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (success!=null)
                success.run();
        }else {//6.0以上动态申请权限
            mSuccess=success;
            mFailed=failed;
            //遍历申请权限
            List<String> runningPermission = getDeniedPermissions(activity,permissions);
            // Example: for {CAMERA, RECORD_AUDIO} with CAMERA already granted, only RECORD_AUDIO
            // goes to the system dialog. An empty array, or one whose permissions are all granted,
            // skips the dialog and runs success directly.
            if (runningPermission.size()>0){
                ActivityCompat.requestPermissions(activity,
                        runningPermission.toArray(new String[runningPermission.size()]),
                        requestCode);
            }else {
                if (success!=null)
                    success.run();
            }
        }
    }

    /**
     * 在activity的onRequestPermissionsResult方法中回调这个方法
     * @param activity 当前权限申请对应的activity
     */
    public static void onPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        //拒绝的权限集合
        List<String> deniedPermissions = getDeniedPermissions(activity,permissions);
       // The outcome comes from a fresh checkSelfPermission on the returned permissions, not from
       // grantResults. requestCode is not compared, so any result forwarded here runs the most
       // recently stored callbacks.
       if (deniedPermissions.size()>0){
           if (mFailed!=null)
               mFailed.run();
       }else {
           if (mSuccess!=null)
               mSuccess.run();

       }
    }

    /**
     * 获取申请拒绝的权限
     */
    public static List<String> getDeniedPermissions(Activity activity,String[] permissions){
        List<String> deniedList=new ArrayList<>();
        // Keeps the input order, and a duplicated denied permission appears twice in the result.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int checkSelfPermission = ActivityCompat.checkSelfPermission(activity, permission);
            if (checkSelfPermission!= PackageManager.PERMISSION_GRANTED){
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * 判断某个权限是否已授予
     */
    public static boolean getDeniedPermission(Activity activity,String permission){
        int checkSelfPermission = ActivityCompat.checkSelfPermission(activity, permission);
        // Returns true when this single permission is granted and false otherwise.
        if (checkSelfPermission==PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

}
