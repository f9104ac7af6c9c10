package com.talvavel.isim_ansiklopedisi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvavel.isim_ansiklopedisi.data.DataBaseAccess;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as the app is run, on a screen tall enough to show every row. Robolectric
 * keeps static fields from test to test, so the shared database access and the tabs' adapters
 * start empty in each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTest {
    /**
     * Indexed by tab position.
     */
    private static final Class<?>[] TAB_FRAGMENTS = {FragmentMain.class, FragmentMenNames.class,
            FragmentWomenNames.class, FragmentFavoriteNames.class};
    MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Cleared so no tab starts from a list built in an earlier test.
        FragmentMain.adapter = null;
        FragmentMenNames.adapter = null;
        FragmentWomenNames.adapter = null;
        FragmentFavoriteNames.adapter = null;
        // Makes getInstance open the database again for this test's application.
        reopenDataBase();
        // setup() creates, starts, resumes and shows the activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void reopenDataBase() throws Exception {
        Field instance = DataBaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so no object is given.
        instance.set(null, null);
    }

    /**
     * Runs the main looper past every pending animation. Robolectric draws no frames, and the
     * drawer's and the pager's slides step only when one is drawn, so a few are drawn here.
     */
    void idle() {
        // Three rounds of one second of looper time, each followed by a draw that steps the
        // animations; the bitmap's size does not matter.
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (activity != null)
                activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        // Runs what the last draw posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the tab, then returns its list.
     */
    RecyclerView openTab(int position) {
        TabLayout tabs = activity.findViewById(R.id.tabs_main);
        tabs.getTabAt(position).view.performClick();
        idle();
        // Found by class, since the pager picks the fragments' tags.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment.getClass() == TAB_FRAGMENTS[position])
                return fragment.requireView().findViewById(position == 3 ? R.id.recycler_favorite : R.id.recycler_main);
        throw new AssertionError("tab " + position + " has no list");
    }

    /**
     * The names that the list shows, top to bottom.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only rows laid out as children are read, hence the tall screen that fits every row.
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name_text)).getText().toString());
        return names;
    }

    /**
     * Taps a view of the row that shows the name and lets its animation end.
     */
    void tapRow(RecyclerView list, String name, int viewId) {
        // A name not shown gives index -1, getChildAt gives null and the tap throws.
        View row = list.getChildAt(names(list).indexOf(name));
        row.findViewById(viewId).performClick();
        idle();
    }
}
