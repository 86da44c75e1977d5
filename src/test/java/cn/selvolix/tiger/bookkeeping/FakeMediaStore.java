/*
 * Answers every query, whatever its uri, projection, selection or order, with a one-column cursor
 * holding each path in IMAGES under MediaStore.Images.Media.DATA, in list order. Inserts, updates,
 * deletes and type lookups do nothing and return null or 0.
 */
package cn.selvolix.tiger.bookkeeping;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device's media store: answers image queries with the paths a test gives it.
 */
public class FakeMediaStore extends ContentProvider {

    /**
     * Static and shared by every query; nothing here clears it, so a test that fills it must empty
     * it itself.
     */
    static final List<String> IMAGES = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection is ignored and only the DATA column exists, so an empty list gives an
        // empty cursor, not null.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : IMAGES) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
