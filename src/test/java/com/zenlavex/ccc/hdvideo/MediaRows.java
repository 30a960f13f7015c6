/*
 * Seeds MediaStore data for tests. register installs the in-memory provider for
 * MediaStore.AUTHORITY. Each add creates an empty file, inserts a video row pointing at it, and
 * returns the file path that tests later expect as the "path" extra.
 */
package com.zenlavex.ccc.hdvideo;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** Puts video rows, each for a real file, into the media stand-in through the ContentResolver. */
class MediaRows {

    /**
     * Call this before add in each test; a later setupContentProvider for the same authority
     * starts a new, empty table.
     */
    static void register() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    static String add(File dir, String title, long duration, long size, String bucketId, long dateAdded) throws IOException {
        // The (Long) casts pick the nullable overload; without them this call would resolve to
        // itself.
        return add(dir, title, (Long) duration, (Long) size, bucketId, dateAdded);
    }

    /** A null duration or size leaves that column null, as for a file the scanner could not read. */
    static String add(File dir, String title, Long duration, Long size, String bucketId, long dateAdded) throws IOException {
        File file = new File(dir, title + ".mp4");
        // An existing file is kept, so two rows with the same title in one dir share a file.
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.TITLE, title);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.DURATION, duration);
        values.put(MediaStore.Video.Media.SIZE, size);
        values.put(MediaStore.Video.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Folder " + bucketId);
        values.put(MediaStore.Video.Media.DATE_ADDED, dateAdded);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, dateAdded);
        // Seconds times 1000, so a dateAdded of 10 gives 10000.
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateAdded * 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }
}
