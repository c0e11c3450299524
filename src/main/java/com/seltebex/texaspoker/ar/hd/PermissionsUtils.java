/*
 * Static helpers that check runtime permissions and, when one is missing, ask for it by adding a
 * headless PermissionFragment to the activity. Empty permission names and devices below Android M
 * count as granted. The request completes later, so a false result from isPermissionGranter only
 * means a request was started, and the caller must check again afterwards, for example with
 * hasPermission.
 */
package com.seltebex.texaspoker.ar.hd;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

public class PermissionsUtils
{

    /**
     * Returns true only when the permission is already usable; otherwise it starts a request in
     * either rationale branch and returns false.
     */
    public static boolean isPermissionGranter(String permissionName, Activity activity) {
        boolean hasPermission = false;
        // there is no runtime permission
        if (TextUtils.isEmpty(permissionName)) {
            hasPermission = true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // there is no permission manager
            hasPermission = true;
        } else if (ContextCompat.checkSelfPermission(activity, permissionName) != PackageManager.PERMISSION_GRANTED) {
            // check permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)) {
                requestPermission(permissionName, activity);
            } else {
                requestPermission(permissionName, activity);
            }
        } else {
            hasPermission = true;
        }

        return hasPermission;
    }

    /**
     * Makes the same checks as isPermissionGranter but never starts a request.
     */
    public static boolean hasPermission(String permissionName, Activity activity) {
        boolean hasPermission = false;
        // there is no runtime permission
        if (TextUtils.isEmpty(permissionName)) {
            hasPermission = true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // there is no permission manager
            hasPermission = true;
        } else if (ContextCompat.checkSelfPermission(activity, permissionName) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }

        return hasPermission;
    }

    public static void requestPermission(String permissionName, Activity activity) {
        if (TextUtils.isEmpty(permissionName)) {
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = new PermissionFragment();

        // 將後續需要用到的key存入bundle中
        Bundle bundle = new Bundle();
        bundle.putString("PermissionKey", permissionName);

        // 將bundle填入fragment
        fragment.setArguments(bundle);

        // 添加fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Container id 0 attaches the fragment with no view, so it exists only to run the request;
        // the commit is asynchronous and the fragment's onStart issues the request afterwards.
        fragmentTransaction.add(0, fragment);
        fragmentTransaction.commit();
    }
}
