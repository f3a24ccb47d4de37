/*
 * Blocks closing by back press: each press only shows a short toast saying the back button is
 * locked, and the activity is never finished.
 */
package kr.co.talremex.caromscoreboard.utility.handler;

import android.app.Activity;
import android.widget.Toast;

public class PressBackCloseNot {

	private Toast toast;

	private Activity activity;

	public PressBackCloseNot(Activity context) {
		this.activity = context;
	}

	public void onBackPressed() {
		showGuide();
	}

	private void showGuide() {
		toast = Toast.makeText(activity,
				"'뒤로가기'버튼은 잠겨있습니다.", Toast.LENGTH_SHORT);
		toast.show();
	}
}
