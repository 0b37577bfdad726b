/*
 * An event of type "app/netstat" that pairs a creation timestamp with a JSON payload the caller
 * fills through eventData. The accessors hand out copies made by serialising and reparsing, so
 * edits to a returned object never reach eventData. The cached form is the same as toJSON.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetstatEvent implements IForterCacheableEvent
{
	public long timestamp;

	public JSONObject eventData;
	
	public NetstatEvent()
	{
		timestamp = System.currentTimeMillis();

		eventData = new JSONObject();
	}

	@Override
	public final JSONObject getEventDataJSON()
	{
		try
		{
			return new JSONObject(this.eventData.toString());
		}
		catch (JSONException e)
		{
			ForterClientProxy.getInstance().sendError(String.format("Failed converting to JSON event %s", getEventType()), e.toString());

			// Returning null here makes toJSON's put remove "data", so the event then carries only
			// its type.
			return null;
		}
	}

	@Override
	public final String getEventType()
	{
		return "app/netstat";
	}

	@Override
	public final long getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public final JSONObject toCacheableJSON()
	{
		return toJSON();
	}

	@Override
	public final JSONObject toJSON()
	{
		JSONObject jsonData;

		jsonData = new JSONObject();

		try
		{
			jsonData.put("type", getEventType());
			jsonData.put("data", getEventDataJSON());
		}
		catch (JSONException e)
		{

		}

		return jsonData;
	}
}
