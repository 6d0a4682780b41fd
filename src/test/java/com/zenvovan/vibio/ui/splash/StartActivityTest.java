/*
 * Checks the start screen: the consent checkbox on a first launch, which the next launch
 * remembers, the move on to the welcome screen or, with a stored device address, straight to the
 * alarm screen, and the privacy link opening the web page for the current language.
 */
package com.zenvovan.vibio.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.base.BaseWebActivity;
import com.zenvovan.vibio.start.Phone;
import com.zenvovan.vibio.stubs.VibioDevice;
import com.zenvovan.vibio.ui.alarm.AlarmActivity;
import com.zenvovan.vibio.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void firstStartAsksForConsentThenTheNextStartGoesOn() {
        Phone phone = new Phone().launch();
        // "[ ] " is how an unticked checkbox shows on screen, so its presence means consent is
        // being asked.
        assertTrue(phone.screen(), phone.shows("[ ] "));
        assertTrue(phone.shows("I have read and agree to the privacy policy"));

        phone.tap("checkbox_agree");
        // Ticking the box leaves the start screen up; only after the 800 ms wait does the welcome
        // screen come on top.
        phone.top(StartActivity.class);
        phone.waitFor(Duration.ofMillis(800));
        phone.top(WelcomeActivity.class);

        // A second launch reuses the stored consent, so no checkbox shows and it moves on after
        // the same delay.
        Phone next = new Phone().launch();
        assertFalse(next.screen(), next.shows("[ ] "));
        next.waitFor(Duration.ofMillis(800));
        next.top(WelcomeActivity.class);
    }

    @Test
    public void aStartWithAPairedDeviceGoesStraightToTheAlarmScreen() {
        // A stored device address alone skips consent and welcome.
        SPUtils.setMACAddress(VibioDevice.ADDRESS);
        new Phone().launch().top(AlarmActivity.class);
    }

    @Test
    public void policyLinkOpensTheWebPage() {
        Phone phone = new Phone().launch().tap("privacy policy");
        BaseWebActivity web = phone.top(BaseWebActivity.class);
        assertTrue(phone.screen(), phone.shows(web.getString(R.string.privacy_policy)));
        WebView page = web.findViewById(R.id.webView);
        assertEquals("https://vendor.example/en/legal/privacy-policy/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "de")
    public void policyLinkInGermanOpensTheGermanPage() {
        // Under the de qualifier the link is tapped by its German text, and the page title must
        // show as a line of its own.
        Phone phone = new Phone().launch().tap("Datenschutzrichtlinie");
        WebView page = phone.top(BaseWebActivity.class).findViewById(R.id.webView);
        assertEquals("https://vendor.example/de/legal/datenschutzrichtlinie/", shadowOf(page).getLastLoadedUrl());
        assertTrue(phone.screen(), phone.shows("Datenschutzrichtlinie\n"));
    }
}
