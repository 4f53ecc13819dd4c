/*
 * Gives the app one shared handle to a prepackaged SQLite database and reads, adds and deletes
 * rows in its Favorite_ayah table. On first construction the inner SQLiteOpenHelper opens the
 * database so the file exists. The bundled asset of the same name is then copied over it, guarded
 * by a flag in the default preferences, and the file is reopened directly, replacing the helper's
 * handle. The favourite methods all use that handle and expect ID, surah_name and surah_index
 * columns.
 */
package com.fennelix.surahapps.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.preference.PreferenceManager;

import com.fennelix.surahapps.model.FavouriteModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper {
	private static final int DATABASE_VERSION = 1;
	private final String DATABASE_PATH = "/data/data/com.fennelix.surahapps/databases/";
	private final String DATABASE_NAME = "5surah.db";
	private SQLiteDatabase database = null;
	private Context context;

	OpenHelper openHelper = null;
	StringBuilder query = null;
	Cursor cursor = null;

	/**
	 * Created on the first getInstance call; later calls return the same object and ignore the
	 * context they pass.
	 */
	public static DBHelper dbHelper = null;

	private DBHelper(Context context) {
		this.context = context;
		openHelper = new OpenHelper(this.context);
		// Opening through the helper creates its database file if it is absent, before
		// createDataBase copies over it.
		database = openHelper.getWritableDatabase();

		try {
			createDataBase();
			// The handle taken above was opened before the copy, so the file is reopened here and
			// that handle is replaced.
			openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static DBHelper getInstance(Context context) {
		if (dbHelper == null) {
			dbHelper = new DBHelper(context);
		}
		return dbHelper;
	}

	public void openDataBase() throws SQLException {
		String myPath = DATABASE_PATH + DATABASE_NAME;
		database = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * 
	 * Creates a empty database on the system and, the first time only,
	 * rewrites it with the bundled database.
	 * */
	public void createDataBase() throws IOException {

		openHelper.getReadableDatabase();

		// The preference flag, not a check of the file, decides whether to copy, so the asset is
		// copied again only if the app's preferences are cleared.
		if (!getDBAlreadyCopiedToDeviceOnceFlag(context)) {
			try {
				copyDataBase();
				// The flag is saved only after copyDataBase returns, so a failed copy is tried
				// again on the next construction. The IOException becomes an Error, which the
				// constructor's IOException catch does not handle.
				setDBAlreadyCopiedToDeviceOnceFlag(context);
			} catch (IOException e) {
				e.printStackTrace();
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * 
	 * Check if it exists.
	 * */
	private boolean checkDataBase() {
		// Opens the file read-write and closes it at once; true means it opened.
		SQLiteDatabase checkDB = null;

		try {
			String myPath = DATABASE_PATH + DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null;
	}

	/**
	 * 
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {
		// Streams the asset in 1024-byte chunks until read returns -1. FileOutputStream truncates
		// the target, so the file is overwritten, not appended to.
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		String outFileName = DATABASE_PATH + DATABASE_NAME;

		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;

		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void setDBAlreadyCopiedToDeviceOnceFlag(Context ctx) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isDBAlreadyCopiedToDeviceOnce", true);
		// commit writes synchronously, so the flag is stored before construction goes on.
		editor.commit();
	} 

	public boolean getDBAlreadyCopiedToDeviceOnceFlag(Context ctx) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		boolean isDBAlreadyCopiedToDeviceOnce = prefs.getBoolean(
				"isDBAlreadyCopiedToDeviceOnce", false);
		return isDBAlreadyCopiedToDeviceOnce;
	}
	
	
	
	
	/**
	 * Get All Favourite data from database
	 */
	public ArrayList<FavouriteModel> getAllFavAyah(){
		ArrayList<FavouriteModel> favList = new ArrayList<FavouriteModel>();
		query = new StringBuilder();
		query.append("select * from Favorite_ayah");
		
		System.out.println("Buy Query is: " + query);
		cursor = database.rawQuery(query.toString(), null);
		if (cursor != null) {
			// moveToFirst is false on an empty table, which yields an empty list. Each row maps
			// ID, surah_name and surah_index into a FavouriteModel, with surah_index becoming the
			// ayah index.
			if (cursor.moveToFirst()) {
				do {
					FavouriteModel item = new FavouriteModel();
					item.setID(cursor.getInt(cursor.getColumnIndex("ID")));
					item.setSurahName(cursor.getString(cursor.getColumnIndex("surah_name")));
					item.setAyahIndex(cursor.getInt(cursor.getColumnIndex("surah_index")));
					favList.add(item);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return favList; 
	}
	
	
	
	// Delete favourite ayah
	public void deleteFavAyah(int id) {
		try {
			// The int id is concatenated into the where clause; an id with no matching row deletes
			// nothing and raises no error.
			database.delete("Favorite_ayah", "ID = " + id, null);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}
	
	
	
	public void insertFavAyah(FavouriteModel item) {
		// The transaction is marked successful only after insert returns, and endTransaction in
		// finally commits or rolls it back. insert reports failure by returning -1, which is only
		// printed, and ID is left for the database to assign.
		database.beginTransaction();
		long id = -1;
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("surah_name", item.getSurahName());
			contentValues.put("surah_index", item.getAyahIndex());

			
			id = database.insert("Favorite_ayah", null, contentValues);
			database.setTransactionSuccessful();
			System.out
					.println("Notification Stoted Succesfully with ID: " + id);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}

	
	
	

	/**
	 * Used only to create and open the file by name at version 1; onCreate and onUpgrade are
	 * empty, so the tables come from the copied asset.
	 */
	private class OpenHelper extends SQLiteOpenHelper {

		SQLiteStatement insertStmt;

		public OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION); 
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}
}
