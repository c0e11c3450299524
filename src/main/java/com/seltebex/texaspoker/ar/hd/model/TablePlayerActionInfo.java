/*
 * Carries the prompt for the acting player: which set of buttons applies (ACTION_STATUS_1 to 7),
 * the all-in total, the allowed raise range, the call amount and the raise the user is now
 * setting. It is a plain holder with no checks, so nothing keeps m_nMySettingAddMoney between the
 * low and high raise values. TableInfo keeps one per hand and drops it in resetToBegin.
 */
package com.seltebex.texaspoker.ar.hd.model;

//玩家操作信息
public class TablePlayerActionInfo
{
	//当前玩家下注类型
	//普通下注（无全压，无跟注，无加注， 只能弃牌，让牌....）
	//全压，弃牌，跟注，加注
	public static final byte ACTION_STATUS_1 = 1;
	//全压，弃牌，让牌
	public static final byte ACTION_STATUS_2 = 2;
	//全压，弃牌，跟注
	public static final byte ACTION_STATUS_3 = 3;
	//全压，弃牌，跟注，加注
	public static final byte ACTION_STATUS_4 = 4;
	//只有弃牌让牌分池
	public static final byte ACTION_STATUS_5 = 5;
	//只有弃牌跟注分池
	public static final byte ACTION_STATUS_6 = 6;
	//只有弃牌跟注分池加注分池
	public static final byte ACTION_STATUS_7 = 7;
	
	/**
	 * Starts at 0, which matches none of the ACTION_STATUS_ codes.
	 */
	private byte m_nPlayerActionType = 0;
	//当全压时的总注 即当所有池中 + 弃牌/让牌总注
	private int m_nAllInValue = 0;
	//最低加注值
	private int m_nRaiseLowValue = 0;
	//最高加注值 即自己所有资产
	private int m_nRaiseHighValue = 0;
	//跟注值(也用于让牌)
	private int m_nFollowValue = 0;
	//本次要加注的钱数 用于界面显示和设置加注
	private int m_nMySettingAddMoney = 0;
	//当跟某个用户加注满资产时，不影响后面的用户跟注，只影响后面用户的加注操作
	//true:表示当前用户跟注没有浮动
	//false:表示当前用户跟注有浮动， 也主要用于设置跟注后发包的跟注联
	private boolean isFollowValueChange = false;
	
	public TablePlayerActionInfo()
	{
	}
	
	public void setMySettingAddMoney(int rtn)
	{
		m_nMySettingAddMoney = rtn;
	}
	public int getMySettingAddMoney()
	{
		return m_nMySettingAddMoney ;
	}
	
	
	public void setPlayerActionType(byte type)
	{
		m_nPlayerActionType = type;
	}
	public byte getPlayerActionType()
	{
		return m_nPlayerActionType;
	}
	public void setAllInValue(int value)
	{
		m_nAllInValue = value;
	}
	
	public int getAllInValue()
	{
		return m_nAllInValue;
	}
	public void seRaiseLowValue(int value)
	{
		m_nRaiseLowValue = value;
	}
	public int getRaiseLowValue()
	{
		return m_nRaiseLowValue;
	}
	public void setRaiseHighValue(int value)
	{
		m_nRaiseHighValue = value;
	}
	public int getRaiseHighValue()
	{
		return m_nRaiseHighValue;
	}
	public void setFollowValue(int value)
	{
		m_nFollowValue = value;
	}
	public int getFollowValue()
	{
		return m_nFollowValue;
	}
	public void setFollowValueChange(boolean val)
	{
		isFollowValueChange = val;
	}
	
	public boolean getFollowValueChange()
	{
		return isFollowValueChange;
	}
}
