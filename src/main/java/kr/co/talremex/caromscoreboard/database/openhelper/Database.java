/*
 * Holds the schema as constants, with one nested class per table giving its name, its column names
 * and its create statement. BaseColumns supplies the _ID column name "_id", which each create
 * statement uses as an autoincrement integer primary key. Every other column is declared as text
 * not null, so numbers such as handicaps and averages are kept as strings, and an insert that
 * leaves a column null is rejected. The open helper runs the create statements and uses the names
 * to build its queries.
 */
package kr.co.talremex.caromscoreboard.database.openhelper;

import android.provider.BaseColumns;

public final class Database {

	/**
	 * Uses the same columns as Table_PlayerInfo under a different table name, so rows of the two
	 * tables have the same shape.
	 */
	public static final class Table_MyInfo implements BaseColumns {
		public static final String _TABLENAME= "tbl_myInfo";
		
		public static final String USERNAME = "userName";
		public static final String HANDICAP = "handicap";
		public static final String PHONE = "phone";
		public static final String EMAIL = "eMail";

		/**
		 * Builds a statement of the form create table tbl_myInfo(_id integer primary key
		 * autoincrement, userName text not null , ...); with the columns in declaration order.
		 */
		public static final String _CREATE = "create table " + _TABLENAME
				                           + "("
				                           + _ID + " integer primary key autoincrement, "
				                           + USERNAME + " text not null , "
				                           + HANDICAP + " text not null , "
				                           + PHONE + " text not null , "
				                           + EMAIL + " text not null );";
	}

	
	
	public static final class Table_PlayerInfo implements BaseColumns {
		public static final String _TABLENAME= "tbl_playerInfo";
		
		public static final String USERNAME = "userName";
		public static final String HANDICAP = "handicap";
		public static final String PHONE = "phone";
		public static final String EMAIL = "eMail";

		public static final String _CREATE = "create table " + _TABLENAME
				                           + "("
				                           + _ID + " integer primary key autoincrement, "
				                           + USERNAME + " text not null , "
				                           + HANDICAP + " text not null , "
				                           + PHONE + " text not null , "
				                           + EMAIL + " text not null );";
	}
	
	/**
	 * Stores one finished game per row, with the opponent's details copied in, so a statistic row
	 * does not depend on the player table.
	 */
	public static final class Table_Statistic implements BaseColumns {
		public static final String _TABLENAME= "tbl_statistic";

		public static final String DATETIME = "dateTime";
		public static final String PLAYER = "player";
		public static final String HANDICAP = "handicap";
		public static final String GAMERESULT = "gameResult";
		public static final String WINNINGRATE = "winningRate";
		public static final String AVERAGEMINE = "averageMine";
		public static final String AVERAGEOTHER = "averageOther";
		public static final String HIGHRUNMINE = "highrunMine";
		public static final String HIGHRUNOTHER = "highrunOther";
		public static final String PHONE = "phone";
		public static final String EMAIL = "eMail";
		
		public static final String _CREATE = "create table " + _TABLENAME
				                           + "("
				                           + _ID + " integer primary key autoincrement, "
				                           + DATETIME + " text not null , "
				                           + PLAYER + " text not null , "
				                           + HANDICAP + " text not null , "
				                           + GAMERESULT + " text not null , "
				                           + WINNINGRATE + " text not null , "
				                           + AVERAGEMINE + " text not null , "
				                           + AVERAGEOTHER + " text not null , "
				                           + HIGHRUNMINE + " text not null , "
				                           + HIGHRUNOTHER + " text not null , "
				                           + PHONE + " text not null , "
				                           + EMAIL + " text not null );";
		
	}


}
