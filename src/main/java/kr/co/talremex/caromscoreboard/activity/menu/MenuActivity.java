/*
 * Main menu screen and app entry flow. onCreate first initialises the shared sound manager and
 * registers effect and music clips under numeric ids, which other screens play by id, such as 101
 * for clicks and 902 on the loading screen. It then opens LoadingActivity on top of the menu and
 * builds the menu itself: buttons, back-press helper and banner ad. Button taps either start the
 * game, statistics or player-editing screens, show a notice, or open an exit dialog whose confirm
 * button kills the process. A click sound plays after every tap.
 */
package kr.co.talremex.caromscoreboard.activity.menu;

import android.app.Activity;
import android.content.Intent;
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
import kr.co.talremex.caromscoreboard.activity.loading.LoadingActivity;
import kr.co.talremex.caromscoreboard.activity.main.MainActivity;
import kr.co.talremex.caromscoreboard.activity.player.PlayerEditActivity;
import kr.co.talremex.caromscoreboard.activity.statistic.StatisticActivity;
import kr.co.talremex.caromscoreboard.manager.ManagerDialog;
import kr.co.talremex.caromscoreboard.manager.ManagerSound;
import kr.co.talremex.caromscoreboard.utility.handler.PressBackClose;

public class MenuActivity extends Activity implements View.OnClickListener {
    private PressBackClose pressBackClose;
    private ManagerDialog mDialogManager;
    private String dialogTitle;
    private String dialogContent;
    private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {


		//배경음악 관련 셋팅 - Part.1
		ManagerSound.getInstance().Init(this);
		//효과음 관련 셋팅 - Part.1
		ManagerSound.getInstance().addSound(101, R.raw.eff_kick);
		// Ids 101 to 105 are short effects. The 90x ids are music clips.
		ManagerSound.getInstance().addSound(102, R.raw.eff_hand_clap);
		ManagerSound.getInstance().addSound(103, R.raw.eff_jump);
		ManagerSound.getInstance().addSound(104, R.raw.eff_swimming);
		ManagerSound.getInstance().addSound(105, R.raw.eff_yoshi_egg_hatching);
		//배경음악 관련 셋팅 - Part.2
		ManagerSound.getInstance().addSound(901, R.raw.bgm_entering_ghost_house);
		ManagerSound.getInstance().addSound(902, R.raw.bgm_game_over);
		ManagerSound.getInstance().addSound(903, R.raw.bgm_mario_dies);
		// Started before this screen's own layout, so the loading screen appears over the menu and
		// closes on its own timer.
		startActivity(new Intent(this, LoadingActivity.class)); //loading화면
			
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_menu);
		overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
		
		findViewById(R.id.ibMenuStart).setOnClickListener(this);
		findViewById(R.id.ibMenuStatistic).setOnClickListener(this);
		findViewById(R.id.ibMenuSetPlayer).setOnClickListener(this);
		findViewById(R.id.ibMenuSetApplication).setOnClickListener(this);
		findViewById(R.id.ibMenuExit).setOnClickListener(this);
		// Holds this activity so onBackPressed can delegate the two-press exit to it.
		pressBackClose = new PressBackClose(this);
		
		// The banner is added to llAdMenu. onPause, onResume and onDestroy pause, resume and
		// destroy it.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		LinearLayout layout = (LinearLayout) findViewById(R.id.llAdMenu);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


	}
	@Override
	public void onResume() {
		super.onResume();
		// The null check covers a resume before the banner exists.
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Destroy the AdView.
		adView.destroy();
		super.onDestroy();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.ibMenuStart:
				Intent intentMainActivity = new Intent(this, MainActivity.class);
				startActivity(intentMainActivity);
		    	break;
			case R.id.ibMenuStatistic:
				Intent intentStatisticActivity = new Intent(this, StatisticActivity.class);
				startActivity(intentStatisticActivity);
		    	break;
			case R.id.ibMenuSetPlayer:
				Intent intentActivityPlayerEdit = new Intent (this, PlayerEditActivity.class);
				startActivity(intentActivityPlayerEdit);
				break;
			case R.id.ibMenuSetApplication:
				// This button only shows a notice that the feature is being prepared.
				Toast.makeText(this, "해당 기능 준비 중입니다.", Toast.LENGTH_SHORT).show();
				break;
			case R.id.ibMenuExit:
				dialogTitle = "종 료";
		    	dialogContent = "정말로 \n\n 종료하시겠습니까?";
    			// Built anew on every exit tap. clExitP confirms and clExitN cancels.
    			mDialogManager = new ManagerDialog(10, this, dialogTitle, dialogContent, clExitP, clExitN);
    			mDialogManager.show();
		    	break;
			default:
				break;
		}
		// Runs after the switch, so every tap plays it, including the exit tap and unmatched ids.
		ManagerSound.getInstance().play(101);
	}
    ////////////////////////////////////다이얼로그 리스너 생성
    
	private View.OnClickListener clExitP = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Ends the whole app process at once, not just this activity.
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		}
	};
	
	//종료 취소
	private View.OnClickListener clExitN = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Plays the click sound, then closes the dialog that clExitN was passed into.
			ManagerSound.getInstance().play(101);
			mDialogManager.dismiss();
		}
	};
    
	//뒤로가기 2번 종료메소드
	@Override
	public void onBackPressed() {
		// The click sound plays on every back press, before the helper decides whether to close.
		ManagerSound.getInstance().play(101);
		pressBackClose.onBackPressed();
	}
}
