/*
 * Formats media values for display. A video's duration is read through MediaMetadataRetriever and
 * returned as a minutes:seconds string, and a byte count is returned as a two-decimal KB, MB or GB
 * string.
 */
package com.zenlavex.ccc.hdvideo.util;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.text.DecimalFormat;

public class utils {

    public static String getduration(String path) {
        String secondString = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {

            retriever.setDataSource(path);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long timeInMilliseconds = Long.parseLong(time);

            // Minutes are not capped at an hour: 3725000 ms gives 62 minutes and 5 seconds, shown
            // as "62:05".
            long remainingSeconds = timeInMilliseconds % 60000 / 1000;
            String second = String.valueOf(remainingSeconds);
            // pad minutes to two digits
            String minute = String.valueOf(timeInMilliseconds / 60000);
            if (minute.length() == 1) {
                minute = "0" + minute;
            }
            secondString = minute + ":" + second;
            if (second.length() == 1) {
                secondString = minute + ":0" + second;
            }
            Log.v("seconds", second);
            Log.v("minutes", String.valueOf(timeInMilliseconds / 60000));
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // Released whether or not the duration could be read.
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return secondString;

    }


    public static String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        // Units step by 1024. For example, 1536 bytes gives "1.50 KB", and anything under 1 MB,
        // even 500 bytes, shows as KB ("0.49 KB").
        if (size < sizeMb)
            return df.format(size / sizeKb) + " KB";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " MB";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " GB";

        // Sizes of 1 TB or more fall through to an empty string.
        return "";
    }
}
