package kr.co.talremex.caromscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.talremex.caromscoreboard.activity.loading.LoadingActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Test
	public void launchOpensLoadingAndBindsMenu() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("kr.co.talremex.caromscoreboard");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity menu = Robolectric.buildActivity(type, launch).setup().get();

		assertEquals(LoadingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		for (int id : new int[] { R.id.ibMenuStart, R.id.ibMenuStatistic, R.id.ibMenuSetPlayer, R.id.ibMenuSetApplication, R.id.ibMenuExit }) {
			assertTrue(menu.findViewById(id).hasOnClickListeners());
		}
		LinearLayout ad = (LinearLayout) menu.findViewById(R.id.llAdMenu);
		assertTrue(ad.getChildAt(0) instanceof AdView);
	}
}
