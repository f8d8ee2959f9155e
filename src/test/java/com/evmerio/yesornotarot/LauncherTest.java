/*
 * Finds the activity the manifest marks as launcher and builds it with that MAIN intent, so the
 * test follows whichever screen starts the app. It checks that the Application is MyApplication.
 * Once the main looper drains and the consent status arrives, the loading view must be gone and
 * the start button and title shown.
 */
package com.evmerio.yesornotarot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LauncherTest extends BaseScreenTest {

    @Test
    public void launcherShowsStartButtonOnceConsentStatusArrives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();

        assertEquals(MyApplication.class, app.getClass());
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.load_gif).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startbtn).getVisibility());
        assertEquals("Yes or No Tarot", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
