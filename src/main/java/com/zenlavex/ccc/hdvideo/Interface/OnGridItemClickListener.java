/*
 * Single callback fired when a grid cell is tapped, with the cell view, its position and li.
 */
package com.zenlavex.ccc.hdvideo.Interface;

import android.view.View;

/**
 * Grid item click callback, passing the clicked view, its position and the li flag.
 */
public interface OnGridItemClickListener {
    void onGridItemClick(View v, int position, boolean li);
}
