/*
 * Acts as the device's media provider, so app code can query images and open their files through a
 * ContentResolver. install registers this provider under the MediaStore authority; add inserts
 * rows through the resolver, which reaches insert here. Rows live in an in-memory SQLite table
 * named with MediaStore's column names. A row Uri narrows queries to its _id, and openFile looks
 * up the row's _data path and opens that file read-only. Updates and deletes change nothing and
 * report zero rows.
 */
package com.melbera.photos;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The device's MediaStore for the tests (Robolectric has none): the images table behind
 * content://media/external/images/media in SQLite, each row's file read from its _data path.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Created in onCreate and held only in memory, so rows last as long as this provider instance.
     */
    private SQLiteDatabase db;

    /** Registers the store under the MediaStore authority. */
    static void install() {
        // Must run before add or any media query, since the resolver has no provider for this
        // authority until then.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Inserts a picture file into an album, as the camera or a download would. */
    static Uri add(File file, String album, long dateTaken) {
        ContentValues values = new ContentValues();
        // openFile later opens exactly this path, so the file has to exist when the image is read,
        // not only when it is added.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        // Returns the row Uri; _id autoincrements from 1, so the first picture added gives a Uri
        // ending in /1.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Column names match MediaStore's constants, so projections and sort orders written
        // against those constants run unchanged; orientation defaults to 0 because add never sets
        // it.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_display_name TEXT,"
                + " datetaken INTEGER, orientation INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // For a row Uri such as one ending in /7, the caller's selection is replaced by the _id
        // match, not combined with it; a collection Uri keeps the caller's filter.
        if (isRow(uri)) {
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row's _id from db.insert is appended to the given Uri; db.insert gives -1 when
        // no row is stored, and that is appended too.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Going through query lets a row Uri resolve by the same _id rule; only the path column is
        // fetched.
        try (Cursor cursor = query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // Opened read-only whatever mode is asked for, straight from the stored path.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri reports JPEG, the format of the pictures PhotoTests writes.
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    private static boolean isRow(Uri uri) {
        // Only an all-digit last segment counts as a row id; the collection Uri ends in "media"
        // and stays a table query.
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }
}
