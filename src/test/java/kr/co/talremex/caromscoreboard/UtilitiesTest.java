/*
 * Checks two utilities under Robolectric: that each DebugLog level reaches Android's Log at the
 * same level, and that the locked back-button handler only shows a toast and never closes its
 * activity.
 */
package kr.co.talremex.caromscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import kr.co.talremex.caromscoreboard.utility.DebugLog;
import kr.co.talremex.caromscoreboard.utility.handler.PressBackCloseNot;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	@Test
	public void debugLogWritesEachLevelThroughLog() {
		Throwable failure = new RuntimeException("x");
		DebugLog.v("CSB", "v");
		DebugLog.d("CSB", "d");
		DebugLog.i("CSB", "i");
		DebugLog.w("CSB", "w");
		DebugLog.e("CSB", "e", failure);
		// ShadowLog keeps entries in call order, so index i matches the i-th DebugLog call.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CSB");
		int[] levels = { Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR };
		// Five calls must give exactly five entries, with no extra or missing logging.
		assertEquals(levels.length, logs.size());
		for (int i = 0; i < levels.length; i++) {
			assertEquals(levels[i], logs.get(i).type);
		}
		// Only the error call passed a throwable, and it is the fifth entry.
		assertEquals(failure, logs.get(4).throwable);
	}

	@Test
	public void lockedBackOnlyShowsItsToast() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PressBackCloseNot back = new PressBackCloseNot(activity);
		back.onBackPressed();
		back.onBackPressed();
		assertEquals("'뒤로가기'버튼은 잠겨있습니다.", ShadowToast.getTextOfLatestToast());
		// Two presses give two toasts, one for each press.
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());
	}
}
