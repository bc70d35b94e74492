// Stand-in for the Play Store, the host that Google Play Billing's client talks to and that this machine lacks:
// a Robolectric shadow of BillingClient.Builder whose build() gives a client served by this store instead of the
// Play Store's billing service. The store sells the subscriptions that the backend stand-in's catalogue
// (stubs/host/backend/products.json) names by Google Play sku, at the catalogue's price, currency and period, less
// the skus `withdrawn` from sale. Its user has no way to pay: a launched billing flow ends with the user backing
// out (USER_CANCELED) and leaves no purchase. It holds the user's purchases (none unless a test puts one there),
// answers purchase queries with them and acknowledges only those. Callbacks arrive on the main looper, as the
// library delivers them.
package playstore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import static com.android.billingclient.api.BillingClient.BillingResponseCode;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The shadow keeps the listener given to setListener and hands it to a Client, which answers every
 * asynchronous call by posting to a Handler on the main looper, so results arrive only once that
 * looper runs. Product queries build their details from the catalogue resource on each call,
 * pricing the amount times 10,000 micros under a base plan named by the catalogue's period. Each
 * launched flow is appended to flows. Acknowledging rewrites each matching purchase with
 * acknowledged set to true and keeps its signature. The static lists are shared by every Client,
 * and reset empties them.
 */
@Implements(BillingClient.Builder.class)
public class ShadowBillingClientBuilder {
    private static final Map<String, String> PERIODS = Map.of("p1m", "P1M", "p3m", "P3M", "p6m", "P6M", "p1y", "P1Y", "p3d", "P3D");

    // The user's purchases as the store keeps them (original JSON with its signature).
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    // Skus taken off sale.
    public static final List<String> withdrawn = new CopyOnWriteArrayList<>();
    // Each billing flow launched: the sku and the obfuscated account id it carried.
    public static final List<String[]> flows = new CopyOnWriteArrayList<>();

    @RealObject private BillingClient.Builder builder;
    private PurchasesUpdatedListener listener;

