/*
 * Callback contract in which implementers receive an int position through onBucketClick.
 */
package com.zenlavex.ccc.hdvideo.Interface;

public interface VideoBucketInterface {
    void onBucketClick(int position);
}
