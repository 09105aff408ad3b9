/*
 * Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric
 * lacks. It keeps raw contacts and their data rows in its own in-memory SQLite tables and answers
 * the queries, inserts and deletes the app makes: Phone rows, a Data photo by _ID, PhoneLookup by
 * number, RawContacts delete by CONTACT_ID, and the RawContacts and Data inserts (applyBatch is
 * ContentProvider's own, which calls insert and delete). Register it with
 * Robolectric.buildContentProvider(ContactsProviderStub.class).create(ContactsContract.AUTHORITY).
 */
package com.pellanor.phonedialer.stubs;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Contacts provider over two tables, raw_contacts(_id, contact_id, account_type, account_name) and
 * data(_id, raw_contact_id, mimetype, data1, data2, data15), with two views: phones (one row per
 * phone row, joined with its name and photo rows) and phone_lookup (phones keyed by contact id).
 * A raw contact's contact_id is its own _id.
 */
public class ContactsProviderStub extends ContentProvider {
    private static final int RAW_CONTACTS = 1;
    private static final int DATA = 2;
    private static final int PHONES = 3;
    private static final int PHONE_LOOKUP = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null name keeps the database in memory, so each provider starts empty.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " contact_id INTEGER, account_type TEXT, account_name TEXT)");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL,"
                        + " data1 TEXT, data2 TEXT, data15 BLOB)");
                // Like the device's provider, a contact without a name row shows its number as
                // the display name; sort_key orders by name ignoring case.
                db.execSQL("CREATE VIEW phones AS SELECT p._id AS _id,"
                        + " p.raw_contact_id AS raw_contact_id, r.contact_id AS contact_id,"
                        + " p.data1 AS data1, p.data2 AS data2,"
                        + " COALESCE(n.data1, p.data1) AS display_name,"
                        + " lower(COALESCE(n.data1, p.data1)) AS sort_key,"
                        + " ph._id AS photo_id,"
                        + " CASE WHEN ph._id IS NULL THEN NULL"
                        + " ELSE 'content://com.android.contacts/contacts/' || r.contact_id || '/photo'"
                        + " END AS photo_uri"
                        + " FROM data p JOIN raw_contacts r ON r._id = p.raw_contact_id"
                        + " LEFT JOIN data n ON n.raw_contact_id = p.raw_contact_id"
                        + " AND n.mimetype = '" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'"
                        + " LEFT JOIN data ph ON ph.raw_contact_id = p.raw_contact_id"
                        + " AND ph.mimetype = '" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'"
                        + " AND ph.data15 IS NOT NULL"
                        + " WHERE p.mimetype = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'");
                db.execSQL("CREATE VIEW phone_lookup AS SELECT contact_id AS _id,"
                        + " display_name, data1 AS number, data2 AS type, photo_id, photo_uri"
                        + " FROM phones");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                return db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case DATA:
                return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONES:
                return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONE_LOOKUP:
                // The number is the last path segment (decoded); it is matched exactly.
                return db.query("phone_lookup", projection, "number = ?",
                        new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: {
                long id = db.insertOrThrow("raw_contacts", null, values);
                ContentValues contact = new ContentValues();
                contact.put(ContactsContract.RawContacts.CONTACT_ID, id);
                db.update("raw_contacts", contact, "_id = ?", new String[]{String.valueOf(id)});
                return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id);
            }
            case DATA: {
                long id = db.insertOrThrow("data", null, values);
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id);
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != RAW_CONTACTS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = db.delete("raw_contacts", selection, selectionArgs);
        // Data rows go with their raw contact.
        db.delete("data", "raw_contact_id NOT IN (SELECT _id FROM raw_contacts)", null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app makes no updates");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Adds a contact with a name row and a mobile phone row through the provider's inserts, the
     * rows AddContact makes, and returns its contact id.
     */
    public static long addContact(ContentResolver resolver, String name, String number) {
        ContentValues raw = new ContentValues();
        raw.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
        raw.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw));

        ContentValues nameRow = new ContentValues();
        nameRow.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        nameRow.put(ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        nameRow.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, nameRow);

        ContentValues phoneRow = new ContentValues();
        phoneRow.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        phoneRow.put(ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phoneRow.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        phoneRow.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, phoneRow);
        return id;
    }
}
