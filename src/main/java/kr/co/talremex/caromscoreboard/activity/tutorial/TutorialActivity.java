/*
 * Steps through five tutorial pages with next and previous buttons. The current page is held in
 * countTutorial, and setLayout redraws the progress text and background after each click. Next on
 * the last page shows two toasts and finishes the activity; previous on the first page shows a
 * toast and stays.
 */
package kr.co.talremex.caromscoreboard.activity.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.talremex.caromscoreboard.R;
import kr.co.talremex.caromscoreboard.manager.ManagerSound;

public class TutorialActivity extends Activity implements View.OnClickListener {
	/**
	 * Current page, counted from 1. onClick keeps it between 1 and countTutorialMax.
	 */
	int countTutorial = 1;
	/**
	 * setLayout only has backgrounds for pages 1 to 5, so raising this needs more branches there.
	 */
	int countTutorialMax = 5;

	ImageView img;
	TextView text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_tutorial);
		overridePendingTransition(R.anim.animation_fade_in,
				R.anim.animation_fade_out);

		findViewById(R.id.btTutorialNext).setOnClickListener(this);
		findViewById(R.id.btTutorialBefore).setOnClickListener(this);
		
		img = (ImageView)findViewById(R.id.ivBackgroundTutorial);
		text = (TextView) findViewById(R.id.tvTutorialText);

		// Needs img and text found first; draws page 1 on start.
		setLayout();
	}

	@Override
	public void onClick(View view) {
		// Played before the switch, so both buttons make the sound, including at the first and
		// last page.
		ManagerSound.getInstance().play(101);
		switch (view.getId()) {
		case R.id.btTutorialNext:
			// For example, at page 5 of 5, next finishes instead of moving to 6.
			if (countTutorial == countTutorialMax) {
				Toast.makeText(TutorialActivity.this, "튜토리얼이 종료되었습니다.", Toast.LENGTH_SHORT).show();
				Toast.makeText(TutorialActivity.this, "사용자를 등록하세요.", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				countTutorial++;
			}
			break;

		case R.id.btTutorialBefore:
			if (countTutorial == 1) {
				Toast.makeText(TutorialActivity.this, "첫 페이지 입니다.", Toast.LENGTH_SHORT).show();
			} else {
				countTutorial--;
			}
			break;
		}

		// Also runs after finish(), redrawing the current page while the activity closes.
		setLayout();
	}

	private void setLayout() {
		// Shows the page and total, for example (3/5).
		text.setText("진행률 : (" + countTutorial + "/" + countTutorialMax + ")");
		// A value outside 1 to 5 matches no branch and leaves the previous background in place.
		if (countTutorial == 1) {
			img.setBackgroundResource(R.drawable.background_tutorial1);
		} else if (countTutorial == 2) {
			img.setBackgroundResource(R.drawable.background_tutorial2);
		} else if (countTutorial == 3) {
			img.setBackgroundResource(R.drawable.background_tutorial3);
		} else if (countTutorial == 4) {
			img.setBackgroundResource(R.drawable.background_tutorial4);
		} else if (countTutorial == 5) {
			img.setBackgroundResource(R.drawable.background_tutorial5);
		}
	}
}
