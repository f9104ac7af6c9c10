/*
 * Wraps the names table. getInstance opens it once through DataBaseOpenHelper and keeps one static
 * instance. Each query method passes a WHERE clause to one private reader, which turns rows into
 * Model objects and sorts them. updateModelLike writes a model's liked value back by id, so the
 * liked query sees it on its next call.
 */
package com.talvavel.isim_ansiklopedisi.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvavel.isim_ansiklopedisi.Model;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The one shared way into the bundled names database; every list it returns is sorted by name in
 * Turkish alphabetical order.
 */
public class DataBaseAccess {
    private static DataBaseAccess instance;
    private final SQLiteDatabase database;

    private DataBaseAccess(Context context) {
        // Takes the application context, so the shared instance holds no activity; the database is
        // opened writable because likes are saved.
        database = new DataBaseOpenHelper(context.getApplicationContext()).getWritableDatabase();
    }

    public static DataBaseAccess getInstance(Context context) {
        // Created on first use; later calls ignore their context.
        if (instance == null)
            instance = new DataBaseAccess(context);
        return instance;
    }

    public List<Model> getModels() {
        return getModels(null, null);
    }

    /**
     * 0 is men's names and 1 women's.
     */
    public List<Model> getModelsByGender(int gender) {
        // The gender is bound as a text argument, for example 1 becomes "1".
        return getModels("gender = ?", new String[]{String.valueOf(gender)});
    }

    public List<Model> getLikedModels() {
        return getModels("liked = ?", new String[]{"1"});
    }

    public void updateModelLike(Model model) {
        ContentValues values = new ContentValues();
        values.put("liked", model.getLike());
        // Matches the row by id; an id with no row updates nothing and raises no error.
        database.update("names", values, "id = ?", new String[]{String.valueOf(model.getId())});
    }

    private List<Model> getModels(String selection, String[] selectionArgs) {
        List<Model> models = new ArrayList<>();
        // A null selection, as getModels() passes, reads every row; the column indices below
        // follow the order of this projection.
        try (Cursor cursor = database.query("names", new String[]{"id", "liked", "gender", "name", "meaning"},
                selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext())
                models.add(new Model(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getString(3), cursor.getString(4)));
        }
        // Sorted here with a Turkish collator, with no SQL ordering, so Ç follows C and Ü follows
        // U: Ahmet, Ayşe, Çağan, Emre.
        Collections.sort(models, Comparator.comparing(Model::getName, Collator.getInstance(new Locale("tr"))));
        return models;
    }
}
