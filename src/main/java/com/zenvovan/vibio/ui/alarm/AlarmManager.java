/*
 * Keeps the phone's alarm list and a list of pending deletions in SPUtils, and pushes them to the
 * paired device over BluetoothManager. The two observables read both lists, send each deletion and
 * then each update with a few spaced retries, and mark each success with Alarm.TAG_OK. They then
 * write the results back and emit how many are still unsynced. Because the sends sleep between
 * attempts, they must run off the main thread, and the store is read again before saving so that
 * edits made meanwhile by addAlarm, updateAlarm or deleteAlarm are kept. updateOneTimeAlarm
 * separately re-times one-off alarms against the current clock.
 */
package com.zenvovan.vibio.ui.alarm;

import android.util.Log;

import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bluetooth.BluetoothManager;
import com.zenvovan.vibio.bluetooth.LoggingUtil;
import com.zenvovan.vibio.utils.DateUtils;
import com.zenvovan.vibio.utils.SPUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.core.Observable;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

public class AlarmManager {

    public static final String TAG = "AlarmManager";


    /**
     * Sends only the alarms and deletions whose sync tag is not TAG_OK and emits how many of them
     * still failed; any exception thrown in the body, an interrupted sleep included, reaches the
     * subscriber through onError, as Observable.create routes it.
     */
    public static Observable<Integer> getSyncFailureObservable() {
        return Observable.create(emitter -> {
            BluetoothManager bluetoothManager = BluetoothManager.Companion.getInstance();
            List<Alarm> updateList = SPUtils.getNormalAlarms();
            // A second read kept as the before-image that keepLaterChanges matches against; its
            // entries line up by index with updateList.
            List<Alarm> readList = SPUtils.getNormalAlarms();

            // syncTag 为 0 表示已同步成功
            List<Alarm> normalList = updateList.stream().filter(alarm -> alarm.getSyncTag() != Alarm.TAG_OK).collect(Collectors.toList());
            List<Alarm> deleteAlarms = SPUtils.getDeleteAlarms();
            final List<Alarm> deleteList = deleteAlarms.stream().filter(alarm -> alarm.getSyncTag() != Alarm.TAG_OK).collect(Collectors.toList());

            int needUpdateSize = normalList.size() + deleteList.size();
            Log.d(TAG, "同步未同步成功闹钟数据开始," +
                    "需要同步的闹钟数量为:"
                    + "updateList:" + normalList.size() + " + "
                    + "deleteAlarms:" + deleteList.size()
                    + " = " + needUpdateSize +
                    "  thread:" + Thread.currentThread().getName());
            // Nothing is pending, so 0 is emitted and the store is left untouched.
            if (needUpdateSize == 0) {
                emitter.onNext(0);
                Log.d(TAG, "同步未同步成功闹钟数据结束，数据为0，返回");
                return;
            }
            int notSyncCount = 0;

            if (deleteList.size() > 0) {
                // Each deletion is tried up to four times, with pauses of 200, 200, 300 and 300 ms
                // before the attempts; a deletion that still fails keeps its tag and is counted
                // below.
                for (Alarm alarm : deleteList) {
                    Thread.sleep(200L);
                    boolean result = bluetoothManager.sendDeleteCommand(alarm.getId());
                    if (!result) {
                        Thread.sleep(200L);
                        result = bluetoothManager.sendDeleteCommand(alarm.getId());
                    }
                    if (!result) {
                        Thread.sleep(300L);
                        result = bluetoothManager.sendDeleteCommand(alarm.getId());
                    }
                    if (!result) {
                        Thread.sleep(300L);
                        result = bluetoothManager.sendDeleteCommand(alarm.getId());
                    }
                    if (result) {
                        alarm.setSyncTag(Alarm.TAG_OK);
                    }
                    Logger.d(alarm.getId() + " " + alarm.getHour() + " " + alarm.getMinute() + " " +alarm.getSyncTag());
                }
                List<Alarm> notSynced = deleteList.stream().filter(alarm -> alarm.getSyncTag() != Alarm.TAG_OK).collect(Collectors.toList());
                // Alarms deleted on the device drop out of the pending-delete list; deletions that
                // failed, and any added while the sends ran, stay in it.
                SPUtils.saveDeleteAlarms(keepLaterDeletes(deleteList));
                notSyncCount = notSyncCount + notSynced.size();
            }

            if (normalList.size() > 0) {
                // Loops over updateList rather than normalList so that the sent list keeps the
                // same indexes as readList, which keepLaterChanges pairs by position; entries
                // already synced are skipped.
                for (Alarm alarm : updateList) {
                    if (alarm.getSyncTag() == Alarm.TAG_OK) {
                        continue;
                    }
                    // An enabled one-off alarm whose stored ring time is at or before now,
                    // compared in whole seconds, is disabled before it is sent; a ring time of
                    // 07:00:00.400 and a now of 07:00:00.900 fall in the same second and count as
                    // past.
                    if (!alarm.isRepeats() && alarm.isEnabled()) {
                        long ringTime = alarm.getStoredRingTime();
                        long timeNow = LoggingUtil.getTimeNow();
                        if (ringTime / 1000 <= timeNow / 1000) {
                            alarm.setEnabled(false);
                        }
                    }

                    // Each update gets up to three attempts, with pauses of 200, 400 and 300 ms.
                    Thread.sleep(200L);
                    boolean result = bluetoothManager.sendUpdateCommand(alarm);
                    if (!result) {
                        Thread.sleep(400L);
                        result = bluetoothManager.sendUpdateCommand(alarm);
                    }
                    if (!result) {
                        Thread.sleep(300L);
                        result = bluetoothManager.sendUpdateCommand(alarm);
                    }
                    if (result) {
                        alarm.setSyncTag(Alarm.TAG_OK);
                    }
                    Log.d(TAG, "failureSync:" + alarm);
                }
                List<Alarm> notSynced = updateList.stream().filter(alarm -> alarm.getSyncTag() != Alarm.TAG_OK).collect(Collectors.toList());
                // Saving goes through keepLaterChanges, so alarms changed in the store during the
                // sends are not overwritten by the sent copies.
                SPUtils.saveNormalAlarms(keepLaterChanges(readList, updateList));
                notSyncCount = notSyncCount + notSynced.size();
            }
            emitter.onNext(notSyncCount);
            Log.d(TAG,"同步未同步成功闹钟数据结束,总数量："
                    + needUpdateSize
                    + " 失败数量："
                    + notSyncCount);
        });
    }

