/*
 * Stores favourite audio entries in its own SQLite file, separate from the file DatabaseHelper
 * opens, with the same seven-column table and the same methods, so rows written through one helper
 * are never seen through the other. Each row keeps five names, a path and a column holding all six
 * joined. addFavourite inserts a row and builds that joined column, deleteFavourite removes rows
 * by rebuilding it, and getFavouriteList turns every row into an AudioFavourite. The schema is
 * created by onCreate when the file is first opened through getWritableDatabase or
 * getReadableDatabase.
 */
package com.mivorio.dev540689.app537763.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivorio.dev540689.app537763.Models.AudioFavourite;

import java.util.ArrayList;

public class DatabaseHelperFav extends SQLiteOpenHelper {

    /**
     * Bumping this version drops and recreates the table through onUpgrade, discarding every saved
     * row.
     */
    private static final int DB_VERSION = 2;
    private static final String DATABASE_NAME = "AudioFavourite1.sqlite";
    private static final String TABLE_NAME = "AudioTable";
    private static final String COLUMN_AUDIO_NAME = "AudioName";
    private static final String COLUMN_AUDIO_NAME1 = "AudioName1";
    private static final String COLUMN_AUDIO_NAME2 = "AudioName2";
    private static final String COLUMN_AUDIO_NAME3 = "AudioName3";
    private static final String COLUMN_AUDIO_NAME4 = "AudioName4";
    private static final String COLUMN_AUDIO_PATH = "AudioPath";
    /**
     * Filled only by addFavourite as the plain concatenation of the other six fields; deletes are
     * keyed on it.
     */
    private static final String COLUMN_ALL_DATA = "AllData";
    Context context;



    public DatabaseHelperFav(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Seven TEXT columns with no key or uniqueness rule, so nothing stops duplicate rows.
        String sqlQuery = "CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_AUDIO_NAME + " TEXT,"+
                COLUMN_AUDIO_NAME1 + " TEXT,"+
                COLUMN_AUDIO_NAME2 + " TEXT,"+
                COLUMN_AUDIO_NAME3 + " TEXT,"+
                COLUMN_AUDIO_NAME4 + " TEXT,"+
                COLUMN_AUDIO_PATH + " TEXT,"+
                COLUMN_ALL_DATA + " TEXT"
                + ")";

        db.execSQL(sqlQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void addFavourite(
            String audioName,
            String audioName1,
            String audioName2,
            String audioName3,
            String audioName4,
            String audioPath
    ){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_AUDIO_NAME,audioName);
        contentValues.put(COLUMN_AUDIO_NAME1,audioName1);
        contentValues.put(COLUMN_AUDIO_NAME2,audioName2);
        contentValues.put(COLUMN_AUDIO_NAME3,audioName3);
        contentValues.put(COLUMN_AUDIO_NAME4,audioName4);
        contentValues.put(COLUMN_AUDIO_PATH,audioPath);
        // Java string joining writes a null argument as "null"; deleteFavourite builds its match
        // value the same way, so a row added with nulls can still be deleted with the same nulls.
        contentValues.put(COLUMN_ALL_DATA,""+audioName+audioName1+audioName2+audioName3+audioName4+audioPath);

        db.insert(TABLE_NAME, null, contentValues);
        // Closing here is harmless for later calls, which reopen the database through the helper.
        db.close(); // Closing database connection
    }

    public void deleteFavourite(
            String audioName,
            String audioName1,
            String audioName2,
            String audioName3,
            String audioName4,
            String audioPath
    ){
        SQLiteDatabase db = this.getWritableDatabase();
        // Every matching row is deleted, not just one; because values are joined without a
        // separator, two favourites whose fields split the same characters differently share one
        // key and are deleted together.
        db.delete(TABLE_NAME, COLUMN_ALL_DATA + " = ?", new String[] {audioName+audioName1+audioName2+audioName3+audioName4+audioPath});

    }

    private int numberOfRows(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Uses DatabaseUtils.queryNumEntries, whose long count is cast to int.
        return (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
    }

    public ArrayList<AudioFavourite> getFavouriteList() {

        ArrayList<AudioFavourite> audioFavouriteArrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        // Without ORDER BY the rows come back in no guaranteed order.
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // Reached only when moveToFirst found at least one row; an empty table yields an empty
            // list.
            do {
                // Each value is fetched by column name; the joined AllData column is skipped.
                AudioFavourite audioFavourite = new AudioFavourite(
                        cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME1)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME2)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME3)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_NAME4)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_AUDIO_PATH))
                );
                // Adding favourite to list
                audioFavouriteArrayList.add(audioFavourite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return favourite list
        return audioFavouriteArrayList;
    }

}
