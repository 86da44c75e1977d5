/*
 * Serves fixed address-book rows to the contacts import screen: a test fills CONTACTS, registers
 * this provider, and query answers two URI shapes from that list. A one-segment path yields a
 * cursor of 1-based _id values, one per entry; any longer path reads its second segment as such an
 * id and returns that entry's name row and phone row. Writes do nothing, and the list is static,
 * so each test must clear it before adding entries.
 */
package cn.selvolix.tiger.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device's address book: contacts/ lists one _id per contact a test gives it,
 * contacts/{id}/data its name and phone rows.
 */
public class FakeContacts extends ContentProvider {

    /** {name, phone} pairs. */
    static final List<String[]> CONTACTS = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 1) {
            MatrixCursor ids = new MatrixCursor(new String[]{"_id"});
            for (int i = 0; i < CONTACTS.size(); i++) {
                ids.addRow(new Object[]{i + 1});
            }
            return ids;
        }
        // Ids are 1-based, so id 1 reads index 0; an id outside 1..size throws instead of giving
        // an empty cursor.
        String[] contact = CONTACTS.get(Integer.parseInt(path.get(1)) - 1);
        MatrixCursor data = new MatrixCursor(new String[]{"mimetype", "data1", "data2"});
        data.addRow(new Object[]{"vnd.android.cursor.item/name", contact[0], null});
        data.addRow(new Object[]{"vnd.android.cursor.item/phone_v2", contact[1], "2"});
        return data;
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