    /**
     * 同步所有闹钟，返回未同步成功闹钟的数量
     *
     */
    public static Observable<Integer> getAllAlarmObservable() {
        // Unlike the failure-only sync, this resends every stored alarm whatever its tag, along
        // with every pending deletion; the retries, the expiry check and the saving follow the
        // same steps.
        return Observable.create(emitter -> {
            BluetoothManager bluetoothManager = BluetoothManager.Companion.getInstance();
            List<Alarm> updateList = SPUtils.getNormalAlarms();
            List<Alarm> readList = SPUtils.getNormalAlarms();


            List<Alarm> deleteAlarms = SPUtils.getDeleteAlarms();


            int needUpdateSize = updateList.size() + deleteAlarms.size();

            Log.d(TAG, "同步所有闹钟数据开始," +
                    "需要同步的闹钟数量为:"
                    + "updateList:" + updateList.size() + " + "
                    + "deleteAlarms:" + deleteAlarms.size()
                    + " = " + needUpdateSize +
                    "  thread:" + Thread.currentThread().getName());
            if (needUpdateSize == 0) {
                emitter.onNext(0);
                Log.d(TAG, "同步所有闹钟成功闹钟数据结束，数据为0，返回");
                return;
            }
            int notSyncCount = 0;

            if (deleteAlarms.size() > 0) {
                for (Alarm alarm : deleteAlarms) {
                    Thread.sleep(200L);
                    boolean result = bluetoothManager.sendDeleteCommand(alarm.getId());
                    if (!result) {
                        Thread.sleep(200L);
                        result = bluetoothManager.sendDeleteCommand(alarm.getId());
                    }
                    if (!result) {
                        Thread.sleep(300L);
                        result = bluetoothManager.sendDeleteCommand(alarm.getId());
                    }
                    if (!result) {
                        Thread.sleep(300L);
                        result = bluetoothManager.sendDeleteCommand(alarm.getId());
                    }
                    if (result) {
                        alarm.setSyncTag(Alarm.TAG_OK);
                    }
                    Logger.d(alarm.getId() + " " + alarm.getHour() + " " + alarm.getMinute() + " " +alarm.getSyncTag());
                }
                List<Alarm> notSynced = deleteAlarms.stream().filter(alarm -> alarm.getSyncTag() != Alarm.TAG_OK).collect(Collectors.toList());
                SPUtils.saveDeleteAlarms(keepLaterDeletes(deleteAlarms));
                notSyncCount = notSyncCount + notSynced.size();
            }

            if (updateList.size() > 0) {
                for (Alarm alarm : updateList) {
                    // 先标记为未同步，发送成功后再置为 0
                    alarm.setSyncTag(Alarm.TAG_UPDATE);
                    if (!alarm.isRepeats() && alarm.isEnabled()) {
                        long ringTime = alarm.getStoredRingTime();
                        long timeNow = LoggingUtil.getTimeNow();
                        if (ringTime / 1000 <= timeNow / 1000) {
                            alarm.setEnabled(false);
                        }
                    }

                    Thread.sleep(200L);
                    boolean result = bluetoothManager.sendUpdateCommand(alarm);
                    if (!result) {
                        Thread.sleep(400L);
                        result = bluetoothManager.sendUpdateCommand(alarm);
                    }
                    if (!result) {
                        Thread.sleep(300L);
                        result = bluetoothManager.sendUpdateCommand(alarm);
                    }
                    if (result) {
                        alarm.setSyncTag(Alarm.TAG_OK);
                    }
                    Log.d(TAG, "failureSync:" + alarm);
                }
                List<Alarm> notSynced = updateList.stream().filter(alarm -> alarm.getSyncTag() != Alarm.TAG_OK).collect(Collectors.toList());
                SPUtils.saveNormalAlarms(keepLaterChanges(readList, updateList));
                notSyncCount = notSyncCount + notSynced.size();
            }
            // Clears the stored update flag once the full pass has run, even when some sends
            // failed.
            SPUtils.setUpdateSyncTag(false);
            emitter.onNext(notSyncCount);
            Log.d(TAG,"同步所有闹钟结束,总数量："
                    + needUpdateSize
                    + " 失败数量："
                    + notSyncCount);
        });
    }

