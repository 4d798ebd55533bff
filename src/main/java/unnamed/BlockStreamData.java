/*
 * Walks a chain of blocks in a BlockStore from one block id, following store.nextBlock until it
 * returns -2. BufferIterator yields each block's contents as a ByteBuffer, and IdIterator yields
 * the block ids. Each iterator opens its own reader from the store and seeks it to the current
 * block before moving to the next, so two iterators over the same stream do not share a position.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class BlockStreamData implements Iterable<ByteBuffer> {
   /**
    * Supplies the readers, block contents and next-block links that both iterators use.
    */
   public final BlockStore store;
   // -2 marks a stream that has not been written yet, and the end of a block chain
   public int firstBlock;

   public BlockStreamData(BlockStore store, int firstBlock) {
      this.store = store;
      this.firstBlock = firstBlock;
   }

   @Override
   public Iterator<ByteBuffer> iterator() {
      return this.bufferIterator();
   }

   public Iterator<ByteBuffer> bufferIterator() {
      // Both iterator methods throw IllegalStateException here, because there is no chain yet to
      // walk.
      if (this.firstBlock == -2) {
         throw new IllegalStateException("Can't read from a new stream before it has been written to");
      } else {
         return new BlockStreamData.BufferIterator(this.firstBlock);
      }
   }

   public Iterator<Integer> idIterator() {
      if (this.firstBlock == -2) {
         throw new IllegalStateException("Can't read from a new stream before it has been written to");
      } else {
         return new BlockStreamData.IdIterator(this.firstBlock);
      }
   }

   public class IdIterator implements Iterator<Integer> {
      public final BlockStore.BlockReader reader;
      public int position;

      public IdIterator(int start) {
         this.position = start;

         try {
            // iterator() cannot declare checked exceptions, so an IOException from opening the
            // reader is wrapped in IllegalStateException.
            this.reader = store.openReader();
         } catch (IOException e) {
            throw new IllegalStateException(e);
         }
      }

      @Override
      public Integer next() {
         if (!this.hasNext()) {
            throw new NoSuchElementException("Can't read past the end of the stream");
         } else {
            // The reader is seeked but nothing is read. The id is saved before position moves on,
            // so a chain 3 -> 7 -> -2 yields 3, then 7, and then hasNext is false.
            this.reader.seek(this.position);
            int current = this.position;
            this.position = store.nextBlock(this.position);
            return current;
         }
      }

      @Override
      public boolean hasNext() {
         return this.position != -2;
      }

      @Override
      public void remove() {
         throw new UnsupportedOperationException();
      }
   }

   public class BufferIterator implements Iterator<ByteBuffer> {
      public final BlockStore.BlockReader reader;
      public int position;

      public BufferIterator(int start) {
         this.position = start;

         try {
            this.reader = store.openReader();
         } catch (IOException e) {
            throw new IllegalStateException(e);
         }
      }

      @Override
      public ByteBuffer next() {
         if (!this.hasNext()) {
            throw new NoSuchElementException("Can't read past the end of the stream");
         } else {
            ByteBuffer buffer;
            try {
               // Position moves on only after read succeeds, so a failed read leaves the iterator
               // on the same block. Any IOException here comes out as IllegalStateException.
               this.reader.seek(this.position);
               buffer = store.read(this.position);
               this.position = store.nextBlock(this.position);
            } catch (IOException e) {
               throw new IllegalStateException(e);
            }

            return buffer;
         }
      }

      @Override
      public boolean hasNext() {
         return this.position != -2;
      }

      @Override
      public void remove() {
         throw new UnsupportedOperationException();
      }
   }
}
