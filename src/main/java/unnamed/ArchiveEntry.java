package unnamed;

/**
 * An entry of an archive: its header starts at offset, and its size bytes of data follow the
 * header.
 */
public class ArchiveEntry {
    public final long offset;
    public final int headerSize;
    public final long size;
    public final boolean checksumEnabled;

    public ArchiveEntry(long offset, int headerSize, long size, boolean checksumEnabled) {
        this.offset = offset;
        this.headerSize = headerSize;
        this.size = size;
        this.checksumEnabled = checksumEnabled;
    }

    public long getOffset() {
        return offset;
    }

    public int getHeaderSize() {
        return headerSize;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecksumEnabled() {
        return checksumEnabled;
    }
}