    // A fresh store (each test's host starts with one).
    public static void reset() {
        purchases.clear();
        withdrawn.clear();
        flows.clear();
    }

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return builder;
    }

    /**
     * Unlike the library's build(), which throws IllegalArgumentException when no purchases
     * listener was set, this builds a Client even with a null listener and ignores the builder's
     * other settings.
     */
    @Implementation
    protected BillingClient build() {
        return new Client(listener);
    }

    // A client of this store.
    static final class Client extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile int state = ConnectionState.DISCONNECTED;

        Client(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override public boolean isReady() {
            return state == ConnectionState.CONNECTED;
        }

        @Override public int getConnectionState() {
            return state;
        }

        /**
         * Always marks the client connected and reports OK, whereas the library binds to the Play
         * Store's billing service and can report a failure such as BILLING_UNAVAILABLE.
         */
        @Override public void startConnection(BillingClientStateListener stateListener) {
            state = ConnectionState.CONNECTED;
            main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override public void endConnection() {
            state = ConnectionState.CLOSED;
        }

        @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
            if (!isReady()) {
                main.post(() -> l.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
                return;
            }
            List<ProductDetails> found = new ArrayList<>();
            // billing 7.1.1: the product list and each product's id and type
            for (Object o : params.zza()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) o;
                JsonObject details = catalogue(product.zza(), product.zzb());
                if (details != null) found.add(productDetails(details.toString()));
            }
            main.post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK), found));
        }

        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!isReady()) return result(BillingResponseCode.SERVICE_DISCONNECTED);
            // billing 7.1.1: the product details of the flow and its obfuscated account id
            BillingFlowParams.ProductDetailsParams product = (BillingFlowParams.ProductDetailsParams) params.zzh().get(0);
            flows.add(new String[]{product.zza().getProductId(), params.zzc()});
            // The user can't pay: the purchase sheet is left without buying.
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }

        /**
         * Unlike the library, which answers SERVICE_DISCONNECTED when the client isn't connected,
         * this looks up the token whatever the connection state.
         */
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
            int code = BillingResponseCode.ITEM_NOT_OWNED;
            for (Purchase p : purchases) {
                if (!p.getPurchaseToken().equals(params.getPurchaseToken())) continue;
                JsonObject json = JsonParser.parseString(p.getOriginalJson()).getAsJsonObject();
                json.addProperty("acknowledged", true);
                purchases.set(purchases.indexOf(p), purchase(json.toString(), p.getSignature()));
                code = BillingResponseCode.OK;
            }
            int answer = code;
            main.post(() -> l.onAcknowledgePurchaseResponse(result(answer)));
        }

        @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
            if (!isReady()) {
                main.post(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
                return;
            }
            List<Purchase> owned = new ArrayList<>(purchases);
            main.post(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
        }

        /**
         * These throw UnsupportedOperationException, whereas the library answers each through a
         * returned BillingResult or its listener.
         */
        @Override public BillingResult isFeatureSupported(String feature) { throw notOffered(); }
        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { throw notOffered(); }
        @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { throw notOffered(); }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { throw notOffered(); }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { throw notOffered(); }
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { throw notOffered(); }
        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { throw notOffered(); }
        @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { throw notOffered(); }
        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { throw notOffered(); }
        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { throw notOffered(); }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { throw notOffered(); }
        @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { throw notOffered(); }
        @Override public void queryPurchasesAsync(String t, PurchasesResponseListener l) { throw notOffered(); }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { throw notOffered(); }
    }

    // The store's details of a subscription that the catalogue sells under this sku, or null.
    static JsonObject catalogue(String sku, String type) {
        if (!BillingClient.ProductType.SUBS.equals(type) || withdrawn.contains(sku)) return null;
        for (JsonElement e : catalogue()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject play = p.getAsJsonObject("payment_json").getAsJsonObject("google_play");
            if (play == null || !sku.equals(play.getAsJsonObject("sku_details").get("sku").getAsString())) continue;
            String currency = p.get("currency").getAsString();
            long micros = p.get("amount").getAsLong() * 10_000;
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(Currency.getInstance(currency));
            JsonObject phase = new JsonObject();
            phase.addProperty("priceAmountMicros", micros);
            phase.addProperty("priceCurrencyCode", currency);
            phase.addProperty("formattedPrice", format.format(micros / 1_000_000.0));
            phase.addProperty("billingPeriod", PERIODS.get(p.get("period").getAsString()));
            phase.addProperty("recurrenceMode", 1);
            phase.addProperty("billingCycleCount", 0);
            JsonArray phases = new JsonArray();
            phases.add(phase);
            JsonObject offer = new JsonObject();
            offer.addProperty("basePlanId", p.get("period").getAsString());
            offer.addProperty("offerIdToken", "offer:" + sku);
            offer.add("offerTags", new JsonArray());
            offer.add("pricingPhases", phases);
            JsonArray offers = new JsonArray();
            offers.add(offer);
            JsonObject details = new JsonObject();
            details.addProperty("productId", sku);
            details.addProperty("type", type);
            details.addProperty("title", p.get("name").getAsString());
            details.addProperty("name", p.get("name").getAsString());
            details.addProperty("description", p.get("name").getAsString());
            details.add("subscriptionOfferDetails", offers);
            return details;
        }
        return null;
    }

    private static JsonArray catalogue() {
        try (InputStream in = ShadowBillingClientBuilder.class.getResourceAsStream("/backend/products.json")) {
            String json = in != null ? new String(in.readAllBytes(), UTF_8)
                : Files.readString(Path.of("stubs", "host", "backend", "products.json"));
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("the catalogue can't be read", e);
        }
    }

    // The library builds product details from the store's JSON only.
    private static ProductDetails productDetails(String json) {
        try {
            Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
            c.setAccessible(true);
            return c.newInstance(json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Purchase purchase(String json, String signature) {
        try {
            return new Purchase(json, signature);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static UnsupportedOperationException notOffered() {
        return new UnsupportedOperationException("not offered by the Play Store stand-in");
    }
}
