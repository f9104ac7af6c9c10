/*
 * Opens the app's SQLite database, which SQLiteAssetHelper copies from the app's assets under this
 * file name, at schema version 1.
 */
package com.talvavel.isim_ansiklopedisi.data;

import android.content.Context;

import androidx.annotation.Nullable;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DataBaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME="isim_ansiklopedisi_data_base.db";

    private static final int DATABASE_VERSION=1;

    public DataBaseOpenHelper(@Nullable Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
    }
}
