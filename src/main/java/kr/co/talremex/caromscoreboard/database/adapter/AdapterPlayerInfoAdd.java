/*
 * Feeds TablePlayerInfo records into a list widget, one row per record, with the same four fields
 * and placeholder handling as the other contact list adapter. getCount and getView both read the
 * list held in mArray, which setArrayList can swap at any time. A refresh of the owning view is
 * needed after a swap. A ViewHolder kept in each row's tag caches the four TextViews, so a
 * recycled row is refilled without looking them up again.
 */
package kr.co.talremex.caromscoreboard.database.adapter;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.talremex.caromscoreboard.R;
import kr.co.talremex.caromscoreboard.database.table.TablePlayerInfo;

public class AdapterPlayerInfoAdd extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<TablePlayerInfo> mArray;
	private ViewHolder viewHolder;

	public AdapterPlayerInfoAdd(Context context, ArrayList<TablePlayerInfo> arrays) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mArray = arrays;
	}

	public int getCount() {
		return mArray.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertview, final ViewGroup parent) {
		View view = convertview;
		
		if(view == null) {
			viewHolder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.adapt_player_list, null);
			viewHolder.userName = (TextView)view.findViewById(R.id.tvPlayerListPlayerName);
			viewHolder.handicap = (TextView)view.findViewById(R.id.tvPlayerListHandicap);
			viewHolder.phone    = (TextView)view.findViewById(R.id.tvPlayerListPhone);
			viewHolder.eMail    = (TextView)view.findViewById(R.id.tvPlayerListEmail);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)view.getTag();
		}

		viewHolder.userName.setText(mArray.get(position).userName);
		viewHolder.handicap.setText(mArray.get(position).handicap + "점");

		// Only an empty formatted number falls back to the placeholder. The e-mail check below
		// tests the raw stored value instead, and it needs that value to be non-null because
		// equals is called on it.
		String formatPhone = PhoneNumberUtils.formatNumber(mArray.get(position).phone);
		if(formatPhone.equals("")){
			viewHolder.phone.setText("미입력");
		}else{
			viewHolder.phone.setText(formatPhone);
		}
		
		if(mArray.get(position).eMail.equals("")){
			viewHolder.eMail.setText("미입력");
		}else{
			viewHolder.eMail.setText(mArray.get(position).eMail);
		}
		
		return view;
	}

	class ViewHolder {
		TextView userName, handicap, phone, eMail;
	}

	public void setArrayList(ArrayList<TablePlayerInfo> arrays){
		this.mArray = arrays;
	}
	
	public ArrayList<TablePlayerInfo> getArrayList(){
		return this.mArray;
	}
}
