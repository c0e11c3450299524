/*
 * Shows a ranked player list. Each row gets the player's name, the formatted in-game balance, and
 * a rank taken from the list position. The order the caller adds items in is therefore the ranking
 * shown.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;

//巅峰赛参赛列表适配器
public class ChampionshipRank100ListAdapter extends ArrayAdapter<ChampionshipRankPlayerInfo> {
	private static final String TAG = "ChampionshipRank100ListAdapter";
	private LayoutInflater mInflater = null;

	public ChampionshipRank100ListAdapter(Context pContext) {
		// Resource id 0 because getView inflates championship_100th_list_item itself.
		super(pContext, 0);
		mInflater = LayoutInflater.from(pContext);
	}

	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
		if (pConvertView == null) {
			pConvertView = mInflater.inflate(R.layout.championship_100th_list_item, null);
		}
		ChampionshipRankPlayerInfo mChampionshipRankPlayer = getItem(pPosition);
		if (null == mChampionshipRankPlayer) {
			return null;
		}
		//玩家昵称
		CommonUI.setTextViewLabel(pConvertView, R.id.championship_table_100th_name_tv, mChampionshipRankPlayer.getName());
		//总金额
		CommonUI.setTextViewLabel(pConvertView, R.id.championship_table_100th_money_tv, 
				CommonResources.getInstance().getChangeDataFormat(mChampionshipRankPlayer.getBalance_in_game()));
		// The rank is the position plus one, so the item at index 0 shows 1. The adapter never
		// sorts, so the items must already be in ranking order.
		CommonUI.setTextViewLabel(pConvertView, R.id.championship_table_100th_rank_tv, (pPosition + 1) + "");//第几名
		return pConvertView;
	}
}
