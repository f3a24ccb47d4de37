/*
 * Builds a full-screen, dimmed score board dialog for a two-player game with a left and a right
 * side. The constructor copies selected entries of four caller-supplied string arrays into fields,
 * inflates the layout and looks up its views, then fills in names, score summaries, per-inning
 * history, result labels, the current time and ball colours. Last, it hands the background image
 * the caller's click listener. All work happens once, inside the constructor, in an order that
 * needs the views to be found first.
 */
package kr.co.talremex.caromscoreboard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.sql.Date;
import java.text.SimpleDateFormat;

import kr.co.talremex.caromscoreboard.R;
import kr.co.talremex.caromscoreboard.manager.ManagerSound;

public class DialogScoreBoard extends Dialog {
	private TextView mTitleView;
	private TextView mNowDateView;
	private TextView mScoreLView;
	private TextView mScoreRView;
	private TextView mWinResultLView;
	private TextView mWinResultRView;
	private TextView mDetailInningLView;
	private TextView mDetailInningRView;
	private TextView mDetailAddLView;
	private TextView mDetailAddRView;
	private TextView mDetailTotalLView;
	private TextView mDetailTotalRView;
	private TextView mDetailLeftLView;
	private TextView mDetailLeftRView;
	private TextView mDetailHighRunLView;
	private TextView mDetailHighRunRView;
	private TextView mDetailAverageLView;
	private TextView mDetailAverageRView;
	private TextView mPlayerNameLView;
	private TextView mPlayerNameRView;
	private ImageView mScoreBoardLeftBallWhite;
	private ImageView mScoreBoardLeftBallYellow;
	private ImageView mScoreBoardRightBallWhite;
	private ImageView mScoreBoardRightBallYellow;
	private View.OnClickListener mImgBackgroundListener;
	private ImageView mImgBackgroundView;
	/**
	 * Summary values for each side, copied from playerInfoL and playerInfoR: name, handicap,
	 * current score, high run and average, kept as the caller's strings without parsing.
	 */
	private String mPlayerL;
	private String mPlayerR;
	private String mHandicapL;
	private String mHandicapR;
	private String mCurrentScoreL;
	private String mCurrentScoreR;
	private String mHighRunL;
	private String mHighRunR;
	private String mAverageL;
	private String mAverageR;
	/**
	 * History values for each side, copied from playerInfoAllL and playerInfoAllR; each is one
	 * string whose entries are separated by slashes, later shown one per line by setAppend.
	 */
	private String mInningAllL;
	private String mInningAllR;
	private String mAddScoreAllL;
	private String mAddScoreAllR;
	private String mCurrentScoreAllL;
	private String mCurrentScoreAllR;
	private String mLeftScoreAllL;
	private String mLeftScoreAllR;
	private String mHighRunAllL;
	private String mHighRunAllR;
	private String mAverageAllL;
	private String mAverageAllR;
	
	
	/**
	 * Adds nothing beyond the superclass; the layout and all view contents are set up in the
	 * constructor instead.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Reads indices 1, 2, 4, 5 and 6 of each player array and 0 through 5 of each history array,
	 * so shorter arrays throw ArrayIndexOutOfBoundsException; the Boolean flags are unboxed, so
	 * null throws NullPointerException.
	 */
	public DialogScoreBoard(Context context, String[] playerInfoL, String[] playerInfoR, String[] playerInfoAllL, String[] playerInfoAllR, Boolean isWhosTurn, Boolean isPlaying, Boolean isLeftPlayersTurn, Boolean isWhiteBall, View.OnClickListener ImgBackgroundListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		// A fresh LayoutParams replaces the window's attributes and asks the system to darken what
		// lies behind the dialog; 0.8 on the 0 to 1 dim scale leaves the background mostly dark.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.8f;
		getWindow().setAttributes(lpWindow);
		
		mPlayerL = playerInfoL[1];
		mPlayerR = playerInfoR[1];
		mHandicapL = playerInfoL[2];
		mHandicapR = playerInfoR[2];
		mCurrentScoreL = playerInfoL[4];
		mCurrentScoreR = playerInfoR[4];
		mHighRunL = playerInfoL[5];
		mHighRunR = playerInfoR[5];
		mAverageL = playerInfoL[6];
		mAverageR = playerInfoR[6];
		mImgBackgroundListener = ImgBackgroundListener;
		
		mInningAllL = playerInfoAllL[0];
		mInningAllR = playerInfoAllR[0];
		mAddScoreAllL = playerInfoAllL[1];
		mAddScoreAllR = playerInfoAllR[1];
		mCurrentScoreAllL = playerInfoAllL[2];
		mCurrentScoreAllR = playerInfoAllR[2];
		mLeftScoreAllL = playerInfoAllL[3];
		mLeftScoreAllR = playerInfoAllR[3];
		mHighRunAllL = playerInfoAllL[4];
		mHighRunAllR = playerInfoAllR[4];
		mAverageAllL = playerInfoAllL[5];
		mAverageAllR = playerInfoAllR[5];

		// setLayout must run first because it sets the content view and fills every view field;
		// any setter called before it would dereference null.
		setLayout();
		setTitle();
		setPlayer();
		setScoreInfo();
		setDetailLog();
		setWinner(isWhosTurn, isPlaying);
		nowDate();
		setColor(isWhiteBall);
		setClickListener(mImgBackgroundListener);
	}
	
