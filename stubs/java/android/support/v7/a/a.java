// Stand-in for appcompat-v7's abstract action bar (not served): only the members j overrides.
package android.support.v7.a;

import android.content.Context;

public abstract class a {
    /** The action bar's callback, handed in by the caller. */
    public interface a_2 {
    }

    public abstract void a(boolean showHomeAsUp);

    public abstract int a();

    public abstract Context c();

    public abstract void b();

    public abstract void b(boolean enabled);
}
