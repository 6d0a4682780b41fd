package com.zenvovan.vibio.ui.setup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenvovan.vibio.start.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SetupSmokeTest {

    @Test
    public void stepOneAsksForBluetoothAndNextGoesToStepTwo() {
        Phone phone = new Phone();
        phone.open(new Intent(phone.app, SetupActivity.class));
        System.out.println(phone.screen());
        assertTrue(phone.screen(), phone.shows("Meet your Vibio"));
        assertTrue(phone.screen(), phone.shows("Allow Bluetooth"));

        phone.tap("Next");
        SetupActivity setup = phone.top(SetupActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(setup).getLastRequestedPermission();
        shadowOf(phone.app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        setup.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        phone.settle();
        System.out.println(phone.screen());
        assertTrue(phone.screen(), phone.shows("Power up your Vibio"));
    }
}
