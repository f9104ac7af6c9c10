/*
 * Runs DataBaseAccess against the bundled database under Robolectric. It clears the shared
 * instance before each test, so every test starts with a newly opened connection.
 */
package com.talvavel.isim_ansiklopedisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.talvavel.isim_ansiklopedisi.data.DataBaseAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseAccessTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void openNewDataBase() throws Exception {
        AppTest.reopenDataBase();
    }

    @Test
    public void savedLikeIsReadBackAfterReopening() throws Exception {
        // The women's names sort as Ayşe, Çiğdem, Gül, so index 2 is Gül.
        Model gul = DataBaseAccess.getInstance(context).getModelsByGender(1).get(2);
        assertEquals("Gül", gul.getName());
        gul.setLike(1);
        DataBaseAccess.getInstance(context).updateModelLike(gul);

        // Dropping the instance makes the next getInstance open the database again, so the like
        // must have been written to storage.
        AppTest.reopenDataBase();
        DataBaseAccess dataBaseAccess = DataBaseAccess.getInstance(context);
        List<Model> liked = dataBaseAccess.getLikedModels();
        assertEquals(1, liked.size());
        assertEquals(gul.getId(), liked.get(0).getId());
        assertEquals(1, dataBaseAccess.getModelsByGender(1).get(2).getLike());
        // Index 1 of the men's list, Çağan, stays unliked, which shows only the updated row
        // changed.
        assertEquals(0, dataBaseAccess.getModelsByGender(0).get(1).getLike());
    }

    @Test
    public void genderListsHoldExactlyThatGender() {
        DataBaseAccess dataBaseAccess = DataBaseAccess.getInstance(context);
        List<Model> men = dataBaseAccess.getModelsByGender(0);
        List<Model> women = dataBaseAccess.getModelsByGender(1);
        assertFalse(men.isEmpty() || women.isEmpty());
        for (Model model : men)
            assertEquals(0, model.getGender());
        for (Model model : women)
            assertEquals(1, model.getGender());
        // Matching sizes show that no row has a gender value other than 0 or 1.
        assertEquals(dataBaseAccess.getModels().size(), men.size() + women.size());
    }
}
