/*
 * Static logging helpers that write messages to logcat at error level and can also append them to
 * a file on external storage. Both outputs stay off unless the flags below are set to true.
 */
package guide.developer.yovan.guide;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Logger {

    private static String logTag = "Female Body Guide";
    /**
     * Gates both log methods, and file writing along with them.
     */
    private static boolean debugEnabled = false;
    private static boolean fileLoggingEnabled = false;

    public static void log(String logStr) {
        if (debugEnabled) {
            Log.e(logTag, logStr);
            writeToFile(logStr);
        }
    }

    public static void log(String tag, String logStr) {
        if (debugEnabled) {
            Log.e(tag, logStr);
            // The file entry holds only the message, not the tag.
            writeToFile(logStr);
        }
    }

    private static void writeToFile(String logStr) {

        if (fileLoggingEnabled) {

            final String fileloc = "/sdcard/debug_Female_Body_Guide_Hindi.txt";
            final File f = new File(fileloc);
            try {
                if (!f.exists()) {
                    f.createNewFile();
                }

                // Passing true opens the file in append mode, so entries build up across runs,
                // each one followed by a dashed separator line.
                final FileOutputStream fos = new FileOutputStream(f, true);

                final StringBuilder sbr = new StringBuilder();
                sbr.append(logStr).append("\n--------------------------------\n");

                fos.write(sbr.toString().getBytes());
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
