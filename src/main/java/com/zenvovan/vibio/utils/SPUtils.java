/*
 * Keeps app settings, device data, alarms and flags in one MMKV store named prefs_vibio, through
 * typed getters and setters that fall back to defaults for missing keys. Settings, the alarm lists
 * and the stopped alarm are stored as Gson JSON strings and parsed back on read. importFromSP
 * moves data from the SharedPreferences file of the same name into MMKV and then sets the sync tag
 * when anything was moved.
 */
package com.zenvovan.vibio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenvovan.vibio.base.BaseApplication;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bean.Settings;
import com.zenvovan.vibio.bean.StoppedAlarm;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SPUtils {
    private static final String SP_FILE_NAME = "prefs_vibio";
    private static final String KEY_FIRMWARE_VERSION = "device_firmware_version";

    public static final String KEY_CONNECT_DEVICE_MAC = "connect_device_mac";
    public static final String KEY_STOPPED_ALARM = "KEY_STOPPED_ALARM";

    /**
     * 同步时的时区差值
     */
    public static final String KEY_TIME_ZONE_DIFF = "KEY_TIME_ZONE_DIFF";
    private static final String KEY_TIME_ZONE_UPDATE = "KEY_TIME_ZONE_UPDATE";
    public static final String KEY_OPENED = "KEY_OPENED";
    private static final String KEY_SETTINGS = "prefs_saved_settings";
    private static final String KEY_ALL_ALARM = "prefs_saved_alarms";
    private static final String KEY_ALL_ALARM_DELETE = "prefs_alarms_to_delete";
    private static final String KEY_CHECK_SD_PERMISSION = "KEY_CHECK_SD_PERMISSION";


    /**
     * Built when the class loads, so MMKV must already be initialized before SPUtils is first
     * used.
     */
    private static final MMKV mmkv = MMKV.mmkvWithID(SP_FILE_NAME);

    /**
     * Exposes the same store for keys not covered by this class.
     */
    public static MMKV getMmmkv() {
        return mmkv;
    }

    //从sharedPreference迁移mmkv
    public static void importFromSP(){
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE) ;
        // Returns how many keys were copied; a second call finds the cleared file and copies 0, so
        // the sync tag is left unchanged.
        int count=  mmkv.importFromSharedPreferences(sharedPreferences);
        // commit writes synchronously, so the old file is empty before this method returns.
        sharedPreferences.edit().clear().commit();
        if(count>0){//导入了数据
            setUpdateSyncTag(true);//则设置同步tag为true
        }
        System.out.println("importFromSP:"+count);
    }

    public static void putString(String key,String value){
        mmkv.encode(key, value);
    }
    /**
     * Missing keys read as an empty string, 0 or false in these generic getters.
     */
    public static String getString(String key){
        return mmkv.decodeString(key, "");
    }
    public static int getInt(String key){
        return mmkv.decodeInt(key, 0);
    }

    public static void putInt(String key,int value){
        mmkv.encode(key,value);
    }
    public static boolean getBoolean(String key){
        return mmkv.decodeBool(key, false);
    }
    public static void putBoolean(String key,boolean value){
        mmkv.encode(key,value);
    }

    public static final String KEY_PRIVATE ="AGREE_POLICY";
    public static void savePrivate(boolean isPrivate){
        mmkv.encode(KEY_PRIVATE,isPrivate);
    }
    public static boolean getPrivate(){
        return mmkv.decodeBool(KEY_PRIVATE,false);
    }


    public static void setMACAddress(String macAddress){
        mmkv.encode(KEY_CONNECT_DEVICE_MAC, macAddress);
    }

    public static String getMACAddress(){
        return mmkv.decodeString(KEY_CONNECT_DEVICE_MAC, "");
    }

    public static void setFirmwareVersion(String verson){
        mmkv.encode(KEY_FIRMWARE_VERSION, verson);
    }
    public static String getFirmwareVersion(){
        return mmkv.decodeString(KEY_FIRMWARE_VERSION, "");
    }

    public static Settings getSettings() {
        String settings = mmkv.decodeString(KEY_SETTINGS, null);
        // Missing or empty JSON gives default Settings, and a parse exception also leaves the
        // default Settings built beforehand.
        if (TextUtils.isEmpty(settings)) {
            return new Settings();
        }
        Settings result = new Settings();
        try {
            result = new Gson().fromJson(settings, Settings.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static void saveSetting(Settings settingss) {
        mmkv.encode(KEY_SETTINGS, new Gson().toJson(settingss));
    }

    public static List<Alarm> getNormalAlarms() {
        String alarmList = mmkv.decodeString(KEY_ALL_ALARM, null);
        // No stored value or unparseable JSON both give an empty list.
        if(TextUtils.isEmpty(alarmList))
            return new ArrayList<>();
        List<Alarm> alarms =new ArrayList<>();
        try {
            Type type = new TypeToken<ArrayList<Alarm>>() {
            }.getType();
            alarms = new Gson().fromJson(alarmList, type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return alarms;
    }

    public static void saveNormalAlarms(List<Alarm> alarms) {
        // A null list is stored as an empty JSON array, so the getter returns an empty list.
        if(alarms == null) alarms = new ArrayList<>();
        mmkv.encode(KEY_ALL_ALARM,new Gson().toJson(alarms));
    }

    public static List<Alarm> getDeleteAlarms() {
        // MMKV's SharedPreferences-style getString reads the same string that saveDeleteAlarms
        // encodes.
        String alarmList = mmkv.getString(KEY_ALL_ALARM_DELETE, null);
        if(TextUtils.isEmpty(alarmList))
            return new ArrayList<>();

        List<Alarm> alarms =new ArrayList<>();
        try {
            Type type = new TypeToken<ArrayList<Alarm>>() {
            }.getType();
            alarms = new Gson().fromJson(alarmList, type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return alarms;
    }

    public static void saveDeleteAlarms(List<Alarm> alarms) {
        if(alarms == null) alarms = new ArrayList<>();
        mmkv.encode(KEY_ALL_ALARM_DELETE,new Gson().toJson(alarms));
    }

    public static boolean isFirstCheckSdPermission(){
        // Reads true until saveIsFirstCheckSdPermission has stored a value.
        return mmkv.decodeBool(KEY_CHECK_SD_PERMISSION,true);
    }

    public static void saveIsFirstCheckSdPermission(boolean isFirst){
        mmkv.encode(KEY_CHECK_SD_PERMISSION,isFirst);
    }

    /**
     * 保存当前被用户手动停止的闹钟
     */
    public static void putStopAlarm(Alarm alarm) {
        if(alarm == null) {
            // Storing an empty string clears the stopped alarm; getStopAlarm then returns null.
            mmkv.encode(KEY_STOPPED_ALARM, "");
            return;
        }
        StoppedAlarm stoppedAlarm = new StoppedAlarm();
        stoppedAlarm.setId(alarm.getId());
        stoppedAlarm.setRingTime(alarm.getRingTime());
        // Stop time in epoch seconds, saved next to the alarm id and ring time.
        stoppedAlarm.setStopSecondTime(System.currentTimeMillis() / 1000);
        mmkv.encode(KEY_STOPPED_ALARM, new Gson().toJson(stoppedAlarm));
    }

    /**
     * 获取当前被用户手动停止的闹钟
     */
    public static StoppedAlarm getStopAlarm(){
        String alarmJson = mmkv.decodeString(KEY_STOPPED_ALARM,"");
        if(TextUtils.isEmpty(alarmJson)) return null;
        // Parse exceptions here are not caught and reach the caller.
        return new Gson().fromJson(alarmJson, StoppedAlarm.class);
    }

    /**
     * 是否更新了时区
     */
    public static boolean isTimeZoneUpdated() {
       return mmkv.decodeBool(KEY_TIME_ZONE_UPDATE, false);
    }

    public static void saveTimeZoneUpdated(boolean updated){
        mmkv.encode(KEY_TIME_ZONE_UPDATE, updated);
    }

    public static void setTimeZoneDiff(int diff){
        mmkv.encode(KEY_TIME_ZONE_DIFF,diff);
    }
    /**
     * 同步时 时区差值秒数
     */
    public static int getTimeZoneDiff(){
      // Returns -1 when no difference has been stored.
      return   mmkv.decodeInt(KEY_TIME_ZONE_DIFF, -1);
    }


    /**
     * alarm页面在前台跟后台的秒数差值
     */
    public static final String KEY_ALARM_PAGE_PAUSE ="KEY_ALARM_PAGE_PAUSE";
    public static int getAlarmPagePauseSecond(){
        return   mmkv.decodeInt(KEY_ALARM_PAGE_PAUSE, 0);
    }

    public static void setAlarmPagePauseSecond(int second){
        mmkv.encode(KEY_ALARM_PAGE_PAUSE,second);
    }
    /**
     * 同步时间tag,如果为true,需要进行一次同步闹钟,并去掉该标志
     */
    public static final String KEY_UPDATE_SYNC ="KEY_UPDATE_SYNC";
    public static void setUpdateSyncTag(boolean syncNeed){
        // importFromSP sets this to true whenever it copied at least one key.
        mmkv.encode(KEY_UPDATE_SYNC,syncNeed);
    }
    /**
     * 是否需要进行一次闹钟的再确认
     */
    public static boolean getUpdateSyncTag(){
        return mmkv.decodeBool(KEY_UPDATE_SYNC, false);
    }

    /**
     * 记录是否显示过给用户请求通讯录和电话的弹窗了
     */
    public static final String KEY_CONTACT_REQUEST = "KEY_CONTACT_REQUEST";
    public static void setRequestContactsDialogTag(boolean isShow){
        mmkv.encode(KEY_CONTACT_REQUEST,isShow);
    }

    public static boolean getRequestContactsDialogTag(){
        return mmkv.decodeBool(KEY_CONTACT_REQUEST,false);
    }

}
