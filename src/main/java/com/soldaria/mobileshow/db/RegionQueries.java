/*
 * Static helpers that read regions and schools through MobileShowProvider's content URIs and map
 * cursor rows to plain values or beans. Each method opens its own cursor and closes it before
 * returning. Each method falls back to an empty string, zero or an empty list when the query
 * returns no cursor or no rows.
 */
package com.soldaria.mobileshow.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.soldaria.mobileshow.bean.QueryModelBean;
import com.soldaria.mobileshow.bean.XSchool;

import java.util.ArrayList;

public class RegionQueries {
    /**
     * Returns the name of the first school whose sid equals the given number, or "" when none
     * matches. The id column is TEXT, so the number is bound as its string form.
     */
    public static String getSchoolNameById(Context context, int sid) {
        String name = "";
        ContentResolver contentResolver = context.getContentResolver();
        String[] args = new String[]{String.valueOf(sid)};
        Cursor cursor = contentResolver.query(MobileShowProvider.SCHOOL_URI,
                new String[]{"name"},
                "sid=?",
                args,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        }
        return name;
    }

    /**
     * Returns the sid of the first school with exactly this name, or 0 when none matches. getInt
     * converts the TEXT column to a number.
     */
    public static int getSchoolIdByName(Context context, String name) {
        int sid = 0;
        ContentResolver contentResolver = context.getContentResolver();
        String[] args = new String[]{name};
        Cursor cursor = contentResolver.query(MobileShowProvider.SCHOOL_URI,
                new String[]{"sid"},
                "name=?",
                args,
                null);
        if (cursor != null) {
            if(cursor.moveToFirst()){
                sid = cursor.getInt(cursor.getColumnIndex("sid"));
            }
            cursor.close();
        }
        return sid;
    }

    /**
     * Column indexes are looked up once before the loop. No sort order is given, so the list
     * follows whatever order the database returns.
     */
    public static ArrayList<XSchool> getAllSchools(Context context){
        ArrayList<XSchool>list = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(MobileShowProvider.SCHOOL_URI,
                new String[]{"aid",
                        "sid",
                        "name"},
                null,
                null,
                null);
        if (cursor != null) {
            int aidColumn = cursor.getColumnIndex("aid");
            int sidColumn = cursor.getColumnIndex("sid");
            int nameColumn = cursor.getColumnIndex("name");
            while (cursor.moveToNext()){
                int aid = cursor.getInt(aidColumn);
                int sid = cursor.getInt(sidColumn);
                String name = cursor.getString(nameColumn);
                XSchool xSchool = new XSchool();
                xSchool.aid = aid;
                xSchool.sid = sid;
                xSchool.name = name;
                list.add(xSchool);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the aid column of the first city with this exact name, or 0 when no city matches.
     */
    public static int getCityIdByName(Context context, String queryName){
        int cityId = 0;
        ContentResolver contentResolver = context.getContentResolver();
        String[] args = new String[]{queryName};
        Cursor cursor = contentResolver.query(MobileShowProvider.CITY_URI,
                new String[]{"aid"},
                "name=?",
                args,
                null);
        if (cursor != null) {
            if(cursor.moveToFirst()){
                cityId = cursor.getInt(cursor.getColumnIndex("aid"));
            }
            cursor.close();
        }
        return cityId;
    }

    /**
     * A null projection fetches every column; only aid and name are copied into each bean, in
     * database order.
     */
    public static ArrayList<QueryModelBean> getAllProvinces(Context context) {
        ArrayList<QueryModelBean> provinces = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver.query(MobileShowProvider.PROVINCE_URI,
                null,
                null,
                null,
                null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                QueryModelBean model = new QueryModelBean();
                model.id = cursor.getInt(cursor.getColumnIndex("aid"));
                model.name = cursor.getString(cursor.getColumnIndex("name"));
                provinces.add(model);
            }
            cursor.close();
        }

        return provinces;
    }


    /**
     * Lists the cities whose pid equals the given province id; for pid 3 the selection becomes
     * "(pid=?)" with argument "3".
     */
    public static ArrayList<QueryModelBean> getCitiesByProvince(Context context, int pid) {
        ArrayList<QueryModelBean> cities = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();

        String[] args = new String[]{String.valueOf(pid)};
        Cursor cursor = contentResolver.query(MobileShowProvider.CITY_URI,
                null,
                "pid=?",
                args,
                null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                QueryModelBean model = new QueryModelBean();
                model.id = cursor.getInt(cursor.getColumnIndex("aid"));
                model.name = cursor.getString(cursor.getColumnIndex("name"));
                cities.add(model);
            }
            cursor.close();
        }

        return cities;
    }
}
