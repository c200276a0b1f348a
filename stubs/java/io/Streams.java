// Stand-in for a stream helper private to Glide's image header parser: reads up to length
// bytes, stopping early only at the end of the stream.
package io;

import java.io.IOException;
import java.io.InputStream;

public final class Streams {
    private Streams() {
    }

    public static int read(InputStream stream, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int read = stream.read(buffer, offset + total, length - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        return total;
    }
}
