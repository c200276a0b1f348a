// Stand-in for mobile-ffmpeg (com.arthenica, not served here): runs FFmpeg commands with the
// machine's ffmpeg program instead of a bundled library.
package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class FFmpeg {
    public static final AtomicLong executionIdCounter = new AtomicLong(3000);

    private FFmpeg() {
    }

    /** Runs ffmpeg with the arguments and returns its exit code (0 on success). */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-loglevel");
        command.add("error");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).inheritIO().start();
            return process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }
}
