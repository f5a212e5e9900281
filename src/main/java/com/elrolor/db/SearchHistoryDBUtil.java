/*
 * Keeps search keywords in tb_searchHistory, one row per distinct keyword. addHistory removes an
 * existing copy before inserting, so the keyword gets the highest _id. getAll reads rows from last
 * to first, so the latest search is listed first. Every method opens and closes its own
 * connection.
 */
package com.elrolor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

//搜索历史表
public class SearchHistoryDBUtil {
	
	//最新id
	public static int getMaxId(Context context) {
		
		// Same next-id rule as the other utility classes: the aggregate always returns one row,
		// e.g. a max of 12 gives 13.
		int maxid = 1;
		SQLiteDatabase db = DBHelper.getDB(context);
		String sql = "select max(_id) from tb_searchHistory";
		Cursor c = db.rawQuery(sql, null);
		if (c.moveToNext()) {
			maxid = c.getInt(0);
			c.close();
			db.close();
			return maxid + 1;
		}
		c.close();
		db.close();
		return 1;
	}
	
	//判断 是否存在
		public static boolean isExist(Context context, String keyword) {
			SQLiteDatabase db = DBHelper.getDB(context);
			String sql = "select * from tb_searchHistory where keyword=?";
			Cursor c = db.rawQuery(sql, new String[] { keyword });
			if (c.moveToNext()) {
				c.close();
				db.close();
				return true;
			} else {
				c.close();
				db.close();
				return false;
			}
		}
		
		//插入搜索记录
		public static void addHistory(Context context, String keyword) {
			SQLiteDatabase db = DBHelper.getDB(context);
			// 判断是否存在
			if (isExist(context, keyword)) {
				// Deleting first keeps keywords unique and lets the new row carry a larger _id.
				deleteHistory(context,keyword);//删掉 再插入
			}
			// Two positional values, in column order: _id, then keyword.
			String sql = "insert into tb_searchHistory values(?,?)";
			db.execSQL(
					sql,
					new Object[] {getMaxId(context), keyword });
			db.close();
		}
		
		// 取出所有搜索历史
		// 返回所有
		public static List<String> getAll(Context context) {
			// Stays null when the table is empty, so callers must check for null rather than for
			// an empty list.
			List<String> list_history = null;
			SQLiteDatabase db = DBHelper.getDB(context);
			String sql = "select * from tb_searchHistory";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToNext()) {
				list_history= new ArrayList<String>();
				c.moveToLast();
				list_history.add(c.getString(1));
				while (c.moveToPrevious()) {
				list_history.add(c.getString(1));
				}
				
			}
			c.close();
			db.close();
			return list_history;
		}
		
		//删除搜索历史
		// 删除数据
				public static void deleteHistory(Context context,String keyword) {
					SQLiteDatabase db = DBHelper.getDB(context);
					
					String sql = "delete from tb_searchHistory where keyword=?";
					// The keyword must match exactly; other rows are untouched.
					db.execSQL(sql, new String[]{keyword});
					db.close();
				}
				
				//删除所有
				public static void deleteAll(Context context) {
					SQLiteDatabase db = DBHelper.getDB(context);
					// A null where clause removes every row.
					db.delete("tb_searchHistory", null, null);
					
					db.close();
				}
}