	/**
	 * The caller decides what a tap on the background image does; the dialog adds no handling of
	 * its own.
	 */
	private void setClickListener(View.OnClickListener ImgBackgroundListener) {
		mImgBackgroundView.setOnClickListener(ImgBackgroundListener);
	}

	private void setTitle() {
		mTitleView.setText("스코어 보드");
	}

	private void setPlayer() {
		// Shows the name with the handicap in parentheses, so a handicap string of 30 gives the
		// name followed by (30).
		mPlayerNameLView.setText(mPlayerL+"("+mHandicapL+")");
		mPlayerNameRView.setText(mPlayerR+"("+mHandicapR+")");
	}
	
	private void setScoreInfo() {
		// The left text puts each value before its label and the right text puts the label first,
		// so the panels mirror each other; with score 12 and handicap 30 the left line reads 12/30
		// : Score and the right reads Score : 12/30.
		mScoreLView.setText(mCurrentScoreL+"/"+mHandicapL+" : Score"+"\n"+mHighRunL+" : HR"+"\n"+mAverageL+" : AVR");
		mScoreRView.setText("Score : "+mCurrentScoreR+"/"+mHandicapR+"\n"+"HR : "+mHighRunR+"\n"+"AVR : "+mAverageR);
	}
	
	private void setColor(Boolean isWhiteBall) {
		// Each branch shows exactly one ball icon per side and colours that side's name, score and
		// result text to match: true gives the left side white and the right yellow, false the
		// reverse.
		if (isWhiteBall) {
			mScoreBoardLeftBallWhite.setVisibility(View.VISIBLE);
			mScoreBoardLeftBallYellow.setVisibility(View.INVISIBLE);
			mScoreBoardRightBallWhite.setVisibility(View.INVISIBLE);
			mScoreBoardRightBallYellow.setVisibility(View.VISIBLE);
			mPlayerNameLView.setTextColor(Color.WHITE);
			mPlayerNameRView.setTextColor(Color.YELLOW);
			mScoreLView.setTextColor(Color.WHITE);
			mScoreRView.setTextColor(Color.YELLOW);
			mWinResultLView.setTextColor(Color.WHITE);
			mWinResultRView.setTextColor(Color.YELLOW);
		} else {
			mScoreBoardLeftBallWhite.setVisibility(View.INVISIBLE);
			mScoreBoardLeftBallYellow.setVisibility(View.VISIBLE);
			mScoreBoardRightBallWhite.setVisibility(View.VISIBLE);
			mScoreBoardRightBallYellow.setVisibility(View.INVISIBLE);
			mPlayerNameLView.setTextColor(Color.YELLOW);
	        mPlayerNameRView.setTextColor(Color.WHITE);
	        mScoreLView.setTextColor(Color.YELLOW);
	        mScoreRView.setTextColor(Color.WHITE);
	        mWinResultLView.setTextColor(Color.YELLOW);
			mWinResultRView.setTextColor(Color.WHITE);
		}
	}
	
	private void setDetailLog() {

		setAppend(mDetailInningLView, mInningAllL);
		setAppend(mDetailInningRView, mInningAllR);
		setAppend(mDetailAddLView, mAddScoreAllL);
		setAppend(mDetailAddRView, mAddScoreAllR);
		setAppend(mDetailTotalLView, mCurrentScoreAllL);
		setAppend(mDetailTotalRView, mCurrentScoreAllR);		
		setAppend(mDetailLeftLView, mLeftScoreAllL);
		setAppend(mDetailLeftRView, mLeftScoreAllR);
		setAppend(mDetailHighRunLView, mHighRunAllL);
		setAppend(mDetailHighRunRView, mHighRunAllR);
		setAppend(mDetailAverageLView, mAverageAllL);
		setAppend(mDetailAverageRView, mAverageAllR);
	}
	
