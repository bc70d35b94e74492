// Stand-in for the native VPN engine's tunnel object behind lorvenix.Instance (what Lorvenix.connect returns).
// It checks the kept session the way the engine authenticates a tunnel, then reports its states to the registered
// Callbacks.stateChanged from its own thread, as the engine does: Connecting, then Connected (AuthFailed without a
// session, NotAllowed when the entitlements lack "lorvenix"); shutdown reports Disconnected. Connected, it reads the
// packets that arrive on the tunnel's descriptor (sent); it has no node to reach, so its stand-in node answers each
// packet with the same bytes, written back into the tunnel (received). stats() gives what passed.
package engine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lorvenix.Callbacks;
import lorvenix.Instance;
import lorvenix.Lorvenix;
import lorvenix.Stats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = Instance.class, isInAndroidSdk = false)
public class ShadowInstance {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "lorvenix-instance");
        t.setDaemon(true);
        return t;
    });
    private volatile long state = Lorvenix.StateDisconnected;
    private volatile boolean stopped;
    private volatile long rxBytes, txBytes, rxPackets, txPackets; // written by the tunnel thread alone
    long tunFd;
    private Thread relayThread;

    @Implementation protected static int __New() { return ShadowLorvenix.nextRefnum(); }

    void start() {
        worker.execute(() -> {
            report(Lorvenix.StateConnecting, "");
            JsonObject s = ShadowLorvenix.session();
            JsonElement tunnel = s == null ? null : s.getAsJsonObject("entitlements").get("lorvenix");
            if (s == null) report(Lorvenix.StateAuthFailed, "not signed in");
            else if (tunnel == null || !tunnel.getAsBoolean()) report(Lorvenix.StateNotAllowed, "no lorvenix entitlement");
            else {
                report(Lorvenix.StateConnected, "");
                if (relayThread == null) {
                    relayThread = new Thread(this::relay, "lorvenix-tunnel");
                    relayThread.setDaemon(true);
                    relayThread.start();
                }
            }
        });
    }

    // Until shutdown, each packet that arrives is sent to the node, whose echo goes back into the tunnel.
    private void relay() {
        FileDescriptor fd = new FileDescriptor();
        ReflectionHelpers.setField(fd, "fd", (int) tunFd);
        FileInputStream in = new FileInputStream(fd);
        FileOutputStream out = new FileOutputStream(fd);
        byte[] packet = new byte[65536];
        try {
            while (!stopped) {
                if (in.available() == 0) {
                    Thread.sleep(5);
                    continue;
                }
                int n = in.read(packet);
                txBytes += n;
                txPackets++;
                out.write(packet, 0, n);
                rxBytes += n;
                rxPackets++;
            }
        } catch (IOException | InterruptedException e) {
            Callbacks os = ShadowLorvenix.os;
            if (os != null) os.log(Lorvenix.LogError, "tunnel: " + e);
        }
    }

    private void report(long newState, String msg) {
        state = newState;
        Callbacks os = ShadowLorvenix.os;
        if (os != null) os.stateChanged(newState, msg);
    }

    @Implementation protected boolean reconnect() {
        if (stopped) return false;
        start();
        return true;
    }

    @Implementation protected void shutdown() {
        if (stopped) return;
        stopped = true;
        try {
            Thread t = worker.submit(() -> relayThread).get();
            if (t != null) t.join(); // the app closes the descriptor after shutdown
            worker.submit(() -> report(Lorvenix.StateDisconnected, "")).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
        worker.shutdown();
    }

    @Implementation protected Stats stats() {
        Stats s = new Stats();
        s.setState(state);
        s.setRxBytes(rxBytes);
        s.setTxBytes(txBytes);
        s.setRxPackets(rxPackets);
        s.setTxPackets(txPackets);
        return s;
    }

    @Implementation protected void testSwitch(long newState, String msg) {
        if (!stopped) worker.execute(() -> report(newState, msg));
    }

    // The engine's crash test takes the process down; here the calling thread dies.
    @Implementation protected void testCrash() {
        throw new IllegalStateException("lorvenix test crash");
    }
}
