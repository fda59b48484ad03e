/*
 * Stand-in for the video library's compressor (no registry serves it). A video encoder is not
 * rebuilt here: it writes the output file from the input file as it is.
 */
package com.zero.smallvideorecord;

import com.zero.smallvideorecord.model.LocalMediaConfig;
import com.zero.smallvideorecord.model.OnlyCompressOverBean;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    /** Writes the "compressed" file beside the input and returns its path. */
    public OnlyCompressOverBean startCompress() {
        Path input = Paths.get(config.videoPath);
        Path output = input.resolveSibling("compressed_" + input.getFileName());
        try {
            Files.copy(input, output, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new OnlyCompressOverBean(output.toString());
    }
}
