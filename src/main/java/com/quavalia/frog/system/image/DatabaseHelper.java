/*
 * Wraps an SQLite open helper that keeps one cached database handle and the last query cursor. It
 * offers query, insert, update and delete calls, and their bClose flag closes both afterwards.
 * Writes go through getWritableDb, which swaps the cached handle for a writable one when needed,
 * while query swaps it for a readable one. Schema creation and upgrades are handed to the listener
 * given to the four-argument constructor.
 */
package com.quavalia.frog.system.image;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavalia.frog.system.interf.DatabaseUpgradeListener;

public final class DatabaseHelper extends SQLiteOpenHelper {
	private DatabaseUpgradeListener schemaListener;
	private Cursor cursor;
	private SQLiteDatabase database;

	public DatabaseHelper(Context context, String dbName, int dbVersion) {
		super(context, dbName, null, dbVersion);
	}

	/**
	 * This constructor is needed whenever the database file must be created or upgraded, because
	 * onCreate and onUpgrade call the listener directly.
	 */
	public DatabaseHelper(Context context, String dbName, int dbVersion,
			DatabaseUpgradeListener schemaListener) {
		super(context, dbName, null, dbVersion);
		this.schemaListener = schemaListener;
	}

	public final Cursor query(String tableName, String[] projectedColumns,
			String whereClause, String[] whereArgs, String groupBy,
			String having, String orderBy, String limit) {

		// Before each query, a missing or writable cached handle is replaced by whatever
		// getReadableDatabase returns.
		if (database == null || !database.isReadOnly()) {
			database = this.getReadableDatabase();
		}

		// groupBy and having are passed through as given.
		cursor = database.query(tableName, projectedColumns, whereClause,
				whereArgs, groupBy, having, orderBy, limit);
		// Only the latest cursor is kept, so close() closes just that one; cursors returned
		// earlier remain the caller's to close.
		return cursor;
	}

	public final SQLiteDatabase getWritableDb() {
		if (database == null || database.isReadOnly()) {
			database = this.getWritableDatabase();
		}

		return database;
	}

	public final void clearTable(boolean bClose, String tblName) {
		// Removes every row; the table name goes into the SQL text exactly as given.
		getWritableDb().execSQL("delete from " + tblName);
		if (bClose) {
			close();
		}
	}

	public final void deleteRows(boolean bClose, String tableName,
			String whereClause, String[] whereArgs) {
		getWritableDb().delete(tableName, whereClause, whereArgs);
		if (bClose) {
			close();
		}
	}

	public final boolean insertRow(boolean bClose, String tableName,
			String[] colArray, String[] values) {
		// Mismatched array lengths write nothing and return false. True means only that the arrays
		// matched, since the new row id is not passed back.
		if (colArray.length == values.length) {
			insertRowId(tableName, colArray, values);
			if (bClose) {
				close();
			}
			return true;
		}
		return false;
	}

	/** Inserts one row (values stored as strings) and returns its id. */
	public final long insertRowId(String tableName, String[] colArray, String[] values) {
		ContentValues contentValue = new ContentValues();
		// There is no length check here: a values array shorter than colArray throws
		// ArrayIndexOutOfBoundsException, and extra values are ignored. SQLiteDatabase.insert
		// returns -1 on failure.
		for (int i = 0; i < colArray.length; i++) {
			contentValue.put(colArray[i], values[i]);
		}
		return getWritableDb().insert(tableName, null, contentValue);
	}

	public final boolean updateRow(boolean bClose, String tableName,
			String[] colArray, String[] values, String whereClause,
			String[] whereArray) {
		// Same length rule as insertRow; the count of updated rows is not returned.
		if (colArray.length == values.length) {
			ContentValues contentValue = new ContentValues();
			for (int i = 0; i < colArray.length; i++) {
				contentValue.put(colArray[i], values[i]);
			}
			getWritableDb().update(tableName, contentValue, whereClause,
					whereArray);
			if (bClose) {
				close();
			}
			return true;
		}
		return false;
	}

	@Override
	public final void close() {

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		if (database != null && database.isOpen()) {
			database.close();
			// Nulling the handle makes the next query or write reopen it through
			// getReadableDatabase or getWritableDatabase.
			database = null;
		}

		super.close();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		schemaListener.onCreateDatabase(db);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		schemaListener.onUpgradeDatabase(db, oldVersion, newVersion);
	}
}
