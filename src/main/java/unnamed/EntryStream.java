/*
 * Reads one archive entry's bytes from the session's source within a bounded range, writes bytes
 * to an output stream, and keeps a running checksum for each direction. reset(output) clears all
 * state and must come before openEntry, because reset sets entry to null and remaining to 0. After
 * reset alone, read returns 0 without touching the input. Reads and writes update byte counters,
 * and read also tells the shared ArchiveSession how many bytes it consumed.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EntryStream {
	public final ArchiveSession context;
	public long position;
	public long startPosition;
	public boolean aborted;
	public InputStream input;
	public ArchiveEntry entry;
	public long readChecksum;
	public long writeChecksum;
	public long previousChecksum;
	public int pendingBytes;
	public int status;
	public long remaining;
	public int state;
	public long count;
	public boolean skipChecksum;
	public boolean skipOutput;
	public long markPosition;
	public OutputStream output;
	public boolean finished;
	public boolean encrypted;
	public char pendingChar;
	public long offset;
	public long bytesRead;
	public long bytesWritten;
	public EntryStream(ArchiveSession context) {
		this.context = context;
	}

  /**
   * Gets the read checksum.
   *
   * @return the read checksum
   */
  public long getReadChecksum() {
		return readChecksum;
	}

  /**
   * Gets the entry.
   *
   * @return the entry
   */
  public ArchiveEntry getEntry() {
		return entry;
	}

	public long getWriteChecksum() {
		return writeChecksum;
	}

	public void openEntry(ArchiveEntry entry) throws IOException {
		// The data starts after the entry's header. For example, offset 1000, header 30 and size
		// 500 bound the stream by 1030 and 1530.
		long start = entry.getOffset() + entry.getHeaderSize();

		this.remaining = entry.getSize();
		this.input = new RangeInputStream(context.getSource(), start,
				start + remaining);
		this.entry = entry;
		this.bytesRead = 0;
		this.position = 0;
		this.readChecksum = -1L;
	}

	public void reset(OutputStream outputStream) {
		this.remaining = 0;
		this.output = outputStream;
		this.skipOutput = false;
		this.skipChecksum = false;
		this.finished = false;
		this.aborted = false;
		this.encrypted = false;

		this.pendingBytes = 0;
		this.state = 0;
		this.offset = 0;

		this.position = 0;
		this.bytesRead = 0;
		this.bytesWritten = 0;
		this.startPosition = 0;
		this.readChecksum = -1L;
		this.writeChecksum = -1L;
		this.previousChecksum = -1L;
		this.status = -1;
		this.entry = null;
		this.pendingChar = '\0';
		this.count = 0;
		this.markPosition = 0;

  }

  public void setWriteChecksum(long writeChecksum) {
		this.writeChecksum = writeChecksum;

	}

	public int read(byte[] buffer, int off, int len) throws IOException {
		int fullLen = 0;
		int partLen = 0;

		while (len > 0 && remaining > 0) {
			// Caps the request at what remains of the entry. For example, len 8192 with 100 left
			// reads 100.
			int chunk = (len > remaining ? (int) remaining : len);

			partLen = input.read(buffer, off, chunk);
			if (partLen < 0) {
				throw new EOFException();
			}

			// Update checksum
			if (entry.isChecksumEnabled()) {
				readChecksum = Checksums.update((int) readChecksum, buffer, off, partLen);
			}

			bytesRead += partLen;
			fullLen += partLen;

			off += partLen;
			len -= partLen;

			remaining -= partLen;
			this.context.onBytesRead(partLen);
			// At most one input.read runs per call. Afterwards either bytes remain and this break
			// fires, or none remain and the loop condition ends it.
			if (remaining != 0 || !entry.isChecksumEnabled()) {
				break;
			}
		}

		return (partLen == -1 ? partLen : fullLen);
	}

	public void write(byte[] buffer, int off, int len) throws IOException {
		if (!skipOutput) {
			output.write(buffer, off, len);
		}

		// Bytes count toward bytesWritten and the checksum even when skipOutput suppresses the
		// actual write.
		bytesWritten += len;
		if (!skipChecksum) {
			// Update checksum
			if (context.useShortChecksum()) {

				writeChecksum = Checksums.update16((short) writeChecksum, buffer, off, len);
			} else {
				writeChecksum = Checksums.update((int) writeChecksum, buffer, off, len);
			}
		}

	}
}
