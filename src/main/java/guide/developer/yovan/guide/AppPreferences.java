/*
 * Reads and writes a first-run flag in the app's default SharedPreferences, which the constructor
 * fetches once and both accessors then reuse.
 */
package guide.developer.yovan.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper class to hold constants and methods regarding settings stored in App Preferences.
 */
public final class AppPreferences {

    private final SharedPreferences sharedPreferences;

    private String isFirstKey = "isFirst";
    private String isSecondKey = "isSecond";

    private String sendEmailKey = "sendemail";

    private String  adStatusKey= "adStatus";

    public AppPreferences(final Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final boolean isFirst() {
        // Defaults to true, so a fresh install reports a first run until setFirst(false) has been
        // committed.
        return sharedPreferences.getBoolean(isFirstKey, true);
    }

    public final void setFirst(Boolean st) {
        // The Boolean is unboxed here, so passing null throws NullPointerException.
        sharedPreferences.edit().putBoolean(isFirstKey, st).commit();
    }



}
