/*
 * Client side of a binder interface: newParcel starts a request with the interface token, the
 * caller appends arguments, and transact sends it and waits for the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class BinderProxy
  implements IInterface
{
  public final IBinder binder;
  public final String descriptor;
  
  public BinderProxy(IBinder binder, String descriptor)
  {
    this.binder = binder;
    this.descriptor = descriptor;
  }
  
  public final Parcel newParcel()
  {
    Parcel data = Parcel.obtain();
    // The token comes first so the receiving side can check that the request is meant for this
    // descriptor before reading arguments.
    data.writeInterfaceToken(this.descriptor);
    return data;
  }
  
  @Override
  public final IBinder asBinder()
  {
    return this.binder;
  }
  
  /**
   * Both parcels are recycled in every case, so the caller must not touch data after this returns;
   * flag 0 makes it a blocking two-way call.
   */
  public final void transact(int code, Parcel data)
  {
    try
    {
      Parcel reply = Parcel.obtain();
      try
      {
        this.binder.transact(code, data, reply, 0);
        // Rethrows an exception that the remote side wrote into the reply.
        reply.readException();
        return;
      }
      finally
      {
        data.recycle();
        reply.recycle();
      }
    }
    catch (Throwable thrown)
    {
      // Any Throwable, checked ones included, leaves this method unwrapped; the throw keyword only
      // satisfies the compiler, since sneakyThrow never returns.
      throw sneakyThrow(thrown);
    }
  }
  
  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
