/* Stand-in for Google Maps' Cap: how a polyline ends. */
package com.google.android.gms.maps.model;

public class Cap {
}
