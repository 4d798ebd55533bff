/*
 * Pairs a byte count with short flags and derives four-byte word counts from the bytes.
 */
package unnamed;

public final class SizedEntry {
    public int bytes;
    public short flags;

    public SizedEntry(int bytes, short flags) {
        this.bytes = bytes;
        this.flags = flags;
    }

    public int getWordCount() {
        // Integer division drops a partial word. For example, 10 bytes give 2 words and a last
        // index of 1, while 0 bytes give a last index of -1.
        return this.bytes / 4;
    }

    public int getBytes() {
        return this.bytes;
    }

    public short getFlags() {
        return this.flags;
    }

    public int getLastWordIndex() {
        return getWordCount() - 1;
    }
}
