package unnamed;

import java.io.RandomAccessFile;

/**
 * An open archive file: the source its entries are read from, a count of the entry bytes read,
 * and whether written data is checked with the 16-bit checksum instead of CRC-32.
 */
public class ArchiveSession {
    public final RandomAccessFile source;
    public final boolean shortChecksum;
    public long totalBytesRead;

    public ArchiveSession(RandomAccessFile source, boolean shortChecksum) {
        this.source = source;
        this.shortChecksum = shortChecksum;
    }

    public RandomAccessFile getSource() {
        return source;
    }

    public void onBytesRead(int count) {
        totalBytesRead += count;
    }

    public boolean useShortChecksum() {
        return shortChecksum;
    }
}
