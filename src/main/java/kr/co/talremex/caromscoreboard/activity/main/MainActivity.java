/*
 * Runs an Android two-player carom scoreboard: the left side is the device owner loaded from the
 * local database, and the right side is an opponent picked through a separate selection screen.
 * Each tap in onClick changes the score, turn, or ball state, and then onUpdate recomputes totals,
 * high runs and averages, turns them into strings, restyles and fills the views, and checks for a
 * finished game. Per-inning history builds up in slash-separated log strings, which the
 * score-board dialog receives along with current snapshots. When a game ends, the result and the
 * opponent's overall win rate are written once to the statistics table.
 */
package kr.co.talremex.caromscoreboard.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.sql.Date;
import java.text.SimpleDateFormat;

import kr.co.talremex.caromscoreboard.R;
import kr.co.talremex.caromscoreboard.activity.main.addon.ActivityPlayerSelect;
import kr.co.talremex.caromscoreboard.activity.tutorial.TutorialActivity;
import kr.co.talremex.caromscoreboard.database.openhelper.DatabaseOpenHelper;
import kr.co.talremex.caromscoreboard.dialog.DialogScoreBoard;
import kr.co.talremex.caromscoreboard.manager.ManagerDialog;
import kr.co.talremex.caromscoreboard.manager.ManagerSound;
import kr.co.talremex.caromscoreboard.utility.handler.PressBackClose;

/**
 * 메인액티비티
 */

public class MainActivity extends Activity implements View.OnClickListener {

	/** Private Object */
	private AdView adView;
	/**
	 * Opened in onCreate and closed in onDestroy; every cursor read and the statistics insert go
	 * through it.
	 */
	private DatabaseOpenHelper mDbOpenHelper;
	/**
	 * Shared by setMyInfo, setOtherInfo and calculateRate; each one reassigns and closes it before
	 * returning.
	 */
	private Cursor mCursor;
	private ManagerDialog mDialogManager;
	private DialogScoreBoard mScoreBoard;
	private PressBackClose pressBackClose;

	/** Public Object */
	public String dialogTitle;
	public String dialogContent;
	public String toastContent;

	/** Public Object Used Widget */
	TextView tvScoreLL, tvScoreLR, tvScoreRR, tvScoreRL;
	TextView tvInning;
	TextView tvPlayerHandicapL, tvPlayerHandicapR;
	TextView tvPlayerInfoL, tvPlayerInfoR;
	TextView tvPlayerNameL, tvPlayerNameR;
	TextView tvPlayerLogL, tvPlayerLogR;

	ImageView ivLeftBallWhite, ivLeftBallYellow;
	ImageView ivRightBallWhite, ivRightBallYellow;
	ImageView ivTurnOnLeft, ivTurnOffLeft;
	ImageView ivTurnOnRight, ivTurnOffRight;

	/** Primitives */
	Boolean isPlaying = true;
	Boolean isLeftPlayersTurn = true;
	Boolean isWhiteBall = true;
	/**
	 * Lets the finished game be saved to statistics only once, even if the score board is opened
	 * again; onInit sets it back for the next game.
	 */
	Boolean isShowScoreBoard = true;

	/** Bucket */
	String strScoreLR, strScoreLL, strScoreRR, strScoreRL;
	String strHandicapL, strHandicapR;
	String strInning;
	String strAverageL, strAverageR;
	String strHighRunL, strHighRunR;

	String strPlayerEmailL, strPlayerEmailR;
	String strPlayerPhoneL, strPlayerPhoneR;

	String txtLogViewL, txtLogViewR;
	/**
	 * Each mLogInfo string gains one "value/" entry per logged inning, so its parts line up by
	 * position across the six fields of one side.
	 */
	String mLogInfoInningL = "";
	String mLogInfoInningR = "";
	String mLogInfoAddL = "";
	String mLogInfoAddR = "";
	String mLogInfoTotalL = "";
	String mLogInfoTotalR = "";
	String mLogInfoLeftL = "";
	String mLogInfoLeftR = "";
	String mLogInfoHighRunL = "";
	String mLogInfoHighRunR = "";
	String mLogInfoAverageL = "";
	String mLogInfoAverageR = "";
	String nowDateTime;

