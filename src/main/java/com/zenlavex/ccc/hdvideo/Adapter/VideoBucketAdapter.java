/*
 * Lists video folders with a name and a video count per row, each row sized from the screen in
 * proportion to a 1080 by 1920 layout. The count comes from asking VideoHelper for the bucket's
 * video paths during every bind. A tap reports the row's position to the VideoBucketInterface
 * given by the caller.
 */
package com.zenlavex.ccc.hdvideo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.ccc.hdvideo.Interface.VideoBucketInterface;
import com.zenlavex.ccc.hdvideo.Model.BucketModel;
import com.zenlavex.ccc.hdvideo.R;
import com.zenlavex.ccc.hdvideo.helper.VideoHelper;

import java.util.ArrayList;

public class VideoBucketAdapter extends RecyclerView.Adapter<VideoBucketAdapter.ViewHolder> {

    Context mContext;
    ArrayList<BucketModel> bucketModels;
    ArrayList<String> videoPaths;

    VideoBucketInterface anInterface;

    public VideoBucketAdapter(Context mContext, ArrayList<BucketModel> bucketModels, VideoBucketInterface anInterface) {
        this.mContext = mContext;
        this.bucketModels = bucketModels;
        this.anInterface=anInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_bucket_items,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        BucketModel bp = bucketModels.get(position);

        String name = bp.getName();
        // Queried again on every bind; the result overwrites the shared field, which then holds
        // only the paths of the bucket bound last.
        videoPaths = VideoHelper.getVideosByBucket(mContext,bp.getId());
        String size = String.valueOf(videoPaths.size());

        holder.name.setText(name);
        // The text is the number of paths returned, for example "12 Videos"; an empty bucket shows
        // "0 Videos".
        holder.size.setText(size + " Videos");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bind-time position; the caller maps it back to its own bucket list.
                anInterface.onBucketClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bucketModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, size;
        LinearLayout list_bg;
        View view;
        ImageView next;

        /**
         * Inner rather than static, because sizing the views reads the adapter's mContext.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.folder_name);
            size=itemView.findViewById(R.id.size);
            list_bg=itemView.findViewById(R.id.list_bg);
            view=itemView.findViewById(R.id.view);
            next=itemView.findViewById(R.id.next);

            // Sizes scale from a 1080x1920 design: on a 720x1280 screen, list_bg gets
            // 1020*720/1080 = 680 by 182*1280/1920 = 121 (integer division drops the .33), and
            // next gets 40 by 40. Multiplying before dividing keeps the integer result close to
            // the exact ratio.
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = mContext.getResources().getDisplayMetrics().heightPixels;

            list_bg.setLayoutParams(new LinearLayout.LayoutParams(1020*width/1080,182*height/1920));
            next.setLayoutParams(new LinearLayout.LayoutParams(60*width/1080,60*height/1920));
        }

    }
}
