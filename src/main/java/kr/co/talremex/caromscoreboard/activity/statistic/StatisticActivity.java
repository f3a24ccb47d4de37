/*
 * Lists saved game-result records from the local database, deletes a record on long press, and
 * inserts three sample records after a confirmation dialog opened from the list title. onCreate
 * opens DatabaseOpenHelper, copies every row of getAllStatistic into mArray through
 * doWhileCursorToArray, gives mArray to AdapterStatisticList and calls doArraySet to choose
 * between the list and an empty-message view. Each change edits the database first, then mArray,
 * then calls doArraySet so the adapter redraws. The helper stays open from onCreate until
 * onDestroy closes it, and every database call depends on that.
 */
package kr.co.talremex.caromscoreboard.activity.statistic;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import kr.co.talremex.caromscoreboard.R;
import kr.co.talremex.caromscoreboard.database.adapter.AdapterStatisticList;
import kr.co.talremex.caromscoreboard.database.openhelper.DatabaseOpenHelper;
import kr.co.talremex.caromscoreboard.database.table.TableStatistic;
import kr.co.talremex.caromscoreboard.manager.ManagerDialog;
import kr.co.talremex.caromscoreboard.manager.ManagerSound;
import kr.co.talremex.caromscoreboard.utility.admob.ConstantAdmob;

public class StatisticActivity extends Activity implements View.OnClickListener {
	// DB
	private DatabaseOpenHelper mDbOpenHelper;
	/**
	 * Created only after mArray has been filled for the first time, so the first doArraySet sees
	 * the loaded rows.
	 */
	private AdapterStatisticList mAdapter;
	/**
	 * Holds the most recent result of getAllStatistic and is closed at the end of
	 * doWhileCursorToArray.
	 */
	private Cursor mCursor;
	private TableStatistic mClass;
	/**
	 * In-memory copy of the table rows, in cursor order. List positions index into it, so it must
	 * stay in step with what the adapter shows.
	 */
	private ArrayList<TableStatistic> mArray;

	// 다이얼로그
	private ManagerDialog mDialogManager;

	// 뷰
	private ListView mListView;
	/**
	 * Shown in place of the list when there are no records.
	 */
	private TextView mListViewListEmpty;

