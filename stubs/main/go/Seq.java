// Stand-in for gomobile's Java runtime class go.Seq, which ships with the native engine library (absent here).
// It holds only what the lorvenix binding calls. There is no shared library to load: under Robolectric the
// engine stand-in (stubs/host/engine) answers the binding's natives, and reference counting has no native side.
package go;

public final class Seq {
    private Seq() {}

    // gomobile loads the engine's shared library here; the stand-in engine needs none.
    public static void touch() {}

    public static void incGoRef(int refnum, Object obj) {}

    public static void trackGoRef(int refnum, Object obj) {}

    // A Java object that stands for a native one; incRefnum counts a reference up before its refnum is handed over.
    public interface Proxy {
        int incRefnum();
    }
}
