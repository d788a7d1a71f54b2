// Stand-in for the AMap search SDK's PoiSearch. There is no search service here: the points of
// interest around the searched place come from the system property amap.pois, as
// "title|snippet;title|snippet;...". searchPOIAsyn() answers on the main thread with rcode 1000 and
// the query's page of that list (pageNum counts from 1, as NearByAct's paging implies: 0 is the first
// page too); with the property unset, the page is empty.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The bound is not applied: every point of amap.pois is taken to lie around the searched place.
     */
    public void setBound(SearchBound bound) {
    }

    public void searchPOIAsyn() {
        handler.post(new SearchRunnable());
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> all = new ArrayList<PoiItem>();
        String setting = System.getProperty("amap.pois", "");
        for (String entry : setting.split(";")) {
            if (entry.trim().length() > 0) {
                int bar = entry.indexOf('|');
                if (bar < 0) {
                    all.add(new PoiItem(entry.trim(), ""));
                } else {
                    all.add(new PoiItem(entry.substring(0, bar).trim(), entry.substring(bar + 1).trim()));
                }
            }
        }
        int from = Math.min(all.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
        int to = Math.min(all.size(), from + query.pageSize);
        return new ArrayList<PoiItem>(all.subList(from, to));
    }

    private class SearchRunnable implements Runnable {
        @Override
        public void run() {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(search()), CODE_SUCCESS);
            }
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rcode);

        void onPoiItemSearched(PoiItem item, int rcode);
    }

    public static class Query {

        int pageSize = 20;
        int pageNum = 0;

        public Query(String keyword, String category, String city) {
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
        }
    }
}
