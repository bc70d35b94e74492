/*
 * Java proxy for a native connection object that holds nothing but a refnum, so each native method
 * here, from pushPacket to shutdown, acts on the native object that refnum names.
 */
package lorvenix;

/**
 * Handle returned by Lorvenix.connect and connectDirect. Touching Lorvenix in the static block loads
 * the native library before any native method here runs.
 */
public final class Instance implements go.Seq.Proxy {
    static { Lorvenix.touch(); }
    
    private final int refnum;
    
    /**
     * Raises the native reference count through go.Seq before returning the refnum, so native code
     * that receives it keeps the object alive.
     */
    @Override 
    public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }
    
    /**
     * Wraps a refnum native code already owns, as for the results of Lorvenix.connect; trackGoRef
     * ties that reference to this Java object's lifetime.
     */
    Instance(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a fresh native object instead of wrapping an existing one.
     */
    public Instance() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    public native void forwardToTunnel(byte[] packet, Exception err);
    
    public native void pushPacket(byte[] buf) throws Exception;
    
    public native boolean reconnect();
    
    public native void shutdown();
    
    /**
     * Each call returns a Stats proxy whose getters read native fields live.
     */
    public native Stats stats();
    
    public native void testCrash();
    
    public native void testSwitch(long state, String ret);
        
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Instance)) {
            return false;
        }
        Instance that = (Instance)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] { });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Instance").append("{");
        return b.append("}").toString();
    }
}
