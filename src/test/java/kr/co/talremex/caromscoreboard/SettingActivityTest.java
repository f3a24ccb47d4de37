/*
 * Opens the settings screen by an explicit intent after launching the menu. It checks that the
 * screen's ad bar holds an AdView and that each of its seven buttons answers with its own
 * in-development toast.
 */
package kr.co.talremex.caromscoreboard;

import static kr.co.talremex.caromscoreboard.Screens.click;
import static kr.co.talremex.caromscoreboard.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.talremex.caromscoreboard.activity.setting.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void eachButtonSaysItIsInDevelopment() throws Exception {
		Screens.menu();
		SettingActivity screen = Robolectric.buildActivity(SettingActivity.class,
				new Intent().setClassName("kr.co.talremex.caromscoreboard", SettingActivity.class.getName())).setup().get();
		assertTrue(((LinearLayout) screen.findViewById(R.id.llAdSetting)).getChildAt(0) instanceof AdView);

		// Buttons and expected toasts are matched by index, so both arrays must keep the same
		// length and order. Each click is checked against the latest toast right after it, so one
		// button showing the wrong toast fails at that button.
		int[] buttons = { R.id.btSettingSoundOn, R.id.btSettingSoundOff, R.id.btSettingBgmOn, R.id.btSettingBgmOff,
				R.id.btSettingGameInfoSave, R.id.btSettingGameInfoLoad, R.id.btSettingGameInfoSend };
		String[] toasts = { "(개발중)효과음 플레이", "(개발중)효과음 제거", "(개발중)배경음 플레이", "(개발중)배경음 제거",
				"(개발중)저장된 정보 백업, 엑셀로 내보내기", "(개발중)백업해놨던 정보 다시 로드", "(개발중)지정된 메일로 전송" };
		for (int i = 0; i < buttons.length; i++) {
			click(screen, buttons[i]);
			assertEquals(toasts[i], toast());
		}
	}
}
