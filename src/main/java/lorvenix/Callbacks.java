/*
 * Interface that native code calls back into for logging, socket protection, state reports and
 * byte-array storage by key; Lorvenix.setOSInterface installs an implementation.
 */
package lorvenix;

public interface Callbacks {
        public void log(long level, String msg);
        public boolean protect(long fd);
        public void stateChanged(long state, String msg);
        public byte[] storageGet(String key) throws Exception;
        public void storageSet(String key, byte[] data) throws Exception;
        public void storageUnset(String key) throws Exception;
    }
