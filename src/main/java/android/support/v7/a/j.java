/*
 * Wraps the activity's platform ActionBar and forwards display options, themed context, hide,
 * home-as-up and home-button calls straight to it. The constructor caches the bar once, so every
 * method acts on the bar the activity had at construction time.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class j extends a {
    private ArrayList<WeakReference<Object>> d = new ArrayList<>();
    final Activity a;
    final a.a_2 b;
    final ActionBar c;

    j(Activity activity, a.a_2 callback, boolean enableHomeButton) {
        this.a = activity;
        this.b = callback;
        this.c = activity.getActionBar();
        // a() reads the bar's display options, so the home button is enabled only when the caller
        // asks for it and the bar already shows home-as-up.
        if (enableHomeButton && (a() & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            b(true);
        }
    }

    public j(Activity activity, a.a_2 callback) {
        this(activity, callback, true);
    }

    @Override
    public void a(boolean showHomeAsUp) {
        this.c.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public int a() {
        return this.c.getDisplayOptions();
    }

    @Override
    public Context c() {
        return this.c.getThemedContext();
    }

    @Override
    public void b() {
        this.c.hide();
    }

    @Override
    public void b(boolean enabled) {
        this.c.setHomeButtonEnabled(enabled);
    }
}
