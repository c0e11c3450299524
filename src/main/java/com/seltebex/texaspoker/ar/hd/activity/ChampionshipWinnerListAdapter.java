/*
 * Fills the champions list. Each row shows the winner's nickname, the formatted bonus, the
 * formatted sign-up count and the end time. Only the row at index 0 shows the NEW badge.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipWinnerInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;

//巅峰赛冠亚季军榜列表适配器
public class ChampionshipWinnerListAdapter extends ArrayAdapter<ChampionshipWinnerInfo> {
	private LayoutInflater mInflater = null;

	public ChampionshipWinnerListAdapter(Context pContext) {
		super(pContext, 0);
		mInflater = LayoutInflater.from(pContext);
	}

	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
		if (pConvertView == null) {
			pConvertView = mInflater.inflate(R.layout.championship_winner_list_item, null);
		}
		ChampionshipWinnerInfo winnerInfo = getItem(pPosition);
		if (null == winnerInfo) {
			return null;
		}
		// The badge is set visible or gone on every bind, because a recycled row may have shown it
		// before. Index 0 is treated as the newest entry.
		ImageView newIv = (ImageView)pConvertView.findViewById(R.id.championship_winner_item_new_iv);// “NEW”图片
		if (newIv != null) {
			if (pPosition == 0) {
				newIv.setVisibility(View.VISIBLE);
				newIv.setBackgroundResource(R.drawable.championship_winner_list_new);
			} else {
				newIv.setVisibility(View.GONE);
			}
		}
		

		// The bonus and player count arrive as strings. A null or empty value becomes 0 and
		// anything else is parsed, so a non-numeric string makes parseLong or parseInt throw
		// NumberFormatException.
		String game_bonus = winnerInfo.getBonus();
		String game_players = winnerInfo.getGame_players();
		long bonusSelf = 0;
		int game_playersSelf = 0;
		if (game_bonus != null && !"".equals(game_bonus)) {//奖金
			bonusSelf = Long.parseLong(game_bonus);
		}
		if (game_players != null && !"".equals(game_players)) {//报名人数
			game_playersSelf = Integer.parseInt(game_players);
		}
		//玩家昵称
		CommonUI.setTextViewLabel(pConvertView, R.id.championship_winner_item_name_tv, winnerInfo.getNickname());
		//奖金
		CommonUI.setTextViewLabel(pConvertView, R.id.championship_winner_item_money_tv, 
				CommonResources.getInstance().getChangeDataFormat(bonusSelf));
		//报名人数
		CommonUI.setTextViewLabel(pConvertView, R.id.championship_winner_item_playernum_tv, 
				CommonResources.getInstance().getChangeDataFormat(game_playersSelf));
		//结束时间
		CommonUI.setTextViewLabel(pConvertView, R.id.championship_winner_item_time_tv, winnerInfo.getGame_time());
		
		return pConvertView;
	}
}
