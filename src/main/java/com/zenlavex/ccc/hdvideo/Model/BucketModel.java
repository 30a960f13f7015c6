/*
 * Immutable folder record filled once by the constructor; callers can read back only the id and
 * the name.
 */
package com.zenlavex.ccc.hdvideo.Model;

/**
 * One video folder: its MediaStore bucket id and name, with the path and size of a video in it.
 */
public class BucketModel {

    private String id;
    private String name;
    private String path;
    private String size;

    /**
     * All four arguments are Strings, so a swapped order still compiles.
     */
    public BucketModel(String id, String name, String path, String size) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
