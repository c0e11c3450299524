/*
 * Holds one account's login name, password, description and status byte, each written and read
 * through plain accessors with no checks; the five byte constants give names to status values from
 * -1 to 3.
 */
package com.seltebex.texaspoker.ar.hd.model;

public class LoginModel {
    public static final byte UN_LOGIN = (byte)0;
    public static final byte LOGIN_FAIL = (byte)-1;
    public static final byte LOGIN_SUCCESS = (byte)1;
    public static final byte LOGIN_HALL = (byte)2;
    public static final byte LOGIN_PLAYING = (byte)3;
    private String m_strLoginName = null;
    private String m_strLoginPwd = null;
    /**
     * Starts at UN_LOGIN (0); setStatus stores any byte, so a value outside the five constants is
     * kept and returned unchanged.
     */
    private byte m_nStatus = UN_LOGIN;
    private String m_strDescription = null;
	public LoginModel(){
	}
	
	/**
	 * @param name
	 */
	public void setName(String name){
		this.m_strLoginName = name;
	}
	
	/**
	 * @param pwd
	 */
	public void setPassword(String pwd){
		this.m_strLoginPwd = pwd;
	}
	
	/**
	 * @param status
	 */
	public void setStatus(byte status){
		this.m_nStatus = status;
	}
	
	/**
	 * @param des
	 */
	public void setDescription(String des){
		this.m_strDescription = des;
	}
	
	/**
	 * @return name
	 */
	public String getName(){
		return this.m_strLoginName;
	}
	
	/**
	 * @return password
	 */
	public String getPassword(){
		return this.m_strLoginPwd;
	}
	
	/**
	 * @return player's current status
	 */
	public byte getStatus(){
		return this.m_nStatus;
	}
	
	/**
	 * @return description
	 */
	public String getDescription(){
		return this.m_strDescription;
	}
}
