/*
 * Plain holder for one card row, filled field by field through its setters and read back through
 * its getters. Every value except propType is kept as the string it was given, with no parsing or
 * checking. The only derived value is the picture URL that getPicture builds.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * A card of the shop (VIP, experience or expression card, told apart by propType) or one the
 * player owns, with its purchase and validity times (seconds, as strings).
 */
public class VipCard {

	/**
	 * A string, unlike the int id of Props, so two ids must be compared with equals, not ==.
	 */
	private String id;
	private String name;
	private String money;
	private String filepath;
	private String desc;
	private String days;
	private String sellgold;
	private String dailymoney;
	private String visible;
	private String mySqlId;
	/**
	 * The four times are stored unparsed, so a caller that compares or orders them has to convert
	 * them to numbers first.
	 */
	private String buyTime;
	private String startTime;
	private String endTime;
	private String expireTime;
	private String count;
	private String successFlag;
	/**
	 * The only field held as a number rather than a string.
	 */
	private byte propType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getSellgold() {
		return sellgold;
	}

	public void setSellgold(String sellgold) {
		this.sellgold = sellgold;
	}

	public void setDailymoney(String dailymoney) {
		this.dailymoney = dailymoney;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getMySqlId() {
		return mySqlId;
	}

	public void setMySqlId(String mySqlId) {
		this.mySqlId = mySqlId;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setSuccessFlag(String successFlag) {
		this.successFlag = successFlag;
	}

	public byte getPropType() {
		return propType;
	}

	public void setPropType(byte propType) {
		this.propType = propType;
	}

	/**
	 * URL of the card's picture.
	 */
	public String getPicture() {
		// Always the image root joined to filepath; unlike Props there is no phone picture to
		// prefer. A null filepath joins as the text "null".
		return Constant.IMAGE_URL + filepath;
	}
}
