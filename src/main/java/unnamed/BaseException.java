/*
 * A checked exception that carries only a message.
 */
package unnamed;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
