/*
 * Turns a JSON response string into a list of Article objects. It reads the "res" object, copies
 * its status and msg into static fields, and builds one Article from each entry of the "database"
 * array. Failures are logged and never thrown, so callers must handle a null list and null
 * elements.
 */
package guide.developer.yovan.guide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GuideDataParser {
    /**
     * Static and shared by every call. They keep the last values seen, even when a later step of
     * that same response fails to parse.
     */
    public static String status = "";
    public static String message = "";

    public static ArrayList<Article> parseItems(final String response) {
        JSONArray jsonArray = null;
        ArrayList<Article> items = null;
        try {
            final JSONObject jsonResult = new JSONObject(response);
            if (jsonResult.has("res")) {
                final JSONObject jsObjR = jsonResult.getJSONObject("res");
                if (jsObjR.has("status") && jsObjR.has("msg")) {
                    // Status and message are only updated when both are present; otherwise the
                    // previous static values stay.
                    status = jsObjR.getString("status");
                    message = jsObjR.getString("msg");
                }
                // A missing "database" key throws here, and the outer catch then makes the method
                // return null.
                jsonArray = jsObjR.getJSONArray("database");

            } else {
                return null;
            }
            if (jsonArray != null && jsonArray.length() > 0) {
                items = new ArrayList<Article>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsObj = jsonArray.getJSONObject(i);
                        items.add(new Article(jsObj));

                    } catch (Exception e) {
                        // The null placeholder keeps each item at the same index it had in the
                        // JSON array.
                        items.add(null);
                        Logger.log("Error in readMain() inside for :" + e.toString());
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("Error in readMain() :" + e.toString());
        }
        return items;
    }

}
