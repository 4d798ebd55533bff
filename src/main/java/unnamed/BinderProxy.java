package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Wraps a remote binder and tags every outgoing request with the interface descriptor.
 */
public class BinderProxy
  implements IInterface
{
  public final IBinder binder;
  public final String descriptor;
  
  public BinderProxy(IBinder paramIBinder, String paramString)
  {
    this.binder = paramIBinder;
    this.descriptor = paramString;
  }
  
  /**
   * The caller writes arguments after the token; the remote side checks the token against its own
   * descriptor.
   */
  public final Parcel newParcel()
  {
    Parcel localParcel = Parcel.obtain();
    localParcel.writeInterfaceToken(this.descriptor);
    return localParcel;
  }
  
  @Override
  public final IBinder asBinder()
  {
    return this.binder;
  }
  
  /**
   * Takes ownership of the request parcel: it is recycled here, so the caller must not touch it
   * afterwards.
   */
  public final void transact(int paramInt, Parcel paramParcel)
  {
    try
    {
      Parcel localParcel = Parcel.obtain();
      try
      {
        // Flag 0 makes this a two-way call that blocks until the reply arrives.
        this.binder.transact(paramInt, paramParcel, localParcel, 0);
        // Rethrows any exception the remote side wrote into the reply.
        localParcel.readException();
        return;
      }
      finally
      {
        paramParcel.recycle();
        localParcel.recycle();
      }
    }
    catch (Throwable localThrowable)
    {
      // Lets a checked exception such as RemoteException escape without being declared.
      throw sneakyThrow(localThrowable);
    }
  }
  
  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
