package unnamed;

/**
 * A block run on a receiver, given the continuation it completes.
 */
public interface ReceiverBlock<R, C, T> {
    T invoke(R receiver, C continuation);
}
