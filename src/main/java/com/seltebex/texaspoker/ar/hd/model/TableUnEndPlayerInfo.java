/*
 * Plain record of one player's figures when the last round ends: id, seat, money, experience and
 * hand counts. The getters and setters keep the m prefix of the fields in their names, so callers
 * must use those names as written.
 */
package com.seltebex.texaspoker.ar.hd.model;

// 最后一轮结束-----------------------------------------------------
/*
 第一个人 满足所有人的赔率，则显示最后一个边池
 用户ID, 用户座位号, 当前游戏币, 是否有经验卡, 增加经验, 总经验, 赢取手数, 输掉手数, 弃牌手数
 */
public class TableUnEndPlayerInfo
{
	private int mPlayerId = 0;
	private byte mSeatId = 0;
	private int mCurrentMoney = 0;
	/**
	 * Flag held as a byte rather than a boolean; the setter accepts any value.
	 */
	private byte mHasExpCard = 0;
	/**
	 * Gain for this round only, held in a byte, while the running total sits in the int mTotalExp.
	 */
	private byte mAddExp = 0;
	private int mTotalExp = 0;
	private int mWin = 0;
	private int mLose = 0;
	private int mDisCard = 0;

	
	public int getmPlayerId()
	{
		return mPlayerId;
	}
	public void setmPlayerId(int mPlayerId)
	{
		this.mPlayerId = mPlayerId;
	}
	public byte getmSeatId()
	{
		return mSeatId;
	}
	public void setmSeatId(byte mSeatId)
	{
		this.mSeatId = mSeatId;
	}
	public int getmCurrentMoney()
	{
		return mCurrentMoney;
	}
	public void setmCurrentMoney(int mCurrentMoney)
	{
		this.mCurrentMoney = mCurrentMoney;
	}
	public byte getmHasExpCard()
	{
		return mHasExpCard;
	}
	public void setmHasExpCard(byte mHasExpCard)
	{
		this.mHasExpCard = mHasExpCard;
	}
	public byte getmAddExp()
	{
		return mAddExp;
	}
	public void setmAddExp(byte mAddExp)
	{
		this.mAddExp = mAddExp;
	}
	public int getmTotalExp()
	{
		return mTotalExp;
	}
	public void setmTotalExp(int mTotalExp)
	{
		this.mTotalExp = mTotalExp;
	}
	public int getmWin()
	{
		return mWin;
	}
	public void setmWin(int mWin)
	{
		this.mWin = mWin;
	}
	public int getmLose()
	{
		return mLose;
	}
	public void setmLose(int mLose)
	{
		this.mLose = mLose;
	}
	public int getmDisCard()
	{
		return mDisCard;
	}
	public void setmDisCard(int mDisCard)
	{
		this.mDisCard = mDisCard;
	}
	
	
}
