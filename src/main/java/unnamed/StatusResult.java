package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Parcelable status result whose Status is derived from statusCode alone; resultIntent is carried
 * along but never consulted here.
 */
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
  
  public StatusResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    this.version = paramInt1;
    this.statusCode = paramInt2;
    this.resultIntent = paramIntent;
  }
  
  @Override
  public final Status getStatus()
  {
    // Only code 0 maps to Status.h; every other code, negative included, maps to Status.m.
    if (this.statusCode == 0) {
      return Status.h;
    }
    return Status.m;
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    int i = ParcelWriter.beginHeader(paramParcel);
    // Field ids 1 to 3 are what the reading side matches on, so they must stay unchanged.
    ParcelWriter.writeInt(paramParcel, 1, this.version);
    ParcelWriter.writeInt(paramParcel, 2, this.statusCode);
    ParcelWriter.writeParcelable(paramParcel, 3, this.resultIntent, paramInt, false);
    ParcelWriter.finishHeader(paramParcel, i);
  }
}
