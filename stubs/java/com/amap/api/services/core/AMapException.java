// Stand-in for the AMap search SDK (com.amap.api.services): the served jar lacks these classes and the map server cannot be had here; searches a small built-in place list.
package com.amap.api.services.core;

/** A search error; its code constant is the result code of a search that succeeded. */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
