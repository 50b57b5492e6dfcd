/*
 * Provides an in-memory SQLite content provider that tests register under the media store
 * authority, so screens querying MediaStore read rows a test inserted. Every call routes by URI: a
 * path with an "images" segment uses the images table, anything else the video table. The tables
 * keep the MediaStore column names, so ContentValues built with MediaStore constants insert
 * directly. Rows last only as long as this provider instance.
 */
package com.braralio.os.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The device's media store for tests: the video and images tables with the columns MediaStore gives,
 * under the "media" authority.
 */
public class DeviceMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path opens an in-memory database, so every newly registered provider starts with
        // empty tables.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, _size INTEGER, duration INTEGER, width INTEGER, height INTEGER, date_added INTEGER, date_modified INTEGER)");
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, date_added INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns the new row id (-1 if the insert fails), which is appended to the
        // caller's URI as MediaStore does.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order pass straight to SQLite, with no grouping.
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    private static String table(Uri uri) {
        // For example, a URI ending in images/media resolves to "images", and one ending in
        // video/media resolves to "video".
        return uri.getPathSegments().contains("images") ? "images" : "video";
    }

    @Override
    public String getType(Uri uri) {
        // Reports the video directory type for every URI, including image ones.
        return "vnd.android.cursor.dir/video";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }
}
