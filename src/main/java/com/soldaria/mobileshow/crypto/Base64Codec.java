/*
 * Decodes standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding) into bytes, using
 * lookup tables the static block fills before any call. decode first compacts spaces, tabs, CR and
 * LF out of the input in place and rejects a length that is not a multiple of four. It then
 * decodes every quad but the last directly and handles padding only in the last quad. Malformed
 * input yields null rather than an exception, and an empty or all-whitespace string yields an
 * empty array.
 */
package com.soldaria.mobileshow.crypto;

public final class Base64Codec {
    /**
     * Indexed by char code below 128; holds 0–63 for alphabet characters and -1 for everything
     * else, including '='.
     */
    private static final byte[] decodeTable = new byte[128];
    /**
     * Inverse of decodeTable: maps each value 0–63 to its alphabet character.
     */
    private static final char[] encodeTable = new char[64];

    static {
        int i;
        // Marking every slot -1 first lets isBase64Char reject any code the later loops do not
        // fill.
        for(i = 0; i < decodeTable.length; ++i) {
            decodeTable[i] = -1;
        }

        // ASCII 'Z' down to 'A' get 25 down to 0; lowercase then takes 26–51, digits 52–61, '+' 62
        // and '/' 63.
        for(i = 90; i >= 65; --i) {
            decodeTable[i] = (byte)(i - 65);
        }

        for(i = 122; i >= 97; --i) {
            decodeTable[i] = (byte)(i - 97 + 26);
        }

        for(i = 57; i >= 48; --i) {
            decodeTable[i] = (byte)(i - 48 + 52);
        }

        decodeTable[43] = 62;
        decodeTable[47] = 63;

        for(i = 0; i <= 25; ++i) {
            encodeTable[i] = (char)('A' + i);
        }

        i = 26;

        int j;
        for(j = 0; i <= 51; ++j) {
            encodeTable[i] = (char)('a' + j);
            ++i;
        }

        i = 52;

        for(j = 0; i <= 61; ++j) {
            encodeTable[i] = (char)('0' + j);
            ++i;
        }

        encodeTable[62] = 43;
        encodeTable[63] = 47;
    }

    /**
     * Moves the non-whitespace chars to the front of the same array and returns their count;
     * entries past that count keep stale data, so callers must read only up to the returned value.
     */
    private static int stripWhitespace(char[] chars) {
        int pos = 0;
        if (chars != null) {
            char[] ch = chars;
            int len = chars.length;
            for (int i = 0; i < len; ++i) {
                if (!isWhitespace(ch[i])) {
                    chars[pos++] = ch[i];
                }
            }
        }
        return pos;
    }

    private static boolean isWhitespace(char c) {
        return (c == 32 || c == 13 || c == 10 || c == 9);
    }

    public static byte[] decode(String pArray) {
        if (pArray == null) {
            return null;
        } else {
            char[] inChar = pArray.toCharArray();
            int size = stripWhitespace(inChar);
            // Only padded input is accepted: for example 'TQ' (2 chars) returns null while 'TQ=='
            // decodes.
            if (size % 4 != 0) {
                return null;
            } else {
                int ch = size / 4;
                if (ch == 0) {
                    return new byte[0];
                } else {
                    // Sized for full quads; the padding branches copy into a shorter array when
                    // the last quad carries only one or two bytes.
                    byte[] out = new byte[ch * 3];
                    int outIndex = 0;
                    int inIndex = 0;
                    int num1;
                    // No quad before the last may hold padding, so any non-alphabet char there,
                    // '=' included, fails the whole decode.
                    for (num1 = 0; num1 < ch - 1; ++num1) {
                        char num2 = inChar[inIndex++];
                        char num3 = inChar[inIndex++];
                        char num4 = inChar[inIndex++];
                        char num5 = inChar[inIndex++];
                        if (isBase64Char(num2) && isBase64Char(num3) && isBase64Char(num4) && isBase64Char(num5)) {
                            byte b5 = decodeTable[num2];
                            byte b6 = decodeTable[num3];
                            byte b7 = decodeTable[num4];
                            byte b8 = decodeTable[num5];
                            // Packs four 6-bit values into three bytes: for 'TWFu' (19, 22, 5, 46)
                            // this gives 76|1=77, 96|1=97, and 320|46=366, which the byte cast
                            // truncates to 110, spelling 'Man'.
                            out[outIndex++] = (byte) (b5 << 2 | b6 >> 4);
                            out[outIndex++] = (byte) ((b6 & 15) << 4 | b7 >> 2 & 15);
                            out[outIndex++] = (byte) (b7 << 6 | b8);
                        } else {
                            return null;
                        }
                    }
                    byte[] bytes;
                    char b1;
                    char b2;
                    char b3;
                    char b4;
                    b1 = inChar[inIndex++];
                    b2 = inChar[inIndex++];
                    // The first two chars of the last quad must be data; '=' in either returns
                    // null.
                    if (isBase64Char(b1) && isBase64Char(b2)) {
                        byte d1 = decodeTable[b1];
                        byte d2 = decodeTable[b2];
                        b3 = inChar[inIndex++];
                        b4 = inChar[inIndex++];
                        if (isBase64Char(b3) && isBase64Char(b4)) {
                            byte d3 = decodeTable[b3];
                            byte d4 = decodeTable[b4];
                            out[outIndex++] = (byte) (d1 << 2 | d2 >> 4);
                            out[outIndex++] = (byte) ((d2 & 15) << 4 | d3 >> 2 & 15);
                            out[outIndex++] = (byte) (d3 << 6 | d4);
                        } else {
                            if (isPadding(b3) && isPadding(b4)) {
                                // With one byte left, the low 4 bits of the second value would be
                                // lost, so they must be zero: 'TQ==' gives 19<<2|16>>4 = 77, while
                                // 'TR==' is rejected.
                                if ((d2 & 15) != 0) {
                                    return null;
                                }

                                // After the loop num1 equals ch-1 and outIndex equals num1*3, so
                                // the final byte lands right after the copied full quads.
                                bytes = new byte[num1 * 3 + 1];
                                System.arraycopy(out, 0, bytes, 0, num1 * 3);
                                bytes[outIndex++] = (byte) (d1 << 2 | d2 >> 4);
                                return bytes;
                            }

                            // Only data followed by '=' is allowed here; '=' followed by data, or
                            // any other char, fails.
                            if (!isBase64Char(b3) || !isPadding(b4)) {
                                return null;
                            }

                            byte d3 = decodeTable[b3];
                            // Two output bytes use 16 of the 18 bits, so the low 2 bits of the
                            // third value must be zero; 'TWE=' yields 77, 97.
                            if ((d3 & 3) != 0) {
                                return null;
                            }

                            bytes = new byte[num1 * 3 + 2];
                            System.arraycopy(out, 0, bytes, 0, num1 * 3);
                            bytes[outIndex++] = (byte) (d1 << 2 | d2 >> 4);
                            bytes[outIndex++] = (byte) ((d2 & 15) << 4 | d3 >> 2 & 15);
                            return bytes;
                        }
                    } else {
                        return null;
                    }
                    return out;
                }
            }
        }
    }

    private static boolean isPadding(char c) {
        return c == 61;
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test keeps non-ASCII chars from indexing past the table.
        return c < 128 && decodeTable[c] != -1;
    }
}
