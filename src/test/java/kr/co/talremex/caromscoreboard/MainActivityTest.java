/*
 * Drives the game screen end to end, opening it from the launcher menu's start button and picking
 * the opponent through the player-selection screen. Clicks on score digits and turn images then
 * update scores, logs, innings and the score board. Scoring stops at each player's handicap, and a
 * finished game is written as a statistic row. New-game and menu actions ask before acting, and
 * back warns before closing. The db field seeds my info and players before the screen is opened,
 * because the screen checks them when it starts.
 */
package kr.co.talremex.caromscoreboard;

import static kr.co.talremex.caromscoreboard.Screens.click;
import static kr.co.talremex.caromscoreboard.Screens.dialogClick;
import static kr.co.talremex.caromscoreboard.Screens.text;
import static kr.co.talremex.caromscoreboard.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kr.co.talremex.caromscoreboard.activity.main.MainActivity;
import kr.co.talremex.caromscoreboard.activity.main.addon.ActivityPlayerSelect;
import kr.co.talremex.caromscoreboard.activity.tutorial.TutorialActivity;
import kr.co.talremex.caromscoreboard.database.openhelper.DatabaseOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final DatabaseOpenHelper db = new DatabaseOpenHelper(RuntimeEnvironment.getApplication()).open();

	private MainActivity start() throws Exception {
		return Screens.fromMenu(R.id.ibMenuStart, MainActivity.class);
	}

	/** Me against 상대, chosen on the board, with these handicaps. */
	private MainActivity game(String mine, String theirs) throws Exception {
		// My info goes on the left, and the single saved player becomes the only row in the
		// selection list, so clicking row 0 below picks 상대.
		db.insertMyInfo("나", mine, "", "");
		db.insertPlayerInfo("상대", theirs, "01012345678", "s@mail.example");
		MainActivity main = start();
		// Tapping the right player's name starts the selection screen, which Screens.started then
		// takes from the game screen's started intents.
		click(main, R.id.tvPlayerNameR);
		ActivityController<ActivityPlayerSelect> select = Screens.started(main, ActivityPlayerSelect.class).setup();
		shadowOf((ListView) select.get().findViewById(R.id.lvPlayerSelect)).performItemClick(0);
		// The selection screen is built on its own controller, so its result code and intent are
		// handed back to the game screen by hand, as the system would do when it finishes.
		shadowOf(main).receiveResult(select.getIntent(), shadowOf(select.get()).getResultCode(), shadowOf(select.get()).getResultIntent());
		select.destroy();
		return main;
	}

	private static void clicks(Activity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			click(activity, id);
		}
	}

	/**
	 * Joins one side's tens and units digit views; for example "0" and "2" read as "02".
	 */
	private static String score(Activity main, int tens, int units) {
		return text(main, tens) + text(main, units);
	}

	/**
	 * The score board and the confirm dialogs are found as the latest dialog shown, so these
	 * helpers read whatever appeared last.
	 */
	private static Dialog board() {
		return ShadowDialog.getLatestDialog();
	}

	private static String boardText(int id) {
		return ((TextView) board().findViewById(id)).getText().toString();
	}

	@Test
	public void gameStartFollowsSavedPlayers() throws Exception {
		// With no saved players at all, starting redirects to the tutorial: the screen toasts,
		// finishes and starts TutorialActivity.
		MainActivity main = start();
		assertEquals("튜토리얼을 시작합니다.", toast());
		assertTrue(main.isFinishing());
		Screens.started(main, TutorialActivity.class);

		db.insertPlayerInfo("상대", "20", "", "");
		// A saved opponent without my info is still not enough to play, so the screen finishes
		// with a toast.
		assertTrue(start().isFinishing());
		assertEquals("내 정보가 없습니다. 플레이어 세팅에서 추가해주세요.", toast());

		db.insertMyInfo("나", "25", "", "");
		main = start();
		// With both my info and an opponent saved, the screen stays open and fills the left side
		// from my info.
		assertFalse(main.isFinishing());
		assertEquals("대전자를 선택하세요.", toast());
		assertEquals("나", text(main, R.id.tvPlayerNameL));
		assertEquals("25", text(main, R.id.tvPlayerHandicapL));

		// Removing the only opponent makes the screen finish again, even though my info remains.
		db.deletePlayerInfo("상대");
		assertTrue(start().isFinishing());
		assertEquals("입력된 대전자 정보가 없습니다. 플레이어 세팅에서 추가해주세요.", toast());
	}

	@Test
	public void opponentIsChosenFromTheSavedPlayers() throws Exception {
		// Built over an empty player table, the selection screen shows its empty view and hides
		// the list.
		ActivityPlayerSelect empty = Robolectric.buildActivity(ActivityPlayerSelect.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.lvPlayerSelectListEmpty).getVisibility());
		assertEquals(View.GONE, empty.findViewById(R.id.lvPlayerSelect).getVisibility());

		MainActivity main = game("3", "2");
		// The pick is confirmed with a toast of the name and handicap, and the right side shows
		// both.
		assertEquals("대전 상대 : <상대 >님 (2점)", toast());
		assertEquals("상대", text(main, R.id.tvPlayerNameR));
		assertEquals("2", text(main, R.id.tvPlayerHandicapR));
	}

	@Test
	public void pickedRowReturnsNameHandicapPhoneAndEmail() throws Exception {
		db.insertPlayerInfo("상대", "20", "01012345678", "s@mail.example");
		ActivityPlayerSelect select = Robolectric.buildActivity(ActivityPlayerSelect.class).setup().get();
		shadowOf((ListView) select.findViewById(R.id.lvPlayerSelect)).performItemClick(0);
		// Picking a row sets RESULT_OK with the row's name, handicap, phone and email as extras,
		// and finishes the selection screen.
		Intent result = shadowOf(select).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		assertEquals("상대", result.getStringExtra("player"));
		assertEquals("20", result.getStringExtra("score"));
		assertEquals("01012345678", result.getStringExtra("phone"));
		assertEquals("s@mail.example", result.getStringExtra("email"));
		assertTrue(select.isFinishing());
	}

	@Test
	public void scoringTurnsAndBallChange() throws Exception {
		MainActivity main = game("30", "30");

		// The left player opens, so two taps on its units digit score 2. Tapping the right turn
		// image ends the left turn and logs 1이닝(2득점) for inning 1.
		clicks(main, R.id.tvScoreLR, 2);
		assertEquals("02", score(main, R.id.tvScoreLL, R.id.tvScoreLR));
		click(main, R.id.ivTurnOffR);
		assertEquals("1이닝(2득점)", text(main, R.id.tvLogL));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ivTurnOnR).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.ivTurnOnL).getVisibility());

		click(main, R.id.tvScoreRR);
		// Passing the turn back to the left, the opener, starts inning 2.
		click(main, R.id.ivTurnOffL);
		assertEquals("1이닝 (1득점)", text(main, R.id.tvLogR));
		assertEquals("2", text(main, R.id.tvInningCount));

		click(main, R.id.tvScoreLR);
		// Left now has 3 points over 2 innings against handicap 30. That gives 30 - 3 = 27 left, a
		// best run of 2 and an average of 3 / 2 = 1.500.
		assertEquals("Left : 27\n HR : 2\n AVR : 1.500", text(main, R.id.tvPlayerInfoL));
		click(main, R.id.ivTurnOffR);
		assertEquals("1이닝(2득점) / 2이닝(1득점)", text(main, R.id.tvLogL));

		// Swapping balls makes the left the second shooter. The left side turns to the yellow ball
		// and a yellow name, and the turn moves to the right.
		click(main, R.id.ibBallChange);
		assertEquals("후구입니다.", toast());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ivBallYellowL).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.ivBallWhiteL).getVisibility());
		assertEquals(Color.YELLOW, ((TextView) main.findViewById(R.id.tvPlayerNameL)).getCurrentTextColor());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ivTurnOnR).getVisibility());
	}

	@Test
	public void digitsCarryAndBorrowAndOnlyCountForThePlayerAtTurn() throws Exception {
		// Both handicaps are 50, so reaching 10 points during the carry checks does not end the
		// game.
		MainActivity main = game("50", "50");

		// Taps on the right side's digits while the left is at turn change nothing.
		clicks(main, R.id.tvScoreRR, 3);
		assertEquals("00", score(main, R.id.tvScoreRL, R.id.tvScoreRR));
		carryThenBorrowDownToZero(main, R.id.tvScoreLL, R.id.tvScoreLR);
		// After the turn passes, the same carry and borrow rules apply to the right side.
		click(main, R.id.ivTurnOffR);
		carryThenBorrowDownToZero(main, R.id.tvScoreRL, R.id.tvScoreRR);
	}

	/** Units up past 9 carry into the tens; tens down from x0 borrow 9 units and stop at 00. */
	private static void carryThenBorrowDownToZero(Activity main, int tens, int units) {
		// Worked through from 00: ten units taps end at 10, one tens tap gives 09, and ten more
		// tens taps still end at 00.
		clicks(main, units, 10);
		assertEquals("10", score(main, tens, units));
		click(main, tens);
		assertEquals("09", score(main, tens, units));
		clicks(main, tens, 10);
		assertEquals("00", score(main, tens, units));
	}

	@Test
	public void inningRisesWhenTheTurnReturnsToTheOpener() throws Exception {
		MainActivity main = game("30", "30");

		// After the swap the right player opens, so the inning count rises only when the turn
		// comes back to the right.
		click(main, R.id.ibBallChange);
		click(main, R.id.ivTurnOffL);
		assertEquals("1", text(main, R.id.tvInningCount));
		click(main, R.id.ivTurnOffR);
		assertEquals("2", text(main, R.id.tvInningCount));
		// Swapping back makes the left the opener again, and the count now rises on returning to
		// the left instead.
		click(main, R.id.ibBallChange);
		assertEquals("선구입니다.", toast());
		click(main, R.id.ivTurnOffR);
		assertEquals("2", text(main, R.id.tvInningCount));
		click(main, R.id.ivTurnOffL);
		assertEquals("3", text(main, R.id.tvInningCount));
	}

	@Test
	public void scoreBoardMidGameThenResultSavedAtHandicap() throws Exception {
		MainActivity main = game("3", "2");
		// One point against handicap 3 leaves the game running, so the board shows it in progress
		// with 1/3, a run of 1 and an average of 1.000.
		click(main, R.id.tvScoreLR);
		click(main, R.id.ibScoreBoard);
		assertEquals("경기중", boardText(R.id.tvScoreBoardResultL));
		assertEquals("나(3)", boardText(R.id.tvScoreBoardNameL));
		assertEquals("상대(2)", boardText(R.id.tvScoreBoardNameR));
		assertEquals("1/3 : Score\n1 : HR\n1.000 : AVR", boardText(R.id.tvScoreBoardInfoL));
		// Tapping the board's background dismisses it.
		board().findViewById(R.id.ivBackgroundScoreBoard).performClick();
		assertFalse(board().isShowing());

		// Two more points reach the handicap of 3. The board then opens by itself with winner and
		// loser, and its detail lists inning 1 with 3 points added.
		clicks(main, R.id.tvScoreLR, 2);
		assertTrue(board().isShowing());
		assertEquals("승자", boardText(R.id.tvScoreBoardResultL));
		assertEquals("패자", boardText(R.id.tvScoreBoardResultR));
		assertEquals("1\n", boardText(R.id.tvScoreBoardDetailInningL));
		assertEquals("3\n", boardText(R.id.tvScoreBoardDetailAddL));

		click(main, R.id.ibScoreBoard);
		// Once the game has ended, a further score tap only toasts to start a new game.
		click(main, R.id.tvScoreLR);
		assertEquals("새 게임을 시작하세요.", toast());
		// The finished game is saved once, under the opponent's name and phone. One win out of one
		// game gives 100%, and 3 points in 1 inning gives an average of 3.000.
		Cursor saved = db.getAllStatistic();
		assertEquals(1, saved.getCount());
		saved.moveToFirst();
		assertEquals("상대", saved.getString(saved.getColumnIndex("player")));
		assertEquals("승리", saved.getString(saved.getColumnIndex("gameResult")));
		assertEquals("100%", saved.getString(saved.getColumnIndex("winningRate")));
		assertEquals("3.000", saved.getString(saved.getColumnIndex("averageMine")));
		assertEquals("01012345678", saved.getString(saved.getColumnIndex("phone")));
	}

	@Test
	public void opponentReachingHandicapIsALossAndRateCountsPastGamesWithThatName() throws Exception {
		// Two earlier wins against 상대 and one game under another name are seeded, and only the
		// first two count toward this opponent's rate.
		db.insertStatistic("d1", "상대", "2", "승리", "", "", "", "", "", "", "");
		db.insertStatistic("d2", "상대", "2", "승리", "", "", "", "", "", "", "");
		db.insertStatistic("d3", "다른", "2", "패배", "", "", "", "", "", "", "");
		MainActivity main = game("3", "2");
		// The right player reaches its handicap of 2 after the turn passes, so the left loses.
		click(main, R.id.ivTurnOffR);
		clicks(main, R.id.tvScoreRR, 2);
		assertEquals("패자", boardText(R.id.tvScoreBoardResultL));
		assertEquals("승자", boardText(R.id.tvScoreBoardResultR));

		Cursor saved = db.getAllStatistic();
		// The new row is read as the last one. Counting it, 2 wins out of 3 games against 상대 is
		// 66.7%, which is stored cut down to 66% rather than rounded.
		saved.moveToLast();
		assertEquals("패배", saved.getString(saved.getColumnIndex("gameResult")));
		assertEquals("66%", saved.getString(saved.getColumnIndex("winningRate")));
	}

	@Test
	public void newGameAndMenuAskFirst() throws Exception {
		MainActivity main = game("3", "2");
		click(main, R.id.tvScoreLR);
		click(main, R.id.ivTurnOffR);

		// Answering no keeps the game as it was, with the left's one point intact.
		click(main, R.id.ibNewGame);
		assertFalse(dialogClick(R.id.btDialogConfirmNo).isShowing());
		assertEquals("01", score(main, R.id.tvScoreLL, R.id.tvScoreLR));
		click(main, R.id.ibNewGame);
		// Yes resets both digits, clears the logs and gives the turn back to the left.
		dialogClick(R.id.btDialogConfirmYes);
		assertEquals("00", score(main, R.id.tvScoreLL, R.id.tvScoreLR));
		assertEquals("", text(main, R.id.tvLogL));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ivTurnOnL).getVisibility());

		// The menu button asks the same way: no keeps the screen open, and yes finishes it.
		click(main, R.id.ibGotoMenu);
		dialogClick(R.id.btDialogConfirmNo);
		assertFalse(main.isFinishing());
		click(main, R.id.ibGotoMenu);
		dialogClick(R.id.btDialogConfirmYes);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backTwiceClosesTheGame() throws Exception {
		MainActivity main = game("3", "2");
		// The first back press only warns, and a second one closes the screen.
		main.onBackPressed();
		assertEquals("'뒤로가기'버튼을 한번 더 누르면 종료됩니다.", toast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
