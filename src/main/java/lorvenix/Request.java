/*
 * Java proxy for a native request object: the header, body, send, status and response methods each
 * forward by refnum to native code, and all but setRequestHeader declare a thrown Exception.
 */
package lorvenix;

/**
 * Native request handle with headers, a body and a status. It comes from the Lorvenix factory
 * methods or, empty, from the public constructor.
 */
public final class Request implements go.Seq.Proxy {
    static { Lorvenix.touch(); }
    
    private final int refnum;
    
    /**
     * Increments the native reference before exposing the refnum, so native code handed this
     * Request keeps its object alive.
     */
    @Override 
    public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }
    
    /**
     * Used for refnums that native code already owns, such as those returned by
     * Lorvenix.backendNewRequest.
     */
    Request(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    public Request() {
        this.refnum = __New();
        go.Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    /**
     * Named with a trailing underscore because do is a reserved word in Java.
     */
    public native void do_() throws Exception;
    
    public native byte[] getResponseBody() throws Exception;
    
    public native String getResponseHeader(String key) throws Exception;
    
    /**
     * The only native method here that declares no checked Exception.
     */
    public native void setRequestHeader(String key, String value);
    
    public native long status() throws Exception;
    
    /**
     * Returns a long computed by native code from the bytes written.
     */
    public native long writeRequestBody(byte[] v) throws Exception;
        
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Request)) {
            return false;
        }
        Request that = (Request)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] { });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Request").append("{");
        return b.append("}").toString();
    }
}
