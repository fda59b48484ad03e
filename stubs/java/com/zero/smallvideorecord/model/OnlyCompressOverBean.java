/*
 * Stand-in for the video library's compression result (no registry serves it).
 */
package com.zero.smallvideorecord.model;

public class OnlyCompressOverBean {
    private final String videoPath;

    public OnlyCompressOverBean(String videoPath) {
        this.videoPath = videoPath;
    }

    /** The compressed file's path. */
    public String getVideoPath() {
        return videoPath;
    }
}
