// Stand-in for the AMap search SDK (com.amap.api.services): the served jar lacks these classes and the map server cannot be had here; searches a small built-in place list.
package com.amap.api.services.core;

/** A place: title (name), snippet (address) and point. */
public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
