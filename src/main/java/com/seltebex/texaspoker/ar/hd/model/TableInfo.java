/*
 * Holds one poker table's state on the client: room settings such as blinds, buy-in range and
 * address, a seat-keyed map of TablePlayer objects, and per-hand data such as dealt cards, bets,
 * pots, the action prompt and showdown players. Setters store the references they are given and
 * getters return those same objects, so callers share and change the lists directly. resetToBegin
 * drops all per-hand data and zeroes each seated player's chip amounts, keeping room settings,
 * players and state. The pot helpers add up the live pots, the closed pots, or the unfinished pots
 * held by TableUnEndPotInfo.
 */
package com.seltebex.texaspoker.ar.hd.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class TableInfo
{
	//table
	private int m_nRoomId = 0;//KHID
	private byte m_nRoomType = 0;//KHLX
	private byte m_nFastRoomFlag = 0;//ISFAST
	private byte m_nRoomMaxPlayerNum = 0;
	private byte m_nRoomPlayerNum = 0;
	private byte m_nRoomOnlookerNum = 0;
	private byte m_nTimeoutSecond = 0;//TOPSEC
	private int m_nSmallBlind = 0;
	private int m_nBigBlind = 0;
	private long m_nMinBuyin = 0;
	private long m_nMaxBuyin = 0;
	private short m_nPort = 0;
	private String m_strRoomName = null;
	private String m_strIP = null;
	
	private byte m_nState = 0;//功能:当前桌子的游戏状态 0=等待游戏开始, 1=游戏中
	/**
	 * Keys are seat numbers boxed as Byte; the lookups by user id below only probe keys 0 to 8.
	 */
	private HashMap<Byte,TablePlayer> m_hashPlayer = null;// 桌子中的游戏玩家
	//------------------------------------------------------------------------
	//每一手牌数组清空
	
	//桌子中发出去的牌
	private TableCardInfo m_cardInfo = null;
	//玩家下注信息
	private ArrayList<TableBetInfo> m_lstBetInfo = null;
	//本轮各个池中总注
	private ArrayList<TablePotInfo> m_lstPotInfo = null;
	
	
	//提示玩家操作
	private TablePlayerActionInfo m_playerActionInfo = null;
	//所有用户显示的牌 临时购买牌
	private ArrayList<Byte> m_lstOpenPoker = null;
	//本轮主池，边池情况
	private ArrayList<TableEndPot> m_lstEndPot = null;
	//最后一轮未结束池信息
	private TableUnEndPotInfo m_unEndPotInfo = null;
	
	//聊天信息
	private ArrayList<ChatInfo> m_lstChatInfo = null; 
	//一轮结束全部弃牌时，通知用户最后一个要显示的牌
	private TableFastWinOpenPokerInfo mFastWinOpenPoker = null;
	
	//摊牌玩家信息
	private ArrayList<TableEndWinUser> m_lstShowCardPlayers = null;
	
	/**
	 * Clears everything tied to the current hand, chat and open cards included, by nulling
	 * references rather than emptying lists, so anyone still holding an old list keeps its
	 * contents. Room settings, m_nState and the player map stay as they are; only the players'
	 * chip fields change.
	 */
	public void resetToBegin()
	{
		m_cardInfo = null;
		m_lstBetInfo = null;
		m_lstPotInfo = null;
		m_playerActionInfo = null;
		m_lstOpenPoker = null;
		
		m_lstEndPot = null;
		m_unEndPotInfo = null;
		m_lstChatInfo = null;
		mFastWinOpenPoker = null;
		m_lstShowCardPlayers = null;
		
		resetPlayerChip();
	}
	
	/**
	 * Sets chip value and total chip-in to 0 for each player in the map; bankroll and other fields
	 * are untouched. Does nothing when the map is null or empty.
	 */
	public void resetPlayerChip()
	{
		if(m_hashPlayer != null && m_hashPlayer.size() != 0)
		{
			Collection<TablePlayer> collTablePlayer = m_hashPlayer.values();
			if(collTablePlayer != null && collTablePlayer.size() > 0)
			{
				for(TablePlayer player : collTablePlayer)
				{
					player.setChipValue(0);
					player.setTotalChipInValue(0);
				}
			}//if
			
		}//if
	}
	public void setShowCardPlayers( ArrayList<TableEndWinUser> lst)
	{
		m_lstShowCardPlayers = lst;
	}
	public ArrayList<TableEndWinUser> getShowCardPlayers()
	{
		return m_lstShowCardPlayers;
	}
	public boolean isPlaying()
	{
		// Only state 1 counts as playing; any other value, not just 0, reads as not playing.
		return m_nState == 1;
	}
	public void setFastWinOpenPoker( TableFastWinOpenPokerInfo fastOpenPoker)
	{
		mFastWinOpenPoker = fastOpenPoker;
	}
	public TableFastWinOpenPokerInfo getFastWinOpenPoker()
	{
		return mFastWinOpenPoker;
	}
	public void setUnEndPotInfo(TableUnEndPotInfo unEndPot)
	{
		m_unEndPotInfo = unEndPot;
	}
	public TableUnEndPotInfo getUnEndPotInfo()
	{
		return m_unEndPotInfo;
	}	
	public void setEndPot(ArrayList<TableEndPot> endPot)
	{
		m_lstEndPot = endPot;
	}
	public ArrayList<TableEndPot> getEndPot()
	{
		return m_lstEndPot;
	}
	
	// 得到当前最后一轮未结束的所有池子的钱数总额.
	public long getAllUnEndPotValue()
	{
		// Returns 0 until unfinished-pot info has been set; otherwise returns the total that
		// TableUnEndPotInfo reports.
		if(m_unEndPotInfo != null)
		{
			return m_unEndPotInfo.getAllPotMoney();
		}
		
		return 0;
	}
	// 得到当前局终结的所有池子的总额
	public long getAllEndPotValue()
	{
		// Adds getPotMoney over every closed pot; a null or empty list gives 0.
		if(m_lstEndPot == null)
			return 0;
		
		long total = 0;
		
		for(TableEndPot pot : m_lstEndPot)
		{
			total += pot.getPotMoney();
		}
		
		return total;
	}
	/**
	 * 得到终结局的总额
	 * @param endPotId 终结池子id.
	 *        一般循环调用时，这里传入要提取金额的那个池子id.
	 * @return
	 */
	public long getAllEndPotValue(byte endPotId)
	{
		if(m_lstEndPot == null)
			return 0;
		
		if(endPotId < 0)
		{
			return 0;
		}
			
		// Gives the running total of pots 0 through endPotId inclusive, and an id past the end is
		// clamped to the last index: pots of 100, 50 and 30 give 150 for id 1 and 180 for id 5.
		if(endPotId > m_lstEndPot.size()-1)
		{
			endPotId = (byte) (m_lstEndPot.size()-1);
		}
		
		long total = 0;
		// With an empty list the clamp above sets the id to -1, so the loop never runs and the
		// result is 0.
		for(int i=0; i<=endPotId; i++)
		{
			total += m_lstEndPot.get(i).getPotMoney();
		}
		
		return total;
	}
	
	/**
	 * Total of the live pots in m_lstPotInfo, kept apart from the two end-pot sums; 0 when the
	 * list is null or empty.
	 */
	public long getAllPotValue()
	{
		if(m_lstPotInfo == null)
			return 0;
		
		long total = 0;
		
		for(TablePotInfo potInfo : m_lstPotInfo)
		{
			total += potInfo.getPotValue();
		}
		
		return total;
	}
	
	public ArrayList<Byte> getOpenPoker()
	{
		return m_lstOpenPoker;
	}
	public void setOpenPoker( ArrayList<Byte> pokers)
	{
		m_lstOpenPoker = pokers;
	}
	
	/**
	 * Creates the list on first use, so cards can be added even after resetToBegin has nulled it.
	 */
	public void addOpenPoker(byte poker)
	{
		if(m_lstOpenPoker == null)
			m_lstOpenPoker = new ArrayList<Byte>();
		
		m_lstOpenPoker.add(poker);
	}
	/**
	 * Empties the list in place and keeps the same instance; a null list stays null.
	 */
	public void resetOpenPoker()
	{
		if(m_lstOpenPoker != null)
		{
			m_lstOpenPoker.clear();
		}
	}
		
	/**
	 * Full means at least 9 entries in the map; m_nRoomMaxPlayerNum is not consulted. A null map
	 * counts as not full.
	 */
	public boolean isPlayerFull()
	{
		if(m_hashPlayer != null)
		{
			if(m_hashPlayer.size() >= 9)
				return true;
		}
		return false;
	}
	
	public boolean isOnTable(int userId)
	{
		if(m_hashPlayer == null)
			return false;
		
		TablePlayer tPlayer = null;
		// The byte loop variable boxes to Byte, matching the map's key type, so the lookup hits; a
		// player stored under a key outside 0 to 8 is never found.
		for(byte i=0; i<9; i++)
		{
			tPlayer = m_hashPlayer.get(i);
			if(tPlayer != null)
			{
				if(userId == tPlayer.getUserId())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Same seat scan as isOnTable, but returns the first player whose user id matches, or null.
	 */
	public TablePlayer getPlayer(int userId)
	{
		if(m_hashPlayer == null)
			return null;
		
		TablePlayer tPlayer = null;
		for(byte i=0; i<9; i++)
		{
			tPlayer = m_hashPlayer.get(i);
			if(tPlayer != null)
			{
				if(userId == tPlayer.getUserId())
					return tPlayer;
			}
		}
		return null;
	}
	
	
	/**
	 * Java chooses the overload by argument type: a byte looks up a seat, while an int, an int
	 * literal such as 3 included, goes to the user-id search above.
	 */
	public TablePlayer getPlayer(byte seatNo)
	{
		if(m_hashPlayer == null)
		{
			return null;
		}
		else
		{
			return m_hashPlayer.get(seatNo);
		}
	}
	
	/**
	 * The seat must hold a player; the early return covers only a null map.
	 */
	public void setPlayerMoney(byte seatNo, int money)
	{
		if(m_hashPlayer == null)
		{
			return;
		}
		TablePlayer player = m_hashPlayer.get(seatNo);
		
		player.setBankRoll(money);
	}
	
	public void setState(byte state)
	{
		m_nState = state;
	}
	public byte getState()
	{
		return m_nState;
	}
	
	public void setRoomId(int nRoomId)
	{
		m_nRoomId = nRoomId;
	}
	public int getRoomId()
	{
		return m_nRoomId;
	}
	public void setRoomType(byte nRoomType)
	{
		m_nRoomType = nRoomType;
	}
	public byte getRoomType()
	{
		return m_nRoomType;
	}
	public void setFastRoomFlag(byte nFastRoomFlag)
	{
		m_nFastRoomFlag = nFastRoomFlag;
	}
	public byte getFastRoomFlag()
	{
		return m_nFastRoomFlag;
	}
	public void setRoomMaxPlayerNum(byte nRoomMaxPlayerNum)
	{
		m_nRoomMaxPlayerNum = nRoomMaxPlayerNum;
	}
	public byte getRoomMaxPlayerNum()
	{
		return m_nRoomMaxPlayerNum;
	}
	public void setRoomPlayerNum(byte nRoomPlayerNum)
	{
		m_nRoomPlayerNum = nRoomPlayerNum;
	}
	public byte getRoomPlayerNum()
	{
		return m_nRoomPlayerNum;
	}
	public void setRoomOnlookerNum(byte nRoomOnlookerNum)
	{
		m_nRoomOnlookerNum = nRoomOnlookerNum;
	}
	public byte getRoomOnlookerNum()
	{
		return m_nRoomOnlookerNum;
	}
	public void setTimeoutSecond(byte nTimeoutSecond)
	{
		m_nTimeoutSecond = nTimeoutSecond;
	}
	public byte getTimeoutSecond()
	{
		return m_nTimeoutSecond;
	}
	public void setSmallBlind(int nSmallBlind)
	{
		m_nSmallBlind = nSmallBlind;
	}
	public int getSmallBlind()
	{
		return m_nSmallBlind;
	}
	public void setBigBlind(int nBigBlind)
	{
		m_nBigBlind = nBigBlind;
	}
	public int getBigBlind()
	{
		return m_nBigBlind;
	}
	public void setMinBuyin(long nMinBuyin)
	{
		m_nMinBuyin = nMinBuyin;
	}
	public long getMinBuyin()
	{
		return m_nMinBuyin;
	}
	public void setMaxBuyin(long nMaxBuyin)
	{
		m_nMaxBuyin = nMaxBuyin;
	}
	public long getMaxBuyin()
	{
		return m_nMaxBuyin;
	}
	public void setPort(short nPort)
	{
		m_nPort = nPort;
	}
	public short getPort()
	{
		return m_nPort;
	}
	public void setRoomName(String strRoomName)
	{
		m_strRoomName = strRoomName;
	}
	public String getRoomName()
	{
		return m_strRoomName;
	}
	public void setIP(String strIP)
	{
		m_strIP = strIP;
	}
	public String getIP()
	{
		return m_strIP;
	}
	
	/**
	 * The map is kept by reference, so later changes by the caller show up here and the other way
	 * round.
	 */
	public void setPlayers( HashMap<Byte,TablePlayer> players)
	{
		m_hashPlayer = players;
	}
	public HashMap<Byte,TablePlayer> getPlayers()
	{
		return m_hashPlayer;
	}
	
	public void setCardInfo(TableCardInfo cardInfo)
	{
		m_cardInfo = cardInfo;
	}
	public TableCardInfo getCardInfo()
	{
		return m_cardInfo;
	}
	
	public void setBetInfo( ArrayList<TableBetInfo> nList)
	{
		m_lstBetInfo = nList;
	}
	public ArrayList<TableBetInfo> getBetInfo()
	{
		return m_lstBetInfo;
	}
	
	
	public void setPotInfo( ArrayList<TablePotInfo> potList)
	{
		m_lstPotInfo = potList;
	}
	public ArrayList<TablePotInfo> getPotInfo()
	{
		return m_lstPotInfo;
	}
	
	public void setActionInfo( TablePlayerActionInfo playerActionInfo)
	{
		m_playerActionInfo = playerActionInfo;
	}
	public TablePlayerActionInfo getActionInfo()
	{
		return m_playerActionInfo;
	}
	public void setChatInfo(ArrayList<ChatInfo> lstChatInfo)
	{
		m_lstChatInfo = lstChatInfo;
	}
	public ArrayList<ChatInfo> getChatInfo()
	{
		return m_lstChatInfo;
	}
}