	int intCurrentScoreTempL, intCurrentScoreTempR;
	/**
	 * Score digits per side: LL and RL hold tens, LR and RR hold units, so LL=2 and LR=7 mean 27
	 * points.
	 */
	int intScoreLL, intScoreLR;
	int intScoreRL, intScoreRR;
	int intInning;
	int intLeftScoreL, intLeftScoreR;
	int intCurrentScoreL, intCurrentScoreR;
	int intLastHighRunL, intLastHighRunR;
	int intHighRunL, intHighRunR;
	/**
	 * Points made in the current visit to the table; logged and shown as the added score before
	 * doCalculateScore clears it when the turn passes.
	 */
	int intRecentScoreL = 0;
	int intRecentScoreR = 0;
	/**
	 * Target points per side; these defaults hold only until setMyInfo or the opponent selection
	 * replaces them.
	 */
	int intPlayerHandicapL = 5;
	int intPlayerHandicapR = 10;

	float fltAverageL, fltAverageR;

	String strPlayerNameL = "";
	String strPlayerNameR = "선수선택";

	/**
	 * 애니메이션을 시작시키고 엑티비티를 실행시킨다.
	 * 
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Title 날림
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Notifitcation Bar 날림
		this.getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		// Plays the entry animation, and then sets up the database, back-press handler and banner
		// ad before onInitCreate; onInitCreate needs the database open.
		overridePendingTransition(R.anim.animation_start_enter,
				R.anim.animation_start_exit);
		// DB 열기
		mDbOpenHelper = new DatabaseOpenHelper(this);
		mDbOpenHelper.open();
		this.pressBackClose = new PressBackClose(this);

		// 광고
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		LinearLayout layout = (LinearLayout) findViewById(R.id.llAdMain);
		// The banner is added to the llAdMain container in code rather than declared in the
		// layout, and is then loaded with a default request.
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		onInitCreate();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner and closes the database opened in onCreate.
		adView.destroy();
		mDbOpenHelper.close();
		super.onDestroy();
	}

	/**
	 * 초기 설정합니다.
	 */
	public void onInitCreate() {
		// setMyInfo must run first, because its "Success" or "Failed" result picks which branch
		// setOtherInfo takes.
		setOtherInfo(setMyInfo());

		// 리스너 연결
		findViewById(R.id.tvPlayerNameL).setOnClickListener(this);
		findViewById(R.id.tvPlayerNameR).setOnClickListener(this);
		findViewById(R.id.ivTurnOffL).setOnClickListener(this);
		findViewById(R.id.ivTurnOffR).setOnClickListener(this);
		findViewById(R.id.tvScoreLL).setOnClickListener(this);
		findViewById(R.id.tvScoreLR).setOnClickListener(this);
		findViewById(R.id.tvScoreRL).setOnClickListener(this);
		findViewById(R.id.tvScoreRR).setOnClickListener(this);
		findViewById(R.id.ibNewGame).setOnClickListener(this);
		findViewById(R.id.ibScoreBoard).setOnClickListener(this);
		findViewById(R.id.ibBallChange).setOnClickListener(this);
		findViewById(R.id.ibGotoMenu).setOnClickListener(this);

		// Widgets are looked up after the listeners are attached; onInit and onUpdate write to
		// these fields, so they must be assigned before onInit is called.
		tvScoreLR = (TextView) findViewById(R.id.tvScoreLR);
		tvScoreLL = (TextView) findViewById(R.id.tvScoreLL);
		tvScoreRR = (TextView) findViewById(R.id.tvScoreRR);
		tvScoreRL = (TextView) findViewById(R.id.tvScoreRL);

		tvInning = (TextView) findViewById(R.id.tvInningCount);

		tvPlayerHandicapL = (TextView) findViewById(R.id.tvPlayerHandicapL);
		tvPlayerHandicapR = (TextView) findViewById(R.id.tvPlayerHandicapR);

		tvPlayerNameL = (TextView) findViewById(R.id.tvPlayerNameL);
		tvPlayerNameR = (TextView) findViewById(R.id.tvPlayerNameR);

		tvPlayerInfoL = (TextView) findViewById(R.id.tvPlayerInfoL);
		tvPlayerInfoR = (TextView) findViewById(R.id.tvPlayerInfoR);

		tvPlayerLogL = (TextView) findViewById(R.id.tvLogL);
		tvPlayerLogR = (TextView) findViewById(R.id.tvLogR);

		ivLeftBallWhite = (ImageView) findViewById(R.id.ivBallWhiteL);
		ivLeftBallYellow = (ImageView) findViewById(R.id.ivBallYellowL);

		ivRightBallWhite = (ImageView) findViewById(R.id.ivBallWhiteR);
		ivRightBallYellow = (ImageView) findViewById(R.id.ivBallYellowR);

		ivTurnOnLeft = (ImageView) findViewById(R.id.ivTurnOnL);
		ivTurnOffLeft = (ImageView) findViewById(R.id.ivTurnOffL);

		ivTurnOnRight = (ImageView) findViewById(R.id.ivTurnOnR);
		ivTurnOffRight = (ImageView) findViewById(R.id.ivTurnOffR);

		onInit();
	}

