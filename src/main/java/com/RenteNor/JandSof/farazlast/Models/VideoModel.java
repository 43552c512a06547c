/*
 * Holds one video's or one folder's MediaStore fields for the adapters. The fragments fill it
 * through setters, and the bucket id arrives as text and is stored as an int.
 */
package com.RenteNor.JandSof.farazlast.Models;

/**
 * One video row; bucketName is the display name of the folder that holds the video.
 */
public class VideoModel {
    /**
     * Both fragments store the file path in str_thumb as well as in str_path.
     */
    String str_path, str_thumb;
    private String title;
    private String bucketName;
    private int bucketId;
    int duration;
    boolean boolean_selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getStr_path() {
        return str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public String getStr_thumb() {
        return str_thumb;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }


    public int getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        // parseInt throws NumberFormatException on null or non-numeric text.
        this.bucketId = Integer.parseInt(bucketId);
    }
}
