// Stand-in for the app server's media probe: the duration an uploaded MP4 states in moov/mvhd.
package standin;

import java.nio.ByteBuffer;

class Mp4 {

    /** Duration in ms from the mvhd box inside the top-level moov box; 0 when there is none. */
    static long durationMillis(byte[] file) {
        try {
            return read(file);
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }

    private static long read(byte[] file) {
        ByteBuffer buf = ByteBuffer.wrap(file);
        int moov = find(buf, 0, file.length, 0x6d6f6f76);
        if (moov < 0) {
            return 0;
        }
        int mvhd = find(buf, moov + 8, moov + buf.getInt(moov), 0x6d766864);
        if (mvhd < 0) {
            return 0;
        }
        int body = mvhd + 8;
        long timescale;
        long duration;
        if (buf.get(body) == 1) {
            timescale = buf.getInt(body + 20) & 0xffffffffL;
            duration = buf.getLong(body + 24);
        } else {
            timescale = buf.getInt(body + 12) & 0xffffffffL;
            duration = buf.getInt(body + 16) & 0xffffffffL;
        }
        return timescale == 0 ? 0 : duration * 1000 / timescale;
    }

    private static int find(ByteBuffer buf, int start, int end, int type) {
        int offset = start;
        while (offset + 8 <= end) {
            int size = buf.getInt(offset);
            if (buf.getInt(offset + 4) == type && size >= 8 && offset + size <= end) {
                return offset;
            }
            if (size < 8) {
                return -1;
            }
            offset += size;
        }
        return -1;
    }
}
