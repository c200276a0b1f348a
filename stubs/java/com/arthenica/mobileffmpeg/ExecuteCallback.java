// Stand-in for mobile-ffmpeg (com.arthenica, not served here): told how an FFmpeg run ended.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
