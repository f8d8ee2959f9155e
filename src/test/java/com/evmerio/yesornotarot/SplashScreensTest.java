/*
 * Robolectric checks of both splash screens: launch counting under the "applaunched" preference,
 * the start and rate buttons, the exit panel that back opens, and the resume after the card
 * screen. SelectCardActivity's static flags outlive each activity, so the tests set exitbool
 * directly between stop and restart and then read back what the screen left.
 */
package com.evmerio.yesornotarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashScreensTest extends BaseScreenTest {

    @Test
    public void launchesAreCountedOncePerProcess() {
        // Two NewSplashActivity launches leave the count at 1: the second creation in the same
        // process adds nothing.
        Robolectric.buildActivity(NewSplashActivity.class).setup();
        Robolectric.buildActivity(NewSplashActivity.class).setup();
        assertEquals(1, prefs().getInt("applaunched", 0));
        // Both SplashActivity launches together add exactly one, taking the count from 1 to 2.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(2, prefs().getInt("applaunched", 0));
    }

    @Test
    public void buttonsStartRateAndExit() {
        for (Class<? extends Activity> screen : new Class[]{NewSplashActivity.class, SplashActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            idle();
            activity.findViewById(R.id.startbtn).performClick();
            assertEquals(SelectCardActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
            activity.findViewById(R.id.ratebtn).performClick();
            Intent rate = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.evmerio.yesornotarot", rate.getDataString());

            View exitPanel = activity.findViewById(R.id.exitlayout);
            // Back doesn't finish the screen: it shows the exit panel and hides the start button.
            activity.onBackPressed();
            assertEquals(View.VISIBLE, exitPanel.getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.startbtn).getVisibility());
            // No closes the panel, restores the start button and keeps the activity running.
            activity.findViewById(R.id.nobtn).performClick();
            assertEquals(View.INVISIBLE, exitPanel.getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.startbtn).getVisibility());
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            // Back then Yes finishes the screen and leaves SelectCardActivity.stopbool set to
            // true.
            activity.findViewById(R.id.yesbtn).performClick();
            assertTrue(activity.isFinishing());
            assertTrue(SelectCardActivity.stopbool);
        }
    }

    @Test
    public void comingBackFromTheCardScreenShowsTheExitPanelAndExitInterstitial() {
        ActivityController<NewSplashActivity> controller = Robolectric.buildActivity(NewSplashActivity.class).setup();
        // Stop first, so the restart below runs as a return from another screen.
        controller.pause().stop();
        SelectCardActivity.exitbool = true;
        controller.restart().start().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.exitlayout).getVisibility());
        // The interstitial stub shows as an AlertDialog; exitbool reads false afterwards, so the
        // screen clears the flag it acted on.
        assertTrue(shownDialog() instanceof AlertDialog);
        assertFalse(SelectCardActivity.exitbool);

        // SplashActivity takes the same steps, but only its exit panel is checked.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop();
        SelectCardActivity.exitbool = true;
        splash.restart().start().resume();
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.exitlayout).getVisibility());
    }
}
