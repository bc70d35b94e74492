// Stand-in for the native VPN engine's tunnel object behind lorvenix.Instance (what Lorvenix.connect returns).
// It has no node to reach and moves no packets: it checks the kept session the way the engine authenticates a tunnel,
// then reports its states to the registered Callbacks.stateChanged from its own thread, as the engine does:
// Connecting, then Connected (AuthFailed without a session, NotAllowed when the entitlements lack "lorvenix");
// shutdown reports Disconnected. stats() gives what it moved, which is nothing.
package engine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lorvenix.Callbacks;
import lorvenix.Instance;
import lorvenix.Lorvenix;
import lorvenix.Stats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Instance.class, isInAndroidSdk = false)
public class ShadowInstance {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "lorvenix-instance");
        t.setDaemon(true);
        return t;
    });
    private volatile long state = Lorvenix.StateDisconnected;
    private volatile boolean stopped;
    private long rxBytes, txBytes, rxPackets, txPackets;

    @Implementation protected static int __New() { return ShadowLorvenix.nextRefnum(); }

    void start() {
        worker.execute(() -> {
            report(Lorvenix.StateConnecting, "");
            JsonObject s = ShadowLorvenix.session();
            JsonElement tunnel = s == null ? null : s.getAsJsonObject("entitlements").get("lorvenix");
            if (s == null) report(Lorvenix.StateAuthFailed, "not signed in");
            else if (tunnel == null || !tunnel.getAsBoolean()) report(Lorvenix.StateNotAllowed, "no lorvenix entitlement");
            else report(Lorvenix.StateConnected, "");
        });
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
