// Stand-in for the bluedottriggers library's PermissionRequestActivity: asks Android for the fine and coarse location
// permissions and returns resultCode 1 when both are granted, else 0 (request code 7839).
package com.mytidyapp.bluedottriggers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PermissionRequestActivity extends Activity {
    private static final int REQUEST_CODE = 7839;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static void requestLocationPermissions(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PermissionRequestActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (granted()) {
            setResult(1);
            finish();
        } else if (savedInstanceState == null) {
            requestPermissions(PERMISSIONS, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        setResult(granted() ? 1 : 0);
        finish();
    }

    private boolean granted() {
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
