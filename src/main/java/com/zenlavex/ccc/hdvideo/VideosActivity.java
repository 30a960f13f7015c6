package com.zenlavex.ccc.hdvideo;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.ccc.hdvideo.Adapter.VideoListAdapter;
import com.zenlavex.ccc.hdvideo.Model.VideoListModel;
import com.zenlavex.ccc.hdvideo.helper.VideoHelper;
import com.zenlavex.ccc.hdvideo.shareprefs.Prefs;

import java.util.ArrayList;

/**
 * Shows the videos of one bucket, whose id arrives in the "id" extra, as a list or a three-column
 * grid.
 */
public class VideosActivity extends AppCompatActivity {

    public ImageView img_back, img_list, img_refresh;
    private RecyclerView rv_fol_video;
    ArrayList<VideoListModel> videoListModels;
    String id;
    ProgressDialog pd;
    private boolean isList = true;
    private String param;


    VideoListAdapter videoListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_videos);

        id = getIntent().getStringExtra("id");


        img_back=findViewById(R.id.back);
        img_list=findViewById(R.id.img_file_view);
        img_refresh=findViewById(R.id.img_refresh);
        rv_fol_video=findViewById(R.id.rv_fol_video);
        param = Prefs.getData(this, "PARAMS");

        pd = new ProgressDialog(this);
        pd.setMessage("Please Wait");
        pd.setCancelable(false);
        // The task swaps in its own list when it finishes, so this empty list only stands until
        // then. It is set first, so it can never replace the task's list.
        videoListModels = new ArrayList<>();
        new VideoListTask().execute();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(VideosActivity.this, "Video List Refreshed", Toast.LENGTH_SHORT).show();
                // This redraws the list already held and does not query VideoHelper again.
                videoListAdapter.notifyDataSetChanged();
            }
        });

        img_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isList flips on every tap. When true, the next tap builds a 3-column grid
                // (adapter mode 2); when false, a vertical list (mode 1). It starts true, as the
                // list shows first. Only the grid branch writes PARAMS.
                if (isList) {
                    isList = false;
                    param = "Grid";
                    img_list.setImageResource(R.drawable.bt_grid);
                    videoListAdapter = new VideoListAdapter(VideosActivity.this, videoListModels, 2);
                    rv_fol_video.setLayoutManager(new GridLayoutManager(VideosActivity.this, 3, LinearLayoutManager.VERTICAL, false));
                    rv_fol_video.setAdapter(videoListAdapter);
                    Prefs.setData(VideosActivity.this, "PARAMS", param);
                } else {
                    isList = true;
                    param = "Recycler";
                    img_list.setImageResource(R.drawable.bt_list);
                    videoListAdapter = new VideoListAdapter(VideosActivity.this, videoListModels, 1);
                    rv_fol_video.setLayoutManager(new LinearLayoutManager(VideosActivity.this, LinearLayoutManager.VERTICAL, false));
                    rv_fol_video.setAdapter(videoListAdapter);
                }
            }
        });

        TextView mTitleTv = findViewById(R.id.txt_title);
        // The width is measured from the layout's own title text, before setText below replaces
        // it, so the gradient spans that text's width.
        float width = mTitleTv.getPaint().measureText(mTitleTv.getText().toString());
        // The gradient runs from (0,0) to (width, text size), and CLAMP holds the end colours past
        // those bounds.
        Shader textShader = new LinearGradient(0, 0, width, mTitleTv.getTextSize(),
                new int[]{Color.parseColor("#da309b"), Color.parseColor("#8d90ff")}, null, Shader.TileMode.CLAMP);
        mTitleTv.getPaint().setShader(textShader);
        mTitleTv.setText("Video Player");

    }

    // A load still running when the screen goes, as on turning the device, would leave its dialog
    // showing on a dead window, so it goes with the screen.
    @Override
    protected void onDestroy() {
        pd.dismiss();
        super.onDestroy();
    }


    /**
     * Loads the bucket's videos off the main thread, then builds the adapter on the main thread.
     */
    public class VideoListTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            // The dialog is not cancelable, so it stays up until onPostExecute or onDestroy
            // dismisses it.
            pd.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            videoListModels = VideoHelper.getVideosByBucketModified(VideosActivity.this, id);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // After loading, the view always starts in list mode (1), whatever PARAMS holds.
            videoListAdapter = new VideoListAdapter(VideosActivity.this, videoListModels, 1);
            rv_fol_video.setLayoutManager(new LinearLayoutManager(VideosActivity.this, LinearLayoutManager.VERTICAL, false));
            rv_fol_video.setAdapter(videoListAdapter);
            pd.dismiss();
        }
    }
}
