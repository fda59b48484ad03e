/*
 * Stand-in for the video library's compression settings and their builder (no registry serves
 * them).
 */
package com.zero.smallvideorecord.model;

public class LocalMediaConfig {
    public final String videoPath;

    public final AutoVBRMode mode;

    public final int frameRate;

    LocalMediaConfig(String videoPath, AutoVBRMode mode, int frameRate) {
        this.videoPath = videoPath;
        this.mode = mode;
        this.frameRate = frameRate;
    }

    /** The builder, under the library's own spelling. */
    public static class Buidler {
        private String videoPath;

        private AutoVBRMode mode;

        private int frameRate;

        public Buidler setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Buidler doH264Compress(AutoVBRMode mode) {
            this.mode = mode;
            return this;
        }

        public Buidler setFramerate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(videoPath, mode, frameRate);
        }
    }
}
