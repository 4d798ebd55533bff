/*
 * Tests the sign-in parcel types. It covers round trips through writeToParcel and CREATOR, and
 * hand-built parcels written with ParcelWriter that show how the creators read field ids, unknown
 * ids, nulls and defaults. It also checks that the API descriptors build clients around their
 * configs, and that ServiceConnectionManager binds and unbinds as recorded by Robolectric's shadow
 * application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInParcelsTest {
    /**
     * Rewinds to position 0 after writing, because reading starts at the current position, which
     * is then the end of the data.
     */
    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void parcelsRoundTrip() {
        AccountNameParcel name = AccountNameParcel.CREATOR.createFromParcel(written(new AccountNameParcel("ann")));
        assertEquals(new AccountNameParcel("ann"), name);
        // An empty account name is rejected at construction.
        assertThrows(IllegalArgumentException.class, () -> new AccountNameParcel(""));

        // The status read back is the shared Status.m instance, so identity checks hold.
        StatusResult result = StatusResult.CREATOR.createFromParcel(written(new StatusResult(2, 7, new Intent("done"))));
        assertEquals(2, result.version);
        assertEquals("done", result.resultIntent.getAction());
        assertSame(Status.m, result.getStatus());

        // Fields go out of id order: id 2 as a null string, then id 1. The version still comes
        // back as 5, so the creator matches fields by id, not by position. With no status code
        // written, getStatus gives Status.h.
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 2, null, true);
        ParcelWriter.writeInt(parcel, 1, 5);
        ParcelWriter.finishHeader(parcel, start);
        parcel.setDataPosition(0);
        result = StatusResult.CREATOR.createFromParcel(parcel);
        assertEquals(5, result.version);
        assertSame(Status.h, result.getStatus());
    }

    @Test
    public void creatorsReadNestedFieldsAndSkipUnknownIds() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginHeader(parcel);
        // Id 9 is unknown to AuthResultCreator and must be skipped by its length so that id 4
        // after it is still read. The null string and the fields never written leave proxyConfig
        // and credentials null.
        ParcelWriter.writeParcelable(parcel, 1, new AuthHeader("h"), 0, false);
        ParcelWriter.writeString(parcel, 2, null, true);
        ParcelWriter.writeInt(parcel, 9, 5);
        ParcelWriter.writeParcelable(parcel, 4, new TokenInfo("t"), 0, false);
        ParcelWriter.finishHeader(parcel, start);
        parcel.setDataPosition(0);
        AuthResult auth = (AuthResult) new AuthResultCreator().createFromParcel(parcel);
        assertEquals("h", auth.header.value);
        assertNull(auth.proxyConfig);
        assertNull(auth.credentials);
        assertEquals("t", auth.tokenInfo.token);

        parcel = Parcel.obtain();
        start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 4, "ann@x", false);
        // The account has no field for id 5, so it is skipped; id 7 comes back as a nested account
        // carrying the same email.
        ParcelWriter.writeString(parcel, 5, "skipped", false);
        ParcelWriter.writeParcelable(parcel, 7, new GoogleSignInAccount("ann@x"), 0, false);
        ParcelWriter.writeString(parcel, 8, "id1", false);
        ParcelWriter.finishHeader(parcel, start);
        parcel.setDataPosition(0);
        SignInAccount account = (SignInAccount) new SignInAccountCreator().createFromParcel(parcel);
        assertEquals("ann@x", account.email);
        assertEquals("ann@x", account.account.email);
        assertEquals("id1", account.userId);
    }

    @Test
    public void signInDescriptorsBuildTheirClients() {
        Application app = RuntimeEnvironment.getApplication();
        SignInConfig config = new SignInConfig(SignIn.EMAIL_SCOPE);
        InternalSignInConfig internal = new InternalSignInConfig("ann");
        // Each descriptor builds a SignInApiClient holding the very config passed in.
        assertSame(config, ((SignInApiClient) SignIn.SIGN_IN_API.buildClient(app, config)).config);
        assertSame(internal, ((SignInApiClient) SignIn.INTERNAL_API.buildClient(app, internal)).config);
        // The two APIs must not share a client key.
        assertNotSame(SignIn.SIGN_IN_API.clientKey, SignIn.INTERNAL_API.clientKey);
    }

    @Test
    public void connectionsAreBoundAndUnboundPerIdentity() {
        Application app = RuntimeEnvironment.getApplication();
        // The singleton is cleared so that the manager is built for this test's application.
        ServiceConnectionManager.instance = null;
        ServiceConnectionManager manager = ServiceConnectionManager.getInstance(app);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        assertTrue(manager.bindServiceConnection(new ConnectionIdentity("a.Svc", "a", ServiceConnectionManager.getVersionCode(), false), connection, "test", null));
        assertEquals(connection, shadowOf(app).getBoundServiceConnections().get(0));

        // With true, nothing is unbound; the same call with false unbinds the connection and
        // removes it from the bound list.
        manager.unbindFromService("a.Svc", "a", 0, connection, "test", true);
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
        manager.unbindFromService("a.Svc", "a", 0, connection, "test", false);
        assertEquals(connection, shadowOf(app).getUnboundServiceConnections().get(0));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
