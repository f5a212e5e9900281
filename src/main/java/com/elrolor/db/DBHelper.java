/*
 * Creates the local SQLite schema of three tables and hands out writable connections to it.
 * Raising db_version makes SQLiteOpenHelper call onUpgrade. onUpgrade drops every table, losing
 * all users, collections and search history, then rebuilds them through onCreate. The utility
 * classes insert by position, so changing a column order here changes what their values mean.
 */
package com.elrolor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	// 定义数据库版本
	public static final int db_version = 1;
	// 定义数据库名称
	public static final String db_name = "db_douya";
	Context context;

	public DBHelper(Context context) {
		// 数据库名 版本
		super(context, db_name, null, db_version);
	}

	// 创建表时调用
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 主键自增1开始
		// 创建用户信息表
		db.execSQL("create table tb_user(_id integer primary key autoincrement, name text,uid text)");
		// 创建用户收藏表
		db.execSQL("create table tb_collect(_id integer primary key autoincrement, cid text,title text,user text,desc text,content text)");
		// 创建搜索历史表
		db.execSQL("create table tb_searchHistory(_id integer primary key autoincrement,keyword text)");
	}

	// 数据库版本升级 时调用
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("原来数据库版本：" + oldVersion);
		System.out.println("现在数据库版本：" + newVersion);
		System.out.println("升级数据库");
		// 删除用户信息表
		db.execSQL("drop table if exists tb_user");
		// 删除搜索历史表
		db.execSQL("drop table if exists tb_searchHistory");
		// 删除用户收藏表
		db.execSQL("drop table if exists tb_collect");
		// 重新建立
		onCreate(db);
	}

	// 返回 可写入的 数据库
	public static SQLiteDatabase getDB(Context context) {
		// A new helper is built on every call. The caller owns the returned database and closes
		// it, as each utility method does after its query.
		DBHelper dbHelper = new DBHelper(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db;
	}
}
