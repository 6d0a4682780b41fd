package com.zenvovan.vibio.ui.menu;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvovan.vibio.base.BaseWebActivity;
import com.zenvovan.vibio.bean.Settings;
import com.zenvovan.vibio.constant.Constants;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuSmokeTest {

    @Test
    public void settingsShowTheStoredValuesAndAHelpTopicOpensItsPage() {
        Settings settings = new Settings();
        settings.setSnoozeInterval(0x10);
        settings.setVibratePower(3);
        settings.setVibrateOnCall(false);
        SPUtils.saveSetting(settings);

        Phone phone = new Phone();
        phone.open(new Intent(phone.app, MenuActivity.class));
        System.out.println(phone.screen());
        assertTrue(phone.screen(), phone.shows("Settings"));

        phone.tap("ll_setting");
        phone.top(SettingActivity.class);
        System.out.println(phone.screen());
        assertTrue(phone.screen(), phone.shows("[x] Snooze"));
        assertTrue(phone.screen(), phone.shows("9 minutes"));
        assertTrue(phone.screen(), phone.shows("Strong"));
        assertTrue(phone.screen(), phone.shows("[ ] Alert for phone calls"));
        assertTrue(phone.screen(), phone.shows("[x] Alert for messages"));

        phone.back();
        phone.top(MenuActivity.class);
        phone.tap("ll_help");
        phone.top(HelpActivity.class);
        System.out.println(phone.screen());
        phone.tap("ll_start");
        phone.top(BaseWebActivity.class);
        System.out.println(phone.screen());
        assertTrue(phone.screen(), phone.shows("Getting started"));
        assertTrue(phone.screen(), phone.shows("web page: " + Constants.getStartUrl()));
    }
}
