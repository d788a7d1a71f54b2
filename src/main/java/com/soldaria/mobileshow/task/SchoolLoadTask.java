/*
 * Runs school lookups off the main thread and hands the result to a TaskCallback on the main
 * thread. params[0] picks the action, and params[1] carries the name or id for the lookup actions.
 * A static list shared by all tasks caches every school. Actions 1 and 4 fill it from
 * RegionQueries when it is null or empty. Actions 2 and 3 search it first and fall back to a
 * single database query without filling it.
 */
package com.soldaria.mobileshow.task;

import android.content.Context;
import android.os.AsyncTask;

import com.soldaria.mobileshow.bean.XSchool;
import com.soldaria.mobileshow.db.RegionQueries;

import java.util.ArrayList;

public class SchoolLoadTask extends AsyncTask<Object, Void, Object> {


    private TaskCallback callback;
    private Context context;
    /**
     * Shared by every task; action 1 returns this list itself, so a caller that changes the result
     * changes the cache.
     */
    public static ArrayList<XSchool> schoolCache;


    public SchoolLoadTask(Context context, TaskCallback tc) {
        this.context = context;
        this.callback = tc;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        Object res = null;
        // Comparing this Integer with an int unboxes it, so a null action throws; an unrecognised
        // code returns null.
        Integer act = (Integer) params[0];
        //1：获取所有学校数据 ，2：通过学校名取学校id ，3：通过学校id取学校名称 ，4：获取所有学校名称
        if (act == 1) {
            if (schoolCache == null || schoolCache.isEmpty())
                schoolCache = RegionQueries.getAllSchools(context);
            res = schoolCache;
        } else if (act == 2) {
            String schoolName = (String) params[1];
            boolean hited = false;
            if (schoolCache != null && !schoolCache.isEmpty()) {
                for (XSchool ss : schoolCache) {
                    if (ss.name.equals(schoolName)) {
                        res = ss.sid;
                        hited = true;
                        break;
                    }
                }
            }
            if (!hited) {
                res = RegionQueries.getSchoolIdByName(context, schoolName);
            }
        } else if (act == 3) {
            // params[1] must be an Integer here, and a String for action 2.
            int schoolId = (Integer) params[1];
            boolean hited = false;
            if (schoolCache != null && !schoolCache.isEmpty()) {
                for (XSchool ss : schoolCache) {
                    if (ss.sid == schoolId) {
                        res = ss.name;
                        hited = true;
                        break;
                    }
                }
            }
            if (!hited) {
                res = RegionQueries.getSchoolNameById(context, schoolId);
            }
        } else if (act == 4) {
            if (schoolCache == null || schoolCache.isEmpty())
                schoolCache = RegionQueries.getAllSchools(context);
            ArrayList<String> nameList = new ArrayList<String>();
            for (XSchool xs : schoolCache) {
                nameList.add(xs.name);
            }
            res = nameList;
        }
        return res;
    }

    @Override
    protected void onPostExecute(Object s) {
        super.onPostExecute(s);
        // Runs on the main thread after doInBackground; with no callback the result is dropped.
        if (callback != null)
            callback.onResult(s);
    }
}
