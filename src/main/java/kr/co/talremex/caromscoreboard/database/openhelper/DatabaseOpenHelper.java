/*
 * Opens the app's SQLite database. It first copies a bundled asset database into the app's
 * databases folder when the local copy is missing or smaller, then opens it through a private
 * SQLiteOpenHelper subclass that creates or rebuilds the three tables. open must be called before
 * any other method, because every query goes through mDB, which open sets. Each table gets insert,
 * update, delete and lookup methods. Updates and deletes report whether at least one row changed,
 * and lookups return cursors that the caller must read and close.
 */
package kr.co.talremex.caromscoreboard.database.openhelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kr.co.talremex.caromscoreboard.database.openhelper.Database.Table_MyInfo;
import kr.co.talremex.caromscoreboard.database.openhelper.Database.Table_PlayerInfo;
import kr.co.talremex.caromscoreboard.database.openhelper.Database.Table_Statistic;

public class DatabaseOpenHelper {
	private static final String DATABASE_NAME = "CSB.DB";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Stays null until open succeeds, and close fails on it if open was never called.
	 */
	public SQLiteDatabase mDB;
	private Context mContext = null;
	private ContentValues mValues;
	private DatabaseHelper mDBHelper;
	/**
	 * Overwritten by every id or name lookup. The same cursor object is what the caller receives,
	 * so the caller owns it and must close it.
	 */
	private Cursor mCursor;

	public DatabaseOpenHelper(Context context) {
		this.mContext = context;

	}

