package com.seltebex.texaspoker.ar.hd.model;

/**
 * One gift prop: a row of the props catalogue, or a prop the player owns (then only the id and
 * the picture path are known). Prices are strings.
 */
public class Props {

	private int id;
	private String name;
	private String type;
	private String desc;
	private String days;
	/**
	 * Prices stay strings. sellgold has no default, so it is null until set, unlike sellmoney.
	 */
	private String sellgold;
	/**
	 * Starts as "" so that a prop without prices shows no price in the gift grid.
	 */
	private String sellmoney = "";
	private String filepath;
	/**
	 * Path of the picture made for phones, relative to the image root.
	 */
	private String filepath2;
	private String visible;
	private String mobile_visible;
	private byte propType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getSellmoney() {
		return sellmoney;
	}

	public void setSellmoney(String sellmoney) {
		this.sellmoney = sellmoney;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public void setFilepath2(String filepath2) {
		this.filepath2 = filepath2;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getMobile_visible() {
		return mobile_visible;
	}

	public void setMobile_visible(String mobile_visible) {
		this.mobile_visible = mobile_visible;
	}

	public void setPropType(byte propType) {
		this.propType = propType;
	}

	/**
	 * URL of the prop's picture: the phone picture when there is one, else the catalogue one.
	 */
	public String getPicture() {
		// An empty filepath2 counts as none, like null. Otherwise the URL would end at the image
		// root. For example, filepath2 "a.png" gives IMAGE_URL + "a.png".
		if (filepath2 != null && !"".equals(filepath2))
			return Constant.IMAGE_URL + filepath2;
		// Used both for catalogue rows without a phone picture and for owned props.
		return Constant.IMAGE_URL + filepath;
	}
}
