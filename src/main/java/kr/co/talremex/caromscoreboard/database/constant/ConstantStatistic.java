/*
 * Numbers the eleven statistic fields from 0 to 10, in the same order as the statistic table's
 * columns after _id.
 */
package kr.co.talremex.caromscoreboard.database.constant;

public  class ConstantStatistic {
	public static final int DATETIME = 0;
	public static final int PLAYER = 1;
	public static final int HANDICAP = 2;
	public static final int GAMERESULT = 3;
	public static final int WINNINGRATE = 4;
	public static final int AVERAGEMINE = 5;
	public static final int AVERAGEOTHER = 6;
	public static final int HIGHRUNMINE = 7;
	public static final int HIGHRUNOTHER = 8;
	public static final int PHONE = 9;
	public static final int EMAIL = 10;
}