	/**
	 * The databases folder is made if absent, so the copy below can write into it on first launch.
	 */
	public DatabaseOpenHelper open() throws SQLException {
		//앱 전용 내부 저장소의 databases 폴더에 db 경로 생성
		File dbPath = mContext.getDatabasePath(DATABASE_NAME).getParentFile();
		if (!dbPath.exists()) {
			dbPath.mkdirs();
		}
        //assets에 있는 db 파일을 내부 저장소로 복사
		File dbFile = new File(dbPath, DATABASE_NAME);
		AssetManager assetManager = mContext.getResources().getAssets();
		try {
		
			InputStream is = assetManager.open("databases/" + DATABASE_NAME,AssetManager.ACCESS_BUFFER);

			long fileSize = is.available();
			// The copy happens only when the local file is smaller than the asset. A missing file
			// has length 0, so on first launch any non-empty asset is copied, and a local file of
			// equal or greater size is kept, along with the rows stored in it.
			if(dbFile.length() < fileSize) {
				byte[] tempdata = new byte[(int) fileSize];
				is.read(tempdata);
				dbFile.createNewFile();
				
				FileOutputStream fo = new FileOutputStream(dbFile);

				fo.write(tempdata);
				
				fo.close();
			}
			is.close();

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		String filePath = dbPath.getAbsolutePath() + File.separator+ DATABASE_NAME;
		// Passes the full path of the copied file, so the helper opens that same file rather than
		// a name resolved elsewhere.
		mDBHelper = new DatabaseHelper(mContext, filePath, null, DATABASE_VERSION);
		mDB = mDBHelper.getWritableDatabase();

		return this;
	}

	public void close() {
		mDB.close();
	}
	
	public long insertPlayerInfo(String userName, String handicap, String phone, String eMail) {
		mValues = new ContentValues();
		mValues.put(Table_PlayerInfo.USERNAME, userName);
		mValues.put(Table_PlayerInfo.HANDICAP, handicap);
		mValues.put(Table_PlayerInfo.PHONE, phone);
		mValues.put(Table_PlayerInfo.EMAIL, eMail);

		return mDB.insert(Table_PlayerInfo._TABLENAME, null, mValues);
	}

	// update
	public boolean updatePlayerInfo(long id, String userName, String handicap,
			 String phone, String eMail) {
		mValues = new ContentValues();
		mValues.put(Table_PlayerInfo.USERNAME, userName);
		mValues.put(Table_PlayerInfo.HANDICAP, handicap);
		mValues.put(Table_PlayerInfo.PHONE, phone);
		mValues.put(Table_PlayerInfo.EMAIL, eMail);

		// The id is joined into the where clause as text, for example "_id=5". The update rewrites
		// all four columns and returns true when at least one row matched.
		return mDB.update(Table_PlayerInfo._TABLENAME, mValues, Table_PlayerInfo._ID
				+ "=" + id, null) > 0;
	}

	// delete id
	public boolean deletePlayerInfo(long id) {
		return mDB.delete(Table_PlayerInfo._TABLENAME, Table_PlayerInfo._ID + "="
				+ id, null) > 0;
	}

	// delete userName
	public boolean deletePlayerInfo(String userName) {
		// Removes every row with that name, not just one. String.valueOf turns a null name into
		// the text "null", which would then only match rows stored with that literal name.
		return mDB.delete(Table_PlayerInfo._TABLENAME, Table_PlayerInfo.USERNAME + "=?",
				new String[] { String.valueOf(userName) }) > 0;
	}

	public Cursor getAllPlayerInfo() {
		// Sorts by handicap, which is a text column, so ordering is by characters, not by number:
		// "10" comes before "9".
		return mDB.query(Table_PlayerInfo._TABLENAME, null, null, null, null, null, Table_PlayerInfo.HANDICAP);
	}

	public Cursor getIdPlayerInfo(long id) {
		mCursor = mDB.query(Table_PlayerInfo._TABLENAME, null, Table_PlayerInfo._ID + "=" + id,
				            null, null, null, null);
		// A non-empty result is moved to its first row, so the caller can read columns at once. An
		// empty result is returned unmoved, and getCount tells the two apart.
		if ((mCursor != null) && (mCursor.getCount() != 0)) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor getNamePlayerInfo(String userName) {
		mCursor = mDB.rawQuery("select * from " + Table_PlayerInfo._TABLENAME+ " where "
				               + Table_PlayerInfo.USERNAME + "=?", new String[] { String.valueOf(userName) });
		// This cursor is not moved, so the caller must move it to a row before reading columns.
		return mCursor;
	}
	
	
	
	
	
	
	
	
	
	
	public long insertMyInfo(String userName, String handicap, String phone, String eMail) {
		mValues = new ContentValues();
		mValues.put(Table_MyInfo.USERNAME, userName);
		mValues.put(Table_MyInfo.HANDICAP, handicap);
		mValues.put(Table_MyInfo.PHONE, phone);
		mValues.put(Table_MyInfo.EMAIL, eMail);

		return mDB.insert(Table_MyInfo._TABLENAME, null, mValues);
	}

	// update
	public boolean updateMyInfo(long id, String userName, String handicap,
			 String phone, String eMail) {
		mValues = new ContentValues();
		mValues.put(Table_MyInfo.USERNAME, userName);
		mValues.put(Table_MyInfo.HANDICAP, handicap);
		mValues.put(Table_MyInfo.PHONE, phone);
		mValues.put(Table_MyInfo.EMAIL, eMail);

		return mDB.update(Table_MyInfo._TABLENAME, mValues, Table_MyInfo._ID
				+ "=" + id, null) > 0;
	}

	// delete id
	public boolean deleteMyInfo(long id) {
		return mDB.delete(Table_MyInfo._TABLENAME, Table_MyInfo._ID + "="
				+ id, null) > 0;
	}

	// delete userName
	public boolean deleteMyInfo(String userName) {
		return mDB.delete(Table_MyInfo._TABLENAME, Table_MyInfo.USERNAME + "=?",
				new String[] { String.valueOf(userName) }) > 0;
	}

	public Cursor getAllMyInfo() {
		return mDB.query(Table_MyInfo._TABLENAME, null, null, null, null, null, null);
	}

	public Cursor getIdMyInfo(long id) {
		mCursor = mDB.query(Table_MyInfo._TABLENAME, null, Table_MyInfo._ID + "=" + id,
				            null, null, null, null);
		if ((mCursor != null) && (mCursor.getCount() != 0)) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor getNameMyInfo(String userName) {
		mCursor = mDB.rawQuery("select * from " + Table_MyInfo._TABLENAME+ " where "
				               + Table_MyInfo.USERNAME + "=?", new String[] { String.valueOf(userName) });
		return mCursor;
	}
	
	public long insertStatistic(String dateTime, String player, String handicap, String gameResult, String winningRate, String averageMine, String averageOther, String highrunMine, String highrunOther, String phone, String eMail) {
		mValues = new ContentValues();
		mValues.put(Table_Statistic.DATETIME, dateTime);
		mValues.put(Table_Statistic.PLAYER, player);
		mValues.put(Table_Statistic.HANDICAP, handicap);
		mValues.put(Table_Statistic.GAMERESULT, gameResult);
		mValues.put(Table_Statistic.WINNINGRATE, winningRate);
		mValues.put(Table_Statistic.AVERAGEMINE, averageMine);
		mValues.put(Table_Statistic.AVERAGEOTHER, averageOther);
		mValues.put(Table_Statistic.HIGHRUNMINE, highrunMine);
		mValues.put(Table_Statistic.HIGHRUNOTHER, highrunOther);
		mValues.put(Table_Statistic.PHONE, phone);
		mValues.put(Table_Statistic.EMAIL, eMail);

		return mDB.insert(Table_Statistic._TABLENAME, null, mValues);
	}

	// update
	public boolean updateStatistic(long id, String dateTime, String player, String handicap, String gameResult, String winningRate, String averageMine, String averageOther, String highrunMine, String highrunOther, String phone, String eMail) {
		mValues = new ContentValues();
		mValues.put(Table_Statistic.DATETIME, dateTime);
		mValues.put(Table_Statistic.PLAYER, player);
		mValues.put(Table_Statistic.HANDICAP, handicap);
		mValues.put(Table_Statistic.GAMERESULT, gameResult);
		mValues.put(Table_Statistic.WINNINGRATE, winningRate);
		mValues.put(Table_Statistic.AVERAGEMINE, averageMine);
		mValues.put(Table_Statistic.AVERAGEOTHER, averageOther);
		mValues.put(Table_Statistic.HIGHRUNMINE, highrunMine);
		mValues.put(Table_Statistic.HIGHRUNOTHER, highrunOther);
		mValues.put(Table_Statistic.PHONE, phone);
		mValues.put(Table_Statistic.EMAIL, eMail);

		return mDB.update(Table_Statistic._TABLENAME, mValues, Table_Statistic._ID + "=" + id, null) > 0;
	}

	// delete id
	public boolean deleteStatistic(long id) {
		return mDB.delete(Table_Statistic._TABLENAME, Table_Statistic._ID + "=" + id, null) > 0;
	}

	// delete dateTime
	public boolean deleteStatistic(String dateTime) {
		// Uses dateTime as the key, and deletes every game saved with exactly that date text.
		return mDB.delete(Table_Statistic._TABLENAME, Table_Statistic.DATETIME + "=?", new String[] { String.valueOf(dateTime) }) > 0;
	}

	public Cursor getAllStatistic() {
		return mDB.query(Table_Statistic._TABLENAME, null, null, null, null, null, null);
	}

	public Cursor getIdStatistic(long id) {
		mCursor = mDB.query(Table_Statistic._TABLENAME, null, Table_Statistic._ID + "=" + id, null, null, null, null);
		if ((mCursor != null) && (mCursor.getCount() != 0)) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor getNameStatistic(String dateTime) {
		mCursor = mDB.rawQuery("select * from " + Table_Statistic._TABLENAME+ " where " + Table_Statistic.DATETIME + "=?", new String[] { String.valueOf(dateTime) });
		return mCursor;
	}
	
	//Database OpenHelper
	private class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context, String name,
				CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		// Called only once,  first time the DB is created.
		@Override
		public void onCreate(SQLiteDatabase db) {       
			db.execSQL(Table_MyInfo._CREATE); 
			db.execSQL(Table_PlayerInfo._CREATE);
			db.execSQL(Table_Statistic._CREATE);
		}
  

		// Called whenever newVersion != oldVersion
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// All three tables are dropped and recreated empty, so every stored row is lost when
			// the version changes.
			db.execSQL("DROP TABLE IF EXISTS " + Table_MyInfo._TABLENAME); 
			db.execSQL("DROP TABLE IF EXISTS " + Table_PlayerInfo._TABLENAME); 
			db.execSQL("DROP TABLE IF EXISTS " + Table_Statistic._TABLENAME); 
			onCreate(db);
		}
	}
}
