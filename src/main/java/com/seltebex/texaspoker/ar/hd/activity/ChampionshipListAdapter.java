/*
 * Binds championship entries to list rows. Each row gets the entry's two display names, logo,
 * start time, player count and entry fee. The apply and rule buttons both carry the entry as their
 * tag, so the single click listener passed in by the owner can tell which entry was pressed. Rows
 * are recycled through convertView, so each call has to rewrite every value it shows.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipListInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;

//巅峰赛列表适配器
public class ChampionshipListAdapter extends ArrayAdapter<ChampionshipListInfo> {
	private LayoutInflater mInflater = null;
	private Context mContext = null;
	/**
	 * Shared by the apply and rule buttons of every row; the listener tells them apart by the
	 * clicked view and reads the entry from that view's tag.
	 */
	private View.OnClickListener mClickListener = null;

	public ChampionshipListAdapter(Context context, View.OnClickListener clickListener) {
		// Resource id 0 because getView inflates its own layout and never lets ArrayAdapter build
		// row views.
		super(context, 0);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mClickListener = clickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.championship_list_item, null);
		}
		ChampionshipListInfo mChampionshipListInfo = getItem(position);
		if (null == mChampionshipListInfo) {
			return null;
		}
		// The position is stored on the entry before it becomes a tag, so code that reads the tag
		// later also knows the entry's index in the list.
		mChampionshipListInfo.setPosition(position);// 存在tag中的ChampionshipListInfo增加position
		convertView.setTag(mChampionshipListInfo);

		ImageView mIV = (ImageView)convertView.findViewById(R.id.championship_lv_item_iv);
		Button applyBtn = (Button)convertView.findViewById(R.id.championship_lv_item_apply_btn);
		Button ruleBtn = (Button)convertView.findViewById(R.id.championship_lv_item_rule);

		String name1;
		String name2;
		long first_money = mChampionshipListInfo.getFirst_money();
		long start_time = mChampionshipListInfo.getStart_time();

		// Three exact first_money values each pick a localized two-part name and a logo. Any other
		// value uses the unit-formatted amount for both name lines and sets no logo.
		if (first_money == 500000) {
			name2 = mContext.getString(R.string.championship_name_50w1);
			name1 = mContext.getString(R.string.championship_name_50w2);
			mIV.setBackgroundResource(R.drawable.championship_log1);
		} else if (first_money == 1000000) {
			name2 = mContext.getString(R.string.championship_name_100w1);
			name1 = mContext.getString(R.string.championship_name_100w2);
			mIV.setBackgroundResource(R.drawable.championship_log2);
		} else if (first_money == 2000000) {
			name2 = mContext.getString(R.string.championship_name_200w1);
			name1 = mContext.getString(R.string.championship_name_200w2);
			mIV.setBackgroundResource(R.drawable.championship_log3);
		} else {
			name2 = CommonResources.getInstance().setUnit(first_money);
			name1 = CommonResources.getInstance().setUnit(first_money);
		}
		// Each label is a localized prefix with its value appended. The start time is formatted by
		// CommonTools.changeSecondToTimeFormat.
		String time = mContext.getString(R.string.championship_start_time);//比赛开始时间
		time += CommonTools.changeSecondToTimeFormat(start_time);
		String players = mContext.getString(R.string.championship_player_num);
		players += mChampionshipListInfo.getPlayer_num();
		String money = mContext.getString(R.string.championship_money);
		money += mChampionshipListInfo.getFee();

		//巅峰赛名称
		CommonUI.setTextViewLabel(convertView, R.id.championship_lv_item_name1, name1);
		CommonUI.setTextViewLabel(convertView, R.id.championship_lv_item_name2, name2);
		//开始时间
		CommonUI.setTextViewLabel(convertView, R.id.championship_lv_item_start_time, time);
		//人数
		CommonUI.setTextViewLabel(convertView, R.id.championship_lv_item_num, players);
		//报名费
		CommonUI.setTextViewLabel(convertView, R.id.championship_lv_item_money, money);

		// Both buttons get the same entry object as tag, so the listener handles apply and rule
		// clicks from one lookup.
		applyBtn.setTag(mChampionshipListInfo);
		applyBtn.setOnClickListener(mClickListener);
		
		ruleBtn.setTag(mChampionshipListInfo);
		// The rule label is rebuilt on every bind from the string resource plus a trailing arrow.
		ruleBtn.setText(mContext.getString(R.string.championship_rule) + "   >");
		ruleBtn.setOnClickListener(mClickListener);
		return convertView;
	}
}
