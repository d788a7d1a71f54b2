// Stand-in for Vitamio's native demuxer (not served): reads duration and video size from an MP4's moov box.
package io.vov.vitamio;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * Walks the top-level boxes up to moov, then takes the duration from mvhd (duration / timescale)
 * and the size from the first track header (tkhd) with a non-zero width and height.
 */
class Mp4Header {
    private static final int MOOV = 0x6d6f6f76;
    private static final int MVHD = 0x6d766864;
    private static final int TRAK = 0x7472616b;
    private static final int TKHD = 0x746b6864;

    long timescale;
    long duration;
    int width;
    int height;

    long durationMillis() {
        return duration * 1000 / timescale;
    }

    /**
     * path is an http(s) URL, read through a plain GET up to the moov box, or a local file path.
     */
    static Mp4Header read(String path) throws IOException {
        InputStream in;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(path);
        }
        try {
            return read(new DataInputStream(new BufferedInputStream(in)));
        } finally {
            in.close();
        }
    }

    private static Mp4Header read(DataInputStream data) throws IOException {
        while (true) {
            long size = data.readInt() & 0xffffffffL;
            int type = data.readInt();
            long headerSize = 8;
            if (size == 1) {
                size = data.readLong();
                headerSize = 16;
            }
            if (size == 0 || size < headerSize) {
                throw new IOException("no moov box");
            }
            if (type == MOOV) {
                byte[] moov = new byte[(int) (size - headerSize)];
                data.readFully(moov);
                Mp4Header header = new Mp4Header();
                header.parseBoxes(ByteBuffer.wrap(moov), 0, moov.length);
                if (header.timescale <= 0) {
                    throw new IOException("no mvhd box");
                }
                return header;
            }
            skipFully(data, size - headerSize);
        }
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    private void parseBoxes(ByteBuffer buf, int start, int end) {
        int offset = start;
        while (offset + 8 <= end) {
            int size = buf.getInt(offset);
            int type = buf.getInt(offset + 4);
            if (size < 8 || offset + size > end) {
                return;
            }
            int body = offset + 8;
            if (type == TRAK) {
                parseBoxes(buf, body, offset + size);
            } else if (type == MVHD) {
                // version 1: 8-byte times and duration; version 0: 4-byte.
                if (buf.get(body) == 1) {
                    timescale = buf.getInt(body + 20) & 0xffffffffL;
                    duration = buf.getLong(body + 24);
                } else {
                    timescale = buf.getInt(body + 12) & 0xffffffffL;
                    duration = buf.getInt(body + 16) & 0xffffffffL;
                }
            } else if (type == TKHD && width == 0) {
                // width and height are 16.16 fixed point at the end of the box.
                int sizeOffset = body + (buf.get(body) == 1 ? 88 : 76);
                if (sizeOffset + 8 <= offset + size) {
                    width = buf.getInt(sizeOffset) >>> 16;
                    height = buf.getInt(sizeOffset + 4) >>> 16;
                    if (height == 0) {
                        width = 0;
                    }
                }
            }
            offset += size;
        }
    }
}
