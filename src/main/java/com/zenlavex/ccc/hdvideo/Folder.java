/*
 * Shows the device's video folders (buckets) from VideoHelper.getVideoBuckets in a vertical list
 * and opens VideosActivity for the one tapped. The fragment hands itself to VideoBucketAdapter as
 * the VideoBucketInterface, and the adapter reports taps back through onBucketClick with a
 * position in bucketModels.
 */
package com.zenlavex.ccc.hdvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.ccc.hdvideo.Adapter.VideoBucketAdapter;
import com.zenlavex.ccc.hdvideo.Interface.VideoBucketInterface;
import com.zenlavex.ccc.hdvideo.Model.BucketModel;
import com.zenlavex.ccc.hdvideo.helper.VideoHelper;

import java.util.ArrayList;

public class Folder extends Fragment implements VideoBucketInterface {

    private RecyclerView rv_folder;
    /**
     * Replaced by the helper's list in onCreateView. onBucketClick indexes into it, so it must
     * stay the same list the adapter shows.
     */
    ArrayList<BucketModel> bucketModels = new ArrayList<>();
    VideoBucketAdapter videoBucketAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder,container,false);

        rv_folder = view.findViewById(R.id.rv_folder);
        // Tells the RecyclerView that adapter content changes never change its own size, which
        // lets it skip relayout of itself.
        rv_folder.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_folder.setLayoutManager(linearLayoutManager);

        bucketModels.clear();
        bucketModels = VideoHelper.getVideoBuckets(getContext());
        videoBucketAdapter = new VideoBucketAdapter(getContext(), bucketModels, this);
        rv_folder.setAdapter(videoBucketAdapter);
        videoBucketAdapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onBucketClick(int position) {
        // The position comes from the adapter over this same list. The bucket's id is passed to
        // VideosActivity under the extra key "id".
        String bucketId = bucketModels.get(position).getId();
        Intent intent = new Intent(getContext(), VideosActivity.class);
        intent.putExtra("id", bucketId);
        startActivity(intent);
    }
}