    /**
     * The sends take seconds, so the store is read again before saving: each sent alarm replaces
     * the stored one only where the store still holds it as it was read, and alarms added, changed
     * or deleted meanwhile stay as they are now.
     */
    private static List<Alarm> keepLaterChanges(List<Alarm> readList, List<Alarm> sentList) {
        // Stored alarms are matched to the read ones by their Gson JSON, so a match needs every
        // serialized field to be equal, not just the id.
        Gson gson = new Gson();
        List<Alarm> stored = SPUtils.getNormalAlarms();
        for (int i = 0; i < stored.size(); i++) {
            String now = gson.toJson(stored.get(i));
            for (int j = 0; j < readList.size(); j++) {
                // For example, with read [A, B], B edited to B' during the sends and the store now
                // [A, B', C], A matches index 0 and becomes the sent A, while B' and the new C
                // have no match and stay; when two read entries serialize alike, the first one
                // wins.
                if (now.equals(gson.toJson(readList.get(j)))) {
                    stored.set(i, sentList.get(j));
                    break;
                }
            }
        }
        return stored;
    }

    /** The pending deletions as stored now, less those the device has confirmed. */
    private static List<Alarm> keepLaterDeletes(List<Alarm> sentList) {
        List<Alarm> stored = SPUtils.getDeleteAlarms();
        // An entry is dropped when any sent alarm with the same id got TAG_OK; sent [id 3 OK, id 4
        // failed] against a store of [3, 4, 9] leaves [4, 9].
        stored.removeIf(alarm -> sentList.stream().anyMatch(sent -> sent.getSyncTag() == Alarm.TAG_OK && sent.getId() == alarm.getId()));
        return stored;
    }

