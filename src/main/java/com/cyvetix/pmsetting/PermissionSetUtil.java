/*
 * Reports whether location, network connection, Wi‑Fi and Bluetooth are on, as int codes: ENABLE
 * 0, UNABLE 1 or NONE -1. It also opens the matching settings screens. jumpPermissionSetLayout
 * turns a SettingConfig constant into a settings intent action through getSettingDes.
 * jumpStartInterface picks an auto-start management screen by Build.MANUFACTURER and falls back to
 * the general settings screen when starting that screen throws. The status methods are
 * independent, and each queries its own system service or adapter.
 */
package com.cyvetix.pmsetting;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * 主要功能：判断各个模块系统设置是否开启
 * (-1-不可用，1-未开启，0-已开启)
 * 蓝牙、定位、GPRS、WIFI
 * 跳转对应的界面
 */

public class PermissionSetUtil {
    private static final String TAG = "PermissionSetUtil";
    //设置状态
    public static int ENABLE=0;// 逻辑为真
    /**
     * Together with ENABLE above, these are the return codes of the status methods: UNABLE when
     * the feature is off, NONE when the system service or adapter is missing.
     */
    public static int UNABLE=1;// 逻辑取反
    public static int NONE=-1;// 不可用的值定为-1

    /**
     * 跳转自启动界面
     */
    public static void jumpStartInterface(Context context){
        // Each branch below either names a component directly, or sets an action or class and then
        // assigns comp. The result is applied once by setComponent and launched by a single
        // startActivity.
        Intent intent = new Intent();
        try{
            // NEW_TASK lets a non-activity Context, such as an application context, start the
            // screen.
            intent .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
            ComponentName comp;
            Log.e("HLQ_Struggle", "******************当前手机型号为："+Build.MANUFACTURER);
            // Manufacturer matching uses exact, case-sensitive equals. A string with different
            // casing falls through to the API-level branches at the end.
            if(Build.MANUFACTURER.equals("Xiaomi") ){//小米
                comp = new ComponentName("com.miui.securitycenter","com.miui.permcenter.autostart.AutoStartManagementActivity");
            } else if (Build.MANUFACTURER.equals("Letv")){//乐视
                intent.setAction("com.letv.android.permissionautoboot");
                // For this branch and the later null one, clearing the component lets the action
                // set on the intent decide the target.
                comp = null;
            } else if(Build.MANUFACTURER.equals("samsung")){//三星
                comp = new ComponentName("com.samsung.android.sm_cn","com.samsung.android.sm.ui.ram.AutoRunActivity");
            } else if(Build.MANUFACTURER.equals("HUAWEI")){//华为
                comp = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
            } else if(Build.MANUFACTURER.equals("vivo")){//VIVO
                comp = ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity");
            }else if(Build.MANUFACTURER.equals("Meizu")){//魅族
                comp = ComponentName.unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity");
            }else if(Build.MANUFACTURER.equals("OPPO")){//OPPO
                comp = ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity");
            }else if(Build.MANUFACTURER.equals("ulong")){//酷派
                // unflattenFromString expands the leading dot against the package, as above.
                comp = ComponentName.unflattenFromString("com.yulong.android.coolsafe/.ui.activity.autorun.AutoRunListActivity");
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 and later with an unrecognized manufacturer, this opens this app's own
                // details page in system settings, addressed by a package: URI built from the
                // app's package name.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                comp=null;
            }else {
                // Below API 19 the installed-app details activity is addressed by class name and
                // the package is passed as an extra. getComponent returns the component that
                // setClassName just set, so setComponent below keeps it.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                comp=intent.getComponent();
            }
            intent.setComponent(comp);
            // startActivity throws ActivityNotFoundException when the chosen component or action
            // does not exist on the device. That exception lands in the catch below.
            context.startActivity(intent);
            //拿不到或者没安装该应用  跳转系统设置页面
        }catch (Exception e){
            // The fallback opens the general settings screen. If this start also fails, its
            // exception propagates to the caller.
            intent= new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 跳转相关界面
     * @param context
     * @param setting 跳转的选项
     */
    public static void jumpPermissionSetLayout(Context context, @SettingConfig.SETTING int setting) {
        // The action string comes from SettingConfig. For example, SETTING_WIFI becomes the Wi‑Fi
        // settings action, and SETTING_GPRS opens the data-roaming settings screen.
        SettingConfig settingConfig=new SettingConfig();
        settingConfig.setSetting(setting);
        String settingDes = settingConfig.getSettingDes();
        context.startActivity(new Intent(settingDes));
    }


    /**
     * 判断定位是否开启
     * @param context
     */
    public static int isMobileLocationEnabled(Context context){
        LocationManager locationManager= (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // On API 28 and later the single location switch decides. Below that, both the GPS and the
        // network providers must be on, so GPS on with network off gives UNABLE.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.P){
            boolean locationEnabled = locationManager.isLocationEnabled();
            return locationEnabled ? ENABLE :UNABLE;
        }else {
            boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return isGpsProvider && isNetWorkProvider ? ENABLE : UNABLE;
        }
    }

    /**
     * 检测网络是否可用
     * @param context
     */
    public static int isMobileGPRSEnable(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // NONE only when the connectivity service is unavailable.
        if (connectivityManager==null)
            return NONE;
        // Scans every network the system reports, and the first one in CONNECTED state returns
        // ENABLE, so a connected Wi‑Fi network counts as well as mobile data. A null or empty
        // array, or no connected network, gives UNABLE.
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        if(networkInfos!=null && networkInfos.length > 0)
        {
            for(int index = 0; index < networkInfos.length ; index++) {
                // 判断当前网络状态是否为连接状态
                if(networkInfos[index].getState() == NetworkInfo.State.CONNECTED) {
                    return ENABLE;
                }
            }
        }
        return UNABLE;
    }

    /**
     * 判断WIFI是否可用
     * @param context
     */
    public static int isMobileWifiEnabled(Context context){
        WifiManager wifiManager= (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Reflects whether the Wi‑Fi radio is switched on, not whether it is connected to a
        // network.
        if (wifiManager!=null)
            return wifiManager.isWifiEnabled() ? ENABLE :UNABLE;
        else
            return NONE;
    }

    /**
     * 判断蓝牙是否打开
     */
    public static int isMobileBluetoothEnabled(Context context) {
        // getDefaultAdapter returns null on devices without Bluetooth, which maps to NONE.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(mBluetoothAdapter!=null){
            return mBluetoothAdapter.isEnabled() ? ENABLE :UNABLE;
        }else {
            return NONE;
        }
    }





}
