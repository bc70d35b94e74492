// Stand-in for the native VPN engine's statistics record behind lorvenix.Stats: it keeps the five fields.
package engine;

import lorvenix.Stats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Getters return their setter's last value, zero before any set; __New takes the next shared
 * refnum.
 */
@Implements(value = Stats.class, isInAndroidSdk = false)
public class ShadowStats {
    private long state, rxBytes, txBytes, rxPackets, txPackets;

    @Implementation protected static int __New() { return ShadowLorvenix.nextRefnum(); }

    @Implementation protected long getState() { return state; }
    @Implementation protected void setState(long v) { state = v; }
    @Implementation protected long getRxBytes() { return rxBytes; }
    @Implementation protected void setRxBytes(long v) { rxBytes = v; }
    @Implementation protected long getTxBytes() { return txBytes; }
    @Implementation protected void setTxBytes(long v) { txBytes = v; }
    @Implementation protected long getRxPackets() { return rxPackets; }
    @Implementation protected void setRxPackets(long v) { rxPackets = v; }
    @Implementation protected long getTxPackets() { return txPackets; }
    @Implementation protected void setTxPackets(long v) { txPackets = v; }
}
