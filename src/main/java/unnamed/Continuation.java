package unnamed;

/**
 * The rest of a computation, resumed once with a result: a value, or a Result.Failure.
 */
public interface Continuation<T> {
    Config getContext();

    void resumeWith(Object result);
}
