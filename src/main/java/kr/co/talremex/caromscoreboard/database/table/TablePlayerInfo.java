/*
 * Holds one player record shaped like TableMyInfo: an int id plus name, handicap, phone and e-mail
 * strings, set directly or through the full constructor.
 */
package kr.co.talremex.caromscoreboard.database.table;

public class TablePlayerInfo {
	public int _id;
	public String userName;
	public String handicap;
	public String phone;
	public String eMail;
	
	public TablePlayerInfo() {
		super();
	}

	public TablePlayerInfo(int _id, String userName, String handicap, String phone, String eMail) {
		this._id = _id;
		this.userName = userName;
		this.handicap = handicap;
		this.phone = phone;
		this.eMail = eMail;
	}
}
