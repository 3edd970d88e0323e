/*
 * Variant of j whose constructor never enables the home button.
 */
package android.support.v7.a;

import android.app.Activity;

public final class k extends j {
    public k(Activity activity, a.a_2 callback) {
        super(activity, callback, false);
    }
}
