/*
 * Lists the players stored in the database and returns the tapped one to the calling activity.
 * onCreate opens the database helper, reads every player row into mArray, and wraps that list in
 * an adapter. It then calls doArraySet, which shows either the list or an empty-state label. A tap
 * looks up the row again by _id and puts its name, handicap, phone and e-mail into the result
 * intent as "player", "score", "phone" and "email", with RESULT_OK. The helper stays open until
 * onDestroy.
 */
package kr.co.talremex.caromscoreboard.activity.main.addon;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import kr.co.talremex.caromscoreboard.R;
import kr.co.talremex.caromscoreboard.database.adapter.AdapterPlayerInfoAdd;
import kr.co.talremex.caromscoreboard.database.openhelper.DatabaseOpenHelper;
import kr.co.talremex.caromscoreboard.database.table.TablePlayerInfo;
import kr.co.talremex.caromscoreboard.manager.ManagerSound;

public class ActivityPlayerSelect extends Activity {
	private Cursor mCursor;
	private DatabaseOpenHelper mDbOpenHelper;
	/**
	 * Backing list shared with mAdapter. List view positions equal indexes here, and the click
	 * listener relies on that.
	 */
	private ArrayList<TablePlayerInfo> mArray;
	private TablePlayerInfo mClass;
	private AdapterPlayerInfoAdd mAdapter;
	private ListView mListView;
	private TextView mListViewListEmpty;
	private AdView adView;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.fragment_main_player_select);
    	overridePendingTransition(R.anim.animation_start_enter_top, R.anim.animation_start_exit);
    	
		// The banner is built in code and added to the llAdPlayerSelect container. onDestroy
		// destroys it.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		LinearLayout layout = (LinearLayout) findViewById(R.id.llAdPlayerSelect);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        //setLayout
    	setLayout();
    	
        //DB연동(선)
    	mDbOpenHelper = new DatabaseOpenHelper(this);
    	// Opened before the first query, and left open for the click listener's lookup until
    	// onDestroy.
    	mDbOpenHelper.open();
    	
    	//Array 정의(중)
    	mArray = new ArrayList<TablePlayerInfo>();
    	
    	// Cursor → Array 변경(중)
        doWhileCursorToArray();
        
        //Adapter → Array(후)
        mAdapter = new AdapterPlayerInfoAdd(this, mArray);
    	
        //ListView → Adapter
        mListView.setAdapter(mAdapter);
        
        mListView.setOnItemClickListener(clickListener);
    	
        //Array 값 정의(마지막에 설정함)
        doArraySet();

    }

    @Override
    protected void onDestroy() {
    	// Releases the banner and closes the database opened in onCreate.
    	adView.destroy();
    	mDbOpenHelper.close();
    	super.onDestroy();
    }
    /**
     * Only empties mArray. The adapter is not notified here, so the screen changes only after
     * doArraySet or another notifyDataSetChanged.
     */
    public void doArrayClear(){
    	mArray.clear();
    }
    
	private void doWhileCursorToArray(){
		mCursor = null;
		mCursor = mDbOpenHelper.getAllPlayerInfo();
		// moveToNext starts before the first row and visits each row once. An empty result leaves
		// mArray empty.
		while (mCursor.moveToNext()) {
			// Columns are looked up by name on every row: _id, userName, handicap, phone and
			// eMail.
			mClass = new TablePlayerInfo(
					mCursor.getInt(mCursor.getColumnIndex("_id")),
					mCursor.getString(mCursor.getColumnIndex("userName")),
					mCursor.getString(mCursor.getColumnIndex("handicap")),
					mCursor.getString(mCursor.getColumnIndex("phone")),
					mCursor.getString(mCursor.getColumnIndex("eMail")));
			mArray.add(mClass);
		}
		mCursor.close();
	}
    
    public void doArraySet(){
    	if (mAdapter.getCount() == 0) {
    		mListView.setVisibility(View.GONE);
    		mListViewListEmpty.setVisibility(View.VISIBLE);
    	} else {
			mListView.setVisibility(View.VISIBLE);
			mListViewListEmpty.setVisibility(View.GONE);
		}
    	// Hands the same list back to the adapter, then notifies it so the rows are redrawn.
    	mAdapter.setArrayList(mArray);
    	mAdapter.notifyDataSetChanged();
    	mCursor.close();
    }
    
    private void setLayout(){
    	mListView = (ListView)findViewById(R.id.lvPlayerSelect);
    	mListViewListEmpty = (TextView)findViewById(R.id.lvPlayerSelectListEmpty);
    }
    
    ////////////////////////////////////아이템클릭리스너
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ManagerSound.getInstance().play(101);
			Cursor tempCursorPlayerInfo;
			// The position indexes mArray directly because the adapter was built from that list.
			TablePlayerInfo tempClassPlayerInfo = mArray.get(position);
			// Queries the single row by its _id, so the returned values come from the database and
			// not from the list entry.
			tempCursorPlayerInfo = mDbOpenHelper.getIdPlayerInfo(tempClassPlayerInfo._id);
			// Reuses the launching intent as the result data.
			Intent intent = getIntent();
			intent.putExtra("player", tempCursorPlayerInfo.getString(mCursor
					.getColumnIndex("userName")));
			intent.putExtra("score", tempCursorPlayerInfo.getString(mCursor
					.getColumnIndex("handicap")));
			intent.putExtra("phone", tempCursorPlayerInfo.getString(mCursor
					.getColumnIndex("phone")));
			intent.putExtra("email", tempCursorPlayerInfo.getString(mCursor
					.getColumnIndex("eMail")));
			// Set before finish() so the caller receives the result when this screen closes.
			setResult(RESULT_OK, intent);
			tempCursorPlayerInfo.close();
			finish();
			// Called after finish() so the closing uses the exit-to-top animation instead of the
			// default.
			overridePendingTransition(R.anim.animation_end_enter, R.anim.animation_end_exit_top);
		}
	};
}
