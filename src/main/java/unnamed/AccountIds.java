/*
 * Serializes the shared map of account-id types to ids into a JSON array, one single-key object
 * per entry, with each type name passed through CollectionUtils.normalizeKey.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClient;
import com.forter.mobile.fortersdk.models.ForterAccountIDType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountIds {
    /**
     * Keyed by id type, so each type holds at most one id and a later put replaces the earlier
     * one.
     */
    public static final HashMap<ForterAccountIDType, String> accountIds = new HashMap<>();


    /**
     * @return A json array with one object per account id, mapping the
     * normalized id type to the id.
     */
    public static synchronized JSONArray getAllIds() {
        JSONArray uniqueIdJsonArray = new JSONArray();
        try {
            for (Map.Entry<ForterAccountIDType, String> entry : accountIds.entrySet()) {
                JSONObject uniqueIdJsonObject = new JSONObject();
                // A failure on one entry skips only that entry, while a failure of the whole
                // iteration is reported through the client's sendError and the partial array is
                // still returned.
                try {
                    ForterAccountIDType id_type = entry.getKey();
                    String uniqueId = entry.getValue();

                    uniqueIdJsonObject.put(CollectionUtils.normalizeKey(id_type.toString()), uniqueId);

                    uniqueIdJsonArray.put(uniqueIdJsonObject);

                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            StringBuilder message = new StringBuilder("AccountIDs::getAllIDs() -> got exception: ").append(e.getMessage());
            ForterClient.getInstance().sendError(message.toString());
        }
        return uniqueIdJsonArray;
    }

}
