/*
 * Manages the user's own profile and a list of other players, both stored through
 * DatabaseOpenHelper and shown in two ListViews. Each table is read into an ArrayList that backs
 * its adapter. After an add, update or confirmed sample insert, both lists are cleared, re-read
 * from the database and the adapters notified; a long-click delete instead removes the entry from
 * the array directly. The four EditTexts serve both for entering a new record and, after a row is
 * tapped, for editing it: the add button updates the first row in each table whose name matches,
 * and otherwise inserts. Each query method reassigns and closes the shared mCursor, and isAddInfo
 * and toastContent carry results from the update helpers back to onClick.
 */
package kr.co.talremex.caromscoreboard.activity.player;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import kr.co.talremex.caromscoreboard.R;
import kr.co.talremex.caromscoreboard.database.adapter.AdapterMyInfoAdd;
import kr.co.talremex.caromscoreboard.database.adapter.AdapterPlayerInfoAdd;
import kr.co.talremex.caromscoreboard.database.openhelper.DatabaseOpenHelper;
import kr.co.talremex.caromscoreboard.database.table.TableMyInfo;
import kr.co.talremex.caromscoreboard.database.table.TablePlayerInfo;
import kr.co.talremex.caromscoreboard.manager.ManagerDialog;
import kr.co.talremex.caromscoreboard.manager.ManagerSound;

/**
 * Handles taps on the title banner and the add button itself; taps on list rows go through the
 * listener fields below.
 */
public class PlayerEditActivity extends Activity implements View.OnClickListener {

	private DatabaseOpenHelper mDbOpenHelper;
	/**
	 * Shared by every query method; each one assigns a fresh cursor and closes it before
	 * returning, so no cursor stays open between calls.
	 */
	private Cursor mCursor;

	private AdapterMyInfoAdd mAdapterMyInfo; // 커스텀 ArrayAapdter
	/**
	 * Backs mAdapterMyInfo; the click listeners use a list row's position directly as an index
	 * here to find that row's _id.
	 */
	private ArrayList<TableMyInfo> mArrayMyInfo;
	private TableMyInfo mClassMyInfo;
	private ListView mListViewMyInfo;
	private TextView mListViewMyInfoEmpty;

	private AdapterPlayerInfoAdd mAdapterPlayerInfo; // 커스텀 ArrayAapdter
	private ArrayList<TablePlayerInfo> mArrayPlayerInfo;
	private TablePlayerInfo mClassPlayerInfo;
	private ListView mListViewPlayerInfo;
	private TextView mListViewPlayerInfoEmpty;

	/**
	 * Name, handicap, phone and email in that order; indices 0 to 3 are used directly by the add,
	 * edit and clear code.
	 */
	private EditText[] mEditTexts;

	private AdView adView;

	private ManagerDialog mDialogManager;
	/**
	 * Set true by onClick before the update helpers run; either helper sets it false when it finds
	 * a matching name, which stops the insert.
	 */
	public Boolean isAddInfo;
	/**
	 * Holds the message from whichever step ran last; when both update helpers match, the player
	 * message overwrites the my-info one.
	 */
	public String toastContent;
	public String dialogTitle;
	public String dialogContent;

