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

    public static class b_2 {
        private String videoPath;

        private AutoVBRMode mode;

        private int frameRate;

        public b_2 j(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public b_2 h(AutoVBRMode mode) {
            this.mode = mode;
            return this;
        }

        public b_2 i(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public LocalMediaConfig g() {
            return new LocalMediaConfig(videoPath, mode, frameRate);
        }
    }
}
