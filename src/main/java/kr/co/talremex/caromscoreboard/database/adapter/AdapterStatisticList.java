/*
 * Shows one row per TableStatistic game record: date, opponent, handicap, result, winning rate,
 * both averages, both high runs and the contact fields. The row's whole text is coloured by
 * whether the result equals a fixed label. getView first picks or builds the row's ViewHolder and
 * stores it in the shared viewHolder field. It then calls setColor, which works on that field, and
 * only after that fills the texts. getItem and getItemId both return the position, and the records
 * are reached through getArrayList.
 */
package kr.co.talremex.caromscoreboard.database.adapter;

import android.content.Context;
import android.graphics.Color;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.talremex.caromscoreboard.R;
import kr.co.talremex.caromscoreboard.database.table.TableStatistic;

public class AdapterStatisticList extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<TableStatistic> mArray;
	/**
	 * Holds the holder of the row currently being bound. setColor reads it, so setColor is only
	 * meaningful right after getView has assigned it for the same row.
	 */
	private ViewHolder viewHolder;

	public AdapterStatisticList(Context context, ArrayList<TableStatistic> arrays) {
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
			view = layoutInflater.inflate(R.layout.adapt_statistic_list, null);
			viewHolder.dateTime = (TextView)view.findViewById(R.id.tvStatisticListDateTime);
			viewHolder.player = (TextView)view.findViewById(R.id.tvStatisticListPlayer);
			viewHolder.handicap = (TextView)view.findViewById(R.id.tvStatisticListHandicap);
			viewHolder.gameResult = (TextView)view.findViewById(R.id.tvStatisticListGameResult);
			viewHolder.winningRate = (TextView)view.findViewById(R.id.tvStatisticListWinningRate);
			viewHolder.averageMine = (TextView)view.findViewById(R.id.tvStatisticListAverageMine);
			viewHolder.averageOther = (TextView)view.findViewById(R.id.tvStatisticListAverageOther);
			viewHolder.highrunMine = (TextView)view.findViewById(R.id.tvStatisticListHighRunMine);
			viewHolder.highrunOther = (TextView)view.findViewById(R.id.tvStatisticListHighRunOther);
			viewHolder.phone = (TextView)view.findViewById(R.id.tvStatisticListPhone);
			viewHolder.eMail = (TextView)view.findViewById(R.id.tvStatisticListEmail);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)view.getTag();
		}

        // Each row is recoloured on every bind because a recycled row may still carry the colour
        // of the record it showed before. A result equal to the label gets the grey, and any other
        // value, including an empty one, gets the red.
        if(mArray.get(position).gameResult.equals("승리"))
        	setColor(true);
        else
        	setColor(false);

		viewHolder.dateTime.setText(mArray.get(position).dateTime);
		viewHolder.player.setText(mArray.get(position).player);
		// Unlike the contact adapters, the handicap is stored and shown as text with no suffix.
		// All statistic values are strings taken straight from the record.
		viewHolder.handicap.setText(mArray.get(position).handicap);
		viewHolder.gameResult.setText(mArray.get(position).gameResult);
		viewHolder.winningRate.setText(mArray.get(position).winningRate);
		viewHolder.averageMine.setText(mArray.get(position).averageMine);
		viewHolder.averageOther.setText(mArray.get(position).averageOther);
		viewHolder.highrunMine.setText(mArray.get(position).highrunMine);
		viewHolder.highrunOther.setText(mArray.get(position).highrunOther);
		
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

	/**
	 * Parses the colour string as ARGB hex, with an alpha of ff for fully opaque. It then applies
	 * the colour to all eleven TextViews of the holder that getView last assigned.
	 */
	public void setColor(Boolean isWin){
        String strColor;
        if(isWin)
        	strColor = "#ffbbbbbb";
        else
        	strColor = "#ffee5555";

		viewHolder.dateTime.setTextColor(Color.parseColor(strColor));
		viewHolder.player.setTextColor(Color.parseColor(strColor));
		viewHolder.handicap.setTextColor(Color.parseColor(strColor));
		viewHolder.gameResult.setTextColor(Color.parseColor(strColor));
		viewHolder.winningRate.setTextColor(Color.parseColor(strColor));
		viewHolder.averageMine.setTextColor(Color.parseColor(strColor));
		viewHolder.averageOther.setTextColor(Color.parseColor(strColor));
		viewHolder.highrunMine.setTextColor(Color.parseColor(strColor));
		viewHolder.highrunOther.setTextColor(Color.parseColor(strColor));
		viewHolder.phone.setTextColor(Color.parseColor(strColor));
		viewHolder.eMail.setTextColor(Color.parseColor(strColor));
			
	}
	
	class ViewHolder {
		TextView dateTime, player, handicap, gameResult, winningRate, averageMine, averageOther, highrunMine, highrunOther, phone, eMail;
	}

	public void setArrayList(ArrayList<TableStatistic> arrays){
		this.mArray = arrays;
	}
	
	public ArrayList<TableStatistic> getArrayList(){
		return this.mArray;
	}
}
