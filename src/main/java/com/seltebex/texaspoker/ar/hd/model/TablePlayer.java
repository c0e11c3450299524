/*
 * Describes one seated player for display: identity and profile fields, per-hand status and chip
 * amounts, account totals and an avatar bitmap. The status codes and the chip codes are separate
 * numbering schemes, so 2 means call as a status but fold as a chip type. A Runnable built in the
 * constructor writes the player's name onto a TextView, and setStatusInfo schedules it through an
 * Android Handler, so whatever the view shows is replaced by the name five seconds later.
 */
package com.seltebex.texaspoker.ar.hd.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.TextView;

public class TablePlayer
{
	private static final String TAG = "TablePlayer";
	//状态 public final
	public static final byte STATUS_WAIT_NEXT = 0;//	:等待下一轮 
	public static final byte STATUS_WAIT_BET = 1; //	:等待下注
	public static final byte STATUS_FOLLOW = 2;   //	:跟注
	public static final byte STATUS_ADD =3;       //	:加注
	public static final byte STATUS_ABANDON =4;   //	:弃牌
	public static final byte STATUS_ALL = 5; 	  //   :全压(全下)
	public static final byte STATUS_LET = 6; 	  //   :让牌
	
	/**
	 * Codes from 100 up stay clear of the 0 to 6 action range, so one status byte can hold either
	 * kind.
	 */
	public static final byte STATUS_PRE_BLIND = 100;//   :前注
	public static final byte STATUS_SMALL_BLIND = 101;//   :小盲注
	public static final byte STATUS_BIG_BLIND = 102;//   :大盲注
	
	public static final byte STATUS_TIMER = 103;//   :倒计时
	public static final byte STATUS_NICKNAME = 104;//   :显示昵称

	//筹码
	public static final byte CHIP_FOLLOW = 1;//: 跟注
	public static final byte CHIP_ABANDON = 2;//: 弃牌
	public static final byte CHIP_LET=3; // 让牌
	public static final byte CHIP_ADD=4; // 加注
	public static final byte CHIP_ALL=5; // 全部
	
	
	// 玩家信息
	private int m_nUserID =0; //   :用户ID
	private byte m_nUserType=0; //   :用户类型
	private byte m_nUserLogo=0; //   :用户头像
	private byte m_nSeatNo=0; //   :座位号
	private byte m_nStatus=0; //   :玩家状态
	private byte m_nGender=0; //   :用户性别
	private byte m_nVipFlag=0; //   :VIP标志
	private short m_nCurrentProp=0; // :当前道具
	/**
	 * Per-hand amount held as an int, apart from the long account total in m_nTotalMoney;
	 * TableInfo.setPlayerMoney writes it through setBankRoll.
	 */
	private int m_nBankRoll=0; //   :本轮手上总金额
	private long m_nTotalMoney=0; //   :总资产
	private int m_nWin=0; //   :赢取手数
	private int m_nLose=0; //   :输掉的手数
	private int m_nDiscard= 0;//   :弃牌数
	private int m_nExperience=0; //   :经验
	private String m_strUserName=null; //   :昵称
	private String m_strFaceBookName=null;// :faceBook名字
	private String m_strCity=null; //   :城    市
	private String m_strDevice=null; //   :设备型号
	private byte m_nChipType=0;//筹码 看playerStatus里的筹码选项
	/*
	 * 玩家各种筹码的数额_不含已经拿走的主池或者边池
	 */
	private int m_nChipValue=0; 
	//玩家获得的总筹码，最后填充完本手牌后，再获取。
	private int m_totalChipInValue = 0;
	/**
	 * Set from outside; the class neither loads nor releases the bitmap.
	 */
	private Bitmap m_UserLogoBmp = null;
	
	/**
	 * Builds the Runnable once, so each setStatusInfo call can cancel this same instance before
	 * posting it again.
	 */
	public TablePlayer()
	{
		updataStatusInfoRunnalbe = new Runnable() 
		{
			@Override
			public void run() 
			{
				// Skips the update when no view is registered yet or the name is still null,
				// leaving the view as it is.
				if(statusTextInfoView != null && m_strUserName != null)
					statusTextInfoView.setText(m_strUserName);
			}
		};
	}
	
	//得到头像地址.
	public String getPhotoUrl()
	{
		// User type 0 builds the address from the stored social account name, passing 76; every
		// other type builds it from the numeric user id.
		if(m_nUserType == 0)	//facebook用户
		{
			return Constant.getFacebookPhotoUrl(m_strFaceBookName, 76);
		}
		else
		{
			return Constant.getVisitorPhotoUrl(m_nUserID);
		}
	}
	
