// Stand-in for the device's TUN interface behind android.net.VpnService.Builder, which the host (the system's
// VPN service) gives and Robolectric lacks: there addAddress(String, int) fails and establish() gives null.
// It keeps what the app sets up (addresses, routes, DNS servers, session, disallowed apps) and establish() gives a
// working descriptor: the read end of a pipe whose write end is the device side (packets the device hands in).
package device;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    // The interface last established, as the device shows it.
    public static volatile ShadowVpnServiceBuilder established;

    @RealObject private VpnService.Builder builder;
    public final List<String> addresses = new ArrayList<>();
    public final List<String> routes = new ArrayList<>();
    public final List<String> dnsServers = new ArrayList<>();
    public final List<String> disallowedApps = new ArrayList<>();
    public String session;
    public ParcelFileDescriptor deviceSide;

    @Implementation protected VpnService.Builder addAddress(String address, int prefixLength) {
        addresses.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation protected VpnService.Builder addRoute(String address, int prefixLength) {
        routes.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation protected VpnService.Builder addDnsServer(String address) {
        dnsServers.add(address);
        return builder;
    }

    @Implementation protected VpnService.Builder addDisallowedApplication(String packageName) {
        disallowedApps.add(packageName);
        return builder;
    }

    @Implementation protected VpnService.Builder setSession(String name) {
        session = name;
        return builder;
    }

    @Implementation protected ParcelFileDescriptor establish() throws IOException {
        ParcelFileDescriptor[] pair = ParcelFileDescriptor.createPipe();
        deviceSide = pair[1];
        established = this;
        return pair[0];
    }
}
