package com.quavalia.frog.system.interf;

import android.database.sqlite.SQLiteDatabase;

//数据库升级与创建时调用
public interface DatabaseUpgradeListener {
	//创建数据库
	public abstract void onCreateDatabase(SQLiteDatabase dataBase);

	//升级数据库
	public abstract void onUpgradeDatabase(SQLiteDatabase dataBase, int oldVersion, int newVersion);
}