	/**
	 * 显示状态信息
	 */
	private TextView statusTextInfoView = null;
	private Runnable updataStatusInfoRunnalbe = null;
	/**
	 * Remembers the view, cancels any pending run and posts a new one, so repeated calls restart
	 * the five-second wait and only the latest view gets the name. The Runnable runs on the
	 * handler's thread, which must own the view for setText to be allowed.
	 */
	public void setStatusInfo(Handler handler, TextView textView)
	{
		statusTextInfoView = textView;
		handler.removeCallbacks(updataStatusInfoRunnalbe);
		handler.postDelayed(updataStatusInfoRunnalbe , 5000);//5秒后,用户昵称重新显示
	}
	
	
	/**
	 * TableInfo.resetPlayerChip sets this and the chip value back to 0 at the start of each hand.
	 */
	public void setTotalChipInValue(int chipInValue)
	{
		m_totalChipInValue = chipInValue;
	}
	public int getTotalChipInValue()
	{
		return m_totalChipInValue;
	}
	public void setChipValue(int chipValue)
	{
		m_nChipValue = chipValue;
	}
	public int getChipValue()
	{
		return m_nChipValue;
	}
	
	public void setChipType(byte chipType)
	{
		m_nChipType = chipType;
	}
	public byte getChipType()
	{
		return m_nChipType;
	}
	
	public void setUserId(int nUserId)
	{
		m_nUserID = nUserId;
	}
	public int getUserId()
	{
		return m_nUserID;
	}
	public void setUserType(byte nUserType)
	{
		m_nUserType = nUserType;
	}
	public byte getUserType()
	{
		return m_nUserType;
	}
	public void setUserLogo(byte nUserLogo)
	{
		m_nUserLogo = nUserLogo;
	}
	public byte getUserLogo()
	{
		return m_nUserLogo;
	}
	public void setSeatNo(byte nSeatNo)
	{
		m_nSeatNo = nSeatNo;
	}
	public byte getSeatNo()
	{
		return m_nSeatNo;
	}
	public void setStatus(byte nStatus)
	{
		m_nStatus = nStatus;
	}
	public byte getStatus()
	{
		return m_nStatus;
	}
	public void setGender(byte nGender)
	{
		m_nGender = nGender;
	}
	public byte getGender()
	{
		return m_nGender;
	}
	public void setVipFlag(byte nVipFlag)
	{
		m_nVipFlag = nVipFlag;
	}
	public byte getVipFlag()
	{
		return m_nVipFlag;
	}
	public void setCurrentProp(short nCurrentProp)
	{
		m_nCurrentProp = nCurrentProp;
	}
	public short getCurrentProp()
	{
		return m_nCurrentProp;
	}
	public void setBankRoll(int nBankRoll)
	{
		m_nBankRoll = nBankRoll;
	}
	public int getBankRoll()
	{
		return m_nBankRoll;
	}
	public void setTotalMoney(long nTotalMoney)
	{
		m_nTotalMoney = nTotalMoney;
	}
	public long getTotalMoney()
	{
		return m_nTotalMoney;
	}
	public void setWin(int nWin)
	{
		m_nWin = nWin;
	}
	public int getWin()
	{
		return m_nWin;
	}
	public void setLose(int nLose)
	{
		m_nLose = nLose;
	}
	public int getLose()
	{
		return m_nLose;
	}
	public void setDiscard(int nDiscard)
	{
		m_nDiscard = nDiscard;
	}
	public int getDiscard()
	{
		return m_nDiscard;
	}
	public void setExperience(int nExperience)
	{
		m_nExperience = nExperience;
	}
	public int getExperience()
	{
		return m_nExperience;
	}
	
	public void setUserName(String strUserName)
	{
		m_strUserName = strUserName;
	}
	public String getUserName()
	{
		return m_strUserName;
	}
	public void setFaceBookName(String strFaceBookName)
	{
		m_strFaceBookName = strFaceBookName;
	}
	public String getFaceBookName()
	{
		return m_strFaceBookName;
	}
	public void setCity(String strCity)
	{
		m_strCity = strCity;
	}
	public String getCity()
	{
		return m_strCity;
	}
	
	public String getDevice()
	{
		return m_strDevice;
	}
	public void setDevice(String strDevice)
	{
		m_strDevice = strDevice;
	}
	
	public Bitmap getUserLogoBmp()
	{
		return m_UserLogoBmp;
	}
	public void setUserLogoBmp( Bitmap logoBmp)
	{
		m_UserLogoBmp = logoBmp;
	}
}
