/*
 * Holds the current player's profile and in-game state: user id, nick, sex and logo, gold and
 * money balances, experience, level, win, lose and discard counts, VIP and prop fields, city,
 * email and best win. It also holds the seat number, sit-down flag, buy-in, a logo Bitmap, props
 * and VIP card lists, and an expression flag. The constructor sets every scalar and string to a
 * default, and reset() repeats most but not all of those defaults. Every accessor stores or
 * returns the value as given, with no range or null check.
 */
package com.seltebex.texaspoker.ar.hd.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class PersonInformation {
    private int m_nUserId;
    private String m_strNick = null;
    private byte m_nSex;
    private byte m_nLogo;
    private long m_lGameGold;
    private long m_lGameMoney;
    /**
     * mNewGameMoney and mOldGameMoney start at -1, unlike the other balances, and reset() never
     * changes them. A reading of -1 therefore means only that no setter has run since
     * construction, unless a caller stored -1 itself.
     */
    private long mNewGameMoney;
    private long mOldGameMoney;
    private int m_nExperience;
    private short m_nLevel;
    private int m_nLose;
    private int m_nWin;
    private int m_nDiscard;
    private byte m_nVipFlag;
    private short m_nCurrentProps;
    private byte m_nDualExptime;
    private int m_nMaxWinMoney;
    private String m_strCity;
    private String m_strEmail;
    private String m_strBestWin;
    /**
     * Seat number uses -1 as its starting and reset value, paired with m_bSitdown false. It is a
     * byte, so setSeatNo accepts anything from -128 to 127 without checking.
     */
    private byte m_nSeatNo;
    private boolean m_bSitdown;
    private int m_nNowBuyIn;
    /**
     * The logo bitmap, props and VIP cards are set only through their setters; neither the
     * constructor nor reset() touches them, so a reset profile still holds the previous bitmap and
     * lists.
     */
    private Bitmap m_nLogoBitmap = null;
    private ArrayList<Props> props = null;
    //vip卡
    private ArrayList<VipCard> vipCards = null;
    //是否可以弹出表情面板
    private boolean isExpression;
	public PersonInformation(){
		this.m_nUserId = 0;
		this.m_strNick = null;
		this.m_nSex = 0;
		this.m_nLogo = 0;
		this.m_lGameMoney = 0;
		this.m_lGameGold = 0;
		this.m_nExperience = 0;
		this.m_nLevel = 0;
		this.m_nLose = 0;
		this.m_nWin = 0;
		this.m_nDiscard = 0;
		this.m_nVipFlag = 0;
		this.m_nCurrentProps = 0;
		this.m_nDualExptime = 0;
		this.m_nMaxWinMoney = 0;
		this.m_strCity = null;
		this.m_strEmail = null;
		this.m_strBestWin = null;
		this.m_nSeatNo = -1;
		this.m_bSitdown = false;
		this.m_nNowBuyIn = 0;
		this.mNewGameMoney = -1;
		this.mOldGameMoney = -1;
		isExpression = false;
	}
	public boolean isExpression() {
		return isExpression;
	}
	public void setExpression(boolean isExpression) {
		this.isExpression = isExpression;
	}
	public ArrayList<VipCard> getVipCards() {
		return vipCards;
	}
	public void setVipCards(ArrayList<VipCard> vipCards) {
		this.vipCards = vipCards;
	}
	/**
	 * Puts back the same profile defaults the constructor sets, except m_nNowBuyIn, mNewGameMoney,
	 * mOldGameMoney and isExpression, which keep their current values across a reset.
	 */
	public void reset(){
		this.m_nUserId = 0;
		this.m_strNick = null;
		this.m_nSex = 0;
		this.m_nLogo = 0;
		this.m_lGameMoney = 0;
		this.m_lGameGold = 0;
		this.m_nExperience = 0;
		this.m_nLevel = 0;
		this.m_nLose = 0;
		this.m_nWin = 0;
		this.m_nDiscard = 0;
		this.m_nVipFlag = 0;
		this.m_nCurrentProps = 0;
		this.m_nDualExptime = 0;
		this.m_nMaxWinMoney = 0;
		this.m_strCity = null;
		this.m_strEmail = null;
		this.m_strBestWin = null;
		this.m_nSeatNo = -1;
		this.m_bSitdown = false;
	}
	
	public void setNowBuyIn(int buyIn){
		this.m_nNowBuyIn = buyIn;
	}
	
	public int getNowBuyIn(){
		return this.m_nNowBuyIn;
	}
	
	public void setSitdown(boolean bSitdown){
		this.m_bSitdown = bSitdown;
	}
	
	public boolean getSitdown(){
		return this.m_bSitdown;
	}
	
	public void setSeatNo(byte seatNo){
		this.m_nSeatNo = seatNo;
	}
	
	public byte getSeatNo(){
		return this.m_nSeatNo;
	}
	
	public void setBestWin(String bestWin){
		this.m_strBestWin = bestWin;
	}
	
	public String getBestWin(){
		return this.m_strBestWin;
	}
	
	public void setEmail(String email){
		this.m_strEmail = email;
	}
	
	public String getEmail(){
		return this.m_strEmail;
	}
	
	public void setCity(String city){
		this.m_strCity = city;
	}
	
	public String getCity(){
		return this.m_strCity;
	}
	public void setMaxWinMoney(int maxWinMoney){
		this.m_nMaxWinMoney = maxWinMoney;
	}
	public int getMaxWinMoney(){
		return this.m_nMaxWinMoney;
	}
	public void setDualExptime(byte dualExptime){
		this.m_nDualExptime = dualExptime;
	}
	public byte getDualExptime(){
		return this.m_nDualExptime;
	}
	public void setCurrentProps(short props){
		this.m_nCurrentProps = props;
	}
	public short getCurrentProps(){
		return this.m_nCurrentProps;
	}
	public void setVipFlag(byte flag){
		this.m_nVipFlag = flag;
	}
	public byte getVipFlag(){
		return this.m_nVipFlag;
	}
	public void setDiscard(int discard){
		this.m_nDiscard = discard;
	}
	public int getDiscard(){
		return this.m_nDiscard;
	}
	public void setWin(int win){
		this.m_nWin = win;
	}
	public int getWin(){
		return this.m_nWin;
	}
	public void setLose(int lose){
		this.m_nLose = lose;
	}
	public int getLose(){
		return this.m_nLose;
	}
	/**
	 * Level is a short and setLevel takes a short, so a caller holding an int must cast it, and a
	 * value beyond 32767 wraps on that cast.
	 */
	public void setLevel(short level){
		this.m_nLevel = level;
	}
	public short getLevel(){
		return this.m_nLevel;
	}
	public void setExperience(int exp){
		this.m_nExperience = exp;
	}
	public int getExperience(){
		return this.m_nExperience;
	}
	public void setUserId(int userId){
		this.m_nUserId = userId;
	}
	public int getUserId(){
		return this.m_nUserId;
	}
	public void setNick(String nick){
		this.m_strNick = nick;
	}
	public String getNick(){
		return this.m_strNick;
	}
	public void setSex(byte sex){
		this.m_nSex = sex;
	}
	public byte getSex(){
		return this.m_nSex;
	}
	public void setLogo(byte logo){
		this.m_nLogo = logo;
	}
	public byte getLogo(){
		return this.m_nLogo;
	}
	/**
	 * Money and gold are long values while buy-in and max win are int, so a balance above
	 * Integer.MAX_VALUE fits here but not in those int fields.
	 */
	public void setGameMoney(long money){
		this.m_lGameMoney = money;
	}
	public long getGameMoney(){
		return this.m_lGameMoney;
	}
	public void setGameGold(long gold){
		this.m_lGameGold = gold;
	}
	
	public long getGameGold(){
		return this.m_lGameGold;
	}
	
	public long getNewGameMoney() {
		return mNewGameMoney;
	}
	public void setNewGameMoney(long mNewGameMoney) {
		this.mNewGameMoney = mNewGameMoney;
	}
	public long getOldGameMoney() {
		return mOldGameMoney;
	}
	public void setOldGameMoney(long mOldGameMoney) {
		this.mOldGameMoney = mOldGameMoney;
	}
	/**
	 * @return the m_nLogoBitmap
	 */
	public Bitmap getLogoBitmap() {
		return m_nLogoBitmap;
	}
	/**
	 * @param m_nLogoBitmap the m_nLogoBitmap to set
	 */
	public void setLogoBitmap(Bitmap m_nLogoBitmap) {
		this.m_nLogoBitmap = m_nLogoBitmap;
	}
	/**
	 * @return the props
	 */
	public ArrayList<Props> getProps() {
		return props;
	}
	/**
	 * @param props the props to set
	 */
	public void setProps(ArrayList<Props> props) {
		this.props = props;
	}
}
