/*
 * An event of type "app/network2" holding a caller-supplied timestamp and a JSON payload filled
 * through eventData. toJSON sends a copy of the full payload under "data". The cached form is a
 * trimmed copy of the payload alone, with no type wrapper.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class Network2Event implements IForterCacheableEvent
{
	public long timestamp;

	public JSONObject eventData;
	
	public Network2Event(long timestamp)
	{
		this.timestamp = -1;

		this.timestamp = timestamp;
		this.eventData = new JSONObject();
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

			return null;
		}
	}

	@Override
	public final String getEventType()
	{
		return "app/network2";
	}

	@Override
	public final long getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public final JSONObject toCacheableJSON()
	{
		// Working on the copy means the removals below never touch eventData, so a later toJSON
		// still includes every field.
		JSONObject json = getEventDataJSON();
		JSONObject wifi = json.optJSONObject("wifi");
		if(wifi!=null)
		{
		    wifi.remove("freq");
            wifi.remove("linkSpeed");
            wifi.remove("signalLevel");
            wifi.remove("scanResults");
            wifi.remove("confNets");
            JSONObject dchp = wifi.optJSONObject("dhcp");
            if(dchp!=null)
            {
                dchp.remove("leaseDur");
            }
        }
		// Wi-Fi detail fields, the DHCP lease duration and the traffic statistics are dropped only
		// from the cached form.
		json.remove("trafficStats");
		return json;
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
