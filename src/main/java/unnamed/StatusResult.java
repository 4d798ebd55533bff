/*
 * Parcelable result that carries a version, a status code and an optional intent, and turns the
 * code into a Status when getStatus is called.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult
  extends ParcelableBase
  implements StatusHolder
{
  public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
  public final int version;
  public int statusCode;
  public Intent resultIntent;
  
  /**
   * Defaults to version 2, status code 0 and no intent.
   */
  public StatusResult() {this(2, 0, null);}
  
  public StatusResult(int version, int statusCode, Intent resultIntent)
  {
    this.version = version;
    this.statusCode = statusCode;
    this.resultIntent = resultIntent;
  }
  
  @Override
  public final Status getStatus()
  {
    // Only a code of exactly 0 yields Status.h; every other value, negative ones included, yields
    // Status.m.
    if (this.statusCode == 0) {
      return Status.h;
    }
    return Status.m;
  }
  
  @Override
  public final void writeToParcel(Parcel dest, int flags)
  {
    // Fields are written with ids 1 to 3 inside one header; the intent may be null, as the default
    // constructor leaves it.
    int start = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeInt(dest, 1, this.version);
    ParcelWriter.writeInt(dest, 2, this.statusCode);
    ParcelWriter.writeParcelable(dest, 3, this.resultIntent, flags, false);
    ParcelWriter.finishHeader(dest, start);
  }
}
