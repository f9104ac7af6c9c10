/*
 * Exercises the four tabs of the launched activity: their titles and icons, the names each lists,
 * the search box of the first three and the heart that likes a name. Rows are read from the
 * RecyclerView's attached children, and the tall test screen lets these hold every name. Each like
 * is checked across tabs and after a full restart.
 */
package com.talvavel.isim_ansiklopedisi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TabsTest extends AppTest {
    /**
     * All 14 names in Turkish alphabetical order, the order DataBaseAccess sorts into; MEN and
     * WOMEN split them seven and seven.
     */
    private static final List<String> ALL = Arrays.asList("Ahmet", "Ayşe", "Çağan", "Çiğdem", "Emre", "Gökhan",
            "Gül", "İpek", "Oğuz", "Özge", "Şule", "Şükrü", "Ümit", "Zeynep");
    private static final List<String> MEN = Arrays.asList("Ahmet", "Çağan", "Emre", "Gökhan", "Oğuz", "Şükrü", "Ümit");
    private static final List<String> WOMEN = Arrays.asList("Ayşe", "Çiğdem", "Gül", "İpek", "Özge", "Şule", "Zeynep");

    @Test
    public void startsWithFourTabsAndTheNames() {
        TabLayout tabs = activity.findViewById(R.id.tabs_main);
        String[] titles = {"Tüm İsimler", "Erkek İsimleri", "Kız İsimleri", "Favoriler"};
        int[] icons = {R.drawable.ic_male_female, R.drawable.ic_male, R.drawable.ic_female,
                R.drawable.ic_baseline_favorite_black_24};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
        // The first tab is shown at launch, so its list is found without tapping a tab.
        assertEquals(ALL, names(activity.findViewById(R.id.recycler_main)));
    }

    @Test
    public void eachTabListsItsNamesSorted() {
        assertEquals(ALL, names(openTab(0)));
        assertEquals(MEN, names(openTab(1)));
        assertEquals(WOMEN, names(openTab(2)));
        RecyclerView favorites = openTab(3);
        assertEquals(Collections.emptyList(), names(favorites));
        // Nothing is liked yet, so the favorites tab shows its empty layout.
        assertEquals(View.VISIBLE, ((View) favorites.getParent()).findViewById(R.id.no_name_layout).getVisibility());
    }

    @Test
    public void searchFiltersHighlightsAndComesBack() {
        List<List<String>> lists = Arrays.asList(ALL, MEN, WOMEN);
        // Matching and highlighting ignore diacritics both ways.
        String[] queries = {"şu", "an", "ul"};
        List<List<String>> found = Arrays.asList(Arrays.asList("Şule", "Şükrü"), Arrays.asList("Çağan", "Gökhan"),
                Arrays.asList("Gül", "Şule"));
        // Where the match starts in the first found name: "şu" at 0 in Şule, "an" at 3 in Çağan,
        // "ul" at 1 in Gül.
        int[] highlightStarts = {0, 3, 1};
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = openTab(tab);
            View root = (View) list.getParent();
            SearchView search = root.findViewById(R.id.main_search_view);
            View noResult = root.findViewById(R.id.no_result_text);

            search.setQuery(queries[tab], false);
            idle();
            assertEquals(found.get(tab), names(list));
            Spanned name = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.name_text)).getText();
            // Takes the first highlight span of the top row.
            BackgroundColorSpan highlight = name.getSpans(0, name.length(), BackgroundColorSpan.class)[0];
            assertEquals(highlightStarts[tab], name.getSpanStart(highlight));
            assertEquals(View.GONE, noResult.getVisibility());

            // A query that matches nothing leaves no rows and shows the label.
            search.setQuery("xyz", false);
            idle();
            assertEquals(0, list.getChildCount());
            assertEquals(View.VISIBLE, noResult.getVisibility());

            // Clearing the query brings back the tab's full list.
            search.setQuery("", false);
            idle();
            assertEquals(lists.get(tab), names(list));
            assertEquals(View.GONE, noResult.getVisibility());
        }
    }

    @Test
    public void heartTapIsSavedAndShownInEveryTab() throws Exception {
        tapRow(openTab(0), "Emre", R.id.image_like);
        // The like shows a toast, then the red heart in both the all-names and men's tabs, and the
        // name in favorites.
        assertEquals("Favorilere eklendi", ShadowToast.getTextOfLatestToast());
        assertLiked(openTab(0), "Emre", true);
        assertLiked(openTab(1), "Emre", true);
        assertEquals(Arrays.asList("Emre"), names(openTab(3)));

        // Runs setup again, which clears the adapters and the database instance and relaunches the
        // activity, so the like must come from storage.
        startApp();
        assertLiked(openTab(0), "Emre", true);
        assertEquals(Arrays.asList("Emre"), names(openTab(3)));

        // The unlike is done from a different tab than the like; the change shows in the all-names
        // tab and empties favorites.
        tapRow(openTab(1), "Emre", R.id.image_like);
        assertEquals("Favorilerden çıkarıldı", ShadowToast.getTextOfLatestToast());
        assertLiked(openTab(0), "Emre", false);
        assertEquals(Collections.emptyList(), names(openTab(3)));
    }

    @Test
    public void favoritesHeartTapRemovesTheNameUntilEmpty() {
        RecyclerView women = openTab(2);
        tapRow(women, "Ayşe", R.id.image_like);
        tapRow(women, "Gül", R.id.image_like);
        RecyclerView favorites = openTab(3);
        View empty = ((View) favorites.getParent()).findViewById(R.id.no_name_layout);
        assertEquals(Arrays.asList("Ayşe", "Gül"), names(favorites));
        assertEquals(View.GONE, empty.getVisibility());

        // The heart tap in the favorites list removes its row at once while the tab stays open.
        tapRow(favorites, "Ayşe", R.id.image_like);
        assertEquals("Favorilerden çıkarıldı", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Gül"), names(favorites));
        assertLiked(openTab(2), "Ayşe", false);

        // Removing the last liked name empties the list and shows the empty layout again.
        tapRow(openTab(3), "Gül", R.id.image_like);
        assertEquals(Collections.emptyList(), names(favorites));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    private static void assertLiked(RecyclerView list, String name, boolean liked) {
        // The heart's drawable resource tells liked from unliked: the red filled heart when liked,
        // the outlined one when not.
        ImageView heart = list.getChildAt(names(list).indexOf(name)).findViewById(R.id.image_like);
        assertEquals(liked ? R.drawable.ic_baseline_favorite_red_24 : R.drawable.ic_baseline_favorite_border_24,
                shadowOf(heart.getDrawable()).getCreatedFromResId());
    }
}
