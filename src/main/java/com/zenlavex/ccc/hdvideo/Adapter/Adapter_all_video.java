/*
 * Shows a list of videos in a RecyclerView, one custom_all_video row per AllVideoModel, with a
 * thumbnail, name, time and size text. Each bind gives the row's holder a listener, and the holder
 * sends both taps and long presses to it. The listener starts PlayVideos with the row's data, then
 * records the chosen path and name in the app's private shared preferences. The constructor keeps
 * the list it is given rather than a copy, so later changes to that list show after a notify call.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlavex.ccc.hdvideo.Model.AllVideoModel;
import com.zenlavex.ccc.hdvideo.PlayVideos;
import com.zenlavex.ccc.hdvideo.R;

import java.util.ArrayList;

public class Adapter_all_video extends RecyclerView.Adapter<Adapter_all_video.ViewHolder> {

    ArrayList<AllVideoModel> all_video;
    public Context context;

    public Adapter_all_video(ArrayList<AllVideoModel> all_video, Context context){
        super();
        this.all_video=all_video;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_all_video,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Captured into finals so the listener made below uses this row's values; a recycled
        // holder gets a new listener on its next bind, which replaces this one.
        final AllVideoModel all_video_pos=all_video.get(position);

        final String path = all_video_pos.getVdo_thumbnail();
        final String name = all_video_pos.getTv_vdo_name();
        Glide.with(context).load(all_video_pos.getVdo_thumbnail()).into(holder.imageView);
        holder.tv_vdo_name.setText(all_video_pos.getTv_vdo_name());
        holder.tv_tym.setText(all_video_pos.getTym());
        holder.tv_size.setText(all_video_pos.getSize());

        holder.setClickListener(new ViewHolder.ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                Intent intent =new Intent(context, PlayVideos.class);
                // This position is the listener's own parameter, read from the holder when the row
                // is tapped, not the bind-time position it shadows.
                intent.putExtra("pos",position);
                intent.putExtra("path",path);
                intent.putExtra("name",name);
                context.startActivity(intent);
                Log.d("sxxxxxxxxx", path);

                // "List" stores the thumbnail string, which is also the path handed to PlayVideos;
                // apply queues the write without blocking the tap.
                SharedPreferences.Editor edit = context.getSharedPreferences("com.zenlavex.ccc.hdvideo", Context.MODE_PRIVATE).edit();
                edit.putString("List",path);
                edit.putString("name",name);
                edit.apply();

            }
        });
    }

    @Override
    public int getItemCount() {
        return all_video.size();
    }

    /**
     * Static holder that finds the row views once and sends both kinds of click to one
     * ItemClickListener, which tells them apart by the isLongClick flag.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ImageView imageView;
        public TextView tv_vdo_name,tv_tym,tv_size;
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);

            this.imageView=itemView.findViewById(R.id.vdo_thubnail);
            this.tv_vdo_name=itemView.findViewById(R.id.tv_vdo_name);
            this.tv_tym=itemView.findViewById(R.id.tv_tym);
            this.tv_size=itemView.findViewById(R.id.tv_size);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
        @Override
        public void onClick(View view) {
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);
            // Returning true consumes the long press, so the plain click handler does not also
            // fire for the same gesture.
            return true;
        }

        /**
         * A class with an empty onClick rather than an interface, so a caller overrides only
         * onClick; the adapter's anonymous subclass is the override shown.
         */
        static class ItemClickListener {
            public void onClick(View view, int position, boolean isLongClick) {
            }
        }

    }
}
