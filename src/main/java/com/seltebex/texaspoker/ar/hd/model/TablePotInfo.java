/*
 * Holds one live pot's id and amount; TableInfo.getAllPotValue adds getPotValue across its list.
 */
package com.seltebex.texaspoker.ar.hd.model;

public class TablePotInfo
{
	//奖池信息
	private byte m_nPotId = 0;
	private long m_nPotValue = 0;
	/*
	 * 0:不在中间面板操作,直接移动到奖池
	 * 101:middle
	 * 102:left
	 * 103:right
	 */
	private byte m_nPotStartAt = 0;
	public TablePotInfo()
	{
	}
	public void setPotId(byte potId)
	{
		m_nPotId = potId;
	}
	public byte getPotId()
	{
		return  m_nPotId;
	}
	
	public void setPotValue(long nValue)
	{
		m_nPotValue = nValue;
	}
	public long getPotValue()
	{
		return m_nPotValue;
	}
	
}
