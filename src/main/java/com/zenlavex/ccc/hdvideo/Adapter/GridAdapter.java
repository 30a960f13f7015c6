/*
 * Shows videos in a grid of custom_grid_video cells, each with a thumbnail, name, duration and
 * size. Each cell's ll1 layout is painted with one of four gradient drawables, taken in turn.
 * Tapping a cell's r1 layout starts PlayVideos with the cell's position, path and name, then
 * stores the path and name in the app's private shared preferences. A click listener of the
 * OnGridItemClickListener type can be set through clickGridAdapter.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlavex.ccc.hdvideo.Interface.OnGridItemClickListener;
import com.zenlavex.ccc.hdvideo.Model.AllVideoModel;
import com.zenlavex.ccc.hdvideo.PlayVideos;
import com.zenlavex.ccc.hdvideo.R;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AllVideoModel> vdo_list;
    public OnGridItemClickListener clickListener;
    ArrayList<Integer> backgroundList;
    /**
     * Index of the last gradient handed out, shared by all cells; it starts at -1 so the first
     * call to getBackgroundPosition yields 0.
     */
    private int position = -1;

    public GridAdapter(ArrayList<AllVideoModel> vdo_list, Context context){
        super();
        this.vdo_list=vdo_list;
        this.context=context;

        backgroundList = new ArrayList<>();
        backgroundList.add(R.drawable.my_gradient1);
        backgroundList.add(R.drawable.my_gradient2);
        backgroundList.add(R.drawable.my_gradient3);
        backgroundList.add(R.drawable.my_gradient4);


    }

    /**
     * Advances the shared index and wraps after the last drawable: from -1 it returns 0, 1, 2, 3,
     * then 0 again, because 3 equals size minus one. It moves on each bind, so a cell's gradient
     * follows the order of binds rather than the cell's position.
     */
    private int getBackgroundPosition() {
        if (position == backgroundList.size() -1) {
            position = 0;
        }
        else
            position++;
        return position;
    }

    public void clickGridAdapter(OnGridItemClickListener clickListener1) {
        this.clickListener = clickListener1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_grid_video,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The bind-time position parameter is captured by the click listener below; it shadows the
        // field of the same name.
        final AllVideoModel all_video_pos = vdo_list.get(position);

        final String path = all_video_pos.getVdo_thumbnail();
        final String name = all_video_pos.getTv_vdo_name();
        Glide.with(context).load(all_video_pos.getVdo_thumbnail()).into(holder.imageView);
        holder.tv_vdo_name.setText(all_video_pos.getTv_vdo_name());
        holder.tv_tym.setText(all_video_pos.getTym());
        holder.tv_size.setText(all_video_pos.getSize());
        // getBackgroundPosition works on the field, not on the position parameter of this method.
        holder.ll1.setBackgroundResource(backgroundList.get(getBackgroundPosition()));

        // Only the r1 layout takes the tap, not the whole cell; the listener is replaced on each
        // bind, so a recycled holder opens the video it now shows.
        holder.r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =new Intent(context,PlayVideos.class);
                intent.putExtra("pos",position);
                intent.putExtra("path",path);
                intent.putExtra("name",name);
                context.startActivity(intent);
                Log.i("sxxxxxxxxxxxxxxxaa",path);
                // The thumbnail string doubles as both the stored path and the path passed to
                // PlayVideos.
                SharedPreferences.Editor edit = context.getSharedPreferences("com.zenlavex.ccc.hdvideo", Context.MODE_PRIVATE).edit();
                edit.putString("List",path);
                edit.putString("name",name);
                edit.apply();

            }
        });
    }


    @Override
    public int getItemCount() {
        return vdo_list.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Inner holder that finds the cell views once, so each bind only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView tv_vdo_name, tv_tym, tv_size;
        RelativeLayout r1;
        LinearLayout ll1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            r1 = itemView.findViewById(R.id.r1);
            imageView = itemView.findViewById(R.id.video_thumb);
            tv_vdo_name = itemView.findViewById(R.id.video_name);
            tv_tym = itemView.findViewById(R.id.video_duration);
            tv_size = itemView.findViewById(R.id.video_size);
            ll1 = itemView.findViewById(R.id.ll1);
        }

    }
}
