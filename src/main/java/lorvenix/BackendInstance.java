package lorvenix;

/**
 * Handle to a native object named by refnum. Loading this class runs Lorvenix's static block first,
 * so the native library is ready before __New is called.
 */
public final class BackendInstance implements go.Seq.Proxy {
    static { Lorvenix.touch(); }
    
    private final int refnum;
    
    /**
     * Adds a native reference before refnum is handed out, so the object stays alive while it is
     * passed across.
     */
    @Override 
    public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }
    
    /**
     * Wraps a refnum that already exists natively. The public constructor below creates a new one
     * instead.
     */
    BackendInstance(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    public BackendInstance() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
        
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof BackendInstance)) {
            return false;
        }
        BackendInstance that = (BackendInstance)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] { });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("BackendInstance").append("{");
        return b.append("}").toString();
    }
}
