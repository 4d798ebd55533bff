/*
 * An exception that passes only a message up to BaseException.
 */
package unnamed;

public class BaseMessageException extends BaseException {
   public BaseMessageException(String message) {
      super(message);
   }
}
