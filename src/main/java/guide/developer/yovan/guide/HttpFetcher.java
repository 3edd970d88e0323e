/*
 * Performs a blocking HTTP GET and returns the response body as a string, retrying when the body
 * is blank. Errors are logged and turned into sentinel strings instead of being thrown.
 */
package guide.developer.yovan.guide;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher {

    static String fetch(final String address, final int serverHitCount) throws IOException {

        try {
            HttpURLConnection connection = null;

            try {

                final URL url = new URL(address);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.setDoOutput(false);
                connection.connect();

            } catch (IOException ex) {
                Logger.log("IOException : ", ex.toString());
                // A failure while building the URL, opening or connecting returns "" at once, with
                // no retry.
                return "";
            }

            final BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));
            final StringBuffer buffer = new StringBuffer();

            final char[] chunk = new char[1000];
            int charsRead;
            // read returns -1 at the end of the stream, which ends the loop; each chunk holds at
            // most 1000 chars.
            while (((charsRead = reader.read(chunk)) > 0)) {
                buffer.append(new String(chunk, 0, charsRead));
            }
            reader.close();

            String string = buffer.toString();

            // Retry on an empty response while attempts remain
            if (serverHitCount > 0 && (string == null || string.trim().equals(""))) {
                // Each retry lowers the count by one. With serverHitCount 2 and a blank body every
                // time, this makes at most 3 requests and returns the last body.
                string = fetch(address, serverHitCount - 1);
            }

            return string;

        } catch (Exception e) {
            Logger.log("HTTP Process Error 2 :" + e.toString());
        }
        // Reached only when reading fails after connecting, for example when an HTTP error status
        // makes getInputStream throw.
        return "-1";
    }

}
