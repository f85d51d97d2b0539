// Stand-in for Amap search's geocoding result (no forward geocoding is asked for here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
