/*
 * Stand-in for the device's media database, which Robolectric lacks: tests register it for
 * MediaStore.AUTHORITY with Robolectric.setupContentProvider. One in-memory SQLite table holds the
 * video columns that the app reads; insert adds a row, query honours projection, selection and order.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_data TEXT, title TEXT, _display_name TEXT, duration INTEGER,"
                + " _size INTEGER, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Ignores uri, so every URI reads the video table, unlike the platform provider, which
        // routes by URI.
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes nothing here, unlike the platform provider.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
