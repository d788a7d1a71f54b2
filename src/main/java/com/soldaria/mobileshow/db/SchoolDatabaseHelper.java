/*
 * Creates and versions the SQLite file behind the region and school tables. Both onCreate and
 * upgrades go through one routine that drops and recreates all four tables. Any upgrade therefore
 * discards existing rows. Every id column is stored as TEXT.
 */
package com.soldaria.mobileshow.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SchoolDatabaseHelper extends SQLiteOpenHelper {

    public SchoolDatabaseHelper(Context context) {
        // Version 1 is the current schema; raising it makes onUpgrade rebuild every table.
        super(context, "school.db", null, 1);
    }

    private void createProvinceTable(SQLiteDatabase db) {
        // Each table is built in its own try block, so an SQLException on one table is printed and
        // the rest are still created.
        try {
            db.execSQL("DROP TABLE IF EXISTS province");
            db.execSQL("CREATE TABLE province(_id INTEGER PRIMARY KEY AUTOINCREMENT, aid TEXT, pid TEXT, name TEXT);");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void createCityTable(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS city");
            db.execSQL("CREATE TABLE city(_id INTEGER PRIMARY KEY AUTOINCREMENT, aid TEXT, pid TEXT, name TEXT);");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void createAreaTable(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS area");
            db.execSQL("CREATE TABLE area(_id INTEGER PRIMARY KEY AUTOINCREMENT, aid TEXT, pid TEXT, name TEXT);");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void createSchoolTable(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS school");
            db.execSQL("CREATE TABLE school(_id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT, aid TEXT, addr TEXT, department TEXT, category TEXT, name TEXT);");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Treats a fresh database as an upgrade from version 0, so first creation and later
        // upgrades share one path.
        onUpgrade(db, 0, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are rebuilt only when moving to a higher version.
        if (oldVersion < newVersion) {
            createProvinceTable(db);
            createCityTable(db);
            createAreaTable(db);
            createSchoolTable(db);
        }
    }
}
