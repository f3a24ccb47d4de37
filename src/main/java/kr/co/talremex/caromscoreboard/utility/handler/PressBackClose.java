/*
 * Closes the activity on a second back press within 2000 ms, showing a guide toast on the first.
 */
package kr.co.talremex.caromscoreboard.utility.handler;

import android.app.Activity;
import android.widget.Toast;

public class PressBackClose {

	private long backKeyPressedTime = 0;
	private Toast toast;

	private Activity activity;

	public PressBackClose(Activity context) {
		this.activity = context;
	}

	public void onBackPressed() {
		// The first press, with backKeyPressedTime at 0, always lands here, so toast is set before
		// the cancel below.
		if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
			backKeyPressedTime = System.currentTimeMillis();
			showGuide();
			return;
		}
		if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
			activity.finish();
			toast.cancel();
		}
	}

	private void showGuide() {
		toast = Toast.makeText(activity,
				"'뒤로가기'버튼을 한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT);
		toast.show();
	}
}
