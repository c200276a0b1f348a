package buffer;

import kotlin.collections.ArraysKt;

/**
 * A piece of a buffer, linked to its neighbours in a circular list.
 */
public final class ByteSegment {
    public final byte[] data;

    /** The next byte of application data byte to read in this segment. */
    public int pos;

    /** The first byte of available data ready to be written to. */
    public int limit;

    /**
     * True if other segments or byte strings use the same byte array. We need to copy bytes from
     * this segment before mutating it; otherwise we'll affect other segments that are sharing the
     * same byte array.
     */
    public boolean shared;

    /**
     * True if this segment owns the byte array and can append to it, extending {@code limit}; false
     * if it cannot safely write to it.
     */
    public final boolean owner;

    /** Next segment in a linked list (or circular buffer). */
    public ByteSegment next;

    /** Previous segment in a linked or circular list. */
    public ByteSegment prev;

    /**
     * Fresh segments own an 8192-byte array and start empty, with pos and limit both 0.
     */
    public ByteSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * Segments built over an existing array are never owners, so writeTo always rejects them as a
     * sink.
     */
    public ByteSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor.
     * Returns null if there is no successor.
     */
    public final ByteSegment pop() {
        // A segment linked only to itself is the last one, so the result is null. Both links must
        // be set before calling.
        ByteSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Appends {@code segment} after this segment in the circularly-linked list.
     */
    public final void push(ByteSegment segment) {
    // This segment must already be in a list, because next is dereferenced.
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    }

    /** Returns a new segment that shares the underlying byte array with this. */
    public final ByteSegment sharedCopy() {
        // Marks this side shared too, so neither segment compacts the array under the other.
        shared = true;
        return new ByteSegment(data, pos, limit, true);
    }

    /** Moves {@code byteCount} bytes from this segment to {@code sink}. */
    public final void writeTo(ByteSegment sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write");
        }

        // Example: pos 3000, limit 8000, byteCount 1000 gives 9000, over 8192. The 6000 unread and
        // new bytes fit, so pos becomes 0, limit 5000, then 6000.
        if (sink.limit + byteCount > 8192) {
            // Compacting rewrites the array that other holders of a shared array also read.
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            if (sink.limit + byteCount - sink.pos > 8192) {
                throw new IllegalArgumentException();
            }
            ArraysKt.copyInto(sink.data, sink.data, 0, sink.pos, sink.limit);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        ArraysKt.copyInto(this.data, sink.data, sink.limit, this.pos, this.pos + byteCount);

        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
