/*
 * Filled before the socket login and read back to write the login packet. Each string travels with
 * a short holding its byte length, and the two are set separately, so the caller must set both and
 * keep them in step.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * What the socket login sends: the player id and token from the web login, the Facebook id, and
 * the device's client, version, region, language and device strings, each with its byte length.
 */
public class FacebookLoginModel {

	private int playerId;
	/**
	 * A byte length can differ from String.length(). In UTF-8, "abc" is 3 bytes but "é" is 2 bytes
	 * for one char, so each length field must come from the encoded bytes.
	 */
	private String facebookName;
	/**
	 * A short holds at most 32767, so a longer encoded string cannot be described by its length
	 * field. Casting such a count wraps it negative: (short) 40000 is -25536.
	 */
	private short facebookNameLen;
	private String tokenKey;
	private short tokenKeyLen;
	/**
	 * The device strings are plain text, with no check of format or emptiness; an empty string
	 * gives a length of 0.
	 */
	private String clientType;
	private short clientTypeLen;
	private String clientVersion;
	private short clientVersionLen;
	private String region;
	private short regionLen;
	private String language;
	private short languageLen;
	private String device;
	private short deviceLen;
	private String softwareVersion;
	/**
	 * The getters return exactly what was set, so a length left unset reads 0 even when its string
	 * is set.
	 */
	private short softwareVersionLen;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getFacebookName() {
		return facebookName;
	}

	public void setFacebookName(String facebookName) {
		this.facebookName = facebookName;
	}

	public short getFacebookNameLen() {
		return facebookNameLen;
	}

	public void setFacebookNameLen(short facebookNameLen) {
		this.facebookNameLen = facebookNameLen;
	}

	public String getTokenKey() {
		return tokenKey;
	}

	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}

	public short getTokenKeyLen() {
		return tokenKeyLen;
	}

	public void setTokenKeyLen(short tokenKeyLen) {
		this.tokenKeyLen = tokenKeyLen;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public short getClientTypeLen() {
		return clientTypeLen;
	}

	public void setClientTypeLen(short clientTypeLen) {
		this.clientTypeLen = clientTypeLen;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public short getClientVersionLen() {
		return clientVersionLen;
	}

	public void setClientVersionLen(short clientVersionLen) {
		this.clientVersionLen = clientVersionLen;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public short getRegionLen() {
		return regionLen;
	}

	public void setRegionLen(short regionLen) {
		this.regionLen = regionLen;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public short getLanguageLen() {
		return languageLen;
	}

	public void setLanguageLen(short languageLen) {
		this.languageLen = languageLen;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public short getDeviceLen() {
		return deviceLen;
	}

	public void setDeviceLen(short deviceLen) {
		this.deviceLen = deviceLen;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public short getSoftwareVersionLen() {
		return softwareVersionLen;
	}

	public void setSoftwareVersionLen(short softwareVersionLen) {
		this.softwareVersionLen = softwareVersionLen;
	}
}
