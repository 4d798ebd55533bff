/*
 * Holds static descriptors for two sign-in APIs, a public one and an internal one. Each descriptor
 * pairs a display name with a client builder and a client key; the two keys are distinct instances
 * even though both refer to the same client type, so the clients built for each API stay separate.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class SignIn
{
  public static final ApiDescriptor.ClientKey<SignInApiClient> SIGN_IN_CLIENT = new ApiDescriptor.ClientKey();
  public static final ApiDescriptor.ClientKey<SignInApiClient> INTERNAL_CLIENT = new ApiDescriptor.ClientKey();
  public static final ApiDescriptor.ClientBuilder<SignInApiClient, SignInConfig> SIGN_IN_CLIENT_BUILDER = new SignInClientBuilder();
  public static final ApiDescriptor.ClientBuilder<SignInApiClient, InternalSignInConfig> INTERNAL_CLIENT_BUILDER = new InternalSignInClientBuilder();
  /**
   * Standard OAuth scope strings for basic profile data and the email address.
   */
  public static final Scope PROFILE_SCOPE = new Scope("profile");
  public static final Scope EMAIL_SCOPE = new Scope("email");
  public static final ApiDescriptor<SignInConfig> SIGN_IN_API = new ApiDescriptor("SignIn.API", SIGN_IN_CLIENT_BUILDER, SIGN_IN_CLIENT);
  public static final ApiDescriptor<InternalSignInConfig> INTERNAL_API = new ApiDescriptor("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT);
}
