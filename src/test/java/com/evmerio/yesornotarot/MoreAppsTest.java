/*
 * Checks the more-apps sections fed from a remote list: the grid on NewSplashActivity, the six
 * images on SplashActivity and the banner on ResultActivity. Each must open a store link with its
 * own referrer. The tests also cover a deleted icon being fetched again, and an unreachable feed
 * leaving the sections hidden, with polling that ends on destroy.
 */
package com.evmerio.yesornotarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class MoreAppsTest extends BaseScreenTest {

    /**
     * A store details link whose referrer names the source and medium, with utm_content and
     * utm_campaign both set to one word plus _Icon; the backreference \1 forces the two to match.
     */
    static final Pattern ICON_LINK = Pattern.compile("https://play\\.google\\.com/store/apps/details\\?id=com\\.example\\.\\w+"
            + "&referrer=utm_source%3DYesOrNo_Tarot%26utm_medium%3DMoreapps_AppIcons%26utm_content%3D(\\w+)_Icon%26utm_campaign%3D\\1_Icon");

    @Test
    public void newSplashShowsSixAppsAndATapOpensTheLinkWithItsReferrer() throws Exception {
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        RecyclerView grid = splash.findViewById(R.id.moreappsview);
        // The adapter appears only after background work, so the test waits for it, then idles
        // once more so the items are laid out.
        idleUntil(() -> grid.getAdapter() != null);
        idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.mort).getVisibility());
        assertEquals(6, grid.getAdapter().getItemCount());
        View item = grid.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) item.findViewById(R.id.morename)).getText().length() > 0);
        item.performClick();
        // The adapter starts activities through the application context, so the intent is read
        // from the application's shadow, not the splash's.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(open.getDataString(), ICON_LINK.matcher(open.getDataString()).matches());
    }

    @Test
    public void splashFillsItsSixImagesAndATapOpensTheLinkWithItsReferrer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The section turns visible once the icons are in; each of the six images must then hold a
        // bitmap.
        idleUntil(() -> splash.findViewById(R.id.moreappsview).getVisibility() == View.VISIBLE);
        for (int id : new int[]{R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6}) {
            assertTrue(((ImageView) splash.findViewById(id)).getDrawable() instanceof BitmapDrawable);
        }
        splash.findViewById(R.id.img6).performClick();
        String link = nextStarted(splash).getDataString();
        assertTrue(link, ICON_LINK.matcher(link).matches());
    }

    @Test
    public void resultBannerShowsAnAppAndATapOpensItsLink() throws Exception {
        // The result banner shows one app's name; its link uses its own medium and a _PopupBanner
        // content and campaign.
        ResultActivity result = CardAndResultTest.result("The Moon");
        View banner = result.findViewById(R.id.moreapps);
        idleUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) result.findViewById(R.id.moreappstxt)).getText().length() > 0);
        banner.performClick();
        String link = nextStarted(result).getDataString();
        assertTrue(link, link.matches(".*&referrer=utm_source%3DYesOrNo_Tarot%26utm_medium%3DMoreapps_Text%26utm_content%3D(\\w+)_PopupBanner%26utm_campaign%3D\\1_PopupBanner"));
    }

    @Test
    public void aDeletedIconIsFetchedAgain() throws Exception {
        ActivityController<NewSplashActivity> controller = Robolectric.buildActivity(NewSplashActivity.class).setup();
        RecyclerView grid = controller.get().findViewById(R.id.moreappsview);
        idleUntil(() -> grid.getAdapter() != null);
        // The first icon's file name, as the parser lists it, in the app's files directory.
        File icon = new File(controller.get().getFilesDir(), NewSplashActivity.parser.getIcon().get(0));
        assertTrue(icon.delete());
        // Pausing and resuming must notice the missing file and fetch it again.
        controller.pause().resume();
        idleUntil(icon::exists);
        assertTrue(icon.exists());
    }

    @Test
    public void anUnreachableFeedLeavesTheSectionsHiddenAndDestroyEndsThePolling() throws Exception {
        String base = System.getProperty("moreapps.base");
        // A file URL that does not exist makes every feed fetch fail; the old value is put back in
        // finally.
        System.setProperty("moreapps.base", "file:/nonexistent");
        try {
            ActivityController<NewSplashActivity> controller = Robolectric.buildActivity(NewSplashActivity.class).setup();
            NewSplashActivity splash = controller.get();
            SplashActivity other = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent card = new Intent().putExtra("cardname", "The Moon").putExtra("cardname2", "The Moon");
            ActivityController<ResultActivity> result = Robolectric.buildActivity(ResultActivity.class, card).setup();
            // The result screen's polling handler is private, so it is read by reflection.
            Field polls = ResultActivity.class.getDeclaredField("mHandlerMoreapps");
            polls.setAccessible(true);
            Handler resultPolls = (Handler) polls.get(result.get());
            // A condition that never holds makes idleUntil run its full five seconds.
            idleUntil(() -> false);
            assertEquals(View.INVISIBLE, splash.findViewById(R.id.moreappsview).getVisibility());
            assertEquals(View.INVISIBLE, splash.findViewById(R.id.mort).getVisibility());
            assertEquals(View.INVISIBLE, other.findViewById(R.id.moreappsview).getVisibility());
            // A pending message with what 0 on each handler shows that both screens still poll for
            // the feed; after destroy, neither may have one.
            assertTrue(splash.handler.hasMessages(0) && resultPolls.hasMessages(0));
            controller.pause().stop().destroy();
            result.pause().stop().destroy();
            assertFalse(splash.handler.hasMessages(0));
            assertFalse(resultPolls.hasMessages(0));
        } finally {
            System.setProperty("moreapps.base", base);
        }
    }
}
