/*
 * Runs the app as a whole, on a Phone paired with VibioDevice through AlarmScreenTest.paired, to
 * check its background work. That covers the service notification, which follows the connection
 * and the locale; alert frames for calls and SMS under the user's switches; favourite callers
 * under do-not-disturb, answered by the Contacts provider below; and the firmware update dialog,
 * driven by DFU progress broadcasts. The last test calls DFUUtil's version check directly. Time
 * passes only through phone.waitFor and phone.until, which the helpers wrap.
 */
package com.zenvovan.vibio.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bean.Settings;
import com.zenvovan.vibio.dfu.DFUUtil;
import com.zenvovan.vibio.dfu.DfuService;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.ui.alarm.AlarmScreenTest;
import com.zenvovan.vibio.utils.SPUtils;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private static Notification notification(Phone phone) {
        // The service's notification is read from Robolectric's shadow NotificationManager by
        // VibioService.NOTIFY_ID.
        return shadowOf(phone.app.getSystemService(NotificationManager.class)).getNotification(VibioService.NOTIFY_ID);
    }

    private static String notificationText(Phone phone) {
        return String.valueOf(notification(phone).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static void call(Phone phone, String state, String number) {
        // The call is simulated with the system's phone-state broadcast, carrying a state and a
        // number. The 200 ms wait gives the app time to react.
        phone.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        phone.waitFor(Duration.ofMillis(200));
    }

    private static void alerts(Phone phone, int count) {
        // This waits up to 300 ms for count events, then requires exactly count, so an extra frame
        // fails as well as a missing one.
        phone.until(() -> VibioDevice.get().events.size() >= count).waitFor(Duration.ofMillis(300));
        assertEquals(count, VibioDevice.get().events.size());
    }

    @Test
    public void theServiceNotificationFollowsTheConnectionAndItsTimerReconnects() {
        Phone phone = AlarmScreenTest.paired();
        assertEquals("Vibio is connected", notificationText(phone));
        // The notification channel must carry no sound.
        assertNull(phone.app.getSystemService(NotificationManager.class).getNotificationChannel(VibioService.CHANNEL_ID).getSound());
        VibioDevice.get().setOn(false);
        phone.waitFor(Duration.ofMillis(500));
        assertEquals("Vibio is not connected", notificationText(phone));

        // The app goes to the background before the device returns, so the reconnect within the 35
        // seconds has to come from the service.
        phone.home();
        VibioDevice.get().setOn(true);
        phone.waitFor(Duration.ofSeconds(35));
        assertTrue(VibioDevice.get().isConnected());
        assertEquals("Vibio is connected", notificationText(phone));

        // The German qualifier plus the locale-changed broadcast make the service rebuild its text
        // in the new language.
        RuntimeEnvironment.setQualifiers("de");
        phone.app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        phone.waitFor(Duration.ofMillis(300));
        assertEquals("Vibio ist verbunden", notificationText(phone));
    }

    @Test
    public void callsAndMessagesSendTheirAlertFramesOnlyWhenSwitchedOnAndConnected() {
        Phone phone = AlarmScreenTest.paired();
        call(phone, TelephonyManager.EXTRA_STATE_RINGING, "5551234");
        alerts(phone, 1);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld()); // for its second
        call(phone, TelephonyManager.EXTRA_STATE_IDLE, "5551234");
        alerts(phone, 2);
        phone.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        alerts(phone, 3);
        // A ringing call, the call going idle, and an SMS give these three frames, in this order.
        assertEquals(List.of("A8 01 00", "A8 00 00", "A8 00 01"), VibioDevice.get().events.stream()
                .map(com.zenvovan.vibio.bluetooth.LoggingUtil::toHexString).toList());

        // With both switches off, the ringing call and the SMS send nothing. With the defaults
        // back but the device off, a call also sends nothing, so the count stays at 3.
        Settings off = new Settings();
        off.setVibrateOnCall(false);
        off.setVibrateOnMessage(false);
        SPUtils.saveSetting(off);
        call(phone, TelephonyManager.EXTRA_STATE_RINGING, "5551234");
        phone.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        SPUtils.saveSetting(new Settings());
        VibioDevice.get().setOn(false);
        phone.waitFor(Duration.ofMillis(300));
        call(phone, TelephonyManager.EXTRA_STATE_RINGING, "5551234");
        phone.waitFor(Duration.ofSeconds(1));
        assertEquals(3, VibioDevice.get().events.size());
    }

    /** Contacts with one starred friend, as the phone's contacts provider answers. */
    public static class Contacts extends ContentProvider {
        /**
         * The contacts URI is answered with one row, id 7; every other query, such as a
         * phone-number lookup, gets the one number. Selection and arguments are ignored.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor starred = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
                starred.addRow(new Object[]{7L});
                return starred;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            phones.addRow(new Object[]{"+49 (30) 123-456"});
            return phones;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void underDoNotDisturbOnlyFavouriteCallersGetThrough() {
        Phone phone = AlarmScreenTest.paired();
        // Registering under ContactsContract.AUTHORITY routes the app's contact queries to this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The priority interruption filter is Android's do-not-disturb mode, in which only
        // priority callers get through.
        phone.app.getSystemService(NotificationManager.class).setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        // A number unrelated to the starred contact sends no frame. The next three calls write
        // that contact's number with different spacing, punctuation and prefix, and each of them
        // must alert.
        call(phone, TelephonyManager.EXTRA_STATE_RINGING, "5550000");
        phone.waitFor(Duration.ofSeconds(1));
        assertTrue(VibioDevice.get().events.isEmpty());
        call(phone, TelephonyManager.EXTRA_STATE_RINGING, "+493012345 6");
        alerts(phone, 1);
        call(phone, TelephonyManager.EXTRA_STATE_RINGING, "0030 123456");
        alerts(phone, 2);
        call(phone, TelephonyManager.EXTRA_STATE_RINGING, "0030 123-456");
        alerts(phone, 3);
    }

    @Test
    public void anOldFirmwareOffersTheUpdateAndTheDialogFollowsItsEvents() {
        // The firmware is set before pairing so the connect reads V1.0.5, which checkIsNeedUpdate
        // treats as older.
        VibioDevice.get().setFirmware("V1.0.5");
        Phone phone = AlarmScreenTest.paired();
        assertTrue(phone.screen(), phone.shows("-- dialog --\nNew firmware available"));
        phone.heldServices.add(DfuService.class.getName());
        phone.tap("Install");
        assertTrue(phone.screen(), phone.shows("Updating Vibio"));
        // Of the started services, the DfuService intent must name the paired device and the raw
        // firmware resource vibio110.
        Intent dfu = phone.serviceIntents.stream().filter(i -> i.getComponent().getClassName().equals(DfuService.class.getName()))
                .findFirst().orElseThrow();
        assertEquals(VibioDevice.ADDRESS, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(R.raw.vibio110, dfu.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0));
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(phone.app);
        // Progress broadcasts name the device address. 42 must show as "42%", and
        // PROGRESS_COMPLETED as "Update complete".
        broadcasts.sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, VibioDevice.ADDRESS).putExtra(DfuBaseService.EXTRA_DATA, 42));
        phone.settle();
        assertTrue(phone.screen(), phone.shows("42%"));
        broadcasts.sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, VibioDevice.ADDRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED));
        phone.settle();
        assertTrue(phone.screen(), phone.shows("Update complete"));

        phone.tap("Close");
        phone.heldServices.clear();
        // After a quit and relaunch without the held service, Install ends with the update view
        // gone and no dialog left open.
        phone.quit();
        phone.launch().waitFor(Duration.ofSeconds(3)).tap("Install").until(() -> !phone.shows("Updating Vibio"));
        assertFalse(phone.screen(), phone.shows("-- dialog --")); // the update failed: the stand-in is no DFU target
    }

    @Test
    public void aCurrentFirmwareShowsNoDialogAndRunsTheFullResyncWhenFlagged() {
        Alarm alarm = AlarmScreenTest.alarm(3, 6, 45);
        // The sync tag is set before pairing. After the wait, the device holds alarm 3 and the tag
        // is cleared. No offer appears, because the firmware is current.
        SPUtils.setUpdateSyncTag(true);
        Phone phone = AlarmScreenTest.paired(alarm).waitFor(Duration.ofSeconds(12));
        phone.until(() -> VibioDevice.get().alarmIds().contains(3));
        assertFalse(phone.screen(), phone.shows("New firmware available"));
        assertFalse(SPUtils.getUpdateSyncTag());
    }

    @Test
    public void anUpdateIsNeededForOlderVersionsShortLongOrLettered() {
        // Versions with or without a leading V or v, and with two to seven parts, compare as
        // numbers. V1.1.0 and anything later, such as V2, need no update.
        assertTrue(DFUUtil.checkIsNeedUpdate("V1.0.5"));
        assertTrue(DFUUtil.checkIsNeedUpdate("v1.0"));
        assertTrue(DFUUtil.checkIsNeedUpdate("1.0.9.9"));
        assertTrue(DFUUtil.checkIsNeedUpdate("V1.0.5.1.2.3.4"));
        assertFalse(DFUUtil.checkIsNeedUpdate("V1.1.0"));
        assertFalse(DFUUtil.checkIsNeedUpdate("v1.1"));
        assertFalse(DFUUtil.checkIsNeedUpdate("V1.1.0.1.2.3.4"));
        assertFalse(DFUUtil.checkIsNeedUpdate("V2"));
    }
}
