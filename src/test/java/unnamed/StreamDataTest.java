/*
 * Tests EntryStream reading one entry from a file through ArchiveSession, with checksums over what
 * is read and written. It also tests BlockStreamData following a chain of fixed-size blocks
 * through a next-block table.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.zip.CRC32;
import org.junit.Test;

public class StreamDataTest {
    @Test
    public void entryStreamReadsEntryAndChecksumsWrites() throws IOException {
        File file = File.createTempFile("entry", ".bin");
        file.deleteOnExit();
        byte[] data = "header:123456789:trailer".getBytes(US_ASCII);
        Files.write(file.toPath(), data);
        try (RandomAccessFile source = new RandomAccessFile(file, "r")) {
            EntryStream stream = new EntryStream(new ArchiveSession(source, false));
            // This entry yields the nine digits between the colons of the data.
            stream.openEntry(new ArchiveEntry(2, 5, 9, true));
            byte[] read = new byte[9];
            assertEquals(9, stream.read(read, 0, 9));
            assertEquals("123456789", new String(read, US_ASCII));
            CRC32 crc = new CRC32();
            crc.update(read);
            // The stream's checksum is the bitwise complement of the standard CRC-32 of the same
            // bytes.
            assertEquals((int) crc.getValue(), ~(int) stream.getReadChecksum());
            stream.openEntry(new ArchiveEntry(2, 5, 9, true));
            // Reopening the entry starts reading again from its beginning, and a 12-byte request
            // still returns only the entry's 9 bytes.
            assertEquals(9, stream.read(new byte[12], 0, 12));

            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            stream.reset(sink);
            stream.write(data, 7, 9);
            assertEquals("123456789", sink.toString());
            assertEquals((int) crc.getValue(), ~(int) stream.getWriteChecksum());

            // A session made with true switches the write checksum to the 16-bit form.
            EntryStream shortSum = new EntryStream(new ArchiveSession(source, true));
            shortSum.reset(sink);
            shortSum.write(data, 7, 9);
            // CRC-16 (0xA001) of "123456789" from the 0xFFFF seed
            assertEquals(0x4B37, shortSum.getWriteChecksum());
        }
    }

    @Test
    public void blockStreamFollowsChainAndDetectsLoops() {
        // Four blocks of 2 bytes each, where block n's bytes hold n. With the table {2, -2, 1, 0},
        // the chain runs 0 → 2 → 1 and ends at -2. Each block appends its first byte and its
        // remaining count, giving "02", "22", "12".
        ByteBuffer blocks = ByteBuffer.wrap(new byte[] {0, 0, 1, 1, 2, 2, 3, 3});
        StringBuilder order = new StringBuilder();
        for (ByteBuffer block : new BlockStreamData(new BlockStore(blocks, 2, new int[] {2, -2, 1, 0}), 0)) {
            order.append(block.get(0)).append(block.remaining());
        }
        assertEquals("022212", order.toString());

        // With the table {3, -2, 1, 0}, the chain runs 0 → 3 → 0 and revisits block 0, so the
        // third next throws instead of looping.
        Iterator<Integer> ids = new BlockStreamData(new BlockStore(blocks, 2, new int[] {3, -2, 1, 0}), 0).idIterator();
        assertEquals(0, (int) ids.next());
        assertEquals(3, (int) ids.next());
        assertThrows(IllegalStateException.class, ids::next);
    }
}
