/*
 * Rebuilds an AuthResult from a Parcel by reading tagged fields until the object's end offset and
 * passing them to the AuthResult constructor. Ids 1 to 4 map to the four parts in order, and any
 * other id is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned offset bounds the field loop below, and the same value is handed to
      // finishObject once the loop ends.
      int end = ParcelReader.validateObjectHeader(parcel);
      // Each part stays null unless its id appears, so a parcel with no fields yields an
      // AuthResult of four nulls; a repeated id keeps the last value read.
      AuthHeader header = null;
      ProxyConfig proxyConfig = null;
      CredentialSet credentials = null;
      TokenInfo tokenInfo = null;

      while(parcel.dataPosition() < end) {
         // The header holds the field id that picks the branch, and it is passed back to the read
         // or skip call.
         int fieldHeader = ParcelReader.readHeader(parcel);
         switch (ParcelReader.getFieldId(fieldHeader)) {
            case 1:
               header = ParcelReader.readParcelable(parcel, fieldHeader, AuthHeader.CREATOR);
               break;
            case 2:
               proxyConfig = ParcelReader.readParcelable(parcel, fieldHeader, ProxyConfig.CREATOR);
               break;
            case 3:
               credentials = ParcelReader.readParcelable(parcel, fieldHeader, CredentialSet.CREATOR);
               break;
            case 4:
               tokenInfo = ParcelReader.readParcelable(parcel, fieldHeader, TokenInfo.CREATOR);
               break;
            // Unknown ids are skipped rather than rejected, so a parcel carrying extra fields
            // still decodes.
            default:
               ParcelReader.skipField(parcel, fieldHeader);
         }
      }

      ParcelReader.finishObject(parcel, end);
      return new AuthResult(header, proxyConfig, credentials, tokenInfo);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AuthResult[size];
   }
}
