/*
 * Loads region entries off the main thread. doInBackground takes either the full province list or
 * the cities of one province from RegionQueries, and onPostExecute passes a non-null list to the
 * activity's addItems on the UI thread.
 */
package com.soldaria.mobileshow.act;

import android.os.AsyncTask;

import com.soldaria.mobileshow.bean.QueryModelBean;
import com.soldaria.mobileshow.db.RegionQueries;

import java.util.ArrayList;

class CityQueryTask extends AsyncTask<Integer, Void, ArrayList<QueryModelBean>> {
    final ProvinceOrCityAct activity;

    CityQueryTask(ProvinceOrCityAct act) {
        this.activity = act;
    }

    @Override
    protected ArrayList<QueryModelBean> doInBackground(Integer... params) {
        return queryCities(params);
    }

    protected ArrayList<QueryModelBean> queryCities(Integer... params) {
        // Only the first argument is read, so execute must get at least one Integer or this throws
        // ArrayIndexOutOfBoundsException.
        int parentCode = params[0];

        ArrayList<QueryModelBean> stuff = null;

        // -1 requests the province list
        if (parentCode == -1) {
            stuff = RegionQueries.getAllProvinces(activity);
        } else {
            stuff = RegionQueries.getCitiesByProvince(activity, parentCode);
        }

        return stuff;
    }

    @Override
    protected void onPostExecute(ArrayList<QueryModelBean> items) {
        handleCities(items);
    }

    protected void handleCities(ArrayList<QueryModelBean> items) {
        super.onPostExecute(items);
        // A null result from the query adds nothing to the activity.
        if (items != null) {
            this.activity.addItems(items);
        }
    }
}
