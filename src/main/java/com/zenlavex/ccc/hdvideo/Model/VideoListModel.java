/*
 * Immutable video record set entirely in the constructor and read back through getters for path,
 * name, duration and size.
 */
package com.zenlavex.ccc.hdvideo.Model;

/**
 * One video of a bucket as VideoHelper reads it from MediaStore: duration is the raw column
 * string, and size the byte count as text ("0" when the column is null).
 */
public class VideoListModel {

    private String path;
    private String name;
    private String duration;
    private String size;
    private long dateModified;
    private String dateTaken;

    /**
     * The first four parameters are all Strings, so the compiler does not check their order;
     * dateModified is a long but dateTaken is a String.
     */
    public VideoListModel(String path, String name, String duration, String size, long dateModified, String dateTaken) {
        this.path = path;
        this.name = name;
        this.duration = duration;
        this.size = size;
        this.dateModified = dateModified;
        this.dateTaken = dateTaken;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }
}
