/*
 * Package-level entry point to the native library: static native functions for login,
 * authentication export and import, backend requests, connecting and configuration, get and set
 * pairs for native-side settings, and long constants for log levels and states. The static block
 * loads the shared library through go.Seq and runs _init, and the other proxy classes call touch
 * from their own static blocks so this block runs before any of their native methods. Errors
 * raised natively reach Java as thrown Exceptions, and Callbacks implemented natively appear in
 * Java as proxyCallbacks.
 */
package lorvenix;

public abstract class Lorvenix {
    private Lorvenix() {} // uninstantiable
    
    // touch is called from other bound packages to initialize this package
    public static void touch() {}
    
    /**
     * Native setup that runs only from the static block, after the shared library is loaded.
     */
    private static native void _init();
    
    static {
            // Loading and initializing Java support library.
            go.Seq.touch(); // for loading the shared lib
            // Must follow go.Seq.touch, because _init is itself native and cannot be linked before
            // the library is loaded.
            _init();
        }
    
    public static native String accessToken() throws Exception;
    
    public static native void addBackend(long id, String addr);
    
    public static native byte[] authExport() throws Exception;
    
    public static native void authImport(byte[] token) throws Exception;
    
    /**
     * Both request factories return a Request proxy wrapping a native refnum; the second names its
     * string parameters path and method rather than path and token.
     */
    public static native Request backendNewRequest(String path, String token) throws Exception;
    
    public static native Request backendNewRequestWithAuth(String path, String method) throws Exception;
    
    public static native byte[] bypassSubnets(String filter) throws Exception;
    
    public static native boolean checkLogin();
    
    public static native String clientFeatures() throws Exception;
    
    /**
     * connect and connectDirect share a signature and both return an Instance handle; the interval
     * is a long in seconds, as the parameter name states.
     */
    public static native Instance connect(long retryIntervalSeconds, String localAddr) throws Exception;
    
    public static native Instance connectDirect(long retryIntervalSeconds, String localAddr) throws Exception;
    
    public static native void disableFDSan() throws Exception;
    
    public static native String email() throws Exception;
    
    public static native String entitlements() throws Exception;
    
    public static native String getClientVersion();
    
    public static native String getDeviceId();
    
    /**
     * The error getters and setters exchange Exception objects held on the native side, so Java
     * code can read or replace each one.
     */
    public static native Exception getEProtectError();
    
    public static native boolean getEnableIPv6();
    
    public static native boolean getEnableProxifier();
    
    public static native Exception getErrNoFdsan();
    
    public static native Exception getErrNoLibc();
    
    public static native Exception getErrUnknown();
    
    public static native String getInstallationId();
    
    public static native boolean getIsSecondary();
    
    /**
     * Returns the Callbacks stored on the native side by setOSInterface.
     */
    public static native Callbacks getOSInterface();
    
    public static native String getOSVersion();
    
    public static native String getProjectId();
    
    public static native long getQueueLength();
    
    public static native long getReconnectInterval();
    
    public static native String getStaticLocalIP4();
    
    public static native String getStaticLocalIP6();
    
    public static native long getTimeout();
    
    public static native String getTimezone();
    
    public static native String locations() throws Exception;
    
    public static native void loginAnonymous(String ref) throws Exception;
    
    public static native void loginFirebase(String provider, String payload) throws Exception;
    
    public static native void loginOneOffPassword(String email, String code, String password) throws Exception;
    
    public static native void loginRegistered(String ref) throws Exception;
    
    public static native void logout() throws Exception;
    
    public static native String promo() throws Exception;
    
    public static native void sendOneOffPassword(String email, String type) throws Exception;
    
    public static native void setClientVersion(String v);
    
    public static native void setDeviceId(String v);
    
    public static native void setEProtectError(Exception v);
    
    public static native void setEnableIPv6(boolean v);
    
    public static native void setEnableProxifier(boolean v);
    
    public static native void setErrNoFdsan(Exception v);
    
    public static native void setErrNoLibc(Exception v);
    
    public static native void setErrUnknown(Exception v);
    
    public static native void setInstallationId(String v);
    
    public static native void setIsSecondary(boolean v);
    
    /**
     * Hands a Java Callbacks to native code, which then calls its log, protect, stateChanged and
     * storage methods.
     */
    public static native void setOSInterface(Callbacks v);
    
    public static native void setOSVersion(String v);
    
    public static native void setProjectId(String v);
    
    public static native void setQueueLength(long v);
    
    public static native void setReconnectInterval(long v);
    
    public static native void setStaticLocalIP4(String v);
    
    public static native void setStaticLocalIP6(String v);
    
    public static native void setTimeout(long v);
    
    public static native void setTimezone(String v);
    
    public static native String version();
    /**
     * Level and state codes as plain longs, the same type as the level and state parameters of
     * Callbacks; log levels run from LogError at 1 to LogDebug at 4, and states from
     * StateConnecting at 1 to StateNotAllowed at 7.
     */
    public static final long
        LogDebug = 4,
        LogError = 1,
        LogInfo = 3,
        LogWarn = 2,
        StateAuthFailed = 4,
        StateBackendFailed = 6,
        StateConnected = 2,
        StateConnecting = 1,
        StateDisconnected = 3,
        StateNodeFailed = 5,
        StateNotAllowed = 7;
    /**
     * Callbacks whose methods are all native, built from a refnum supplied by native code so that
     * a natively implemented Callbacks can be used as a Java one.
     */
    private static final class proxyCallbacks implements go.Seq.Proxy, Callbacks {
            private final int refnum;
            
            @Override 
            public final int incRefnum() {
                    go.Seq.incGoRef(refnum, this);
                    return refnum;
                }
            
            /**
             * Registers the wrapper with go.Seq so the native object stays referenced while this
             * proxy is reachable.
             */
            proxyCallbacks(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
            
            public native void log(long level, String msg);
            
            public native boolean protect(long fd);
            
            public native void stateChanged(long state, String msg);
            
            public native byte[] storageGet(String key) throws Exception;
            
            public native void storageSet(String key, byte[] data) throws Exception;
            
            public native void storageUnset(String key) throws Exception;
        }
}
