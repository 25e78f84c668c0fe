/*
 * Packs bit fields of any length into a ByteBuffer from its position at construction, tracking a
 * bit cursor and keeping the buffer's position just past the last byte touched.
 */
package zenvarix;

import java.nio.ByteBuffer;

public class BitWriter {
    public ByteBuffer buffer;
    public int bufferStart;
    public int bitOffset = 0;

    public BitWriter(ByteBuffer buffer) {
        this.buffer = buffer;
        bufferStart = buffer.position();
    }

    // Writes the lowest `length` bits of value, most significant bit first.
    public void writeBits(int value, int length) {
        int k = bitOffset % 8;
        int m = 8 - k;
        // A field that fits in the current byte is shifted into place and added, which relies on
        // those bits being zero; at bitOffset 5, writing 3 bits of value 5 adds 5 to that byte.
        if (length <= m) {
            int old =
                    (buffer.get(bufferStart + bitOffset / 8) & 0xFF)
                            + (value << (m - length));
            old = old > 127 ? old - 256 : old;
            buffer.put(bufferStart + bitOffset / 8, (byte)old);
            bitOffset += length;
        } else {
            // A longer field fills the rest of this byte with its high bits, then recurses on the
            // remaining l low bits.
            int l = length - m;
            writeBits(value >> l, m);
            writeBits(value & ((1 << l) - 1), l);
        }
        buffer.position(bufferStart + bitOffset / 8
                + (bitOffset % 8 > 0 ? 1 : 0));
    }
}
