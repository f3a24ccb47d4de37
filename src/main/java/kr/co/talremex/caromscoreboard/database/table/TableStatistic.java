/*
 * Holds one statistics record as public mutable fields: an int id plus date-time, player,
 * handicap, game result, winning rate, both averages, both high runs, phone and e-mail. Every
 * value except the id is a String, so numeric figures are stored already formatted and must be
 * parsed before any arithmetic.
 */
package kr.co.talremex.caromscoreboard.database.table;

public class TableStatistic {
	public int _id;
	public String dateTime;
	public String player;
	public String handicap;
	public String gameResult;
	public String winningRate;
	public String averageMine;
	public String averageOther;
	public String highrunMine;
	public String highrunOther;
	public String phone;
	public String eMail;

	public TableStatistic() {
      super();
    }
	
	/**
	 * Assigns arguments in declaration order, so callers must pass all twelve values in exactly
	 * this order; eleven of them are Strings, so swapping two of those is not caught by the
	 * compiler.
	 */
	public TableStatistic(int _id, String dateTime, String player, String handicap, String gameResult, String winningRate, String averageMine, String averageOther, String highrunMine,
			String highrunOther, String phone, String eMail) {
		this._id = _id;
		this.dateTime = dateTime;
		this.player = player;
		this.handicap = handicap;
		this.gameResult = gameResult;
		this.winningRate = winningRate;
		this.averageMine = averageMine;
		this.averageOther = averageOther;
		this.highrunMine = highrunMine;
		this.highrunOther = highrunOther;
		this.phone = phone;
		this.eMail = eMail;
	}
}
