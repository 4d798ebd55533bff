/*
 * Starts coroutines and sends any failure during startup to a completion continuation.
 * startCoroutineSafely and startCoroutineWithReceiver intercept a continuation and resume it with
 * Payload.value. If that throws, resumeWithException resumes completion with a failure result and
 * then rethrows the exception unchecked.
 */
package unnamed;

public final class CoroutineUtilsKt {
   public static final void resumeWithException(Continuation<?> continuation, Throwable exception) {
      // The exception is always thrown after completion is resumed, so this method never returns
      // normally. If resumeWith itself throws, that throwable is rethrown instead.
      try {
         continuation.resumeWith(Result.box(ResultKt.createFailure(exception)));
         throw exception;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static final void startCoroutineSafely(Continuation<? super Payload> continuation, Continuation<?> completion) {
      try {
         Continuation intercepted = CoroutineIntrinsics.intercepted(continuation);
         CoroutinesKt.resumeWith$default(intercepted, Result.box(Payload.value), null, 2, null);
      } catch (Throwable exception) {
         resumeWithException(completion, exception);
      }

   }

   public static final <R, T> void startCoroutineWithReceiver(ReceiverBlock<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Transformer<? super Throwable, Payload> onCancellation) {
      try {
         // The coroutine is built from block and receiver before interception, and onCancellation
         // is passed along to the resume.
         Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion));
         CoroutinesKt.resumeWithHandler(intercepted, Result.box(Payload.value), onCancellation);
      } catch (Throwable exception) {
         resumeWithException(completion, exception);
      }

   }

   // Default-argument bridge: bit 4 of the mask replaces the handler with null.
   public static void startCoroutineWithReceiver$default(ReceiverBlock block, Object receiver, Continuation completion, Transformer onCancellation, int mask, Object marker) {
      // With mask 4 the caller's handler is replaced by null, and with mask 0 it is kept. The
      // marker argument is ignored.
      if ((mask & 4) != 0) {
         onCancellation = null;
      }

      startCoroutineWithReceiver(block, receiver, completion, onCancellation);
   }

   // Throws the given throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased, so the throwable is thrown as it is. The RuntimeException return type
      // lets callers write throw rethrow(x).
      throw (T) thrown;
   }
}
