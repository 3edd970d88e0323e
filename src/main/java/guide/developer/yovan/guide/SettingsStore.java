/*
 * Holds a few static string values in memory and persists five string settings, lodo, lodo1,
 * lodo2, lodo3 and slide, in the package-named preferences file it shares with PositionStore and
 * RewardStore. Each setting has a setter that commits its value immediately and a getter that
 * returns the stored string, or "0" when nothing is stored. The values are strings, so callers
 * compare them with "0" rather than with an int. A value written here as a String cannot be read
 * back with getInt under the same key.
 */
package guide.developer.yovan.guide;

import android.content.Context;

/**
 * Helper class to hold constants and methods regarding settings stored in App Preferences.
 */
public final class SettingsStore {

    /**
     * These fields are public, static and not final, so any code can reassign them. Such changes
     * live only in memory for the current process and are never written to preferences.
     */
    public static String secretKey = "YourSecKey";
    public static String encryptedBlobB = "0EDE8DCB57A6715FCEC0CE1E1FD224D9A362A29ABD11DE666320A01930F309E6B49C0B618297CEE1BDA6A76EB376E2D38C95488AF13A179D8256D42AD02726F761C7BA4255BB801B351D4F3C6E55309E6086355E0CCDE0FE09A22E0171590E4536B94668078A254F0ED2BE81BCB837BE33BC0EEE1DD1FA6CFA32809F0C70CAE0A864015B64FD195A4BC6C6947A63235A787B62DF21F37655DB37A7A7BDB93AC549133B791DDEEABDF148CDE4A2327EF2";
    public static String encryptedBlobC = "0EDE8DCB57A6715FCEC0CE1E1FD224D9A362A29ABD11DE666320A01930F309E6B49C0B618297CEE1BDA6A76EB376E2D38C95488AF13A179D8256D42AD02726F77B7F72B5A33A4DE1EA176DB8DCB32371544DDDF25F603A54839D5611E0E4D3063878A114F49F2AD24AF50531950992FAE6F1583247B246EFCAA5D59F261D13FFF8DDE207888C458E5695A6B910D1B37CAF42596E993CDEF98595F6ED95F9BD3149133B791DDEEABDF148CDE4A2327EF2";
    public static String encryptedBlobD = "0EDE8DCB57A6715FCEC0CE1E1FD224D9A362A29ABD11DE666320A01930F309E6B49C0B618297CEE1BDA6A76EB376E2D38C95488AF13A179D8256D42AD02726F7363608D3040AC8771BEBABAB4B7D5BFCD79183914A87210FE08BA469914776157238161A943FBE903D97FEDD6EA3B6E782CCFE84880CA8014E25B67CBB1DFD2CA864015B64FD195A4BC6C6947A63235A787B62DF21F37655DB37A7A7BDB93AC549133B791DDEEABDF148CDE4A2327EF2";
    public static String encryptedBlobE = "0EDE8DCB57A6715FCEC0CE1E1FD224D9A362A29ABD11DE666320A01930F309E6B49C0B618297CEE1BDA6A76EB376E2D38C95488AF13A179D8256D42AD02726F7363608D3040AC8771BEBABAB4B7D5BFCD79183914A87210FE08BA46991477615DDB148ECDBB7962966D465B9369096D186501E7FA68FFAA1D1F14C370254068E4B81ED05E3ED8473D843D7D4B1A52C6BD0A3D0550CFD906EB84127D916B3FC4149133B791DDEEABDF148CDE4A2327EF2";
    public static String encryptedBlobF = "0EDE8DCB57A6715FCEC0CE1E1FD224D9A362A29ABD11DE666320A01930F309E6B49C0B618297CEE1BDA6A76EB376E2D38C95488AF13A179D8256D42AD02726F7F8A7294B4699682F63FB1F50A49BD7292411253CF02C9DBEF41837728F93B33AFBA39881B7838AB9DE56744A5C0AB420957E76209B5E6849301E5B91F510C2A6A864015B64FD195A4BC6C6947A63235A787B62DF21F37655DB37A7A7BDB93AC549133B791DDEEABDF148CDE4A2327EF2";

    /**
     * The stored values are tied to these exact key strings, so changing one leaves any earlier
     * value unreachable.
     */
    private static String lodoKey = "lodo";
    private static String lodo1Key = "lodo1";
    private static String lodo2Key = "lodo2";
    private static String lodo3Key = "lodo3";
    private static String slideKey = "slide";

    public static void setLodo( Context context ,String value){
        // putString with a null value removes the key, so a later getLodo returns "0".
        context.getSharedPreferences( context.getPackageName() , Context.MODE_PRIVATE )
                .edit().putString( lodoKey ,value ).commit();
    }

    public static String getLodo( Context context){
        // The default is the string "0", so a value that was never set and a stored "0" read back
        // the same.
        return context.getSharedPreferences( context.getPackageName() , Context.MODE_PRIVATE )
                .getString( lodoKey , "0" );
    }

    public static void setLodo1( Context context ,String value){
        // commit writes synchronously, and its boolean result is not returned to the caller.
        context.getSharedPreferences( context.getPackageName() , Context.MODE_PRIVATE )
                .edit().putString( lodo1Key ,value ).commit();
    }

    public static String getLodo1( Context context){
        // For example, after setLodo1(context, "5") this returns "5", even in a later process,
        // because commit has already saved it to disk.
        return context.getSharedPreferences( context.getPackageName() , Context.MODE_PRIVATE )
                .getString( lodo1Key , "0" );
    }

    public static void setLodo2( Context context ,String value){
        context.getSharedPreferences( context.getPackageName() , Context.MODE_PRIVATE )
                .edit().putString( lodo2Key ,value ).commit();
    }

    public static String getLodo2( Context context){
        return context.getSharedPreferences( context.getPackageName() , Context.MODE_PRIVATE )
                .getString( lodo2Key , "0" );
    }

    public static void setLodo3( Context context ,String value){
        context.getSharedPreferences( context.getPackageName() , Context.MODE_PRIVATE )
                .edit().putString( lodo3Key ,value ).commit();
    }

    public static String getLodo3( Context context){
        return context.getSharedPreferences( context.getPackageName() , Context.MODE_PRIVATE )
                .getString( lodo3Key , "0" );
    }
    public static void setSlide( Context context ,String value){
        context.getSharedPreferences( context.getPackageName() , Context.MODE_PRIVATE )
                .edit().putString( slideKey ,value ).commit();
    }

    public static String getSlide( Context context){
        // Each call looks up the preferences by name on the Context. Android caches that instance
        // per process, so repeated lookups do not reload the file.
        return context.getSharedPreferences( context.getPackageName() , Context.MODE_PRIVATE )
                .getString( slideKey , "0" );
    }

}
