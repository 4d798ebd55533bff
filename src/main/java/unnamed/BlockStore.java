package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.BitSet;

/**
 * Fixed-size blocks kept in one buffer. nextBlocks[id] is the id of the block that follows
 * block id in its chain, or -2 at the end of a chain.
 */
public class BlockStore {
    public final ByteBuffer data;
    public final int blockSize;
    public final int[] nextBlocks;

    public BlockStore(ByteBuffer data, int blockSize, int[] nextBlocks) {
        this.data = data;
        this.blockSize = blockSize;
        this.nextBlocks = nextBlocks;
    }

    public BlockReader openReader() throws IOException {
        return new BlockReader();
    }

    public int nextBlock(int block) {
        return nextBlocks[block];
    }

    /**
     * The block's bytes, as a view of the store's buffer. A block beyond the buffer means the
     * chain is corrupt.
     */
    public ByteBuffer read(int block) throws IOException {
        int start = block * blockSize;
        if (block < 0 || start + blockSize > data.limit()) {
            throw new IOException("Block " + block + " is outside the store");
        }
        ByteBuffer view = data.duplicate();
        view.limit(start + blockSize);
        view.position(start);
        return view.slice();
    }

    /**
     * Walks one chain. Each block may be visited once, so a chain that loops back is caught.
     */
    public class BlockReader {
        public final BitSet visited = new BitSet();

        public void seek(int block) {
            if (visited.get(block)) {
                throw new IllegalStateException("Block " + block + " was already read: the chain loops");
            }
            visited.set(block);
        }
    }
}
