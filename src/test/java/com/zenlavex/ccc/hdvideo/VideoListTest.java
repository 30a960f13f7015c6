package com.zenlavex.ccc.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void startsWithTitleAndAllVideosTab() {
        VideoList activity = Robolectric.buildActivity(VideoList.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Video Player", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AllVideo);
    }
}
