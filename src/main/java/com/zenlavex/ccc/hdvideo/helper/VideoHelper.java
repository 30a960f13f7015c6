/*
 * Reads rows from the MediaStore external video collection through the context's content resolver
 * and turns them into lists for the app. getVideoBuckets builds one BucketModel per folder and
 * calls getVideosByBucketModified to keep only folders that still hold an existing file, while
 * getVideosByBucket returns just the paths of one folder. Each method drops rows whose file is
 * gone from disk and removes duplicates with a linear list check, then closes its cursor after
 * reading. A null cursor yields an empty list.
 */
package com.zenlavex.ccc.hdvideo.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zenlavex.ccc.hdvideo.Model.BucketModel;
import com.zenlavex.ccc.hdvideo.Model.VideoListModel;

import java.io.File;
import java.util.ArrayList;

public class VideoHelper {


    /**
     * Scans the external video rows in the provider's default order, so the first row seen for a
     * bucket supplies the model's name, path and size, and the cover path depends on that order.
     * The per-bucket query runs only for rows whose file exists and whose bucket is not yet
     * recorded, because the && conditions short-circuit.
     */
    public static ArrayList<BucketModel> getVideoBuckets(Context c) {
        ArrayList<BucketModel> ret = new ArrayList<>();
        // Holds the bucket ids already added, so a folder with many videos yields one entry.
        ArrayList<String> uq = new ArrayList();
        Uri allvideosuri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
        Cursor cursor = c.getContentResolver().query(allvideosuri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));

                // A bucket is added only if its own query finds at least one existing file, so
                // folders whose videos were all deleted are skipped.
                if (new File(data).exists() && !uq.contains(bucketId) && getVideosByBucketModified(c, bucketId).size() != 0) {
                    ret.add(new BucketModel(bucketId, name, data, size));
                    uq.add(bucketId);
                }
            }
            cursor.close();
        }
        return ret;
    }


    /**
     * Returns the videos in bucket bid, newest added first. Rows whose file no longer exists are
     * dropped, and a repeated path is kept once. DATE_MODIFIED and SIZE are read as longs, so a null
     * size gives "0", and the other columns as strings.
     */
    public static ArrayList<VideoListModel> getVideosByBucketModified(Context c, String bid) {
        ArrayList<VideoListModel> ret = new ArrayList<>();
        ArrayList<String> uq = new ArrayList();
        Uri allvideosuri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DATE_TAKEN

        };
        // The bucket id is bound through the ? placeholder rather than joined into the SQL text.
        String selection = MediaStore.Video.Media.BUCKET_ID + " =?";
        Cursor cursor = c.getContentResolver().query(allvideosuri, projection, selection, new String[]{bid}, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndex(projection[0]));

                String name = cursor.getString(cursor.getColumnIndex(projection[1]));

                String duration = cursor.getString(cursor.getColumnIndex(projection[2]));
                String Size = String.valueOf(cursor.getLong(cursor.getColumnIndex(projection[3])));
                long DateModified = cursor.getLong(cursor.getColumnIndex(projection[4]));
                String DateTaken = cursor.getString(cursor.getColumnIndex(projection[5]));
                if (new File(data).exists() && !uq.contains(data)) {
                    ret.add(new VideoListModel(data, name, duration, Size, DateModified, DateTaken));
                    uq.add(data);
                }
            }
            cursor.close();
        }
        return ret;
    }


    /**
     * Runs the same query and filtering as getVideosByBucketModified but returns only the file
     * paths, newest added first. The list uq is both the duplicate check and the result.
     */
    public static ArrayList<String> getVideosByBucket(Context c, String bid) {
        Uri allvideosuri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATA
        };
        ArrayList<String> uq = new ArrayList<>();
        String selection = MediaStore.Video.Media.BUCKET_ID + " =?";
        Cursor cursor = c.getContentResolver().query(allvideosuri, projection, selection, new String[]{bid}, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndex(projection[0]));
                if (new File(data).exists() && !uq.contains(data)) {
                    uq.add(data);
                }
            }
            cursor.close();
        }
        return uq;
    }
}
