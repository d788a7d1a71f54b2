/*
 * Growable byte buffer that appends single bytes, four-byte big-endian ints and byte arrays, and
 * then returns the bytes written. The public write methods return the builder so calls can be
 * chained. count is the number of bytes used and buf.length is the capacity. Each write grows buf
 * through expandCapacity before copying, so data is only ever appended at count.
 */
package com.soldaria.mobileshow.socketutils;

public class ByteArrayBuilder {

    private int count;

    /**
     * Stays null after the no-argument constructor until the first public write allocates it. Each
     * public write overload checks for that null case itself.
     */
    private byte buf[] = null;

    public ByteArrayBuilder() {
        this.count = 0;
    }

    public ByteArrayBuilder(int size) {
        this.count = 0;
        this.buf = new byte[size];
    }

    private ByteArrayBuilder write(byte b[], int off, int len) {
        if ((off < 0) || (off > b.length) || (len < 0) ||
            ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return this;
        }
        int newcount = count + len;
        if (newcount > buf.length) {
            // Growth keeps the count bytes already written and adds the new ones after them.
            expandCapacity(newcount);
        }
        System.arraycopy(b, off, buf, count, len);
        count = newcount;
        return this;
    }

    void expandCapacity(int minCapacity) {
        // Roughly doubles the capacity, or jumps straight to the required size if that is larger.
        // For example, a 4-byte buffer that needs 5 bytes grows to (4 + 1) * 2 = 10. A negative
        // result from int overflow is replaced by Integer.MAX_VALUE.
        int newCapacity = (buf.length + 1) * 2;
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        } else if (minCapacity > newCapacity) {
            newCapacity = minCapacity;
        }

        byte newbuf[] = new byte[newCapacity];
        System.arraycopy(buf, 0, newbuf, 0, count);
        buf = newbuf;
    }

    public byte[] toBytes() {
        // When the buffer is exactly full, the internal array itself is returned, so later writes
        // could change what the caller holds. Otherwise a trimmed copy of the first count bytes is
        // returned.
        byte[] bs = count == buf.length ? buf : new byte[count];
        if (bs != buf) {
            System.arraycopy(buf, 0, bs, 0, count);
        }
        return bs;
    }


    public ByteArrayBuilder write(byte b) {
        if (buf == null) {
            buf = new byte[1];
            buf[0] = b;
        } else {
            if (count + 1 > buf.length) {
                expandCapacity(count + 1);
            }
            buf[count] = b;
        }
        count += 1;
        return this;
    }

    public ByteArrayBuilder write(int b) {
        if(this.buf == null) {
            this.buf = new byte[4];
        }
        int newcount = count + 4;
        if (newcount > buf.length) {
            expandCapacity(newcount);
        }
        // Writes the int high byte first (big-endian). For example, 258 becomes 0, 0, 1, 2.
        buf[count + 3] = (byte)((b >>> 0) & 0xFF);
        buf[count + 2] = (byte)((b >>> 8) & 0xFF);
        buf[count + 1] = (byte)((b >>> 16) & 0xFF);
        buf[count] = (byte)((b >>> 24) & 0xFF);
        count = newcount;
        return this;
    }

    public ByteArrayBuilder write(byte b[]) {
        if(buf == null) {
            // The first array write sizes the buffer to fit that array exactly.
            buf = new byte[b.length];
        }
        return write(b, 0, b.length);
    }
}
