/*
 * Stores the local user, its name and server id, in tb_user. addUser refuses a name already
 * present, and getUserBean reads only the first row. Adding a second user with another name
 * therefore leaves getUserBean returning the first one until deleteAll clears the table.
 */
package com.elrolor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.elrolor.bean.UserBean;

public class UserDBUtil {
	// 最新id
		public static int getMaxId(Context context) {
			int maxid = 1;
			SQLiteDatabase db = DBHelper.getDB(context);
			String sql = "select max(_id) from tb_user";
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

		// 判断是否存在
		public static boolean isExist(Context context, String name) {
			SQLiteDatabase db = DBHelper.getDB(context);
			String sql = "select * from tb_user where name = ?";
			// Names are compared exactly, so case or spacing differences count as different users.
			Cursor c = db.rawQuery(sql, new String[] { name });
			if (c.moveToNext()) {
				c.close();
				db.close();
				return true;
			}
			c.close();
			db.close();
			return false;
		}
		
		// 取出数据
		// 返回一个UserBean
		public static UserBean getUserBean(Context context) {
			SQLiteDatabase db = DBHelper.getDB(context);
			String sql = "select * from tb_user";
			Cursor c = db.rawQuery(sql, null);
			UserBean userBean = new UserBean();
			// Only the first row is read; column 1 is the name and column 2 the uid, which becomes
			// the bean's id.
			if (c.moveToNext()) {
				userBean.setName(c.getString(1));
				userBean.setId(c.getString(2));
			}else{
				c.close();
				db.close();
				// An empty table gives null instead of an empty bean.
				return null;
			}

			c.close();
			db.close();
			return userBean;
		}
		
		// 插入数据
		public static boolean addUser(Context context, UserBean user) {
			if (user != null) {
				SQLiteDatabase db = DBHelper.getDB(context);
				// 判断是否存在
				if (isExist(context, user.getName())) {
					// A duplicate name closes the connection and returns false without writing.
					db.close();
					return false;
				} else {
					try {
						// Positional values in column order: _id, name, uid.
						String sql_p = "insert into tb_user values(?,?,?)";
						db.execSQL(
								sql_p,
								new Object[] {getMaxId(context), user.getName(),
										user.getId() });
						// The finally block still closes the database after this return.
						return true;
					} catch (SQLException e) {
						e.printStackTrace();
						return false;
					} finally {
						db.close();
					}
				}
			} else {
				return false;
			}
		}
		
		// 删除数据
		public static void deleteAll(Context context) {
			SQLiteDatabase db = DBHelper.getDB(context);
			db.delete("tb_user", null, null);
			db.close();
		}
		
}
