// Stand-in for the end-of-stream exception private to Glide's image header parser.
package streams;

import java.io.IOException;

public final class StreamReadException extends IOException {
    public StreamReadException(String message) {
        super(message);
    }
}
