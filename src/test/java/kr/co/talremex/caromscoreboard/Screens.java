package kr.co.talremex.caromscoreboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opens the app's screens the way the app does: the launcher's menu first, then what it starts. */
final class Screens {
	private Screens() {
	}

	static ActivityController<Activity> launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("kr.co.talremex.caromscoreboard");
		return Robolectric.buildActivity(activityClass(launch), launch).setup();
	}

	static Activity menu() throws Exception {
		return launch().get();
	}

	/** Clicks a menu button and creates the screen it starts. */
	static <T extends Activity> T fromMenu(int button, Class<T> type) throws Exception {
		Activity menu = menu();
		shadowOf(menu).getNextStartedActivity(); // the loading screen
		menu.findViewById(button).performClick();
		return started(menu, type).setup().get();
	}

	/** The controller of the activity that {@code from} started last, checked to be {@code type}. */
	static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type, activityClass(next));
		return Robolectric.buildActivity(type, next);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> Class<T> activityClass(Intent intent) throws Exception {
		return (Class<T>) Class.forName(intent.getComponent().getClassName());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks a button of the dialog shown last and returns that dialog. */
	static Dialog dialogClick(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		return dialog;
	}
}
