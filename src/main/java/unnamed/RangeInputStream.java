package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Reads the bytes of file from start up to end (exclusive). It keeps its own position, so
 * several streams can share one file.
 */
public class RangeInputStream extends InputStream {
    public final RandomAccessFile file;
    public final long end;
    public long position;

    public RangeInputStream(RandomAccessFile file, long start, long end) {
        this.file = file;
        this.position = start;
        this.end = end;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    /**
     * Returns -1 once the end of the range is reached.
     */
    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        if (position >= end) {
            return -1;
        }
        file.seek(position);
        int count = file.read(buffer, off, (int) Math.min(len, end - position));
        if (count > 0) {
            position += count;
        }
        return count;
    }
}
