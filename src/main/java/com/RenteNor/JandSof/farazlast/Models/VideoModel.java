package com.RenteNor.JandSof.farazlast.Models;

/**
 * One video row; the song-named fields hold video data: sontName is the title, songArtist the
 * bucket display name.
 */
public class VideoModel {
    String str_path, str_thumb;
    private String sontName;
    private String songArtist;
    private int bucketId;
    int songDuration;
    boolean boolean_selected;

    public String getSontName() {
        return sontName;
    }

    public void setSontName(String sontName) {
        this.sontName = sontName;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public void setSongArtist(String songArtist) {
        this.songArtist = songArtist;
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

    public int getSongDuration() {
        return songDuration;
    }

    public void setSongDuration(int songDuration) {
        this.songDuration = songDuration;
    }

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }


    public int getBucketId() {
        return bucketId;
    }

    /**
     * Throws NumberFormatException if the id is null or not a decimal int.
     */
    public void setBucketId(String bucketId) {
        this.bucketId = Integer.parseInt(bucketId);
    }
}