	/**
	 * Sets up the window, banner ad and views, opens the database, loads both tables and wires the
	 * list listeners; the order of these steps matters as noted below.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** 액션바 설정을 제거한다. */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** 풀스크린으로 설정한다. */
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.fragment_main_player_edit);

		overridePendingTransition(R.anim.animation_start_enter,
				R.anim.animation_start_exit);

		//광고 추가
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); // put your id here
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.llAdPlayerEdit);
		adLayout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		// Only these two views route into onClick(View), whose switch dispatches on their ids.
		findViewById(R.id.rlPlayerEditTitle).setOnClickListener(this);
		findViewById(R.id.btPlayerEditAdd).setOnClickListener(this);

		// Must run before doWhileCursorToArray, which toggles visibility on the list and
		// empty-text views looked up here.
		setLayout();

		/**
		 * 데이터베이스 오픈을 해준다.
		 */
		mDbOpenHelper = new DatabaseOpenHelper(this);
		// Opened here and closed only in onDestroy, so every listener below assumes an open
		// database.
		mDbOpenHelper.open();

		mArrayMyInfo = new ArrayList<TableMyInfo>();
		mArrayPlayerInfo = new ArrayList<TablePlayerInfo>();

		// Fills both lists before the adapters are built, so the first layout already shows the
		// stored rows.
		doWhileCursorToArray();

		mAdapterMyInfo = new AdapterMyInfoAdd(this, mArrayMyInfo);
		mListViewMyInfo.setAdapter(mAdapterMyInfo);

		mAdapterPlayerInfo = new AdapterPlayerInfoAdd(this, mArrayPlayerInfo);
		mListViewPlayerInfo.setAdapter(mAdapterPlayerInfo);

		/**
		 * 리스트의 아이템을 길게 클릭(롱클릭) 하였을 경우 호출되는 함수(삭제)
		 */
		mListViewMyInfo.setOnItemLongClickListener(longClickListenerMy);
		mListViewPlayerInfo.setOnItemLongClickListener(longClickListenerPlayer);
		mListViewMyInfo.setOnItemClickListener(shortClickListenerMy);
		mListViewPlayerInfo.setOnItemClickListener(shortClickListenerPlayer);

		doArraySet();
	}

	@Override
	protected void onDestroy() {
		mDbOpenHelper.close();

		super.onDestroy();

		overridePendingTransition(R.anim.animation_end_enter,
				R.anim.animation_end_exit);
	}

	//////////////////////////////
	// ArrayList Set//////////////
	/////////////////////////////

	public void doArrayClear() {

		// Must precede each reload, because doWhileCursorToArray only appends; without it every
		// row would appear twice.
		mArrayMyInfo.clear();
		mArrayPlayerInfo.clear();

	}

	/**
	 * Reads both tables in full and appends one object per row, setting each list's visibility
	 * from the row count as it goes.
	 */
	private void doWhileCursorToArray() {

		/**
		 * 정보를 모두 가져와서 ArrayList 에 넣어주는 부분
		 */
		mCursor = null;
		mCursor = mDbOpenHelper.getAllMyInfo(); // 전체 데이터 가져오기

		// An empty table hides the list and shows its empty-text view instead, and the read loop
		// is skipped.
		if (mCursor.getCount() == 0) {
			mListViewMyInfo.setVisibility(View.GONE);
			mListViewMyInfoEmpty.setVisibility(View.VISIBLE);
		} else {
			mListViewMyInfo.setVisibility(View.VISIBLE);
			mListViewMyInfoEmpty.setVisibility(View.GONE);

			// Starting before the first row, moveToNext visits every row once in the order the
			// query returns them.
			while (mCursor.moveToNext()) {
				mClassMyInfo = new TableMyInfo(
						mCursor.getInt(mCursor.getColumnIndex("_id")),
						mCursor.getString(mCursor.getColumnIndex("userName")),
						mCursor.getString(mCursor.getColumnIndex("handicap")),
						mCursor.getString(mCursor.getColumnIndex("phone")),
						mCursor.getString(mCursor.getColumnIndex("eMail")));

				mArrayMyInfo.add(mClassMyInfo);
			}
		}
		mCursor.close();

		mCursor = null;
		// Same pass for the player table, reusing the field after the my-info cursor was closed.
		mCursor = mDbOpenHelper.getAllPlayerInfo(); // 전체 데이터 가져오기

		if (mCursor.getCount() == 0) {
			mListViewPlayerInfo.setVisibility(View.GONE);
			mListViewPlayerInfoEmpty.setVisibility(View.VISIBLE);
		} else {
			mListViewPlayerInfo.setVisibility(View.VISIBLE);
			mListViewPlayerInfoEmpty.setVisibility(View.GONE);

			while (mCursor.moveToNext()) {
				mClassPlayerInfo = new TablePlayerInfo(
						mCursor.getInt(mCursor.getColumnIndex("_id")),
						mCursor.getString(mCursor.getColumnIndex("userName")),
						mCursor.getString(mCursor.getColumnIndex("handicap")),
						mCursor.getString(mCursor.getColumnIndex("phone")),
						mCursor.getString(mCursor.getColumnIndex("eMail")));

				mArrayPlayerInfo.add(mClassPlayerInfo);
			}
		}
		mCursor.close();
	}

	public void doArraySet() {
		// Visibility here follows the adapter count, not a cursor, so it also reflects rows the
		// long-click listeners removed from the arrays without a reload.
		if (mAdapterPlayerInfo.getCount() == 0) {
			mListViewPlayerInfo.setVisibility(View.GONE);
			mListViewPlayerInfoEmpty.setVisibility(View.VISIBLE);
		} else {
			mListViewPlayerInfo.setVisibility(View.VISIBLE);
			mListViewPlayerInfoEmpty.setVisibility(View.GONE);
		}
		if (mAdapterMyInfo.getCount() == 0) {
			mListViewMyInfo.setVisibility(View.GONE);
			mListViewMyInfoEmpty.setVisibility(View.VISIBLE);
		} else {
			mListViewMyInfo.setVisibility(View.VISIBLE);
			mListViewMyInfoEmpty.setVisibility(View.GONE);
		}

		// The same ArrayList instances are handed back, then notifyDataSetChanged makes each
		// ListView redraw from them.
		mAdapterMyInfo.setArrayList(mArrayMyInfo);
		mAdapterMyInfo.notifyDataSetChanged();

		mAdapterPlayerInfo.setArrayList(mArrayPlayerInfo);
		mAdapterPlayerInfo.notifyDataSetChanged();

		mCursor.close();
	}
	//////////////////////////////
	// ArrayList Set//////////////
	/////////////////////////////

	private void setLayout() {
		EditText et_userName = (EditText) findViewById(R.id.etPlayerEditName);
		EditText et_handicap = (EditText) findViewById(R.id.etPlayerEditHandicap);
		EditText et_phone = (EditText) findViewById(R.id.etPlayerEditPhone);
		EditText et_email = (EditText) findViewById(R.id.etPlayerEditEmail);
		// Formats the phone number while it is typed.
		et_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

		mEditTexts = new EditText[4];
		mEditTexts[0] = et_userName;
		mEditTexts[1] = et_handicap;
		mEditTexts[2] = et_phone;
		mEditTexts[3] = et_email;

		mListViewMyInfo = (ListView) findViewById(R.id.lvPlayerEditMyList);
		mListViewPlayerInfo = (ListView) findViewById(R.id.lvPlayerEditList);
		mListViewMyInfoEmpty = (TextView) findViewById(R.id.lvPlayerEditMyListEmpty);
		mListViewPlayerInfoEmpty = (TextView) findViewById(R.id.lvPlayerEditListEmpty);
	}
	private void setLayoutInit() {
		// Called at the end of every onClick, so the fields are emptied after an add, an update, a
		// failed check, and also a title banner tap.
		mEditTexts[0].setText("");
		mEditTexts[1].setText("");
		mEditTexts[2].setText("");
		mEditTexts[3].setText("");

	}

	/////////////////////////////////////
	// OnClick ////////////////////////
	///////////////////////////////////
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		/**
		 * 정보하나를 입력 받아서 바로 ArrayList와 SQLite 에 보내주는 부분
		 */
		case R.id.btPlayerEditAdd:

			// Only name and handicap are required; the check uses the untrimmed text, so a name of
			// only spaces passes here and is stored as an empty string after trim.
			if (!mEditTexts[0].getText().toString().equals("")
					&& !mEditTexts[1].getText().toString().equals("")) {

				isAddInfo = true;

				// My info is checked first, then players; if both tables hold the name, both rows
				// are changed and nothing is inserted.
				doUpdateMyInfo();
				doUpdatePlayerInfo();

				if (isAddInfo) {

					// The first record entered while the my-info list is empty becomes my info;
					// later ones go to the player table. Example: with one my-info row present,
					// entering Lee with handicap 25 inserts a player and the toast reads "< Lee >님
					// (25점)이 추가 되었습니다".
					if (mListViewMyInfo.getCount() == 0) {
						mDbOpenHelper.insertMyInfo(
								mEditTexts[0].getText().toString().trim(),
								mEditTexts[1].getText().toString().trim(),
								mEditTexts[2].getText().toString().trim(),
								mEditTexts[3].getText().toString().trim());
						toastContent = "내 정보가 추가 되었습니다";
					} else {
						mDbOpenHelper.insertPlayerInfo(
								mEditTexts[0].getText().toString().trim(),
								mEditTexts[1].getText().toString().trim(),
								mEditTexts[2].getText().toString().trim(),
								mEditTexts[3].getText().toString().trim());
						toastContent = "<";
						toastContent += mEditTexts[0].getText().toString()
								.trim();
						toastContent += " >님 (";
						toastContent += mEditTexts[1].getText().toString()
								.trim();
						toastContent += "점)이 추가 되었습니다";
					}
				}

				// Reloads from the database so new or changed rows, with their stored ids, appear
				// in both lists.
				doArrayClear();
				doWhileCursorToArray();
				doArraySet();

				ManagerSound.getInstance().play(104);

			} else {
				toastContent = "추가할 선수 정보를 확인해주세요! (이름,핸디캡 필수)";
			}

			Toast.makeText(PlayerEditActivity.this, toastContent,
					Toast.LENGTH_SHORT).show();

			break;

		/**
		 * Toop Banner 를 누르면 기본 정보를 DB에 넣어주는 부분
		 */
		case R.id.rlPlayerEditTitle:
			ManagerSound.getInstance().play(101);

			dialogTitle = "플레이어 추가";
			dialogContent = "기본 플레이어를 추가 하시겠습니까?";

			// Kept in a field because the yes and no listeners both dismiss it.
			mDialogManager = new ManagerDialog(
					10, PlayerEditActivity.this,
					dialogTitle, dialogContent, clickListenerAddYes,
					clickListenerAddNo);
			mDialogManager.show();

			break;

		default:
			break;
		}

		setLayoutInit();

	}
	/////////////////////////////////////
	// OnClick ////////////////////////
	///////////////////////////////////

	/////////////////////////////////////
	// LongClick ////////////////////////
	///////////////////////////////////
	private AdapterView.OnItemLongClickListener longClickListenerMy = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> adpaterView, View view,
				int position, long id) {

			// The database row is deleted by the _id found at this position, and the array entry
			// is removed only if that succeeds.
			boolean deleteResult = mDbOpenHelper
					.deleteMyInfo(mArrayMyInfo.get(position)._id);

			if (deleteResult) {
				toastContent = "내 정보가 삭제 되었습니다";
				Toast.makeText(PlayerEditActivity.this, toastContent,
						Toast.LENGTH_SHORT).show();
				ManagerSound.getInstance().play(103);
				// Removes the entry directly instead of reloading; doArraySet then hides the list
				// if it became empty.
				mArrayMyInfo.remove(position);
				doArraySet();
			} else {
				toastContent = "INDEX를 확인해 주세요.";
				Toast.makeText(getApplicationContext(), toastContent,
						Toast.LENGTH_LONG).show();
				ManagerSound.getInstance().play(101);
			}

			// Returning true consumes the long press, so no item click follows on the removed row.
			return true;
		}
	};

	private AdapterView.OnItemLongClickListener longClickListenerPlayer = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> adpaterView, View view,
				int position, long id) {

			boolean deleteResult = mDbOpenHelper
					.deletePlayerInfo(mArrayPlayerInfo.get(position)._id);

			if (deleteResult) {
				// Name and handicap are read before remove(position), since afterwards that index
				// holds the next row or is out of range.
				toastContent = "<";
				toastContent += mArrayPlayerInfo.get(position).userName;
				toastContent += " >님 (";
				toastContent += mArrayPlayerInfo.get(position).handicap;
				toastContent += "점)이 삭제 되었습니다";
				Toast.makeText(PlayerEditActivity.this, toastContent,
						Toast.LENGTH_SHORT).show();
				ManagerSound.getInstance().play(103);
				mArrayPlayerInfo.remove(position);
				doArraySet();
			} else {
				toastContent = "INDEX를 확인해 주세요.";
				Toast.makeText(getApplicationContext(), toastContent,
						Toast.LENGTH_LONG).show();
				ManagerSound.getInstance().play(101);
			}

			return true;
		}
	};
	/////////////////////////////////////
	// LongClick ////////////////////////
	///////////////////////////////////

	private AdapterView.OnItemClickListener shortClickListenerMy = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Loads the stored row by _id into the four fields, so pressing add afterwards with
			// the same name takes the update path in doUpdateMyInfo instead of inserting.
			ManagerSound.getInstance().play(101);

			mCursor = null;
			mCursor = mDbOpenHelper
					.getIdMyInfo(mArrayMyInfo.get(position)._id);

			mEditTexts[0].setText(mCursor.getString(mCursor
					.getColumnIndex("userName")));
			mEditTexts[1].setText(mCursor.getString(mCursor
					.getColumnIndex("handicap")));
			mEditTexts[2].setText(mCursor.getString(mCursor
					.getColumnIndex("phone")));
			mEditTexts[3].setText(mCursor.getString(mCursor
					.getColumnIndex("eMail")));
			mCursor.close();

		}

	};

	private AdapterView.OnItemClickListener shortClickListenerPlayer = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Same as for my info, but pressing add with the same name then updates through
			// doUpdatePlayerInfo.
			ManagerSound.getInstance().play(101);

			mCursor = null;
			mCursor = mDbOpenHelper.getIdPlayerInfo(mArrayPlayerInfo
					.get(position)._id);

			mEditTexts[0].setText(mCursor.getString(mCursor
					.getColumnIndex("userName")));
			mEditTexts[1].setText(mCursor.getString(mCursor
					.getColumnIndex("handicap")));
			mEditTexts[2].setText(mCursor.getString(mCursor
					.getColumnIndex("phone")));
			mEditTexts[3].setText(mCursor.getString(mCursor
					.getColumnIndex("eMail")));
			mCursor.close();

		}

	};

	private View.OnClickListener clickListenerAddYes = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			mDialogManager.dismiss();

			ManagerSound.getInstance().play(103);

			// Inserts eleven sample players with handicaps 20 through 30; nothing checks for
			// existing names, so confirming again adds another eleven rows.
			mDbOpenHelper.insertPlayerInfo("이십점", "20", "01020202020",
					"20@sample.example");
			mDbOpenHelper.insertPlayerInfo("이십일", "21", "01021212121",
					"21@sample.example");
			mDbOpenHelper.insertPlayerInfo("이십이", "22", "01022222222",
					"22@sample.example");
			mDbOpenHelper.insertPlayerInfo("이십삼", "23", "01023232323",
					"23@sample.example");
			mDbOpenHelper.insertPlayerInfo("이십사", "24", "01024242424",
					"24@sample.example");
			mDbOpenHelper.insertPlayerInfo("이십오", "25", "01025252525",
					"25@sample.example");
			mDbOpenHelper.insertPlayerInfo("이십육", "26", "01026262626",
					"26@sample.example");
			mDbOpenHelper.insertPlayerInfo("이십칠", "27", "01027272727",
					"27@sample.example");
			mDbOpenHelper.insertPlayerInfo("이십팔", "28", "01028282828",
					"28@sample.example");
			mDbOpenHelper.insertPlayerInfo("이십구", "29", "01029292929",
					"29@sample.example");
			mDbOpenHelper.insertPlayerInfo("삼십점", "30", "01030303030",
					"30@sample.example");

			// Reload so the sample players show up in the list.
			doArrayClear();
			doWhileCursorToArray();
			doArraySet();

		}

	};

	private View.OnClickListener clickListenerAddNo = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mDialogManager.dismiss();
		}

	};

	private void doUpdatePlayerInfo() {
		mCursor = null;
		mCursor = mDbOpenHelper.getAllPlayerInfo();

		// With no rows the loop is skipped and isAddInfo stays true, so onClick inserts.
		if (mCursor.getCount() != 0) {

			// 같은 이름이 없으면 수정하지 않고 끝낸다
			do {
				// Each pass advances one row; running past the last row closes the cursor and
				// returns without touching isAddInfo, otherwise the loop stops at the first row
				// whose userName equals the trimmed name, so later rows with the same name are
				// left unchanged.
				if (!mCursor.moveToNext()) {
					mCursor.close();
					return;
				}
			} while (!mCursor.getString(mCursor.getColumnIndex("userName"))
					.equals(mEditTexts[0].getText().toString().trim()));

			// TablePlayerInfo 실행
			mDbOpenHelper.updatePlayerInfo(
					mCursor.getInt(mCursor.getColumnIndex("_id")), mEditTexts[0]
							.getText().toString().trim(), mEditTexts[1]
							.getText().toString().trim(), mEditTexts[2]
							.getText().toString().trim(), mEditTexts[3]
							.getText().toString().trim());

			// The update above kept the matched row's _id and replaced all four fields with the
			// trimmed input; for Kim with handicap 28 the toast reads "< Kim >님 (28점)의 정보가 수정
			// 되었습니다".
			Log.i("bySJ", "mDbOpenHelper.updatePlayerInfo : success");
			toastContent = "<";
			toastContent += mEditTexts[0].getText().toString().trim();
			toastContent += " >님 (";
			toastContent += mEditTexts[1].getText().toString().trim();
			toastContent += "점)의 정보가 수정 되었습니다";
			isAddInfo = false;
		}

		// Reached when the table is empty or after an update; the no-match path already closed the
		// cursor and returned.
		mCursor.close();

	}

	private void doUpdateMyInfo() {

		mCursor = null;
		mCursor = mDbOpenHelper.getAllMyInfo();

		if (mCursor.getCount() != 0) {

			// 같은 이름이 없으면 수정하지 않고 끝낸다
			do {
				if (!mCursor.moveToNext()) {
					mCursor.close();
					return;
				}
			} while (!mCursor.getString(mCursor.getColumnIndex("userName"))
					.equals(mEditTexts[0].getText().toString().trim()));

			// My info is changed by deleting the matched row and inserting the input as a new row,
			// instead of the in-place update used for players.
			mDbOpenHelper.deleteMyInfo(mCursor
					.getInt(mCursor.getColumnIndex("_id")));

			Log.i("bySJ", "mDbOpenHelper.deleteMyInfo : success");
			mDbOpenHelper.insertMyInfo(mEditTexts[0].getText().toString()
					.trim(), mEditTexts[1].getText().toString().trim(),
					mEditTexts[2].getText().toString().trim(), mEditTexts[3]
							.getText().toString().trim());
			toastContent = "내 정보가 수정 되었습니다";
			// Clearing the flag keeps onClick from also inserting the same input as another
			// record.
			isAddInfo = false;
		}

		mCursor.close();
	}

}