	// 애드몹
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_statistic);
		overridePendingTransition(R.anim.animation_start_enter_top,
				R.anim.animation_start_exit);

		// ---------------------------------AdMob-----------------------------------
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(ConstantAdmob.AD_UNIT_ID_01);
		LinearLayout layout = (LinearLayout) findViewById(R.id.llAdStatistic);
		layout.addView(adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		// ------------------------------------END----------------------------------

		findViewById(R.id.llStatisticListTitle).setOnClickListener(this);

		// Must run before setAdapter and doArraySet, which both use the views it looks up.
		setLayout();

		// Database Open
		mDbOpenHelper = new DatabaseOpenHelper(this);
		// Opened before the first read; the long-press delete and the sample insert also use this
		// same open helper.
		mDbOpenHelper.open();

		// Must exist before doWhileCursorToArray adds rows to it.
		mArray = new ArrayList<TableStatistic>();

		// 어레이에 커서에 있는 내용을 입력
		doWhileCursorToArray();

		mAdapter = new AdapterStatisticList(this, mArray);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemLongClickListener(longClickListener);

		// 데이터가 없을 경우 화면에 안내 메시지 표시
		doArraySet();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		// Closes the helper opened in onCreate; no database call may follow this.
		mDbOpenHelper.close();
		super.onDestroy();
		overridePendingTransition(R.anim.animation_end_enter,
				R.anim.animation_end_exit);
	}

	// -----------------------------메소드----------------------------------------

	// 어레이를 비운다
	public void doArrayClear() {
		// Empties only the in-memory list; the table is untouched. Used before a reload so old
		// rows are not added twice.
		mArray.clear();
	}

	// 어레이에 커서에 있는 내용을 입력한다
	private void doWhileCursorToArray() {
		mCursor = null;
		// Runs a fresh query on each call, so newly inserted rows are included.
		mCursor = mDbOpenHelper.getAllStatistic();

		// moveToNext starts from before the first row and walks every row; an empty result adds
		// nothing and leaves mArray empty.
		while (mCursor.moveToNext()) {
			// Columns are looked up by name. getColumnIndex returns -1 for a name the query lacks,
			// and reading index -1 fails.
			int id = mCursor.getInt(mCursor
					.getColumnIndex("_id"));
			String dateTime = mCursor
					.getString(mCursor
							.getColumnIndex("dateTime"));
			String player = mCursor
					.getString(mCursor
							.getColumnIndex("player"));
			String handicap = mCursor
					.getString(mCursor
							.getColumnIndex("handicap"));
			String gameResult = mCursor
					.getString(mCursor
							.getColumnIndex("gameResult"));
			String winningRate = mCursor
					.getString(mCursor
							.getColumnIndex("winningRate"));
			String averageMine = mCursor
					.getString(mCursor
							.getColumnIndex("averageMine"));
			String averageOther = mCursor
					.getString(mCursor
							.getColumnIndex("averageOther"));
			String highrunMine = mCursor
					.getString(mCursor
							.getColumnIndex("highrunMine"));
			String highrunOther = mCursor
					.getString(mCursor
							.getColumnIndex("highrunOther"));
			String phone = mCursor
					.getString(mCursor
							.getColumnIndex("phone"));
			String eMail = mCursor
					.getString(mCursor
							.getColumnIndex("eMail"));

			// Values go to the constructor in the same order they were read from the cursor.
			mClass = new TableStatistic(id, dateTime, player, handicap,
					gameResult, winningRate, averageMine, averageOther,
					highrunMine, highrunOther, phone, eMail);

			mArray.add(mClass);
		}
		mCursor.close();
	}

	// 어레이를 설정한다
	public void doArraySet() {
		// Picks the visible view from the adapter count. For example, after the last record is
		// deleted the count is 0, so the list is hidden and the empty message is shown.
		if (mAdapter.getCount() == 0) {
			mListView.setVisibility(View.GONE);
			mListViewListEmpty.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.VISIBLE);
			mListViewListEmpty.setVisibility(View.GONE);
		}

		// Adapter.ArrayList의 정보를 새로운 정보로 갱신
		mAdapter.setArrayList(mArray);

		// 어답터에게 데이터가 변화된 사실을 알려준다
		mAdapter.notifyDataSetChanged();

		mCursor.close();
	}

	// 레이아웃 선언
	private void setLayout() {
		mListView = (ListView) findViewById(R.id.lvStatisticSelect);
		mListViewListEmpty = (TextView) findViewById(R.id.lvStatisticSelectListEmpty);
	}

	// -----------------------------------버튼 소스-------------------------------

	// 버튼 클릭 리스너
	@Override
	public void onClick(View view) {
		// Only the list title row is registered with this listener.
		switch (view.getId()) {
		case R.id.llStatisticListTitle:
			ManagerSound.getInstance().play(101);
			dialogTitle = "데이터 추가";
			dialogContent = "기본 데이터를 추가 하시겠습니까?";
			// A new dialog is built on each tap and wired to the yes and no listeners below.
			mDialogManager = new ManagerDialog(10, this, dialogTitle,
					dialogContent, clickListenerAddYes, clickListenerAddNo);
			mDialogManager.show();

			break;
		}
	}

	// 롱클릭 리스너
	private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> adpaterView, View view,
				int position, long id) {
			// Deletes by the record's _id, not by position. The position still has to match
			// mArray's order to pick the right record.
			boolean result = mDbOpenHelper.deleteStatistic(mArray.get(position)._id);
			if (result) {
				// dateTime is read before the remove below, because removal shifts later entries
				// down one place.
				toastContent = mArray.get(position).dateTime
						+ " : 경기결과가 삭제 되었습니다";
				Toast.makeText(StatisticActivity.this, toastContent,
						Toast.LENGTH_SHORT).show();
				ManagerSound.getInstance().play(103);
				// mArray is changed only after the database delete succeeds, so the list keeps
				// matching the table.
				mArray.remove(position);
				doArraySet();
			} else {
				toastContent = "INDEX를 확인해 주세요.";
				Toast.makeText(StatisticActivity.this.getApplicationContext(),
						toastContent, Toast.LENGTH_LONG).show();
				ManagerSound.getInstance().play(101);
			}
			// Returning false reports the long click as not consumed.
			return false;
		}

	};

	// -----------------------------다이얼로그----------------------------------------
	public String dialogTitle;
	public String dialogContent;
	public String toastContent;

	// 기본 데이터를 추가하시겠습니까 "예"
	private View.OnClickListener clickListenerAddYes = new View.OnClickListener() {
		public void onClick(View v) {
			mDialogManager.dismiss();
			ManagerSound.getInstance().play(103);
			// Each confirmation calls insertStatistic three times with fixed values, so confirming
			// twice sends six inserts.
			mDbOpenHelper.insertStatistic("2014.04.24. 16:07", "이십점", "20", "승리", "100%", "2.134", "1.234", "5", "7", "01000000020", "20@mail.example");
			mDbOpenHelper.insertStatistic("2014.04.28. 07:09", "이십오", "25", "승리", "100%", "1.123", "0.864", "12", "3", "01000000025", "25@mail.example");
			mDbOpenHelper.insertStatistic("2014.04.30. 09:21", "삼십점", "30", "패배", "0%", "2.321", "1.573", "8", "10", "01000000030", "30@mail.example");
			// Clear then reload, so mArray mirrors the table including the new rows, and
			// doArraySet refreshes the adapter.
			doArrayClear();
			doWhileCursorToArray();
			doArraySet();
		}
	};

	// 기본 데이터를 추가하시겠습니까 "아니오"
	private View.OnClickListener clickListenerAddNo = new View.OnClickListener() {
		public void onClick(View v) {
			// Only closes the dialog; nothing is written.
			mDialogManager.dismiss();
		}
	};
}
