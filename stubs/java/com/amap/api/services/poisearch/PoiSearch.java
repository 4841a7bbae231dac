// Stand-in for the AMap search SDK (com.amap.api.services): the served jar lacks these classes and the map server cannot be had here; searches a small built-in place list.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Looks through {@link PoiPlaces} for places within the bound's radius of its centre (nearest first),
 * in the query's city (name or code) when one is given, and whose name or address holds the keyword;
 * answers one page on the main thread with rCode 1000.
 */
public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        final List<Object[]> hits = new ArrayList<>();
        for (Object[] p : PoiPlaces.PLACES) {
            String city = query.city;
            if (city != null && !city.isEmpty() && !city.equals(p[4]) && !city.equals(p[5])) {
                continue;
            }
            String kw = query.keyword;
            if (kw != null && !kw.isEmpty() && !((String) p[0]).contains(kw) && !((String) p[1]).contains(kw)) {
                continue;
            }
            if (bound != null && distance(bound.center, (Double) p[2], (Double) p[3]) > bound.radius) {
                continue;
            }
            hits.add(p);
        }
        if (bound != null) {
            Collections.sort(hits, new Comparator<Object[]>() {
                @Override
                public int compare(Object[] a, Object[] b) {
                    return Double.compare(distance(bound.center, (Double) a[2], (Double) a[3]),
                            distance(bound.center, (Double) b[2], (Double) b[3]));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < hits.size() && i < from + query.pageSize; i++) {
            Object[] p = hits.get(i);
            page.add(new PoiItem(new LatLonPoint((Double) p[2], (Double) p[3]), (String) p[0], (String) p[1]));
        }
        return page;
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint a, double lat, double lon) {
        double dLat = Math.toRadians(lat - a.getLatitude());
        double dLon = Math.toRadians(lon - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** What to look for: keyword, type (ignored), city (name or code). */
    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle: centre and radius in metres. */
    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    /** Results of searchPOIAsyn. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
