/*
 * Holds one record of a person's details as public mutable fields: an int id plus name, handicap,
 * phone and e-mail, all stored as strings.
 */
package kr.co.talremex.caromscoreboard.database.table;

public class TableMyInfo {
	public int _id;
	public String userName;
	public String handicap;
	public String phone;
	public String eMail;

	public TableMyInfo() {
		super();
	}

	public TableMyInfo(int _id, String userName, String handicap, String phone, String eMail) {
		this._id = _id;
		this.userName = userName;
		this.handicap = handicap;
		this.phone = phone;
		this.eMail = eMail;
	}
}
