/*
 * Lists the supported turn-by-turn navigation apps, each with a key, a display name, a URL
 * template and a package name. getNavigators rebuilds the two entries on every call,
 * getNavigatorFromKey searches them by key, and getFormedUrl fills the template's $lat$ and $lon$
 * placeholders with a position.
 */
package com.cybedex.driver2.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Navigator
{
	private String mKey;
	private String mName;
	private String mPackageName;
	private String mUrl;

	public Navigator(String key, String name, String url, String packageName)
	{
		mKey = key;
		mName = name;
		mUrl = url;
		mPackageName = packageName;
	}

	public static Navigator getNavigatorFromKey(String key)
	{
		// A null or unknown key matches nothing, and the method returns null.
		for (Navigator navigator : getNavigators())
		{
			if (navigator.getKey().equals(key))
			{
				return navigator;
			}
		}

		return null;
	}

	public static List<Navigator> getNavigators()
	{
		List<Navigator> navigators = new ArrayList<>();

		navigators.add(new Navigator("google_maps", "Google Maps", "google.navigation:q=$lat$,$lon$", "com.google.android.apps.maps"));
		navigators.add(new Navigator("waze", "Waze", "waze://?ll=$lat$,$lon$&navigate=yes", "com.waze"));

		return navigators;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Navigator))
		{
			return false;
		}

		return ((Navigator)o).getKey().equals(getKey());
	}

	public String getFormedUrl(LatLng latLng)
	{
		if (latLng == null)
		{
			return null;
		}

		return getUrl().replace("$lat$", String.valueOf(latLng.latitude)).replace("$lon$", String.valueOf(latLng.longitude));
	}

	public String getKey()
	{
		return mKey;
	}

	public String getName()
	{
		return mName;
	}

	public String getPackageName()
	{
		return mPackageName;
	}

	public String getUrl()
	{
		return mUrl;
	}

	public void setKey(String key)
	{
		mKey = key;
	}

	public void setName(String name)
	{
		mName = name;
	}

	public void setPackageName(String packageName)
	{
		mPackageName = packageName;
	}

	public void setUrl(String url)
	{
		mUrl = url;
	}
}
