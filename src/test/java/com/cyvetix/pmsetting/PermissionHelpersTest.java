/*
 * Runs the permission helpers under Robolectric on a plain Activity. The first test feeds
 * PermissionRequestUtil a denied and then a granted result and records which callback runs. The
 * second switches location, Wi-Fi, Bluetooth and mobile networks on the shadowed services and
 * expects PermissionSetUtil to answer ENABLE, UNABLE or NONE. The third checks which settings
 * Intent the jump methods start, reading what the shadows recorded.
 */
package com.cyvetix.pmsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelpersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void grantedRequestRunsSuccessAndDeniedRunsFailure() {
        StringBuilder ran = new StringBuilder();
        // The permission is not yet granted, so the request goes to the activity and its shadow
        // records request code 7.
        PermissionRequestUtil.requestPermission(activity, location, 7, () -> ran.append("ok "), () -> ran.append("no "));
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A denied result for code 7 appends "no " through the failure callback.
        PermissionRequestUtil.onPermissionResult(activity, 7, location, new int[]{PackageManager.PERMISSION_DENIED});
        // Granting on the shadow application first makes the permission actually held. The later
        // request with code 8 depends on that to skip asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionRequestUtil.onPermissionResult(activity, 7, location, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once granted, a new request asks nothing and runs success at once.
        PermissionRequestUtil.requestPermission(activity, location, 8, () -> ran.append("again"), null);
        // The expected text fixes the order: failure, then success, then the second request's
        // immediate success.
        assertEquals("no ok again", ran.toString());
    }

    @Test
    public void statusChecksFollowTheDevice() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

        // First round: everything is switched on, and the networks are left as Robolectric sets
        // them up.
        shadowOf(lm).setLocationEnabled(true);
        wifi.setWifiEnabled(true);
        shadowOf(bluetooth).setEnabled(true);
        assertEquals(PermissionSetUtil.ENABLE, PermissionSetUtil.isMobileLocationEnabled(activity));
        assertEquals(PermissionSetUtil.ENABLE, PermissionSetUtil.isMobileWifiEnabled(activity));
        assertEquals(PermissionSetUtil.ENABLE, PermissionSetUtil.isMobileBluetoothEnabled(activity));
        assertEquals(PermissionSetUtil.ENABLE, PermissionSetUtil.isMobileGPRSEnable(activity));

        shadowOf(lm).setLocationEnabled(false);
        wifi.setWifiEnabled(false);
        shadowOf(bluetooth).setEnabled(false);
        // Each known network is replaced by a disconnected one, so no network type can make the
        // mobile data check report ENABLE.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertEquals(PermissionSetUtil.UNABLE, PermissionSetUtil.isMobileLocationEnabled(activity));
        assertEquals(PermissionSetUtil.UNABLE, PermissionSetUtil.isMobileWifiEnabled(activity));
        assertEquals(PermissionSetUtil.UNABLE, PermissionSetUtil.isMobileBluetoothEnabled(activity));
        assertEquals(PermissionSetUtil.UNABLE, PermissionSetUtil.isMobileGPRSEnable(activity));

        // With Bluetooth reported as unsupported, the expected answer is NONE instead of UNABLE.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals(PermissionSetUtil.NONE, PermissionSetUtil.isMobileBluetoothEnabled(activity));
    }

    @Test
    public void jumpsStartTheSettingsPageTheyName() {
        PermissionSetUtil.jumpPermissionSetLayout(activity, SettingConfig.SETTING_GPRS);
        // SETTING_GPRS is expected to open the data roaming settings.
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        PermissionSetUtil.jumpStartInterface(activity);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // Only the end of the data string is checked, so any scheme prefix passes as long as this
        // app's package ends it.
        assertTrue(details.getDataString().endsWith(activity.getPackageName()));

        // a vendor page that isn't installed falls back to the settings page, from a non-activity context too
        ShadowBuild.setManufacturer("Xiaomi");
        Application app = activity.getApplication();
        // With checkActivities on, starting an Intent that nothing resolves throws. The vendor
        // page isn't registered, so it can't start, and only the ACTION_SETTINGS Intent registered
        // next can.
        shadowOf(app).checkActivities(true);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);
        // Called with the Application, so the started Intent is read from the application's
        // shadow.
        PermissionSetUtil.jumpStartInterface(app);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