	/**
	 * 초기 설정합니다.
	 */
	public void onInit() {

		// Resets the state of one game while keeping the chosen players and handicaps; the restart
		// dialog calls it too, not just first setup.
		intRecentScoreL = 0;
		intRecentScoreR = 0;

		isPlaying = true;
		isLeftPlayersTurn = true;
		isWhiteBall = true;
		isShowScoreBoard = true;

		intScoreLL = 0;
		intScoreLR = 0;
		intScoreRL = 0;
		intScoreRR = 0;

		intInning = 1;

		intLeftScoreL = intPlayerHandicapL;
		intLeftScoreL = intPlayerHandicapR;

		fltAverageL = 0;
		fltAverageR = 0;

		intHighRunL = 0;
		intHighRunR = 0;
		intLastHighRunL = 0;
		intLastHighRunR = 0;
		intCurrentScoreL = 0;
		intCurrentScoreR = 0;
		intHighRunL = 0;
		intHighRunR = 0;

		tvPlayerLogL.setText("");
		tvPlayerLogR.setText("");

		mLogInfoInningL = "";
		mLogInfoAddL = "";
		mLogInfoTotalL = "";
		mLogInfoLeftL = "";
		mLogInfoHighRunL = "";
		mLogInfoAverageL = "";

		mLogInfoInningR = "";
		mLogInfoAddR = "";
		mLogInfoTotalR = "";
		mLogInfoLeftR = "";
		mLogInfoHighRunR = "";
		mLogInfoAverageR = "";

		// Redraws at once so the zeroed scores and emptied logs are shown.
		onUpdate();
	}

	/**
	 * 설정을 업데이트합니다.
	 */
	public void onUpdate() {

		// The order matters: numbers are computed, then formatted into the str fields, and only
		// then shown; isScoreFull runs last because showScoreBoard and doAppendLog read those
		// formatted strings.
		nowDate();
		doCalculateScore();
		doConvertString();
		doTextViewStyleChange();
		doInputTextView();
		isScoreFull();

	}

	/**
	 * setMyInfo() 기기에 앱에 등록한 내 정보 셋팅
	 * 
	 * @return String
	 */

	private String setMyInfo() {

		mCursor = null;
		// Only the first row is read, which fills the left player's name and handicap;
		// Integer.valueOf throws if the stored handicap is not numeric.
		mCursor = mDbOpenHelper.getAllMyInfo();

		String strMyInfo;

		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();

			strPlayerNameL = mCursor.getString(mCursor
					.getColumnIndex("userName"));
			intPlayerHandicapL = Integer.valueOf(mCursor
					.getString(mCursor.getColumnIndex("handicap")));

			strMyInfo = "Success";
		} else {
			strMyInfo = "Failed";
		}
		mCursor.close();