    /**
     * Appends to the end of the stored list without contacting the device; the alarm's sync tag is
     * saved as given, and that tag decides whether getSyncFailureObservable sends it.
     */
    public static void addAlarm(Alarm alarm) {
        if (alarm == null) {
            return;
        }
        List<Alarm> updateList = SPUtils.getNormalAlarms();
        updateList.add(alarm);
        SPUtils.saveNormalAlarms(updateList);
    }

    /**
     * Replaces the first stored alarm with the same id by removing it and appending the new one,
     * so the alarm moves to the end of the list; an unknown id only logs an error and saves
     * nothing.
     */
    public static void updateAlarm(Alarm alarm) {
        if (alarm == null) {
            return;
        }
        List<Alarm> updateList = SPUtils.getNormalAlarms();
        int location = -1;
        for (int i = 0; i < updateList.size(); i++) {
            if (updateList.get(i).getId() == alarm.getId()) {
                location = i;
                break;
            }
        }
        if (location >= 0) {
            updateList.remove(location);
            updateList.add(alarm);
            SPUtils.saveNormalAlarms(updateList);
        } else {
            Log.e(TAG, "updateAlarm: not have this alarm ,please check it ,id = " + alarm.getId());
        }
    }

    /**
     * Removes the first stored alarm with the same id from the normal list only; the
     * pending-delete list is not changed here, and an unknown id only logs.
     */
    public static void deleteAlarm(Alarm alarm) {
        if (alarm == null) {
            return;
        }
        List<Alarm> updateList = SPUtils.getNormalAlarms();
        int location = -1;
        for (int i = 0; i < updateList.size(); i++) {
            if (updateList.get(i).getId() == alarm.getId()) {
                location = i;
                break;
            }
        }
        if (location >= 0) {
            updateList.remove(location);
            SPUtils.saveNormalAlarms(updateList);
        } else {
            Log.e(TAG, "deleteAlarm: not have this alarm ,please check it ,id = " + alarm.getId());
        }
    }

    /**
     * Each one-off alarm is disabled when its stored ring time has passed, or else may have its
     * ring time moved to today's hour and minute; repeating alarms are left alone, and the whole
     * list is saved at the end.
     */
    public static void updateOneTimeAlarm() {

        List<Alarm> normalAlarms = SPUtils.getNormalAlarms();
        for (Alarm alarm: normalAlarms) {
            if (alarm.isRepeats()) {
                continue;
            }
            long timeNow = LoggingUtil.getTimeNow();
            long ringTime = alarm.getStoredRingTime();
            System.out.println("reset on time alarm for time zone changed "
                    + DateUtils.getTime(ringTime) + "----" + DateUtils.getTime(timeNow));

            if (ringTime / 1000 <= timeNow / 1000) {
                alarm.setEnabled(false);
                continue;
            }

            // Today's date at the alarm's hour and minute, read in the default time zone at the
            // moment of the call.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
            calendar.set(Calendar.MINUTE, alarm.getMinute());
            calendar.set(Calendar.SECOND, 0);
            long timeInMillis = calendar.getTimeInMillis();
            Log.d(TAG, "timeInMillis: " + DateUtils.getTime(timeInMillis));
            Log.d(TAG, "timeNow: " + DateUtils.getTime(timeNow));
            Log.d(TAG, "ringTime: " + DateUtils.getTime(ringTime));

            // The ring time is only ever moved earlier, and only to a future moment: with a stored
            // 09:00, an alarm hour of 07:00 and now 06:00, today's 07:00 is not after 09:00 and is
            // after 06:00, so the ring time becomes 07:00; at now 08:00 it stays 09:00.
            if (ringTime / 1000 >= timeInMillis / 1000 && timeInMillis / 1000 > timeNow / 1000) {
                alarm.setRingTime(timeInMillis);
            }
            Log.d(TAG, "ringTime: " + DateUtils.getTime(alarm.getRingTime()));
        }

        SPUtils.saveNormalAlarms(normalAlarms);
    }
}
