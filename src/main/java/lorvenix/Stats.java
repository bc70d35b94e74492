/*
 * Java proxy for a native statistics record holding a state code and received and transmitted byte
 * and packet counters. Each getter and setter reads or writes the native field directly, so values
 * are live rather than cached in Java. equals, hashCode and toString are all built from these
 * getters, so each call crosses into native code several times and two reads may see different
 * values if the native record changes between them.
 */
package lorvenix;

public final class Stats implements go.Seq.Proxy {
    static { Lorvenix.touch(); }
    
    /**
     * Handle to the native record, fixed for this proxy's life.
     */
    private final int refnum;
    
    @Override 
    public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }
    
    /**
     * Wraps a refnum native code already owns, as returned by Instance.stats.
     */
    Stats(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    public Stats() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
            
    /**
     * State uses the same long codes as the Lorvenix State constants' type, though nothing here
     * checks the range.
     */
    public final native long getState();
    public final native void setState(long v);
    
    public final native long getRxBytes();
    public final native void setRxBytes(long v);
    
    public final native long getTxBytes();
    public final native void setTxBytes(long v);
    
    public final native long getRxPackets();
    public final native void setRxPackets(long v);
    
    public final native long getTxPackets();
    public final native void setTxPackets(long v);
        
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Stats)) {
            return false;
        }
        Stats that = (Stats)o;
        // Compares the five fields in order and returns false at the first mismatch, so up to ten
        // native reads per call.
        if (this.getState()!=that.getState()) {
            return false;
        }
        if (this.getRxBytes()!=that.getRxBytes()) {
            return false;
        }
        if (this.getTxBytes()!=that.getTxBytes()) {
            return false;
        }
        if (this.getRxPackets()!=that.getRxPackets()) {
            return false;
        }
        if (this.getTxPackets()!=that.getTxPackets()) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Boxes each long into a Long for Arrays.hashCode, so records that compare equal field by
        // field also hash equally.
        return java.util.Arrays.hashCode(new Object[] {
            getState(),
            getRxBytes(),
            getTxBytes(),
            getRxPackets(),
            getTxPackets()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Stats").append("{");
        // Every field, including the last, is followed by a comma, so a record might print as
        // Stats{State:2,RxBytes:10,TxBytes:5,RxPackets:1,TxPackets:1,}.
        b.append("State:").append(getState()).append(",");
        b.append("RxBytes:").append(getRxBytes()).append(",");
        b.append("TxBytes:").append(getTxBytes()).append(",");
        b.append("RxPackets:").append(getRxPackets()).append(",");
        b.append("TxPackets:").append(getTxPackets()).append(",");
        return b.append("}").toString();
    }
}