		return strMyInfo;

	} // End of set Userinfo

	/**
	 * setOtherInfo() 기타 정보 셋팅
	 * 
	 * @param myInfo
	 */
	private void setOtherInfo(String myInfo) {

		mCursor = null;
		mCursor = mDbOpenHelper.getAllPlayerInfo();

		// Four outcomes: owner and opponents both exist gives a prompt; owner only, or opponents
		// only, closes the screen; neither closes it and opens the tutorial. finish() does not
		// return early, so onInitCreate still completes its setup afterwards.
		if (myInfo.equals("Success") && mCursor.getCount() > 0) {
			Toast.makeText(this, "대전자를 선택하세요.", Toast.LENGTH_LONG).show();
		} else if (myInfo.equals("Success")) {
			Toast.makeText(this, "입력된 대전자 정보가 없습니다. 플레이어 세팅에서 추가해주세요.",
					Toast.LENGTH_LONG).show();
			finish();
		} else if (myInfo.equals("Failed") && mCursor.getCount() > 0) {
			Toast.makeText(this, "내 정보가 없습니다. 플레이어 세팅에서 추가해주세요.",
					Toast.LENGTH_LONG).show();
			finish();
		} else {
			Toast.makeText(this, "튜토리얼을 시작합니다.", Toast.LENGTH_LONG).show();
			finish();
			Intent intentTutorialActivity = new Intent(this,
					TutorialActivity.class);
			startActivity(intentTutorialActivity);
		}
		mCursor.close();
	}

	private void setLogInfo(Boolean whosTurn) {

		// True writes the right player's inning entry, false the left's; the first inning has no
		// leading " / ", so the log reads "1이닝 (3득점) / 2이닝 (0득점)".
		if (whosTurn) {

			if (intInning == 1) {

				txtLogViewR = intInning + "이닝 (" + intRecentScoreR + "득점)";
			} else {
				txtLogViewR = " / " + intInning + "이닝 ("
						+ String.valueOf(intRecentScoreR) + "득점)";
			}

			doScrollTextView(tvPlayerLogR, txtLogViewR);

		} else {

			if (intInning == 1) {

				txtLogViewL = intInning + "이닝(" + intRecentScoreL + "득점)";
			} else {
				txtLogViewL = " / " + intInning + "이닝(" + intRecentScoreL
						+ "득점)";
			}

			doScrollTextView(tvPlayerLogL, txtLogViewL);
		}

		// Adds the same inning to the score-board history strings, using the str fields already
		// formatted by the last onUpdate.
		doAppendLog(whosTurn);

	} // End of setLogInfo()

	/**
	 * 플레이어 선택 Activity
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			// Request code 1 is the one used for the opponent picker in onClick; the "score" extra
			// becomes the right handicap and throws if it is not numeric.
			if (requestCode == 1) {

				strPlayerNameR = data.getStringExtra("player");
				intPlayerHandicapR = Integer.valueOf(data
						.getStringExtra("score"));

				strPlayerPhoneR = data.getStringExtra("phone");
				strPlayerEmailR = data.getStringExtra("email");

				toastContent = "대전 상대 : <" + strPlayerNameR;
				toastContent = toastContent + " >님 (" + intPlayerHandicapR
						+ "점)";
				ManagerSound.getInstance().play(104);

			} else {
				toastContent = "데이터 가져오기가 실패하였습니다.";
			}

			Toast.makeText(this, toastContent, Toast.LENGTH_SHORT).show();
		}
		// Runs even on a cancelled result, so the screen is redrawn in every case.
		onUpdate();
	} // End of on ActivityResult

	/**
	 * 변환한 문자열을 각 텍스트뷰에 넣는다.
	 */
	private void doInputTextView() {

		tvScoreLR.setText(strScoreLR);
		tvScoreLL.setText(strScoreLL);

		tvScoreRR.setText(strScoreRR);
		tvScoreRL.setText(strScoreRL);

		tvInning.setText(strInning);

		tvPlayerHandicapL.setText(strHandicapL);
		tvPlayerHandicapR.setText(strHandicapR);

		tvPlayerNameL.setText(strPlayerNameL);
		tvPlayerNameR.setText(strPlayerNameR);

		// Each info block stacks the points still needed, the high run and the average on three
		// lines.
		tvPlayerInfoL.setText("Left : " + intLeftScoreL + "\n HR : "
				+ strHighRunL + "\n AVR : " + strAverageL);
		tvPlayerInfoR.setText("Left : " + intLeftScoreR + "\n HR : "
				+ strHighRunR + "\n AVR : " + strAverageR);

	} // End of doInputTextView

	/**
	 * 공 색상과 차례에 따라 스타일 변경
	 */
	private void doTextViewStyleChange() {

		// The first-break player shows the white ball and white text, and the other player yellow;
		// isWhiteBall true puts white on the left.
		if (isWhiteBall) {
			ivLeftBallWhite.setVisibility(View.VISIBLE);
			ivLeftBallYellow.setVisibility(View.INVISIBLE);

			ivRightBallWhite.setVisibility(View.INVISIBLE);
			ivRightBallYellow.setVisibility(View.VISIBLE);

			tvPlayerInfoL.setTextColor(Color.WHITE);
			tvPlayerNameL.setTextColor(Color.WHITE);
			tvPlayerHandicapL.setTextColor(Color.WHITE);
			tvScoreLL.setTextColor(Color.WHITE);
			tvScoreLR.setTextColor(Color.WHITE);

			tvPlayerInfoR.setTextColor(Color.YELLOW);
			tvPlayerNameR.setTextColor(Color.YELLOW);
			tvPlayerHandicapR.setTextColor(Color.YELLOW);
			tvScoreRL.setTextColor(Color.YELLOW);
			tvScoreRR.setTextColor(Color.YELLOW);

		} else {
			ivLeftBallWhite.setVisibility(View.INVISIBLE);
			ivLeftBallYellow.setVisibility(View.VISIBLE);

			ivRightBallWhite.setVisibility(View.VISIBLE);
			ivRightBallYellow.setVisibility(View.INVISIBLE);

			tvPlayerInfoL.setTextColor(Color.YELLOW);
			tvPlayerNameL.setTextColor(Color.YELLOW);
			tvPlayerHandicapL.setTextColor(Color.YELLOW);
			tvScoreLL.setTextColor(Color.YELLOW);
			tvScoreLR.setTextColor(Color.YELLOW);

			tvPlayerInfoR.setTextColor(Color.WHITE);
			tvPlayerNameR.setTextColor(Color.WHITE);
			tvPlayerHandicapR.setTextColor(Color.WHITE);
			tvScoreRL.setTextColor(Color.WHITE);
			tvScoreRR.setTextColor(Color.WHITE);
		}

		// Only the active side shows its lit turn marker; the dim marker on each side is the
		// button that ends that side's turn.
		if (isLeftPlayersTurn) {

			ivTurnOnLeft.setVisibility(View.VISIBLE);
			ivTurnOffLeft.setVisibility(View.INVISIBLE);

			ivTurnOnRight.setVisibility(View.INVISIBLE);
			ivTurnOffRight.setVisibility(View.VISIBLE);

		} else {
			ivTurnOnLeft.setVisibility(View.INVISIBLE);
			ivTurnOffLeft.setVisibility(View.VISIBLE);

			ivTurnOnRight.setVisibility(View.VISIBLE);
			ivTurnOffRight.setVisibility(View.INVISIBLE);
		}
	} // End of doTextViewStyleChange

	/**
	 * 점수를 계산한다.
	 */
	private void doCalculateScore() {

		// The side not at the table has its recent run cleared, and the active side's run raises
		// its high run when larger, so a run of 6 after a best of 4 makes the high run 6.
		if (isLeftPlayersTurn) {

			intRecentScoreR = 0;

			if (intHighRunL < intRecentScoreL) {

				intHighRunL = intRecentScoreL;
			}

		} else {

			intRecentScoreL = 0;

			if (intHighRunR < intRecentScoreR) {

				intHighRunR = intRecentScoreR;
			}
		}

		// Rebuilds totals from the digit pairs, for example RL=1 and RR=4 give 14, and remaining =
		// handicap - total, so a handicap of 20 leaves 6.
		intCurrentScoreL = intScoreLL * 10 + intScoreLR;
		intCurrentScoreR = intScoreRL * 10 + intScoreRR;

		intLeftScoreL = intPlayerHandicapL - intCurrentScoreL;
		intLeftScoreR = intPlayerHandicapR - intCurrentScoreR;

		// Only the active side's average is refreshed: the total divided by the inning, for
		// example 12 points in inning 4 give 3.0; a zero total skips the division.
		if (isLeftPlayersTurn && (intCurrentScoreL == 0)) {

			fltAverageL = Float.valueOf(intCurrentScoreL);

		} else if (isLeftPlayersTurn) {

			fltAverageL = Float.valueOf(intCurrentScoreL) / intInning;

		}

		if (!isLeftPlayersTurn && intCurrentScoreR == 0) {

			fltAverageR = Float.valueOf(intCurrentScoreR);

		} else if (!isLeftPlayersTurn) {

			fltAverageR = Float.valueOf(intCurrentScoreR) / intInning;

		}
	}

	private void doTurnOver() {

		// The inning counter goes up only when the player who breaks second hands the table back:
		// with the white ball on the left that is the right player finishing, and with yellow it
		// is the left.
		if (isLeftPlayersTurn) {
			isLeftPlayersTurn = false;
			if (!isWhiteBall) {
				intInning++;
			}
		} else {
			isLeftPlayersTurn = true;
			if (isWhiteBall) {
				intInning++;
			}
		}
	}

	/**
	 * 득점수에 도달하면 대시보드를 보여준다.
	 */
	private void isScoreFull() {
		// A zero handicap never counts as finished. The finishing side's last inning is logged
		// (false means left) before the score board opens.
		if ((intCurrentScoreL == intPlayerHandicapL)
				&& (intPlayerHandicapL != 0)) {
			isPlaying = false;
			setLogInfo(false);
			showScoreBoard();
		}
		if ((intCurrentScoreR == intPlayerHandicapR)
				&& (intPlayerHandicapR != 0)) {
			isPlaying = false;
			setLogInfo(true);
			showScoreBoard();
		}
	}

	/**
	 * 문자열로 변환해준다.
	 */
	private void doConvertString() {

		strScoreLR = String.valueOf(intScoreLR);
		strScoreLL = String.valueOf(intScoreLL);

		strScoreRR = String.valueOf(intScoreRR);
		strScoreRL = String.valueOf(intScoreRL);

		strInning = String.valueOf(intInning);

		strHandicapL = String.valueOf(intPlayerHandicapL);
		strHandicapR = String.valueOf(intPlayerHandicapR);

		strHighRunL = String.valueOf(intHighRunL);
		strHighRunR = String.valueOf(intHighRunR);

		// Averages always show three decimals, so 3.0 becomes "3.000".
		strAverageL = String.format("%.3f", (Float.valueOf(fltAverageL)));
		strAverageR = String.format("%.3f", (Float.valueOf(fltAverageR)));
	}

	/**
	 * 점수판을 보여주고, 게임이 끝났으면 전적을 저장한다.
	 */
	private void showScoreBoard() {

		String strLeftScoreL = String.valueOf(intLeftScoreL);
		String strLeftScoreR = String.valueOf(intLeftScoreR);
		String strCurrentScoreL = String.valueOf(intCurrentScoreL);
		String strCurrentScoreR = String.valueOf(intCurrentScoreR);
		String strAddScoreL = String.valueOf(intRecentScoreL);
		String strAddScoreR = String.valueOf(intRecentScoreR);

		// Snapshot order expected by DialogScoreBoard: inning, name, handicap, remaining, total,
		// high run, average, recent run.
		String[] playerInfoL = { strInning, strPlayerNameL, strHandicapL,
				strLeftScoreL, strCurrentScoreL, strHighRunL, strAverageL,
				strAddScoreL };

		String[] playerInfoR = { strInning, strPlayerNameR, strHandicapR,
				strLeftScoreR, strCurrentScoreR, strHighRunR, strAverageR,
				strAddScoreR };

		String[] playerInfoAllL = { mLogInfoInningL, mLogInfoAddL,
				mLogInfoTotalL, mLogInfoLeftL, mLogInfoHighRunL,
				mLogInfoAverageL, };

		String[] playerInfoAllR = { mLogInfoInningR, mLogInfoAddR,
				mLogInfoTotalR, mLogInfoLeftR, mLogInfoHighRunR,
				mLogInfoAverageR, };

		if (!isPlaying) {

			String resultGame;

			// The outcome is judged by whose turn it is at the finish, so a game that ends on the
			// left player's turn is saved as a win.
			if (isLeftPlayersTurn) {
				resultGame = "승리";
			} else {
				resultGame = "패배";
			}

			// The insert runs only on the first showing after the game ends; the win rate is cut
			// to a whole number, so 66.7 becomes "66%".
			if (isShowScoreBoard) {

				isShowScoreBoard = false;

				float fltWinRate = calculateRate(resultGame);
				int intWinRate = (int) fltWinRate;
				String strWinRate = String.valueOf(intWinRate) + "%";

				mDbOpenHelper.insertStatistic(nowDateTime, strPlayerNameR,
						strHandicapR, resultGame, strWinRate, strAverageL,
						strAverageR, strHighRunL, strHighRunR, strPlayerPhoneR,
						strPlayerEmailR);
			}
		}

		// Built fresh each time it is shown; clScoreBoard closes it through mScoreBoard.
		mScoreBoard = new DialogScoreBoard(this, playerInfoL, playerInfoR,
				playerInfoAllL, playerInfoAllR, isLeftPlayersTurn, isPlaying,
				isLeftPlayersTurn, isWhiteBall, clScoreBoard);
		mScoreBoard.show();
	}

	private Float calculateRate(String resultGame) {

		// The current game is counted first, so the divisor is at least 1, and then every stored
		// row whose trimmed player name matches the current opponent is added; one current win
		// plus stored results of 2 wins and 1 loss gives 3/4*100 = 75.
		float gameResultWin = 0;
		float gameResultLose = 0;

		if (resultGame == "승리") {
			gameResultWin = gameResultWin + 1;
		} else {
			gameResultLose = gameResultLose + 1;
		}

		mCursor = null;
		mCursor = mDbOpenHelper.getAllStatistic();

		while (mCursor.moveToNext()) {

			String Player = mCursor.getString(
					mCursor.getColumnIndex("player")).trim();
			String GameResult = mCursor.getString(
					mCursor.getColumnIndex("gameResult")).trim();

			if (Player.equals(strPlayerNameR) && GameResult.equals("승리")) {

				gameResultWin = gameResultWin + 1;

			} else if (Player.equals(strPlayerNameR)
					&& GameResult.equals("패배")) {

				gameResultLose = gameResultLose + 1;
			}
		}
		mCursor.close();
		return (gameResultWin / (gameResultWin + gameResultLose) * 100);
	}

	private void doAppendLog(Boolean whosTurn) {

		if (whosTurn) {

			mLogInfoInningR += strInning + "/";

			// A zero-point inning is written as "-" in the added-score history, while totals,
			// remaining, high run and average are always written as numbers.
			if (intRecentScoreR == 0) {

				mLogInfoAddR += "-/";

			} else {

				mLogInfoAddR += String.valueOf(intRecentScoreR) + "/";
			}

			mLogInfoTotalR += String.valueOf(intCurrentScoreR) + "/";

			mLogInfoLeftR += String.valueOf(intLeftScoreR) + "/";

			mLogInfoHighRunR += strHighRunR + "/";

			mLogInfoAverageR += strAverageR + "/";
		} else {

			mLogInfoInningL += strInning + "/";

			if (intRecentScoreL == 0) {

				mLogInfoAddL += "-/";

			} else {

				mLogInfoAddL += String.valueOf(intRecentScoreL) + "/";
			}

			mLogInfoTotalL += String.valueOf(intCurrentScoreL) + "/";

			mLogInfoLeftL += String.valueOf(intLeftScoreL) + "/";

			mLogInfoHighRunL += strHighRunL + "/";

			mLogInfoAverageL += strAverageL + "/";

		}
	}

	/**
	 * 한 줄로 가로 스크롤되게 하고 로그를 덧붙인다.
	 * 
	 * @param textView
	 * @param textLog
	 */

	public void doScrollTextView(TextView textView, String textLog) {

		// Keeps the log on one scrollable line and adds the new entry at the end, so the log grows
		// across innings until onInit clears it.
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.START);
		textView.setHorizontallyScrolling(true);
		textView.setMovementMethod(new ScrollingMovementMethod());
		textView.append(textLog);
	}

	public void nowDate() {

		long now = System.currentTimeMillis(); // 1970년 1월 1일로부터 지금까지 총
												// 몇천분의 1초가 지났는지 알려준다.
		Date date = new Date(now); // date 변수에 현재 시각에 대한 데이터가 들어간다.
		// Timestamp with minute precision, stored with the statistic row in showScoreBoard.
		SimpleDateFormat CurDateFormat = new SimpleDateFormat(
				"yyyy.MM.dd. HH:mm"); // 형식 정하는 부분

		nowDateTime = CurDateFormat.format(date);
	} // enf of nowDate()

	@Override
	public void onClick(View v) {

		// Every tap plays the click sound, whether or not the game is still running.
		ManagerSound.getInstance().play(101);

		if (isPlaying) {

			switch (v.getId()) {

			case R.id.tvPlayerNameL:
				break;

			case R.id.tvPlayerNameR:

				Intent intentSettingPlayerRActivity = new Intent(this,
						ActivityPlayerSelect.class);
				startActivityForResult(intentSettingPlayerRActivity, 1);
				break;

			case R.id.ivTurnOffL:

				// Runs onUpdate first so the log uses fresh strings; the onUpdate after the switch
				// then runs with the new turn and clears the recent run that was just logged.
				onUpdate();
				setLogInfo(true);
				doTurnOver();

				break;

			case R.id.ivTurnOffR:

				onUpdate();
				setLogInfo(false);
				doTurnOver();

				break;

			case R.id.tvScoreLL:

				if (isLeftPlayersTurn) {

					// Tapping the tens digit takes one point off, borrowing from tens: 30 becomes
					// 29, and at 0 it stays 0.
					if (intScoreLR == 0) {
						if (intScoreLL == 0) {
							intScoreLL = 0;
							intScoreLR = 0;
						} else {
							intScoreLL = intScoreLL - 1;
							intScoreLR = 9;
						}
					} else {
						intScoreLR = intScoreLR - 1;
					}
				}

				intRecentScoreL = intRecentScoreL - 1;

				break;

			case R.id.tvScoreLR:

				if (isLeftPlayersTurn) {

					// Tapping the units digit adds one point with carry: 29 becomes 30.
					if (intScoreLR == 9) {

						intScoreLR = 0;
						intScoreLL = intScoreLL + 1;

					} else {
						intScoreLR = intScoreLR + 1;
					}

				}

				intRecentScoreL = intRecentScoreL + 1;

				break;

			case R.id.tvScoreRR:

				if (!isLeftPlayersTurn) {
					if (intScoreRR == 9) {

						intScoreRR = 0;
						intScoreRL = intScoreRL + 1;

					} else {
						intScoreRR = intScoreRR + 1;
					}

				}

				intRecentScoreR = intRecentScoreR + 1;

				break;

			case R.id.tvScoreRL:

				if (!isLeftPlayersTurn) {
					if (intScoreRR == 0) {
						if (intScoreRL == 0) {
							intScoreRL = 0;
							intScoreRR = 0;
						} else {
							intScoreRL = intScoreRL - 1;
							intScoreRR = 9;
						}
					} else {
						intScoreRR = intScoreRR - 1;
					}
				}

				intRecentScoreR = intRecentScoreR - 1;

				break;

			case R.id.ibScoreBoard:

				showScoreBoard();
				break;

			case R.id.ibBallChange:

				// Swapping balls also gives the first turn to the side that now has white, which
				// changes when doTurnOver counts a new inning.
				if (isWhiteBall) {
					isWhiteBall = false;
					isLeftPlayersTurn = false;
					toastContent = "후구입니다.";
				} else {
					isWhiteBall = true;
					isLeftPlayersTurn = true;
					toastContent = "선구입니다.";
				}

				Toast.makeText(this, toastContent, Toast.LENGTH_SHORT).show();

				break;

			case R.id.ibNewGame:

				dialogTitle = "재시작";
				dialogContent = "게임을 재시작 하시겠습니까?";

				mDialogManager = new ManagerDialog(10, this, dialogTitle,
						dialogContent, clRestartP, clRestartN);
				mDialogManager.show();

				break;

			case R.id.ibGotoMenu:

				dialogTitle = "메뉴로 이동";
				dialogContent = "게임을 종료하고 \n\n 메뉴로 돌아가시겠습니까?";

				mDialogManager = new ManagerDialog(10, this, dialogTitle,
						dialogContent, clMenuP, clMenuN);
				mDialogManager.show();

				break;

			}

			// Redraws after any button while playing, including the dialog buttons whose effects
			// come later through their listeners.
			onUpdate();

		} else {

			// After the game ends, only the score board, restart and menu buttons work; any other
			// tap shows a prompt to start a new game.
			switch (v.getId()) {

			case R.id.ibScoreBoard:

				showScoreBoard();

				break;

			case R.id.ibNewGame:

				dialogTitle = "재시작";
				dialogContent = "게임을 재시작 하시겠습니까?";

				mDialogManager = new ManagerDialog(10, this, dialogTitle,
						dialogContent, clRestartP, clRestartN);
				mDialogManager.show();

				break;

			case R.id.ibGotoMenu:

				dialogTitle = "메뉴로 이동";
				dialogContent = "게임을 종료하고 \n\n 메뉴로 돌아가시겠습니까?";

				mDialogManager = new ManagerDialog(10, this, dialogTitle,
						dialogContent, clMenuP, clMenuN);
				mDialogManager.show();

				break;

			default:

				toastContent = "새 게임을 시작하세요.";
				Toast.makeText(this, toastContent, Toast.LENGTH_SHORT).show();

				break;
			}
		}
	}

	private View.OnClickListener clRestartP = new View.OnClickListener() {

		public void onClick(View v) {

			// Confirming a restart closes the dialog and calls onInit, keeping the same players.
			mDialogManager.dismiss();
			ManagerSound.getInstance().play(101);
			onInit();
		}
	};

	private View.OnClickListener clRestartN = new View.OnClickListener() {

		public void onClick(View v) {

			mDialogManager.dismiss();
			ManagerSound.getInstance().play(101);
		}
	};

	private View.OnClickListener clMenuP = new View.OnClickListener() {

		public void onClick(View v) {

			mDialogManager.dismiss();
			ManagerSound.getInstance().play(101);

			// Confirming the menu closes this screen with the exit animation.
			finish();
			overridePendingTransition(R.anim.animation_end_enter,
					R.anim.animation_end_exit);

		}
	};

	private View.OnClickListener clMenuN = new View.OnClickListener() {

		public void onClick(View v) {

			mDialogManager.dismiss();
			ManagerSound.getInstance().play(101);
		}
	};

	private View.OnClickListener clScoreBoard = new View.OnClickListener() {

		public void onClick(View v) {

			// Closes the score-board dialog created last in showScoreBoard.
			mScoreBoard.dismiss();
			ManagerSound.getInstance().play(101);

		}
	};

	public void onBackPressed() {
		// Back presses go to PressBackClose instead of closing the screen directly.
		pressBackClose.onBackPressed();
	}

}
