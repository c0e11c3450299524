/*
 * Headless fragment that asks for one runtime permission when it starts and removes itself once
 * the answer arrives; the permission name comes from its "PermissionKey" argument. A denial where
 * no rationale may be shown sends the user to the app's system settings page instead.
 */
package com.seltebex.texaspoker.ar.hd;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class PermissionFragment extends Fragment
{
    public static final int PERMISSIONS_REQUEST_CODE = 1;

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();

        // 然后請求權限
        requestPermissions(new String[]{bundle.getString("PermissionKey")}, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
                    // interrupted by the user: leave the fragment in place
                    return;
                } else if ((grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                        && !shouldShowRequestPermissionRationale(permissions[0])) {
                    // denied without a rationale to show: open the app's settings page
                    Intent gpsOptionsIntent = new Intent();
                    gpsOptionsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    gpsOptionsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    gpsOptionsIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    startActivity(gpsOptionsIntent);
                }
                // 移除Fragment
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.remove(this);
                fragmentTransaction.commit();
        }
    }

}
