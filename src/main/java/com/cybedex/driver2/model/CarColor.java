/*
 * Describes a car paint colour as a localized title, a lowercase key, a fill colour and a text
 * colour drawn on that fill. getCarColorList builds the full palette from string and colour
 * resources, while getCarColorForName searches CarColorRegistry.colors by key. equals compares
 * only keys, so two instances with different titles or fills still count as equal.
 */
package com.cybedex.driver2.model;

import android.content.Context;
import android.graphics.Color;

import com.cybedex.common.MyleApplication;
import com.cybedex.driver2.R;

import java.util.ArrayList;
import java.util.List;

import registry.CarColorRegistry;
import androidx.core.content.ContextCompat;

public class CarColor
{
	/**
	 * These keys are stored in mCarColor; lookups and equality use them and never the localized
	 * titles.
	 */
	public static final String COLOR_BLACK = "black";
	public static final String COLOR_BLUE = "blue";
	public static final String COLOR_WHITE = "white";
	public static final String COLOR_BROWN = "brown";
	public static final String COLOR_GRAY = "gray";
	public static final String COLOR_RED = "red";
	public static final String COLOR_MAROON = "maroon";
	public static final String COLOR_GREEN = "green";
	public static final String COLOR_BEIGE = "beige";
	public static final String COLOR_LIGHT_BLUE = "light_blue";
	public static final String COLOR_PURPLE = "purple";
	public static final String COLOR_TEAL = "teal";
	public static final String COLOR_ORANGE = "orange";
	public static final String COLOR_PINK = "pink";
	public static final String COLOR_YELLOW = "yellow";

	private final String mTitle;
	/**
	 * The lowercase key, one of the COLOR_ constants for every instance built by getCarColorList.
	 */
	private final String mCarColor;
	/**
	 * Packed ARGB fill colour, either a Color constant or a value read from a colour resource.
	 */
	private final int mColor;
	/**
	 * Colour for text drawn on mColor, paired with the fill so the text stays readable on it.
	 */
	private final int mTextColor;
	/** Set by CarType.getColors: the colour the type comes in. */
	public boolean isDefaultColor;

	/**
	 * Stores the values as given with no checks, so the key's case is whatever the caller passes.
	 */
	public CarColor(String title, String carColor, int color, int textColor)
	{
		mTitle = title;
		mCarColor = carColor;
		mColor = color;
		mTextColor = textColor;
	}


	/**
	 * Linear scan that returns the first registry entry whose key, lowercased, equals the
	 * argument. The argument itself is not lowercased, so "black" matches but "Black" does not. A
	 * null or unknown name returns null, and entries with a null key are skipped.
	 */
	public static CarColor getCarColorForName(String carColor)
	{
		for (CarColor theCarColor : CarColorRegistry.colors)
		{
			if (theCarColor.getCarColor() != null && theCarColor.getCarColor().toLowerCase().equals(carColor))
			{
				return theCarColor;
			}
		}

		return null;
	}

	/**
	 * Builds new instances on every call and reads titles through MyleApplication.instance,
	 * so the application instance must exist first. Light fills (white, beige, pink, yellow, light
	 * blue, blue) get black text; the others get white.
	 */
	public static List<CarColor> getCarColorList()
	{
        List<CarColor> colors = new ArrayList<>();
        // getString and ContextCompat.getColor both read through this context, so a missing
        // application instance fails here.
        Context context = MyleApplication.instance;
        colors.add(new CarColor(context.getString(R.string.car_color_black), COLOR_BLACK, Color.BLACK, Color.WHITE));
        colors.add(new CarColor(context.getString(R.string.car_color_blue), COLOR_BLUE, ContextCompat.getColor(context, R.color.colorCarBlue), Color.BLACK));
        colors.add(new CarColor(context.getString(R.string.car_color_white), COLOR_WHITE, Color.WHITE, Color.BLACK));
        colors.add(new CarColor(context.getString(R.string.car_color_brown), COLOR_BROWN, ContextCompat.getColor(context, R.color.colorCarBrown), Color.WHITE));
        colors.add(new CarColor(context.getString(R.string.car_color_gray), COLOR_GRAY, Color.GRAY, Color.WHITE));
        colors.add(new CarColor(context.getString(R.string.car_color_red), COLOR_RED, Color.RED, Color.WHITE));
        colors.add(new CarColor(context.getString(R.string.car_color_maroon), COLOR_MAROON, ContextCompat.getColor(context, R.color.colorCarMaroon), Color.WHITE));
        colors.add(new CarColor(context.getString(R.string.car_color_green), COLOR_GREEN, ContextCompat.getColor(context, R.color.colorCarGreen), Color.WHITE));
        colors.add(new CarColor(context.getString(R.string.car_color_beige), COLOR_BEIGE, ContextCompat.getColor(context, R.color.colorCarBeige), Color.BLACK));
        colors.add(new CarColor(context.getString(R.string.car_color_light_blue), COLOR_LIGHT_BLUE, ContextCompat.getColor(context, R.color.colorCarLightBlue), Color.BLACK));
        colors.add(new CarColor(context.getString(R.string.car_color_purple), COLOR_PURPLE, ContextCompat.getColor(context, R.color.colorCarPurple), Color.WHITE));
        colors.add(new CarColor(context.getString(R.string.car_color_teal), COLOR_TEAL, ContextCompat.getColor(context, R.color.colorCarTeal), Color.WHITE));
        colors.add(new CarColor(context.getString(R.string.car_color_orange), COLOR_ORANGE, ContextCompat.getColor(context, R.color.colorCarOrange), Color.WHITE));
        colors.add(new CarColor(context.getString(R.string.car_color_pink), COLOR_PINK, ContextCompat.getColor(context, R.color.colorCarPink), Color.BLACK));
        colors.add(new CarColor(context.getString(R.string.car_color_yellow), COLOR_YELLOW, ContextCompat.getColor(context, R.color.colorCarYellow), Color.BLACK));

        return colors;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof CarColor))
		{
			return false;
		}

		// Equality rests on the key alone; for example, two black entries with titles in different
		// languages are equal.
		return ((CarColor)o).getCarColor().equals(getCarColor());
	}

	public String getCarColor()
	{
		return mCarColor;
	}

	public int getColor()
	{
		return mColor;
	}

	public int getTextColor()
	{
		return mTextColor;
	}

	public String getTitle()
	{
		return mTitle;
	}
}
