/*
 * Stores collected ContentBean items in tb_collect. add deletes any row with the same cid and
 * inserts a fresh one with the next _id. getAll walks the rows from last to first, so a
 * re-collected item moves to the front. Each method opens its own database through DBHelper.getDB
 * and closes it before returning.
 */
package com.elrolor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrolor.bean.ContentBean;

import java.util.ArrayList;
import java.util.List;

public class CollectDBUtil {
	//最新id
		public static int getMaxId(Context context) {
			
			// An aggregate query without GROUP BY always yields one row, so the first branch is
			// the one taken; e.g. a largest _id of 7 gives 8.
			int maxid = 1;
			SQLiteDatabase db = DBHelper.getDB(context);
			String sql = "select max(_id) from tb_collect";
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
	// 判断是否已收藏
		public static boolean isExist(Context context, ContentBean bean) {
			SQLiteDatabase db = DBHelper.getDB(context);
			String sql = "select * from tb_collect where cid=?";
			// Matches on cid, the server id from bean.getId(), not on the local _id.
			Cursor c = db.rawQuery(sql, new String[] { bean.getId() });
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
		
		// 收藏
		public static boolean add(Context context, ContentBean bean) {
			// A null bean writes nothing and returns false.
			if (bean != null) {
				SQLiteDatabase db = DBHelper.getDB(context);
				// 判断是否存在
				if (isExist(context, bean)) {
					String sql = "delete from tb_collect where cid=?";
					db.execSQL(sql, new Object[] { bean.getId() });
				}
				// Values are positional, so their order must match the tb_collect columns in
				// DBHelper: _id, cid, title, user, desc, content.
				String sql_p = "insert into tb_collect values(?,?,?,?,?,?)";
				db.execSQL(
						sql_p,
						new Object[] {getMaxId(context), bean.getId(),bean.getTitle(),
								bean.getUser(), bean.getDesc(),
								bean.getContent() });
				db.close();
				System.out.println("添加成功");
				return true;
			} else {
				return false;
			}
		}
		
		// 取出所有收藏
				public static List<ContentBean> getAll(Context context) {
					// An empty table yields an empty list, never null.
					List<ContentBean> list = new ArrayList<ContentBean>();
					
					SQLiteDatabase db = DBHelper.getDB(context);
					String sql = "select * from tb_collect";
					Cursor c = db.rawQuery(sql, null);
					if (c.moveToNext()) {
						// Reading starts at the last row and moves backwards. Indices 1 to 5 skip
						// _id and follow the column order cid, title, user, desc, content.
						c.moveToLast();
						ContentBean lb = new ContentBean();
						lb.setId(c.getString(1));
						lb.setTitle(c.getString(2));
						lb.setUser(c.getString(3));
						lb.setDesc(c.getString(4));
						lb.setContent(c.getString(5));
						list.add(lb);
						while (c.moveToPrevious()) {
							ContentBean lb1 = new ContentBean();
							lb1.setId(c.getString(1));
							lb1.setTitle(c.getString(2));
							lb1.setUser(c.getString(3));
							lb1.setDesc(c.getString(4));
							lb1.setContent(c.getString(5));
							list.add(lb1);
						}
						
						c.close();
						db.close();
						return list;
					}

					c.close();
					db.close();
					return list;
				}
}
