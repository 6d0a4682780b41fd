/*
 * Persists the alarm app's state in one private SharedPreferences file: setup and device-handshake
 * flags, the connected device's address and firmware version, the id of the alarm being edited, a
 * formatted last-sync time, and Gson JSON for the saved alarms, pending deletions and settings.
 * getInstance must run first with a non-null Context, since it fills the static SharedPreferences
 * that every accessor reads, and every instance it returns shares that one field. Lists and
 * settings are stored as JSON strings and read back through the private decoders, which turn a
 * missing key or JSON null into an empty list or a default Settings.
 */
package com.zenvovan.vibio.alarm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.models.Settings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VibioStore {
    private static final String TRY_APP="TRY_APP";
    private static final String PREFS_VIBIO = "prefs_vibio";
    private static final String MAC_ADDRESS="mac_address";

    private static final String SEND_A7_SUCCESS="isSendA7Success";
    private static final String SEND_UTC_SUCCESS="isSendUTCSuccess";

    private static final String PREFS_SETUP_COMPLETED = "prefs_setup_completed";
    private static final String PREFS_EDITED_ALARM = "prefs_edited_alarm";
    private static final String PREFS_LAST_SYNCED_TIME = "prefs_last_synced_time";
    public static final String PREFS_SAVED_ALARMS = "prefs_saved_alarms";
    private static final String PREFS_SAVED_SETTINGS = "prefs_saved_settings";
    public static final String PREFS_UNDELETED_ALARMS = "prefs_alarms_to_delete";

    private static final String CONNECT_DEVICE_MAC="connect_device_mac";
    private static final String DEVICE_FIRMWARE_VERSION="device_firmware_version";
    private static final String OTA_COMPLETE="OTAComplete";

    /**
     * Static and shared by all instances; null until getInstance receives a non-null Context, and
     * never reassigned after that.
     */
    private static SharedPreferences sharedPreferences;
    private static VibioStore instance;

    public VibioStore() {
    }

    /**
     * Returns a fresh VibioStore on each call, but only the first call with a non-null Context
     * opens the preferences file, and later contexts are ignored. With a null Context and no
     * earlier successful call the field stays null, so the first call should come from a live
     * Context.
     */
    public static VibioStore getInstance(Context context){
        if (sharedPreferences==null){
            if(context!=null){
                sharedPreferences=context.getSharedPreferences(PREFS_VIBIO, Context.MODE_PRIVATE);
            }else
                LogUtil.i("VibioStore getInstance,context==null");
        }
        instance = new VibioStore();
        return instance;
    }

    public void clearAllData() {
        // commit writes synchronously, so the file is empty on disk when this returns; the apply
        // calls elsewhere update memory at once and write in the background.
        sharedPreferences.edit().clear().commit();
    }


    public void setDeviceFirmwareVersion(String deviceVersion){
        sharedPreferences.edit().putString(DEVICE_FIRMWARE_VERSION,deviceVersion).apply();
    }
    public String getDeviceFirmwareVersion(){

        return  sharedPreferences.getString(DEVICE_FIRMWARE_VERSION,null);
    }


    public boolean isTryApp() {
        return sharedPreferences.getBoolean(TRY_APP, false);
    }
    public void setTryApp(boolean tryapp){
        sharedPreferences.edit().putBoolean(TRY_APP,tryapp).apply();
    }


    public boolean isSetSendA7Success() {
        return sharedPreferences.getBoolean(SEND_A7_SUCCESS, false);
    }
public void setSetupA7Success(boolean setupA7Success){
        sharedPreferences.edit().putBoolean(SEND_A7_SUCCESS,setupA7Success).apply();
}

public boolean isSetSendUTCSuccess(){
    return sharedPreferences.getBoolean(SEND_UTC_SUCCESS,false);
}
    public void setSetupUTCSuccess(boolean setupUTCSuccess){
        sharedPreferences.edit().putBoolean(SEND_UTC_SUCCESS,setupUTCSuccess).apply();
    }


    public boolean isSetupCompleted(){
        return sharedPreferences.getBoolean(PREFS_SETUP_COMPLETED, false);
    }
    public void setSetupCompleted(boolean setupCompleted){
        sharedPreferences.edit().putBoolean(PREFS_SETUP_COMPLETED,setupCompleted).apply();
    }


    /**
     * Stored under CONNECT_DEVICE_MAC; getMACAddress reads the same key and falls back to "" when
     * nothing was saved.
     */
    public void setMACAddress(String mac){
        LogUtil.i("1111111111............setMACAddress，mac="+mac);
        sharedPreferences.edit().putString(CONNECT_DEVICE_MAC,mac).apply();
    }
    public String getMACAddress(){
        String mac=sharedPreferences.getString(CONNECT_DEVICE_MAC,"");
        LogUtil.i("1111111111............getMACAddress，mac="+mac);
        return mac;
    }

    public void clearEditedAlarm() {
        sharedPreferences.edit().remove(PREFS_EDITED_ALARM).apply();
    }

    public void setEditedAlarm(int ID){
        LogUtil.i("1111111111............setEditedAlarm，alarmId="+ID);
        sharedPreferences.edit().putInt(PREFS_EDITED_ALARM,ID).apply();
    }

    /**
     * Returns -1 when no id is stored, including after clearEditedAlarm has removed the key.
     */
    public int getEditedAlarm(){
        return sharedPreferences.getInt(PREFS_EDITED_ALARM, -1);
    }

    /**
     * Shares PREFS_UNDELETED_ALARMS with getAlarmsToDelete; Gson writes a null list as the text
     * null, which reads back as an empty list.
     */
    public void putAlarmsToDelete(List<Alarm> list){
        sharedPreferences.edit().putString(PREFS_UNDELETED_ALARMS, new Gson().toJson(list)).apply();
    }

    public void setLastSyncedTime(){
        // Stores display text in the device's default locale and short style, not a timestamp, so
        // getLastSyncedTime returns text whose format can differ between locales.
        String lastSyncedTime= SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.SHORT).format(new Date());
        sharedPreferences.edit().putString(PREFS_LAST_SYNCED_TIME, lastSyncedTime).apply();
    }
    public String getLastSyncedTime(){
        return sharedPreferences.getString(PREFS_LAST_SYNCED_TIME, null);
    }

    public List<Alarm> getSavedAlarms(){
        return getAlarmsFromJson(sharedPreferences.getString(PREFS_SAVED_ALARMS, null));
    }
    /**
     * Decodes the whole saved list on every call and scans it in order, returning the first alarm
     * whose id matches, or null when none does or no list is saved.
     */
    public Alarm getAlarm(int alarmId){
        List<Alarm> alarmList;
        alarmList=getSavedAlarms();
        for(Alarm alarm:alarmList){
            if(alarm.getId()==alarmId)
                return alarm;
        }
        return null;
    }
    public Settings getSettings(){
        return getSettingsFromJson(sharedPreferences.getString(PREFS_SAVED_SETTINGS, null));
    }
    public List<Alarm> getAlarmsToDelete(){
        return getAlarmsFromJson(sharedPreferences.getString(PREFS_UNDELETED_ALARMS, null));
    }

    private List<Alarm> getAlarmsFromJson(String json){
        if(json==null){
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Alarm
        // objects instead of untyped maps.
        Type type = new TypeToken<ArrayList<Alarm>>(){}.getType();
        List<Alarm> list = new Gson().fromJson(json, type);
        // Gson returns null for the JSON text null, so this guard means callers never receive a
        // null list.
        if(list==null) return new ArrayList<>();
        else return list;
    }

    private Settings getSettingsFromJson(String json){
        if(json==null){
            return new Settings();
        }
        Settings settings = new Gson().fromJson(json, Settings.class);
        // Same guard as for alarms: a missing key or JSON null yields a default Settings instead
        // of null.
        if(settings==null) return new Settings();
        else return settings;
    }

    /**
     * Android keeps only a weak reference to the listener, so the caller must hold its own
     * reference or callbacks can stop; pair each call with
     * unregisterOnSharedPreferenceChangeListener.
     */
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener){
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener){
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Replaces the whole saved list in one write; listeners registered above are told that the key
     * PREFS_SAVED_ALARMS changed.
     */
    public void putSavedAlarms(List<Alarm> list) {
        sharedPreferences.edit().putString(PREFS_SAVED_ALARMS, new Gson().toJson(list)).apply();
    }

    public void putSavedSettings(Settings settings) {
        sharedPreferences.edit().putString(PREFS_SAVED_SETTINGS, new Gson().toJson(settings)).apply();
    }
}
