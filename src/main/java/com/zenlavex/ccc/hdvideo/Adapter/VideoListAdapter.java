/*
 * Shows a folder's videos as list rows or grid cells, chosen by the is_grid mode given at
 * construction, with a thumbnail, name, duration and formatted size for each. Tapping a row starts
 * PlayVideos with its position, path and name, then stores the path and name in the app's private
 * shared preferences. The model list is static, so constructing any instance replaces the list
 * that every instance reads.
 */
package com.zenlavex.ccc.hdvideo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlavex.ccc.hdvideo.Model.VideoListModel;
import com.zenlavex.ccc.hdvideo.PlayVideos;
import com.zenlavex.ccc.hdvideo.R;
import com.zenlavex.ccc.hdvideo.util.utils;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    Context mContext;
    /**
     * Static: the latest constructor call wins for all instances, including adapters already
     * attached to a view.
     */
    public static ArrayList<VideoListModel> videoListModels;
    public int is_grid = 0;

    public VideoListAdapter(Context mContext, ArrayList<VideoListModel> videoListModels, int is_grid) {
        this.mContext = mContext;
        VideoListAdapter.videoListModels = videoListModels;
        this.is_grid = is_grid;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Mode 2 gives the grid cell layout, and 1 or any other value gives the list row layout.
        // Both layouts need the ids the holder looks up, because bind calls setText and into on
        // those views.
        if (is_grid == 1) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_list_items, parent, false));
        }
        else if (is_grid == 2) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.custom_grid_video, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_list_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        VideoListModel videoListModel = videoListModels.get(position);

        final String path = videoListModel.getPath();
        final String name = videoListModel.getName();
        final String size = videoListModel.getSize();

        // The video path itself goes to Glide, which draws the thumbnail from it.
        Glide.with(mContext).load(path).into(holder.video_thumb);

        holder.video_name.setText(name);
        // Duration is worked out again from the path on every bind.
        holder.video_duration.setText(utils.getduration(path));
        // size must be a decimal integer string; Long.parseLong throws NumberFormatException on
        // null or any other text.
        holder.video_size.setText(utils.getStringSizeLengthFile(Long.parseLong(size)));

        // The whole row takes the tap, and the listener captures the bind-time position, path and
        // name.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, PlayVideos.class);
                intent.putExtra("pos",position);
                intent.putExtra("path",path);
                intent.putExtra("name",name);
                mContext.startActivity(intent);
                Log.i("sxxxxxxxxx",path);

                SharedPreferences.Editor edit = mContext.getSharedPreferences("com.zenlavex.ccc.hdvideo", Context.MODE_PRIVATE).edit();
                edit.putString("List",path);
                edit.putString("name",name);
                edit.apply();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView video_thumb, play_vid;
        TextView video_name, video_duration, video_size;
        RelativeLayout r1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            video_thumb = itemView.findViewById(R.id.video_thumb);
            video_name = itemView.findViewById(R.id.video_name);
            video_duration = itemView.findViewById(R.id.video_duration);
            video_size = itemView.findViewById(R.id.video_size);
            play_vid = itemView.findViewById(R.id.play_vid);
            r1 = itemView.findViewById(R.id.r1);
        }
    }
}
