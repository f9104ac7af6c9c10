/*
 * Checks the name sheet that BottomSheetHelper fills. A card tap opens the sheet on that name, and
 * its arrows step through the tapped tab's list. Four different actions are each shown to hide it
 * again.
 */
package com.talvavel.isim_ansiklopedisi;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class NameSheetTest extends AppTest {

    @Test
    public void cardTapShowsTheNameAndStepsThroughTheTabsList() {
        // In the men's tab Ahmet is the first row, at position 0.
        tapRow(openTab(1), "Ahmet", R.id.main_card_container);
        assertEquals(STATE_EXPANDED, sheetState());
        assertShown("Ahmet", "Çok övülmüş, övgüye değer.");

        // Previous at position 0 is past the start, so the sheet keeps showing Ahmet.
        activity.findViewById(R.id.bottom_previous_image).performClick();
        assertShown("Ahmet", "Çok övülmüş, övgüye değer.");
        // Next moves to position 1 of the men's list, Çağan; in the all-names list the next name
        // would be Ayşe.
        activity.findViewById(R.id.bottom_next_image).performClick();
        assertShown("Çağan", "Hükümdar, kağan; ak, beyaz.");
    }

    @Test
    public void closeBackDrawerChoiceAndSwipeHideTheSheet() {
        ViewPager pager = activity.findViewById(R.id.viewPager_main);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // The close button, a back press, choosing the all-names drawer item and a short drag of
        // the pager are each expected to hide the sheet.
        Runnable[] hides = {
                () -> activity.findViewById(R.id.bottom_close_image).performClick(),
                () -> activity.onBackPressed(),
                () -> navigation.getMenu().performIdentifierAction(R.id.nav_all_names, 0),
                () -> {
                    pager.beginFakeDrag();
                    // A negative offset drags the content left, toward the next page.
                    pager.fakeDragBy(-40);
                    pager.endFakeDrag();
                }};
        // The list is fetched once and reused for every round.
        RecyclerView list = openTab(0);
        for (Runnable hide : hides) {
            tapRow(list, "Gül", R.id.main_card_container);
            assertEquals(STATE_EXPANDED, sheetState());
            hide.run();
            idle();
            assertEquals(STATE_HIDDEN, sheetState());
        }
    }

    private int sheetState() {
        return BottomSheetBehavior.from(activity.findViewById(R.id.bottom_main_container)).getState();
    }

    private void assertShown(String name, String meaning) {
        assertEquals(name, ((TextView) activity.findViewById(R.id.bottom_name_text)).getText().toString());
        assertEquals(meaning, ((TextView) activity.findViewById(R.id.bottom_name_explanation)).getText().toString());
    }
}
