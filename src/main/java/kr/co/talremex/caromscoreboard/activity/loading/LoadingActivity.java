/*
 * Shows a full-screen loading screen that plays sound 902 and closes itself after 3000 ms through
 * a delayed Handler post. onCreate must run first because it creates the handler that
 * onBackPressed uses to cancel the pending close.
 */
package kr.co.talremex.caromscoreboard.activity.loading;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import kr.co.talremex.caromscoreboard.R;
import kr.co.talremex.caromscoreboard.manager.ManagerSound;

public class LoadingActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);
        overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
        //Sound - Loading
        ManagerSound.getInstance().play(902);
        // Close the loading screen after 3 seconds
        handler = new Handler();
        // irun only calls finish(), so this post is the screen's sole timed exit.
        handler.postDelayed(irun, 3000);
    }
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// Removes the queued irun so a finish does not run again later, after back has already
    	// closed the screen.
    	handler.removeCallbacks(irun);
    }
    Handler handler;
    Runnable irun = new Runnable() {
        @Override
        public void run(){finish();}
    };
}
