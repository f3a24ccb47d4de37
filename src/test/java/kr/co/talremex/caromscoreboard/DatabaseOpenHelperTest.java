/*
 * Exercises the database helper directly against a Robolectric application. Opening it creates a
 * file named CSB.DB with three tables, and each table supports insert, update, lookup by row id or
 * by a text key, listing and delete. JUnit builds a new test instance for each method, so each
 * test gets a freshly opened helper through the field initializer. The assertions rely on the
 * tables being empty when a test starts.
 */
package kr.co.talremex.caromscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import kr.co.talremex.caromscoreboard.database.openhelper.DatabaseOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class DatabaseOpenHelperTest {
	/**
	 * open() hands back the helper itself, so the field holds an opened helper whose mDB the table
	 * check below queries directly.
	 */
	private final DatabaseOpenHelper db = new DatabaseOpenHelper(RuntimeEnvironment.getApplication()).open();

	private static String column(Cursor cursor, String name) {
		// Reads a text column by name from the cursor's current row. The getId lookups are read
		// here without a move call, so the test relies on them returning cursors already on their
		// row.
		return cursor.getString(cursor.getColumnIndex(name));
	}

	@Test
	public void openCreatesTheThreeTablesInCsbDbInPrivateStorage() {
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("CSB.DB").isFile());
		// The database file must exist in app-private database storage and not under the external
		// storage path.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "android/data/kr.co.talremex.caromscoreboard/databases/CSB.DB").exists());
		// Only tables whose names match tbl_% are counted, which leaves out SQLite's own tables.
		// Sorting by name fixes the order the three checks below expect.
		Cursor tables = db.mDB.rawQuery("select name from sqlite_master where type='table' and name like 'tbl_%' order by name", null);
		assertEquals(3, tables.getCount());
		tables.moveToFirst();
		assertEquals("tbl_myInfo", tables.getString(0));
		tables.moveToNext();
		assertEquals("tbl_playerInfo", tables.getString(0));
		tables.moveToNext();
		assertEquals("tbl_statistic", tables.getString(0));
	}

	@Test
	public void myInfoInsertUpdateQueryAndDelete() {
		long id = db.insertMyInfo("나", "25", "010", "me@mail.example");
		assertTrue(db.updateMyInfo(id, "나", "27", "011", "me@mail.example"));
		assertEquals("27", column(db.getIdMyInfo(id), "handicap"));
		Cursor byName = db.getNameMyInfo("나");
		assertTrue(byName.moveToFirst());
		assertEquals("011", column(byName, "phone"));
		// Deleting by name removes the row, so the following delete by its id finds nothing and
		// returns false.
		assertTrue(db.deleteMyInfo("나"));
		assertFalse(db.deleteMyInfo(id));
		assertEquals(0, db.getAllMyInfo().getCount());
	}

	@Test
	public void playersComeOrderedByHandicapAndAreDeletedByIdOrName() {
		long first = db.insertPlayerInfo("가", "30", "", "");
		db.insertPlayerInfo("나", "20", "", "");
		assertTrue(db.updatePlayerInfo(first, "가", "25", "", "g@mail.example"));
		// Rows come back in ascending handicap order: 나 at 20 precedes 가, whose handicap the
		// update just lowered from 30 to 25.
		Cursor all = db.getAllPlayerInfo();
		all.moveToFirst();
		assertEquals("나", column(all, "userName"));
		all.moveToNext();
		assertEquals("25", column(all, "handicap"));
		assertEquals("g@mail.example", column(db.getIdPlayerInfo(first), "eMail"));
		assertEquals(1, db.getNamePlayerInfo("나").getCount());
		assertTrue(db.deletePlayerInfo(first));
		assertTrue(db.deletePlayerInfo("나"));
		assertEquals(0, db.getIdPlayerInfo(first).getCount());
	}

	@Test
	public void statisticsAreKeptByIdAndDateTime() {
		// Statistic rows are found either by row id or by the date-time text passed first, which
		// getNameStatistic matches.
		long id = db.insertStatistic("2024.01.01. 10:00", "상대", "20", "승리", "100%", "1.000", "0.500", "3", "2", "", "");
		assertTrue(db.updateStatistic(id, "2024.01.01. 10:00", "상대", "20", "패배", "0%", "1.000", "0.500", "3", "2", "", ""));
		assertEquals("패배", column(db.getIdStatistic(id), "gameResult"));
		Cursor byDate = db.getNameStatistic("2024.01.01. 10:00");
		assertTrue(byDate.moveToFirst());
		assertEquals("0%", column(byDate, "winningRate"));
		assertTrue(db.deleteStatistic("2024.01.01. 10:00"));
		assertFalse(db.deleteStatistic(id));
		assertEquals(0, db.getAllStatistic().getCount());
	}
}
