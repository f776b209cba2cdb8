/*
 * Maps one of five setting constants to the android.provider.Settings intent action that opens the
 * matching screen. A caller stores a constant with setSetting and then reads the action from
 * getSettingDes, as PermissionSetUtil.jumpPermissionSetLayout does.
 */
package com.cyvetix.pmsetting;

import android.provider.Settings;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 配置信息类
 */
public class SettingConfig {
   // 系统设置
    public static final int SETTING_SYSTEM = 0x00;
   //蓝牙
    public static final int SETTING_BLUETOOTH = 0x01;
    //定位
    public static final int SETTING_LOCATION = 0x02;
    //GPRS
    public static final int SETTING_GPRS=0x03;
    public static final int SETTING_WIFI=0x04;

    @IntDef({
            SETTING_SYSTEM,
            SETTING_BLUETOOTH,
            SETTING_LOCATION,
            SETTING_GPRS,
            SETTING_WIFI,
    })
    @Retention(RetentionPolicy.CLASS)
    public @interface SETTING {
    }

    /**
     * Defaults to 0, which is SETTING_SYSTEM, when setSetting is never called.
     */
    private int setting;

    public void setSetting(int setting) {
        this.setting = setting;
    }

    public int getSetting() {
        return setting;
    }

    public String getSettingDes(){
        switch (setting){
            case SETTING_SYSTEM:
                return Settings.ACTION_SETTINGS;
            case SETTING_LOCATION:
                return Settings.ACTION_LOCATION_SOURCE_SETTINGS;
            case SETTING_BLUETOOTH:
                return Settings.ACTION_BLUETOOTH_SETTINGS;
            case SETTING_WIFI:
                return Settings.ACTION_WIFI_SETTINGS;
            case SETTING_GPRS:
                return Settings.ACTION_DATA_ROAMING_SETTINGS;
        }
        // Any value outside the five constants yields null.
        return null;
    }
}
