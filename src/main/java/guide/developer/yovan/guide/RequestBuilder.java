package guide.developer.yovan.guide;

import org.json.JSONObject;

/**
 * Helper class to build JSON requests.
 */
public final class RequestBuilder {

    /**
     * Builds the request and returns the request String.
     * <p/>
     *
     * <br/>
     * <pre>
     * {
     *  "req":
     *  {
     *    "dataID": "..."
     *  }
     * }
     * </pre>
     */

    public static String buildDataRequest(String dataID) {
        // Even if building fails, the outer object is still serialised, giving "{}" rather than
        // null.
        final JSONObject mainRequest = new JSONObject();

        try {
            final JSONObject userObjR = new JSONObject();
            userObjR.put("dataID", dataID);
            mainRequest.put("req", userObjR);

        } catch (Exception e) {
            Logger.log("Error in dataRequest() :" + e.toString());
        }
        Logger.log("dataRequest() :  " + mainRequest.toString());
        return mainRequest.toString();

    }

}