	private void setAppend(TextView textview, String textLog) {
		String[] textLogArray = textLog.split("/");
		for(String textLogSplit : textLogArray) {
			textview.append(textLogSplit+"\n");
		}
	}
	
	private void setWinner(Boolean isWhosTurn, Boolean isPlaying) {
		// While play continues both sides get the same in-play label at size 20; once it ends,
		// isWhosTurn picks the winner side (true means left) and both labels grow to size 30.
		if(!isPlaying) {
			if(isWhosTurn){
				mWinResultLView.setText("승자");
				mWinResultRView.setText("패자");
			}else {
				mWinResultLView.setText("패자");
				mWinResultRView.setText("승자");
			}
			mWinResultLView.setTextSize(30);
			mWinResultRView.setTextSize(30);
			
			// game-over sound
			ManagerSound.getInstance().play(102);
		}else {
			mWinResultLView.setText("경기중");
			mWinResultRView.setText("경기중");
			mWinResultLView.setTextSize(20);
			mWinResultRView.setTextSize(20);
		}
	}

	private void setLayout() {
		// Inflating the layout in the constructor lets the other setters fill views before the
		// dialog is shown; findViewById finds nothing until setContentView has run.
		setContentView(R.layout.dialog_scoreboard);
		mTitleView = (TextView) findViewById(R.id.tvScoreBoardTitle);
		mNowDateView = (TextView) findViewById(R.id.tvScoreBoardNowDate);
		mScoreLView = (TextView) findViewById(R.id.tvScoreBoardInfoL);
		mScoreRView = (TextView) findViewById(R.id.tvScoreBoardInfoR);
		mDetailInningLView = (TextView) findViewById(R.id.tvScoreBoardDetailInningL);
		mDetailInningRView = (TextView) findViewById(R.id.tvScoreBoardDetailInningR);
		mDetailAddLView = (TextView) findViewById(R.id.tvScoreBoardDetailAddL);
		mDetailAddRView = (TextView) findViewById(R.id.tvScoreBoardDetailAddR);
		mDetailTotalLView = (TextView) findViewById(R.id.tvScoreBoardDetailTotalL);
		mDetailTotalRView = (TextView) findViewById(R.id.tvScoreBoardDetailTotalR);
		mDetailLeftLView = (TextView) findViewById(R.id.tvScoreBoardDetailLeftL);
		mDetailLeftRView = (TextView) findViewById(R.id.tvScoreBoardDetailLeftR);
		mDetailHighRunLView = (TextView) findViewById(R.id.tvScoreBoardDetailHighRunL);
		mDetailHighRunRView = (TextView) findViewById(R.id.tvScoreBoardDetailHighRunR);
		mDetailAverageLView = (TextView) findViewById(R.id.tvScoreBoardDetailAverageL);
		mDetailAverageRView = (TextView) findViewById(R.id.tvScoreBoardDetailAverageR);
		mWinResultLView = (TextView) findViewById(R.id.tvScoreBoardResultL);
		mWinResultRView = (TextView) findViewById(R.id.tvScoreBoardResultR);
		mPlayerNameLView = (TextView) findViewById(R.id.tvScoreBoardNameL);
		mPlayerNameRView = (TextView) findViewById(R.id.tvScoreBoardNameR);
		mScoreBoardLeftBallWhite = (ImageView) findViewById(R.id.ivScoreBoardBallWhiteL);
		mScoreBoardLeftBallYellow = (ImageView) findViewById(R.id.ivScoreBoardBallYellowL);
		mScoreBoardRightBallWhite = (ImageView) findViewById(R.id.ivScoreBoardBallWhiteR);
		mScoreBoardRightBallYellow = (ImageView) findViewById(R.id.ivScoreBoardBallYellowR);
		mImgBackgroundView = (ImageView) findViewById(R.id.ivBackgroundScoreBoard);
	}
	
	/**
	 * Formats the current time in the default time zone and locale as year.month.day. followed by
	 * 24-hour hours and minutes; java.sql.Date extends java.util.Date, so SimpleDateFormat accepts
	 * it. setText replaces rather than appends, so calling this again just refreshes the time.
	 */
	public void nowDate() {
		long now = System.currentTimeMillis();   // 현재 시간을 msec 으로 구한다.
	    Date date = new Date(now);             // 현재 시간을 저장 한다.
	    SimpleDateFormat CurDateFormat = new SimpleDateFormat("yyyy.MM.dd. HH:mm");      // 현재 시간을 내가 원하는 포맷으로 만든다.
	    String strCurDate = CurDateFormat.format(date);
	    
	    mNowDateView.setText(strCurDate);   
	}
}
