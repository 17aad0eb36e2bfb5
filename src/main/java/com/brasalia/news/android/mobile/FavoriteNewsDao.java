/*
 * Reads and writes the user_fav table through one database handle opened in the constructor and
 * held until close is called. Adding first looks for a row with the same id, listing reads all
 * rows newest first by favdate, and removal deletes by id. Each method catches its own errors and
 * logs them instead of throwing, so callers see 0, a shorter list or no effect rather than an
 * exception.
 */
package com.brasalia.news.android.mobile;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brasalia.news.NewsDatabaseHelper;

import java.util.ArrayList;

/**
 * Stores and loads favorite news items from the local database.
 * 收藏文章的数据库方法
 */
public class FavoriteNewsDao {
    private Context context;
    private NewsDatabaseHelper dbHelper;
    private SQLiteDatabase db;

    public FavoriteNewsDao(Context context) {
        this.context = context;
        dbHelper = new NewsDatabaseHelper(context);
        db = dbHelper.getReadableDatabase();
    }

    /**
     * 收藏文章
     * @return 1 ，添加成功，   2 表示已经收藏了，  0 表示收藏失败
     */
    public int addFavorite(NewsItem newsItem) {
        // 判断数据库是否存在这条文章
        Cursor c = null;
        int addResult = 0;// 是否添加成功
        try {
            String condition = "id = " + newsItem.getId();
            c = db.rawQuery("select * from user_fav where " + condition, new String[0]);
            // moveToFirst is true only when a row with this id already exists, which marks the
            // item as a duplicate with result 2.
            if (c.moveToFirst()) {
                addResult = 2;// 已经添加过了
            }
            // The cursor is closed as soon as the check is done; the finally block closes it only
            // when an exception skipped this line.
            c.close();
            if (addResult != 2) {
                db.execSQL("insert into user_fav (id,title,summary,favdate) values(?,?,?,?)",
                        new Object[] {
                                newsItem.getId(), newsItem.getTitle(), newsItem.getDescription(), System.currentTimeMillis()
                        });
                // Result 1 is set only after execSQL returns, so a failed insert leaves 0 and the
                // error is just logged.
                addResult = 1;
            }
        } catch (Exception e) {
            Log.d("DBNews.favNews", e.toString());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return addResult;
    }

    /**
     * 获取收藏的文章列表
     */
    public ArrayList getFavorites() {
        ArrayList list = new ArrayList();
        Cursor c = null;
        try {
            c = db.rawQuery("select * from user_fav order by favdate desc", new String[0]);
            // moveToNext starts before the first row, so an empty table yields an empty list
            // rather than null.
            while (c.moveToNext()) {
                NewsItem item = new NewsItem();
                item.setId(c.getInt(c.getColumnIndex("id")));
                item.setTitle(c.getString(c.getColumnIndex("title")));
                item.setDescription(c.getString(c.getColumnIndex("summary")));
                list.add(item);
            }
            c.close();
        } catch (Exception e) {
            // When reading fails partway, the items collected so far are still returned.
            Log.d("DBNews.getFavNewsList", e.toString());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return list;
    }

    /**
     * 删除收藏的文章
     */
    public void removeFavorite(int id) {
        try {
            String condition = "id = " + id;
            db.execSQL("delete from user_fav where " + condition);
        } catch (Exception e) {
            Log.d("DBNews.deleteFavNews", e.toString());
        }
    }

    /**
     * Closes the shared handle and then the helper; after this the other methods have no open
     * database, so a new instance is needed.
     */
    public void close() {
        db.close();
        dbHelper.close();
    }
}
