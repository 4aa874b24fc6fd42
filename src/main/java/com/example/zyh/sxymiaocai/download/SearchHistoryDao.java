/*
 * Stores search terms in search_history.db, and getRecentSearch reads them back by descending _id.
 * Saving deletes any row with the same name before inserting, so a repeated term gets a new,
 * highest id and moves to the top.
 */
package com.example.zyh.sxymiaocai.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.zyh.sxymiaocai.SXYApplication;
import com.example.zyh.sxymiaocai.ui.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录（本地数据库），新的在前，同一词只存一条
 */
public class SearchHistoryDao extends SQLiteOpenHelper {

    public SearchHistoryDao() {
        super(SXYApplication.context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table history (_id integer primary key autoincrement, name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<SearchHistoryEntity> getRecentSearch() {
        List<SearchHistoryEntity> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select name from history order by _id desc", null);
        while (cursor.moveToNext()) {
            list.add(new SearchHistoryEntity(cursor.getString(0)));
        }
        cursor.close();
        return list;
    }

    public void saveOrUpdateSearchHistory(String name) {
        // The order matters: inserting first and deleting afterwards would also remove the row
        // just added.
        deleteSearchHistory(name);
        getWritableDatabase().execSQL("insert into history (name) values (?)", new Object[]{name});
    }

    public void deleteSearchHistory(String name) {
        getWritableDatabase().execSQL("delete from history where name = ?", new Object[]{name});
    }

    public void clearSearchHistroy() {
        // AUTOINCREMENT keeps ids growing after a full clear, so entries added later still sort
        // after any earlier ones.
        getWritableDatabase().execSQL("delete from history");
    }
}
