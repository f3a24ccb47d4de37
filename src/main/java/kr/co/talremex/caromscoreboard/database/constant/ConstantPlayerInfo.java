/*
 * Gives fixed integer positions to the four player fields, in the same order as the userName,
 * handicap, phone and eMail columns.
 */
package kr.co.talremex.caromscoreboard.database.constant;

public  class ConstantPlayerInfo {
	public static final int USERNAME = 0;
	public static final int HANDICAP = 1;
	public static final int PHONE = 2;
	public static final int EMAIL = 3;
}
