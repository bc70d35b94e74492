// Stand-in for the device's TUN interface behind android.net.VpnService.Builder, which the host (the system's
// VPN service) gives and Robolectric lacks: there addAddress(String, int) fails and establish() gives null.
// It keeps what the app sets up (addresses, routes, DNS servers, session, allowed and disallowed apps), refuses
// apps as the device does (one it lacks, or allowed and disallowed ones on one Builder), and establish() logs the
// interface and gives a working descriptor: one end of a socket pair whose other end is the device side (packets
// the device hands in, and those that come back).
package device;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    // The interface last established, as the device shows it.
    public static volatile ShadowVpnServiceBuilder established;

    @RealObject private VpnService.Builder builder;
    public final List<String> addresses = new ArrayList<>();
    public final List<String> routes = new ArrayList<>();
    public final List<String> dnsServers = new ArrayList<>();
    public final List<String> allowedApps = new ArrayList<>();
    public final List<String> disallowedApps = new ArrayList<>();
    public String session;
    public SocketChannel deviceSide;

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

    @Implementation protected VpnService.Builder addAllowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        checkApp(packageName, disallowedApps);
        allowedApps.add(packageName);
        return builder;
    }

    @Implementation protected VpnService.Builder addDisallowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        checkApp(packageName, allowedApps);
        disallowedApps.add(packageName);
        return builder;
    }

    private static void checkApp(String packageName, List<String> otherKind) throws PackageManager.NameNotFoundException {
        if (!otherKind.isEmpty()) throw new UnsupportedOperationException("allowed and disallowed apps can't be mixed");
        RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(packageName, 0);
    }

    @Implementation protected VpnService.Builder setSession(String name) {
        session = name;
        return builder;
    }

    @Implementation protected ParcelFileDescriptor establish() throws IOException {
        Log.i("VpnService", "interface " + session + " " + addresses + ", routes " + routes + ", DNS " + dnsServers
            + ", allowed apps " + allowedApps + ", disallowed apps " + disallowedApps);
        Path dir = Files.createTempDirectory("tun");
        SocketChannel appSide;
        try (ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
            server.bind(UnixDomainSocketAddress.of(dir.resolve("socket")));
            deviceSide = SocketChannel.open(server.getLocalAddress());
            appSide = server.accept();
        }
        Files.delete(dir.resolve("socket"));
        Files.delete(dir);
        // Robolectric's ParcelFileDescriptor stands on a file: the app's end of the pair takes the file's place.
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        pipe[1].close();
        FileDescriptor tun = pipe[0].getFileDescriptor();
        FileDescriptor end = ReflectionHelpers.getField(appSide, "fd");
        int file = ReflectionHelpers.getField(tun, "fd");
        ReflectionHelpers.setField(tun, "fd", ReflectionHelpers.getField(end, "fd"));
        ReflectionHelpers.setField(end, "fd", file);
        established = this;
        return pipe[0];
    }
}
