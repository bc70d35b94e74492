// Stand-in for Google Play services' One Tap sign-in (Identity.getSignInClient), a host that this machine lacks.
// Under Robolectric (src/test/resources/robolectric.properties) Identity hands out this SignInClient, which offers the
// device's one Google account: beginSignIn gives the PendingIntent of the account picker; the host (a test, the
// start) answers its launch with answer(), as the picker would: an activity result whose intent holds the account's
// credential, which getSignInCredentialFromIntent reads. The credential's Google ID token is a JWT with alg "none"
// and the account's "email" and "sub", for the client id the app asked with, as the Firebase stand-in reads it.
// Only the members the app calls answer; the others throw.
package google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@Implements(value = Identity.class, isInAndroidSdk = false)
public class ShadowIdentity {
    // The Google account on this device.
    public static final String EMAIL = "pat.google@example.com";
    public static final String NAME = "Pat Google";
    static final String SUB = "104200000000000000001";

    // The account picker's intent, and what it carries.
    public static final String ACTION_PICK = "com.google.android.gms.auth.api.identity.BEGIN_SIGN_IN";
    static final String GMS = "com.google.android.gms";
    static final String EXTRA_CLIENT_ID = "server_client_id";
    static final String EXTRA_CREDENTIAL = "sign_in_credential";

    @Implementation
    protected static SignInClient getSignInClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static SignInClient getSignInClient(Context context) {
        return client(context);
    }

    /**
     * The host's part: if [started] is the account picker the app launched from [activity], the user picks the
     * account and the picker's result goes back to the activity. False for any other intent.
     */
    public static boolean answer(Activity activity, Intent started) {
        if (started == null || !ACTION_PICK.equals(started.getAction())) return false;
        ShadowActivity shadow = shadowOf(activity);
        shadow.callOnActivityResult(shadow.getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, pick(started));
        return true;
    }

    /** The picker's result intent: the account's credential, its Google ID token for the client id asked for. */
    public static Intent pick(Intent request) {
        long now = System.currentTimeMillis() / 1000;
        String idToken;
        try {
            JSONObject claims = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", request.getStringExtra(EXTRA_CLIENT_ID))
                    .put("sub", SUB)
                    .put("email", EMAIL)
                    .put("email_verified", true)
                    .put("name", NAME)
                    .put("iat", now)
                    .put("exp", now + 3600);
            idToken = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // SignInCredential is made from its parcel form: id (1), display name (2), Google ID token (7).
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, EMAIL, false);
        SafeParcelWriter.writeString(parcel, 2, NAME, false);
        SafeParcelWriter.writeString(parcel, 7, idToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        SignInCredential credential = SignInCredential.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        Intent result = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(credential, result, EXTRA_CREDENTIAL);
        return result;
    }

    private static SignInClient client(Context context) {
        return (SignInClient) Proxy.newProxyInstance(SignInClient.class.getClassLoader(), new Class<?>[]{SignInClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "beginSignIn":
                            return beginSignIn(context, (BeginSignInRequest) args[0]);
                        case "getSignInCredentialFromIntent":
                            return credential((Intent) args[0]);
                        case "signOut":
                            return Tasks.forResult(null);
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "One Tap stand-in";
                        default:
                            throw new UnsupportedOperationException(method.getName() + " is not on this host");
                    }
                });
    }

    // One Tap wants a Google ID token request with the server's client id; the picker offers the account.
    private static Task<BeginSignInResult> beginSignIn(Context context, BeginSignInRequest request) {
        BeginSignInRequest.GoogleIdTokenRequestOptions options = request.getGoogleIdTokenRequestOptions();
        String clientId = options.getServerClientId();
        if (!options.isSupported() || clientId == null || clientId.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR)));
        }
        Intent picker = new Intent(ACTION_PICK).setPackage(GMS).putExtra(EXTRA_CLIENT_ID, clientId);
        return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(context, 0, picker, PendingIntent.FLAG_IMMUTABLE)));
    }

    // The picker's result holds the credential; without one the user closed the picker.
    private static SignInCredential credential(Intent data) throws ApiException {
        SignInCredential credential = data == null ? null
                : SafeParcelableSerializer.deserializeFromIntentExtra(data, EXTRA_CREDENTIAL, SignInCredential.CREATOR);
        if (credential == null) throw new ApiException(new Status(CommonStatusCodes.CANCELED));
        return credential;
    }

    private static String base64Url(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
