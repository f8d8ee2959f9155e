/*
 * Drives both splash screens under the setups given to UserMessagingPlatform.standIn: the in-app
 * dialog, the consent form, a failed update, and the privacy options form. The form is reached
 * from each splash and from the settings screen. Each test checks the stored preferences and which
 * buttons show.
 */
package com.evmerio.yesornotarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ConsentTest extends BaseScreenTest {

    @Test
    public void outsideEeaTheInAppDialogStoresConsentAndTheNextLaunchSkipsIt() throws Exception {
        // Both splash screens run the same steps, each starting from empty preferences.
        for (Class<? extends Activity> screen : new Class[]{NewSplashActivity.class, SplashActivity.class}) {
            prefs().edit().clear().commit();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            idle();
            Dialog dialog = shownDialog();
            assertNotNull(screen.getSimpleName(), dialog);
            // Agreeing closes the dialog and stores all three consent flags; only
            // NewSplashActivity also stores agreed.
            dialog.findViewById(R.id.btn_agree).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(prefs().getBoolean("has_user_consent", false));
            assertTrue(prefs().getBoolean("googleads_consent", false));
            assertTrue(prefs().getBoolean("googleads_consent_np", false));
            assertEquals(screen == NewSplashActivity.class, prefs().getBoolean("agreed", false));
            // The settings button must stay hidden after agreeing.
            assertEquals(View.GONE, activity.findViewById(R.id.settingsbtn).getVisibility());

            // freshProcess resets the statics and the manager but keeps the preferences, like a
            // relaunch. With has_user_consent stored, gatherConsent posts CONSENT_STATUS_DONE and
            // no dialog appears.
            freshProcess();
            activity = Robolectric.buildActivity(screen).setup().get();
            idle();
            assertNull(shownDialog());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.startbtn).getVisibility());
        }
    }

    @Test
    public void inEeaTheFormStoresConsentAndSettingsShowPrivacyOptions() {
        UserMessagingPlatform.standIn(true, false);
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        idle();
        assertNull(shownDialog());
        // In this setup consent is stored without any dialog, and the settings button leads to
        // SettingsActivity.
        assertTrue(prefs().getBoolean("has_user_consent", false));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.startbtn).getVisibility());
        splash.findViewById(R.id.settingsbtn).performClick();
        Intent settings = nextStarted(splash);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        Activity settingsScreen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        settingsScreen.findViewById(R.id.privacybtn).performClick();
        // Here the privacy options form shows as an AlertDialog.
        assertTrue(shownDialog() instanceof AlertDialog);

        SplashActivity other = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // SplashActivity's settings button shows the form itself and starts no activity.
        other.findViewById(R.id.settingsbtn).performClick();
        assertTrue(shownDialog() instanceof AlertDialog);
        assertNull(nextStarted(other));
    }

    @Test
    public void outsideEeaPrivacyOptionsTellTheUserOfTheFormError() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.privacybtn).performClick();
        // showprivacyform toasts the form error's message; this is the text expected when no form
        // is required.
        assertEquals("Privacy options form is not required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUpdateStillEndsInTheStartButton() {
        // Any consent error makes gatherConsent post CONSENT_STATUS_DONE, so the splash still
        // reaches its start button, while has_user_consent stays unset.
        UserMessagingPlatform.standIn(false, true);
        Activity activity = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        idle();
        assertNull(shownDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startbtn).getVisibility());
        assertFalse(prefs().getBoolean("has_user_consent", false));
    }
}
