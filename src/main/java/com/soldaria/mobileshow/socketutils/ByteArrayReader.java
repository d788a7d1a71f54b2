/*
 * Reads single bytes and four-byte big-endian ints from a wrapped array, either at a moving cursor
 * or at an explicit index. Each cursor read advances the cursor by the number of bytes it read.
 */
package com.soldaria.mobileshow.socketutils;

public class ByteArrayReader {
    private int point;
    private byte[] buf;

    public ByteArrayReader(byte[] buf) {
        this.point = 0;
        this.buf = null;
        this.buf = buf;
    }

    public byte readByte() {
        return readByte(point++);
    }

    /**
     * Indexed reads leave the cursor unchanged. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public byte readByte(int index) {
        return this.buf[index];
    }

    public int readInt() {
        // Combines four bytes, high byte first. Masking with 0xFF stops sign extension, so bytes
        // 0, 0, 1, 2 give 258.
        return
            (buf[point++] & 0xFF) << 24
            |
            (buf[point++] & 0xFF) << 16
            |
            (buf[point++] & 0xFF) << 8
            |
            (buf[point++] & 0xFF) << 0;
    }

    public int readInt(int index) {
        return
            (buf[index++] & 0xFF) << 24
            |
            (buf[index++] & 0xFF) << 16
            |
            (buf[index++] & 0xFF) << 8
            |
            (buf[index++] & 0xFF) << 0;
    }
}
