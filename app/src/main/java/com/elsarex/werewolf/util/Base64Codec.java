/*
 * Converts between byte arrays and BASE64 text using the standard alphabet with '=' padding.
 * encode packs every three input bytes into a 24-bit value and writes four 6-bit characters,
 * adding a space after every fifteenth group of four. decodeToStream walks the text, skips any
 * character at or below a space, and turns each group of four characters back into up to three
 * bytes. decode collects those bytes in a ByteArrayOutputStream. The separators that encode writes
 * fall between groups, which is where the decoder skips them.
 */
package com.elsarex.werewolf.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {

    //***********************************************************
    // Class variables
    //***********************************************************

    /** The characters that are used in BASE64 encoding. */
    private static final char[] CA =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                    .toCharArray();

    /**
     * Maps a BASE64 character to its 6-bit value
     * (reverse mapping of the BASE64 alphabet)
     */
    private static int decodeChar(char ch) {
        int d;

        // Letters and digits map by offset: 'A'..'Z' to 0..25, 'a'..'z' to 26..51 and '0'..'9' to
        // 52..61; for example 'c' gives 2 + 26 = 28.
        if (ch >= 'A' && ch <= 'Z')
            d = ch - 'A';
        else if (ch >= 'a' && ch <= 'z')
            d = ch - 'a' + 26;
        else if (ch >= '0' && ch <= '9')
            d = ch - '0' + 26 + 26;
        else
            switch (ch) {
                case '+':
                    d = 62;
                    break;
                case '/':
                    d = 63;
                    break;
                // Padding decodes to 0, so it adds no bits to the 24-bit group, and decodeToStream
                // stops before writing the bytes it covers.
                case '=':
                    d = 0;
                    break;
                // Any other character, including whitespace inside a group of four, ends the
                // decode with an unchecked exception that reaches the caller of decode.
                default:
                    throw new RuntimeException("unexpected code: " + ch);
            }

        return d;
    }

    /**
     * An empty array gives the empty string, because neither the loop nor either padding branch
     * runs.
     */
    public static String encode(byte[] ba) {
        int i;
        int inLen = ba.length;

        // initial capacity of the output buffer
        StringBuffer out = new StringBuffer(ba.length * 3 / 2);

        // The bound inLen - 2 stops the loop once fewer than three bytes remain and leaves i at
        // the first unprocessed byte for the padding step; with 5 bytes, one group runs and i ends
        // at 3.
        for (i = 0; i < inLen - 2; i += 3) {
            int theData =
                    ((ba[i] & 0xFF) << 16)
                            | ((ba[i + 1] & 0xFF) << 8)
                            | (ba[i + 2] & 0xFF);
            // Each shift takes the next 6 bits from the top, in the order bits 23-18, 17-12, 11-6
            // and 5-0.
            out.append(CA[(theData >> 18) & 0x3f]);
            out.append(CA[(theData >> 12) & 0x3f]);
            out.append(CA[(theData >> 6) & 0x3f]);
            out.append(CA[theData & 0x3f]);

            // insert a space after every 15 blocks
            if ((((i / 3) + 1) % 15) == 0) {
                // (i / 3) + 1 counts the groups written so far, so a space follows every 60 output
                // characters.
                out.append(" ");
            }
        }

        // now we worry about padding
        if (i == inLen - 2) {
            // 2 bytes left, pad it to 3
            int theData = ((ba[i] & 0xFF) << 16) | ((ba[i + 1] & 0xFF) << 8);
            // With two bytes left the low byte is zero, so the third character carries only 4 real
            // bits and one '=' fills the fourth; bytes 0x4D 0x61 give "TWE=".
            out.append(CA[(theData >> 18) & 0x3f]);
            out.append(CA[(theData >> 12) & 0x3f]);
            out.append(CA[(theData >> 6) & 0x3f]);
            out.append("="); // pad it to 4
        } else if (i == inLen - 1) {
            // only one byte left, pad to make 2
            int theData = (ba[i] & 0xFF) << 16;
            // A single byte yields two characters, the second holding only its low 2 bits,
            // followed by two '='.
            out.append(CA[(theData >> 18) & 0x3f]);
            out.append(CA[(theData >> 12) & 0x3f]);
            out.append("=="); // pad it to 4
        }

        return out.toString();
    }

    /**
     * Reads four characters from ii and combines their 6-bit values into 24 bits, then writes the
     * high, middle and low byte. The text must hold whole groups of four, because the four charAt
     * reads run past the end otherwise.
     */
    private static void decodeToStream(String b64Str, OutputStream out) throws IOException {
        int inLen = b64Str.length();
        int ii = 0;

        while (ii < inLen) {
            // skip seperators
            if (b64Str.charAt(ii) <= ' ') {
                ii++;
                continue;
            }

            if (ii == inLen)
                break;
            int iData =
                    (decodeChar(b64Str.charAt(ii)) << 18)
                            + (decodeChar(b64Str.charAt(ii + 1)) << 12)
                            + (decodeChar(b64Str.charAt(ii + 2)) << 6)
                            + (decodeChar(b64Str.charAt(ii + 3)));

            out.write((iData >> 16) & 0xFF);
            // A '=' in the third position means the group held one byte, and in the fourth
            // position two bytes; decoding stops there, so any text after the padding is ignored.
            if (b64Str.charAt(ii + 2) == '=')
                break;
            out.write((iData >> 8) & 0xFF);
            if (b64Str.charAt(ii + 3) == '=')
                break;
            out.write((iData) & 0xFF);

            ii += 4;
        }
    }

    /**
     * The IOException branch is rethrown as an unchecked exception, and decodeChar's exception for
     * a bad character passes through unchanged.
     */
    public static byte[] decode(String b64Str) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            decodeToStream(b64Str, baos);
        } catch (IOException out_of_memory_error) {
            throw new RuntimeException();
        }
        byte[] decoded_bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException ioe) {
            System.err.println("Error while decoding BASE64: " + ioe.toString());
        }
        return decoded_bytes;
    }


}
