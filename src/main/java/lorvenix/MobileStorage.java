/*
 * Java proxy for a native key-value store of byte arrays whose get, set and unset mirror the
 * storage methods of Callbacks. Each call forwards by refnum to native code and may throw an
 * Exception raised there, and the static block touches Lorvenix so the library loads first.
 */
package lorvenix;

public final class MobileStorage implements go.Seq.Proxy {
    static { Lorvenix.touch(); }
    
    private final int refnum;
    
    @Override 
    public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }
    
    /**
     * Wraps an existing native refnum and registers it with go.Seq for lifetime tracking.
     */
    MobileStorage(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    /**
     * Asks native code for a new store and tracks its refnum.
     */
    public MobileStorage() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    public native byte[] get(String key) throws Exception;
    
    public native void set(String key, byte[] value) throws Exception;
    
    public native void unset(String key) throws Exception;
        
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MobileStorage)) {
            return false;
        }
        MobileStorage that = (MobileStorage)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] { });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MobileStorage").append("{");
        return b.append("}").toString();
    }
}
