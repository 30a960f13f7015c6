/*
 * Lists the device's videos from MediaStore as a vertical list or a two-column grid, chosen by the
 * stored "PARAMS" preference. onCreateView sets which view is visible, then loads the videos right
 * away or asks for storage permission; onRequestPermissionsResult loads them once permission is
 * granted. showVideos builds a new vdo_list through getvideo, which formats each row's duration
 * and size with millisecondsToTime and readableFileSize. It then wraps that list in both adapters
 * and attaches only the one that matches the visible view.
 */
package com.zenlavex.ccc.hdvideo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.ccc.hdvideo.Adapter.Adapter_all_video;
import com.zenlavex.ccc.hdvideo.Adapter.GridAdapter;
import com.zenlavex.ccc.hdvideo.Model.AllVideoModel;
import com.zenlavex.ccc.hdvideo.shareprefs.Prefs;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AllVideo extends Fragment  {
    /**
     * Request code sent with the storage permission request; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    private static final int MY_PERMISSION_REQUEST = 1;
    private RecyclerView rv_all_video;
    RecyclerView gv_all_video;
    /**
     * Replaced by a new list on each showVideos call, and both adapters are built around that same
     * list instance.
     */
    ArrayList<AllVideoModel> vdo_list;
    private Adapter_all_video adapter_all_video;
    GridAdapter gridAdapter;
    private String param;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view= inflater.inflate(R.layout.fragment_all_video,container,false);
        rv_all_video = view.findViewById(R.id.rv_all_video);
        gv_all_video = view.findViewById(R.id.gv_all_video);

        //*************************SetLayout*****************************
        param = Prefs.getData(getActivity(), "PARAMS");
        // If PARAMS is missing or holds neither value, both views keep the visibility they were
        // inflated with. showVideos() then attaches an adapter only to whichever one is visible.
        if (param != null){
            // The match ignores case, so "grid" or "RECYCLER" select a mode as well; VideoList
            // writes exactly "Recycler" or "Grid".
            if (param.equalsIgnoreCase("Recycler")) {
                rv_all_video.setVisibility(View.VISIBLE);
                gv_all_video.setVisibility(View.GONE);
            } else if (param.equalsIgnoreCase("Grid")) {
                rv_all_video.setVisibility(View.GONE);
                gv_all_video.setVisibility(View.VISIBLE);
            }
        }

        // Must run after the visibility choice above, because showVideos() picks its adapter from
        // the current visibility. Without the storage permission, it runs once the answer grants it.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showVideos();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST);
        }
        return view;
    }


    private void showVideos() {

        // A new list on each call means a reload after the permission grant starts empty rather
        // than appending duplicates to earlier rows.
        vdo_list = new ArrayList<>();
        getvideo();

        // Both adapters are created on every call, but only the one for the visible view is
        // attached below.
        adapter_all_video = new Adapter_all_video(vdo_list, getContext());
        gridAdapter = new GridAdapter(vdo_list ,getContext());

        // If neither view is visible, no layout manager or adapter is set and nothing is shown.
        if (rv_all_video.getVisibility() == View.VISIBLE){
            rv_all_video.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            rv_all_video.setAdapter(adapter_all_video);
        }else if (gv_all_video.getVisibility() == View.VISIBLE){
            // Span count 2 gives two columns, filled row by row from vdo_list's order.
            gv_all_video.setLayoutManager(new GridLayoutManager(getContext(),2));
            gv_all_video.setAdapter(gridAdapter);
        }

    }


    /**
     * Queries all columns with no filter or sort order, so rows come in the provider's default
     * order. A null or empty cursor leaves vdo_list empty. The cursor is closed once read.
     */
    private void getvideo() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContext().getContentResolver().query(uri, null,
                null, null, null);

        if(cursor != null && cursor.moveToFirst())
        {
            // With a null projection every column is returned; getColumnIndex gives -1 for a
            // column the provider lacks.
            int titleColumn = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
            int durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            int pathColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int sizeColumn = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);

            do{


                // A null duration or size, which the scanner leaves for a file it could not read,
                // reads as 0.
                String title = cursor.getString(titleColumn);
                long time = cursor.getLong(durationColumn);
                String path = cursor.getString(pathColumn);
                long size = cursor.getLong(sizeColumn);

                String v_time = millisecondsToTime(time);
                String v_size = readableFileSize(size);

                // Arguments follow the model's order: title, formatted duration, file path,
                // formatted size.
                vdo_list.add(new AllVideoModel(title, v_time, path, v_size));

            }while(cursor.moveToNext());

        }
        // Also closes a cursor that is non-null but empty, which skipped the loop because
        // moveToFirst returned false.
        if (cursor != null) {
            cursor.close();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSION_REQUEST){
            // A denial, or an empty result when the request was cancelled, does nothing, so the
            // list stays unloaded until the fragment is created again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // Rechecks the permission itself before reloading, then rebuilds the list and
                // adapters through showVideos().
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getContext(), "permission granted!", Toast.LENGTH_SHORT).show();
                    showVideos();
                }else{
                    Toast.makeText(getContext(), "No permission granted!", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Formats as minutes:seconds, with minutes unpadded and never rolled into hours. For example,
     * 3725000 ms gives 3725 s, which is 62 minutes with 3725 % 60 = 5 seconds left, padded to
     * "05", so the result is "62:05". Seconds are at most two digits because of the % 60, so the
     * substring keeps them whole.
     */
    private String millisecondsToTime(long milliseconds) {
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        String sec = Long.toString(seconds % 60);
        if (sec.length() >= 2) {
            sec = sec.substring(0, 2);
        } else {
            sec = "0" + sec;
        }

        return minutes + ":" + sec;
    }


    /**
     * Picks the 1024-power unit from the base-1024 logarithm. For 1572864 bytes the log is about
     * 2.06, giving 2, and 1572864 / 1048576 = 1.5, so the result is "1.5 MB". A value under 1024,
     * such as 500, gives 0 and "500 B". Zero or a negative size returns "0" with no unit.
     */
    public static String readableFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        // The "#,##0.#" pattern adds grouping separators and keeps at most one decimal digit, so
        // 1536 gives "1.5 kB" and 1024 gives "1 kB"; separators follow the default locale.
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

}
