/*
 * Drives the navigation drawer's menu and the back button of the launched activity. choose opens
 * the drawer without animation and fires a menu item as a tap would. chosen unwraps the intent
 * that the activity started through a chooser. Back presses are checked in the order the activity
 * handles them.
 */
package com.talvavel.isim_ansiklopedisi;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DrawerAndBackTest extends AppTest {
    private static final String MARKET = "market://details?id=com.talvavel.isim_ansiklopedisi";
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.talvavel.isim_ansiklopedisi";

    @Test
    public void drawerListChoicesSelectTheirTabAndClose() {
        TabLayout tabs = activity.findViewById(R.id.tabs_main);
        // The tab choices come in the order men, women, favorites, all. Tabs are numbered from all
        // at 0 to favorites at 3, so (i + 1) % 4 gives 1, 2, 3, then 0.
        int[] items = {R.id.nav_men_names, R.id.nav_women_names, R.id.nav_favorite, R.id.nav_all_names};
        for (int i = 0; i < items.length; i++) {
            choose(items[i]);
            assertEquals((i + 1) % 4, tabs.getSelectedTabPosition());
            assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void mailAndShareChoicesOpenChoosers() {
        // Expected subject and body for each mail item, in the order of the items below.
        String[][] mails = {{"İsim önerisi", "Eklenmesini istediğim isim ve anlamı:"}, {"Hata bildirimi", "Bulduğum hata:"}};
        int[] items = {R.id.nav_send_name, R.id.nav_error_msg};
        for (int i = 0; i < items.length; i++) {
            choose(items[i]);
            Intent mail = chosen();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
            assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());
            assertEquals(mails[i][0], mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(mails[i][1], mail.getStringExtra(Intent.EXTRA_TEXT));
        }
        choose(R.id.nav_share_app);
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text carries the app's store web page.
        assertEquals(WEB, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateTriesTheMarketThenTheWebThenToasts() {
        // Makes startActivity fail for any intent that no registered activity resolves, so with no
        // handlers the rate choice falls through both links to the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        choose(R.id.nav_rate_app);
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

        // Handlers are added web first. After the first round only the web link resolves, so it
        // opens. After the second round the market link resolves too and is the one opened, which
        // shows it is tried first.
        String[] links = {WEB, MARKET};
        for (String link : links) {
            // A fake activity that claims the view intent for the link.
            ResolveInfo handler = new ResolveInfo();
            handler.activityInfo = new ActivityInfo();
            handler.activityInfo.packageName = "store";
            handler.activityInfo.name = "store.Store";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), handler);
            choose(R.id.nav_rate_app);
            assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void backHidesTheSheetThenClosesTheDrawerThenAsksToExit() {
        BottomSheetBehavior<View> exitSheet = BottomSheetBehavior.from(activity.findViewById(R.id.exit_bottom_sheet_container));
        View banner = activity.findViewById(R.id.adView);
        // Opens the name sheet from the all-names tab, then opens the drawer on top of it.
        tapRow(openTab(0), "Emre", R.id.main_card_container);
        drawer().openDrawer(GravityCompat.START, false);
        idle();

        // The first back press hides only the name sheet; the drawer stays open.
        activity.onBackPressed();
        idle();
        assertEquals(STATE_HIDDEN, BottomSheetBehavior.from(activity.findViewById(R.id.bottom_main_container)).getState());
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        idle();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        // Closing the drawer must not also show the exit sheet.
        assertEquals(STATE_HIDDEN, exitSheet.getState());

        activity.onBackPressed();
        idle();
        // The third press shows the exit sheet and hides the ad banner.
        assertEquals(STATE_EXPANDED, exitSheet.getState());
        assertEquals(View.GONE, banner.getVisibility());
        activity.findViewById(R.id.bottom_sheet_cancel_text).performClick();
        idle();
        // Cancel hides the sheet, brings the banner back and keeps the activity running.
        assertEquals(STATE_HIDDEN, exitSheet.getState());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        activity.findViewById(R.id.bottom_sheet_exit_text).performClick();
        assertTrue(activity.isFinishing());
    }

    private DrawerLayout drawer() {
        return activity.findViewById(R.id.drawer_layout);
    }

    private void choose(int item) {
        // Opening without animation opens the drawer at once, so the close caused by the chosen
        // item can be seen.
        drawer().openDrawer(GravityCompat.START, false);
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private Intent chosen() {
        // Takes the next started intent from Robolectric's queue. The activity wraps mail and
        // share intents in a chooser, whose EXTRA_INTENT holds the real one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
