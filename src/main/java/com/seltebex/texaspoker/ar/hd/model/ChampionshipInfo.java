package com.seltebex.texaspoker.ar.hd.model;

import java.util.ArrayList;

/**
 * Everything the client knows about championships: the list of fields, the ids of the fields the
 * player applied for, the last broadcast, and the rank list and times of the running match.
 */
public class ChampionshipInfo {

	private ArrayList<ChampionshipListInfo> mChampionshipListInfos = null;
	/**
	 * Field ids the player has applied for.
	 */
	private ArrayList<Short> field_id_buf = null;
	private ChampionshipBrocast mChampionshipBrocast = null;
	private ChampionshipRankList mChampionshipRankList = null;
	private ChampionshipSystimeInfo mChampionshipSystimeInfo = null;

	public ArrayList<ChampionshipListInfo> getmChampionshipListInfos() {
		return mChampionshipListInfos;
	}

	public void setmChampionshipListInfos(ArrayList<ChampionshipListInfo> mChampionshipListInfos) {
		this.mChampionshipListInfos = mChampionshipListInfos;
	}

	public ArrayList<Short> getField_id_buf() {
		return field_id_buf;
	}

	public void setField_id_buf(ArrayList<Short> field_id_buf) {
		this.field_id_buf = field_id_buf;
	}

	public ChampionshipBrocast getmChampionshipBrocast() {
		return mChampionshipBrocast;
	}

	public void setmChampionshipBrocast(ChampionshipBrocast mChampionshipBrocast) {
		this.mChampionshipBrocast = mChampionshipBrocast;
	}

	public ChampionshipRankList getmChampionshipRankList() {
		return mChampionshipRankList;
	}

	public void setmChampionshipRankList(ChampionshipRankList mChampionshipRankList) {
		this.mChampionshipRankList = mChampionshipRankList;
	}

	public ChampionshipSystimeInfo getmChampionshipSystimeInfo() {
		return mChampionshipSystimeInfo;
	}

	public void setmChampionshipSystimeInfo(ChampionshipSystimeInfo mChampionshipSystimeInfo) {
		this.mChampionshipSystimeInfo = mChampionshipSystimeInfo;
	}

	/**
	 * The field with the given id, or null when the list holds none.
	 */
	public ChampionshipListInfo getChampionshipListInfo(short field_id) {
		// When the list was never set, this gives null instead of searching.
		if (mChampionshipListInfos == null)
			return null;
		for (ChampionshipListInfo info : mChampionshipListInfos) {
			// The first match wins, so a duplicate id hides any later field with it.
			if (info.getField_id() == field_id)
				return info;
		}
		return null;
	}

	/**
	 * The field list with each field's status set: 1 when the player has applied for it, else 0.
	 */
	public ArrayList<ChampionshipListInfo> getStatusChampionshipListInfos() {
		if (mChampionshipListInfos == null)
			return null;
		// The status is written into the shared list objects, so earlier holders of the list see
		// the new values, and the same list is returned.
		for (ChampionshipListInfo info : mChampionshipListInfos) {
			// With no applied ids every field gets 0. contains compares boxed Shorts, so the short
			// id is boxed to match.
			boolean applied = field_id_buf != null && field_id_buf.contains(info.getField_id());
			info.setStatus(applied ? (byte) 1 : (byte) 0);
		}
		return mChampionshipListInfos;
	}
}
