/*
 * Shows a full-screen settings screen with a banner ad at the bottom container and seven buttons
 * for sound, background music and saved game data. Each button only shows a short toast naming its
 * action. After every click, sound 101 is played through the shared ManagerSound instance.
 */
package kr.co.talremex.caromscoreboard.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kr.co.talremex.caromscoreboard.R;
import kr.co.talremex.caromscoreboard.manager.ManagerSound;
import kr.co.talremex.caromscoreboard.utility.admob.ConstantAdmob;

public class SettingActivity extends Activity implements View.OnClickListener {

	// 애드몹
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to be called before setContentView, or Android throws when the
		// window feature is requested after content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_setting);
		// Called right after setContentView, so the fade animations apply to this screen
		// appearing.
		overridePendingTransition(R.anim.animation_fade_in,
				R.anim.animation_fade_out);

		// ---------------------------------AdMob-----------------------------------
		adView = new AdView(this);
		// Size and unit id must both be set before loadAd, or the AdView rejects the load request.
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(ConstantAdmob.AD_UNIT_ID_01);
		LinearLayout layout = (LinearLayout) findViewById(R.id.llAdSetting);

		// The banner is created in code and appended to the llAdSetting container from the layout,
		// so that container must exist in activity_setting.
		layout.addView(adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		// ------------------------------------END----------------------------------

		findViewById(R.id.btSettingSoundOn).setOnClickListener(this);
		findViewById(R.id.btSettingSoundOff).setOnClickListener(this);
		findViewById(R.id.btSettingBgmOn).setOnClickListener(this);
		findViewById(R.id.btSettingBgmOff).setOnClickListener(this);
		findViewById(R.id.btSettingGameInfoSave).setOnClickListener(this);
		findViewById(R.id.btSettingGameInfoLoad).setOnClickListener(this);
		findViewById(R.id.btSettingGameInfoSend).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the banner made in onCreate.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// An id not listed here falls through the switch with no toast, but still reaches the
		// sound call below.
		switch (view.getId()) {
		case R.id.btSettingSoundOn:
			Toast.makeText(this, "(개발중)효과음 플레이", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btSettingSoundOff:
			Toast.makeText(this, "(개발중)효과음 제거", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btSettingBgmOn:
			Toast.makeText(this, "(개발중)배경음 플레이", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btSettingBgmOff:
			Toast.makeText(this, "(개발중)배경음 제거", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btSettingGameInfoSave:
			Toast.makeText(this, "(개발중)저장된 정보 백업, 엑셀로 내보내기",
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.btSettingGameInfoLoad:
			Toast.makeText(this, "(개발중)백업해놨던 정보 다시 로드", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.btSettingGameInfoSend:
			Toast.makeText(this, "(개발중)지정된 메일로 전송", Toast.LENGTH_SHORT)
					.show();
			break;
		}
		// Sits after the switch, so it runs once for every click, whichever button was pressed.
		ManagerSound.getInstance().play(101);
	}

}
