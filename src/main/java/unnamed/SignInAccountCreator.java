/*
 * Rebuilds a SignInAccount from a Parcel. It reads the email from field 4, a GoogleSignInAccount
 * from field 7 and a user id from field 8, and skips every other field id until the object's end
 * offset.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

public final class SignInAccountCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateObjectHeader(parcel);
      // Missing string fields default to an empty string rather than null, while a missing account
      // stays null.
      String email = "";
      GoogleSignInAccount account = null;
      String userId = "";

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch (ParcelReader.getFieldId(header)) {
            case 4:
               email = ParcelReader.readString(parcel, header);
               break;
            // Ids 5 and 6 fall through to the default branch and are skipped like unknown ids.
            case 5:
            case 6:
            default:
               ParcelReader.skipField(parcel, header);
               break;
            case 7:
               account = ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
               break;
            case 8:
               // As the last case, this needs no break to leave the switch. A repeated id keeps
               // the last value read.
               userId = ParcelReader.readString(parcel, header);
         }
      }

      ParcelReader.finishObject(parcel, end);
      return new SignInAccount(email, account, userId);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SignInAccount[size];
   }
}
