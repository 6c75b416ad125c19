package com.gavin.common.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable media item; path alone decides equality.
 */
public class Image implements Serializable {
    private String path; //文件地址
    private String name; //文件名称
    private long time;
    private String ratio;
    private long duration;

    /**
     * Images are equal when their paths are equal, with two null paths counting as equal. Name,
     * time, ratio and duration are ignored. A null argument is never equal. For a non-Image
     * argument the cast fails and identity comparison is used instead.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            Image other = (Image)obj;
            return other != null && TextUtils.equals(path, other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Image(String path, String name, long time, long duration, String ratio) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.duration = duration;
        this.ratio = ratio;
    }

    public Image(String path, String name, long time, String ratio) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.duration = duration;
        this.ratio = ratio;
    }

    public Image() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    @Override
    public String toString() {
        return "Image{" +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", time=" + time +
                ", ratio='" + ratio + '\'' +
                '}';
    }
}
