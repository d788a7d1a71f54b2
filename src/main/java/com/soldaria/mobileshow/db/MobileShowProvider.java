/*
 * Serves the province, city, area and school tables of the local school database to other
 * components through content URIs. Each operation takes its table name from the URI's first path
 * segment and filters rows through SelectionBuilder. Successful writes notify observers of the
 * URI. applyBatch runs a batch of operations in one transaction and sends one notification per run
 * of operations that share a URI.
 */
package com.soldaria.mobileshow.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.soldaria.mobileshow.utils.LogUtils;

import java.util.ArrayList;

public class MobileShowProvider extends ContentProvider {
    private static final String TAG = MobileShowProvider.class.getSimpleName();

    /**
     * Accepts only the four exact table paths; a URI with extra segments, such as one ending in a
     * row id, yields NO_MATCH.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    public static final Uri PROVINCE_URI = Uri.parse("content://_mobileshow/province");

    public static final Uri CITY_URI = Uri.parse("content://_mobileshow/city");

    public static final Uri AREA_URI = Uri.parse("content://_mobileshow/area");

    public static final Uri SCHOOL_URI = Uri.parse("content://_mobileshow/school");

    private static final int PROVINCE = 1;
    private static final int CITY = 2;
    private static final int AREA = 3;
    private static final int SCHOOL = 4;

    private SchoolDatabaseHelper dbHelper;

    static {
        URI_MATCHER.addURI("_mobileshow", "province", PROVINCE);
        URI_MATCHER.addURI("_mobileshow", "city", CITY);
        URI_MATCHER.addURI("_mobileshow", "area", AREA);
        URI_MATCHER.addURI("_mobileshow", "school", SCHOOL);
    }

    /**
     * Wraps the caller's selection in parentheses and keeps its arguments; a null or empty
     * selection gives an empty where clause, which matches every row.
     */
    private static SelectionBuilder buildSelection(Uri uri, String selection,
                                                   String[] selectionArgs) {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        selectionBuilder.addCondition(selection, selectionArgs);
        return selectionBuilder;
    }

    private static String getTableName(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    private void notifyUriChanged(Uri uri, int match) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Builds a one-line description of the query's inputs; for projection {"name"} and selection
     * "sid=?" it contains "projection[0] is name; selection is sid=?; ".
     */
    private static void logQuery(String[] projection, String selection,
                                 String[] selectionArgs, String sortOrder,
                                 SQLiteDatabase db) {
        StringBuilder query = new StringBuilder();
        query.append("starting query, database is ");
        if (db != null) {
            query.append("not ");
        }
        query.append("null; ");
        if (projection == null) {
            query.append("projection is null; ");
        } else if (projection.length == 0) {
            query.append("projection is empty; ");
        } else {
            for (int i = 0; i < projection.length; ++i) {
                query.append("projection[");
                query.append(i);
                query.append("] is ");
                query.append(projection[i]);
                query.append("; ");
            }
        }
        query.append("selection is ");
        query.append(selection);
        query.append("; ");
        if (selectionArgs == null) {
            query.append("selectionArgs is null; ");
        } else if (selectionArgs.length == 0) {
            query.append("selectionArgs is empty; ");
        } else {
            for (int i = 0; i < selectionArgs.length; ++i) {
                query.append("selectionArgs[");
                query.append(i);
                query.append("] is ");
                query.append(selectionArgs[i]);
                query.append("; ");
            }
        }
        query.append("sort is ").append(sortOrder).append(".");
    }

    /**
     * super.applyBatch dispatches each operation to this provider's insert, update or delete.
     * SQLiteOpenHelper returns its cached writable database, so all of those writes run inside
     * this single transaction, and one failure rolls back the whole batch.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] result;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            result = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            Uri preUri = null;
            for (ContentProviderOperation operation : operations) {
                // Only a change of URI from the previous operation triggers a notification; for
                // URIs city, city, school, city that is three notifications, because the last city
                // is not next to the first two.
                if (!operation.getUri().equals(preUri)) {
                    preUri = operation.getUri();
                    getContext().getContentResolver().notifyChange(operation.getUri(), null);
                    LogUtils.debug(TAG, "notifychange endTransaction..uri:" + operation.getUri());
                }

            }
        }
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = URI_MATCHER.match(uri);
        int rowsDeleted;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String tableName = getTableName(uri);
        SelectionBuilder slb = buildSelection(uri, selection, selectionArgs);
        rowsDeleted = db.delete(tableName, slb.getWhereClause(), slb.getWhereArgs());
        // Observers are told only when at least one row was actually removed.
        if (rowsDeleted != 0) {
            notifyUriChanged(uri, match);
        }
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        String type = null;
        switch (URI_MATCHER.match(uri)) {
            case PROVINCE:
                type = "vnd.android.cursor.dir/province";
                break;
            case CITY:
                type = "vnd.android.cursor.dir/city";
                break;
            case AREA:
                type = "vnd.android.cursor.dir/area";
                break;
            case SCHOOL:
                type = "vnd.android.cursor.dir/school";
                break;
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName = getTableName(uri);
        long rowId = db.insert(tableName, null, values);
        if (rowId != -1) {
            result = ContentUris.withAppendedId(uri, rowId);
            notifyUriChanged(uri, match);
        }


        return result;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new SchoolDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();


        int match = URI_MATCHER.match(uri);
        // Unlike delete and insert, query rejects any URI that is not one of the four table paths.
        if (match == UriMatcher.NO_MATCH) {
            LogUtils.error(TAG, "querying unknown URI: " + uri);
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        SelectionBuilder slb = buildSelection(uri, selection, selectionArgs);
        logQuery(projection, selection, selectionArgs, sortOrder, db);
        String tableName = getTableName(uri);
        Cursor cursor = db.query(tableName,
                projection,
                slb.getWhereClause(),
                slb.getWhereArgs(),
                null,
                null,
                sortOrder);
        if (cursor == null) {
            LogUtils.error(TAG, "query failed in database");
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        int match = URI_MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        String tableName = getTableName(uri);
        count = db.update(tableName, values, selection, selectionArgs);
        notifyUriChanged(uri, match);
        return count;
    }
}
