/*
 * Backs a two-tab pager: page 0 is a new AllVideo fragment titled ALL VIDEOS, and page 1 is a new
 * Folder fragment titled FOLDERS.
 */
package com.zenlavex.ccc.hdvideo.Adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenlavex.ccc.hdvideo.AllVideo;
import com.zenlavex.ccc.hdvideo.Folder;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    Fragment fragment = null;

    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // getCount returns 2, so the pager asks only for positions 0 and 1; each call builds a
        // fresh fragment and stores it in the field before returning it.
        switch (position){
            case 0:
                fragment=new AllVideo();
                break;

            case 1:
                fragment = new Folder();
                break;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position){
        switch (position){
            case 0:
                return "ALL VIDEOS";

            case 1:
                return "FOLDERS";

            default:
                return null;
        }
    }
}
