/*
 * Covers the launcher menu and the loading screen it opens. Launching starts LoadingActivity
 * first, the menu's five buttons have listeners, and its ad bar holds an AdView. Loading finishes
 * on its own after three seconds, or at once on back. The buttons start the game, statistics and
 * player screens, toast for settings, and confirm before killing the process on exit, and two back
 * presses close the menu. Started intents are consumed in order through Screens.started, so the
 * loading intent must be taken before any button's intent can be checked.
 */
package kr.co.talremex.caromscoreboard;

import static kr.co.talremex.caromscoreboard.Screens.click;
import static kr.co.talremex.caromscoreboard.Screens.dialogClick;
import static kr.co.talremex.caromscoreboard.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import kr.co.talremex.caromscoreboard.activity.loading.LoadingActivity;
import kr.co.talremex.caromscoreboard.activity.main.MainActivity;
import kr.co.talremex.caromscoreboard.activity.player.PlayerEditActivity;
import kr.co.talremex.caromscoreboard.activity.statistic.StatisticActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Test
	public void launchOpensLoadingAndBindsMenu() throws Exception {
		ActivityController<Activity> launched = Screens.launch();
		Activity menu = launched.get();

		Screens.started(menu, LoadingActivity.class);
		for (int id : new int[] { R.id.ibMenuStart, R.id.ibMenuStatistic, R.id.ibMenuSetPlayer, R.id.ibMenuSetApplication, R.id.ibMenuExit }) {
			assertTrue(menu.findViewById(id).hasOnClickListeners());
		}
		LinearLayout ad = (LinearLayout) menu.findViewById(R.id.llAdMenu);
		assertTrue(ad.getChildAt(0) instanceof AdView);
		// Walking the controller through pause, stop and destroy makes the test fail if the menu's
		// teardown throws.
		launched.pause().stop().destroy();
	}

	@Test
	public void loadingClosesAfterThreeSecondsOrAtBack() throws Exception {
		Activity menu = Screens.menu();
		ActivityController<LoadingActivity> loading = Screens.started(menu, LoadingActivity.class).setup();
		// At 2900 ms the loading screen is still open, and the extra 100 ms that reaches 3000 ms
		// makes it finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(loading.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(loading.get().isFinishing());

		menu = Screens.menu();
		loading = Screens.started(menu, LoadingActivity.class).setup();
		// Back finishes loading immediately, and afterwards the main looper has no delayed task
		// waiting, so the timed close is not left scheduled.
		loading.get().onBackPressed();
		assertTrue(loading.get().isFinishing());
		assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(Duration.ZERO));
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		Activity menu = Screens.menu();
		// The loading intent is consumed first, so each click's started screen is next in line.
		Screens.started(menu, LoadingActivity.class);
		click(menu, R.id.ibMenuStart);
		Screens.started(menu, MainActivity.class);
		click(menu, R.id.ibMenuStatistic);
		Screens.started(menu, StatisticActivity.class);
		click(menu, R.id.ibMenuSetPlayer);
		Screens.started(menu, PlayerEditActivity.class);
		click(menu, R.id.ibMenuSetApplication);
		assertEquals("해당 기능 준비 중입니다.", toast());
	}

	@Test
	public void exitAsksThenKillsOrStays() throws Exception {
		Activity menu = Screens.menu();
		click(menu, R.id.ibMenuExit);
		// No closes the dialog and leaves the process alive, while Yes kills the current process.
		assertFalse(dialogClick(R.id.btDialogConfirmNo).isShowing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		click(menu, R.id.ibMenuExit);
		dialogClick(R.id.btDialogConfirmYes);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void backTwiceWithinTwoSecondsCloses() throws Exception {
		Activity menu = Screens.menu();
		menu.onBackPressed();
		assertEquals("'뒤로가기'버튼을 한번 더 누르면 종료됩니다.", toast());
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}
