/*
 * Opens a SQLite database through SQLiteOpenHelper and, on first creation, builds led_list and
 * led_wallpaper with the same layout: an autoincrement _id plus text columns arg1 to arg13.
 */
package com.garnomex.display.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LedDBHelper extends SQLiteOpenHelper {

    public LedDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void onCreate(SQLiteDatabase db) {
        // Columns declared Text or TEXT both get text affinity, so values are stored as strings
        // and readers convert them.
        db.execSQL("CREATE TABLE led_list ("
                + " _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " arg1 TEXT," + " arg2 TEXT," + " arg3 TEXT,"
                + " arg4 TEXT," + " arg5 TEXT," + " arg6 TEXT,"
                + " arg7 TEXT," + " arg8 TEXT," + " arg9 TEXT," + " arg10 Text,"
                + " arg11 Text," + " arg12 Text," + " arg13 Text"
                + ");");
        db.execSQL("CREATE TABLE led_wallpaper ("
                + " _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + " arg1 TEXT," + " arg2 TEXT," + " arg3 TEXT,"
                + " arg4 TEXT," + " arg5 TEXT," + " arg6 TEXT,"
                + " arg7 TEXT," + " arg8 TEXT," + " arg9 TEXT," + " arg10 Text,"
                + " arg11 Text," + " arg12 Text," + " arg13 Text"
                + ");");
    }

    /**
     * Left empty, so raising the version keeps the existing tables unchanged.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
