/*
 * Home activity that sets up full screen, a banner ad and a gradient title, then shows AllVideo in
 * list mode inside R.id.container. The two tab rows swap AllVideo and Folder into the container
 * and switch the underline indicators and tab colors. The layout button flips isGrid, replaces
 * AllVideo and writes "PARAMS", the preference the new fragment reads to pick list or grid. The
 * play button opens PlayVideos with the path and name found in SharedPreferences.
 */
package com.zenlavex.ccc.hdvideo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenlavex.ccc.hdvideo.shareprefs.Prefs;

/**
 * Home screen with two tabs, all videos and folders, swapped into R.id.container. isGrid is true
 * while the grid layout is selected.
 */
public class VideoList extends AppCompatActivity implements View.OnClickListener {

    /**
     * Underline indicators: id_view1 is visible while the video tab is active, and id_view2 while
     * the folder tab is active.
     */
    private View id_view1;
    private View id_view2;
    private LinearLayout linearVideo, linearFolder;
    private ImageView img_file_view, img_video_play, img_back, img_refresh;
    TextView txtVideo, txtFolder;
    /**
     * Holds "Recycler" or "Grid", the value the layout button last wrote to "PARAMS".
     */
    private String parameter;
    private boolean isGrid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //******************************Set FullSreen******************************
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_list);

        //**********************Banner AD***************************************
        AdView adView =new AdView(this);
        // The banner is built in code and added to native_banner only in onAdLoaded, so the slot
        // stays empty if loading fails.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner2));
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest1);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                RelativeLayout layout=findViewById(R.id.native_banner);
                layout.addView(adView);

            }
        });


        txtVideo=findViewById(R.id.txt_video);
        txtFolder=findViewById(R.id.txt_folder);
        TextView textView=findViewById(R.id.txt_title);
        // Must run before img_file_view and img_refresh are used below and in the tab listeners.
        initID();

        // The gradient width is measured from the title text as inflated, before setText replaces
        // it with "Video Player".
        float text_width = textView.getPaint().measureText(textView.getText().toString());
        Shader textShader = new LinearGradient(0, 0, text_width, textView.getTextSize(),
                new int[]{
                        Color.parseColor("#da309b"),
                        Color.parseColor("#8d90ff"),
                }, null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
        textView.setText("Video Player");


        linearVideo = findViewById(R.id.linear_video);
        linearFolder = findViewById(R.id.linear_folder);
        id_view2=findViewById(R.id.id_view2);
        id_view1=findViewById(R.id.id_view1);

        // The list icon matches the list mode that every launch starts in.
        img_file_view.setImageResource(R.drawable.bt_list);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new AllVideo());
        // Every launch starts in list mode, matching isGrid's initial false. The preference is
        // written before AllVideo reads it in onCreateView.
        Prefs.setData(this, "PARAMS", "Recycler");
        img_file_view.setVisibility(View.VISIBLE);
        transaction.commitAllowingStateLoss();

        linearVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to the video tab shows the layout and refresh buttons again. The new
                // AllVideo reads the current "PARAMS", so it keeps the mode last chosen.
                id_view1.setVisibility(View.VISIBLE);
                id_view2.setVisibility(View.INVISIBLE);
                img_file_view.setVisibility(View.VISIBLE);
                img_refresh.setVisibility(View.VISIBLE);
                txtVideo.setTextColor(getResources().getColor(R.color.colorwhite));
                txtFolder.setTextColor(getResources().getColor(R.color.gry));

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new AllVideo());
                transaction.commitAllowingStateLoss();

            }
        });

        linearFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The folder tab hides the layout and refresh buttons, since only AllVideo uses
                // them.
                id_view1.setVisibility(View.INVISIBLE);
                img_file_view.setVisibility(View.INVISIBLE);
                img_refresh.setVisibility(View.INVISIBLE);
                id_view2.setVisibility(View.VISIBLE);
                txtVideo.setTextColor(getResources().getColor(R.color.gry));
                txtFolder.setTextColor(getResources().getColor(R.color.colorwhite));

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new Folder());
                transaction.commitAllowingStateLoss();

            }
        });

    }

    private void initID() {

        img_back = findViewById(R.id.back);
        img_video_play = findViewById(R.id.img_video_play);
        img_refresh = findViewById(R.id.img_refresh);
        img_file_view = findViewById(R.id.img_file_view);

        img_back.setOnClickListener(this);
        img_video_play.setOnClickListener(this);
        img_refresh.setOnClickListener(this);
        img_file_view.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_file_view:

                // Each press flips the mode, and the matching icon shows which mode is now active.
                if (isGrid) {
                    isGrid = false;
                    parameter = "Recycler";

                    img_file_view.setImageResource(R.drawable.bt_list);
                    img_file_view.setImageDrawable(getResources().getDrawable(R.drawable.bt_list));

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new AllVideo());
                    transaction.commitAllowingStateLoss();

                } else {
                    parameter = "Grid";
                    isGrid = true;

                    img_file_view.setImageDrawable(getResources().getDrawable(R.drawable.bt_grid));


                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new AllVideo());
                    transaction.commitAllowingStateLoss();

                }
                // Fragment commits run later on the main thread, so the new AllVideo's
                // onCreateView runs after this write and reads the new mode.
                Prefs.setData(this, "PARAMS", parameter);
                break;
            case R.id.img_refresh:
                Toast.makeText(this, "Video List Refreshed", Toast.LENGTH_SHORT).show();
                break;
            // Plays the path and name last stored under "List" and "name" in this
            // SharedPreferences file. With nothing stored yet, or on any exception, the screen stays
            // unchanged.
            case R.id.img_video_play:
                try {
                    SharedPreferences shared = getSharedPreferences("com.zenlavex.ccc.hdvideo", Context.MODE_PRIVATE);
                    String pathUrl = shared.getString("List", null);
                    String video_name = shared.getString("name", null);
                    // This break leaves the switch from inside the try, so no activity starts when
                    // no path has been stored.
                    if (pathUrl == null) break;
                    Log.d("play_path_video", pathUrl);
                    Intent videoplayIntent = new Intent(this, PlayVideos.class);
                    videoplayIntent.putExtra("path", pathUrl);
                    videoplayIntent.putExtra("name",video_name);
                    Log.i("hkll", " " + pathUrl);
                    startActivity(videoplayIntent);

                } catch (Exception e){
                }

                break;

        }

    }

}
