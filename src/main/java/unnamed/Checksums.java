package unnamed;

/**
 * Running checksum updates. Neither inverts its result: the caller seeds and finishes.
 */
public final class Checksums {
    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1;
            }
            CRC_TABLE[n] = c;
        }
    }

    private Checksums() {
    }

    /**
     * CRC-32 (reflected, polynomial 0xEDB88320) of len bytes from off. Seeded with -1, the
     * inverted final value equals java.util.zip.CRC32's.
     */
    public static int update(int crc, byte[] buffer, int off, int len) {
        for (int i = off; i < off + len; i++) {
            crc = CRC_TABLE[(crc ^ buffer[i]) & 0xff] ^ (crc >>> 8);
        }
        return crc;
    }

    /**
     * CRC-16 (reflected, polynomial 0xA001) of len bytes from off; returns the 16-bit value.
     */
    public static int update16(short crc, byte[] buffer, int off, int len) {
        int c = crc & 0xffff;
        for (int i = off; i < off + len; i++) {
            c ^= buffer[i] & 0xff;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xA001 : c >>> 1;
            }
        }
        return c;
    }
}
