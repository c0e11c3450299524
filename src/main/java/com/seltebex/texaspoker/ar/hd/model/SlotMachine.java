/*
 * Plain holder for one slot machine result: three reel symbol bytes, the combination type, the
 * winnings and four pot amounts, with the combination codes kept as byte constants. The getters
 * and setters only store and return values, so nothing checks that slot_type matches the three
 * reels.
 */
package com.seltebex.texaspoker.ar.hd.model;

/**
 * 老虎机
 */
public class SlotMachine {
	/**
	 * Holds one of the SLOT_MACHINE_TYPE codes below; the field starts at 0, which none of those
	 * codes uses.
	 */
	private byte slot_type;//老虎机图案组合
	private byte slot_data0;//机器图案编号0
	private byte slot_data1;//机器图案编号1
	private byte slot_data2;//机器图案编号2
	private int slot_money;//赢得的筹码
	/**
	 * Each pot field can carry either of the two meanings listed in its comment, and nothing here
	 * records which one applies.
	 */
	private int slot_pot0;//1. 下注筹码；2. 赢得的筹码
	private int slot_pot1;//1. 下注筹码；2. 累加下注筹码赢
	private int slot_pot2;//1. 下注筹码；2. 累加下注筹码赢
	private int slot_pot3;//当前玩家下注总筹码
	
	public static final byte SLOT_MACHINE_TYPE_RED7 	= 1;//3个红7
	public static final byte SLOT_MACHINE_TYPE_BAR 	    = 2;//3个BAR
	public static final byte SLOT_MACHINE_TYPE_APPLE 	= 3;//3个苹果
	public static final byte SLOT_MACHINE_TYPE_BELL 	= 4;//3个铃铛
	public static final byte SLOT_MACHINE_TYPE_GRAPE 	= 5;//3个葡萄
	public static final byte SLOT_MACHINE_TYPE_ORANGE 	= 6;//3个橘子
	public static final byte SLOT_MACHINE_TYPE_LEECHEE 	= 7;//3个荔枝
	
	/**
	 * These seven repeat values 1 to 7 from the block above under names with a 3 prefix, so
	 * SLOT_MACHINE_TYPE_RED7 == SLOT_MACHINE_TYPE_3RED7 and either name works in a comparison.
	 */
	public static final byte SLOT_MACHINE_TYPE_3RED7 	= 1;//3个红7
	public static final byte SLOT_MACHINE_TYPE_3BAR 	= 2;//3个BAR
	public static final byte SLOT_MACHINE_TYPE_3APPLE 	= 3;//3个苹果
	public static final byte SLOT_MACHINE_TYPE_3BELL 	= 4;//3个铃铛
	public static final byte SLOT_MACHINE_TYPE_3GRAPE 	= 5;//3个葡萄
	public static final byte SLOT_MACHINE_TYPE_3ORANGE 	= 6;//3个橘子
	public static final byte SLOT_MACHINE_TYPE_3LEECHEE = 7;//3个荔枝
	
	/**
	 * The order runs backwards here, with one lychee as 9 and two lychees as 8, so the value is
	 * not a lychee count; 10 marks the empty result.
	 */
	public static final byte SLOT_MACHINE_TYPE_1LEECHEE = 9;//一只荔枝
	public static final byte SLOT_MACHINE_TYPE_2LEECHEE = 8;//两只荔枝
	public static final byte SLOT_MACHINE_TYPE_NULL 	= 10;//空
	
	
	public byte getSlot_type() {
		return slot_type;
	}
	public void setSlot_type(byte slot_type) {
		this.slot_type = slot_type;
	}
	public byte getSlot_data0() {
		return slot_data0;
	}
	public void setSlot_data0(byte slot_data0) {
		this.slot_data0 = slot_data0;
	}
	public byte getSlot_data1() {
		return slot_data1;
	}
	public void setSlot_data1(byte slot_data1) {
		this.slot_data1 = slot_data1;
	}
	public byte getSlot_data2() {
		return slot_data2;
	}
	public void setSlot_data2(byte slot_data2) {
		this.slot_data2 = slot_data2;
	}
	public int getSlot_money() {
		return slot_money;
	}
	public void setSlot_money(int slot_money) {
		this.slot_money = slot_money;
	}
	public int getSlot_pot0() {
		return slot_pot0;
	}
	public void setSlot_pot0(int slot_pot0) {
		this.slot_pot0 = slot_pot0;
	}
	public int getSlot_pot1() {
		return slot_pot1;
	}
	public void setSlot_pot1(int slot_pot1) {
		this.slot_pot1 = slot_pot1;
	}
	public int getSlot_pot2() {
		return slot_pot2;
	}
	public void setSlot_pot2(int slot_pot2) {
		this.slot_pot2 = slot_pot2;
	}
	public int getSlot_pot3() {
		return slot_pot3;
	}
	public void setSlot_pot3(int slot_pot3) {
		this.slot_pot3 = slot_pot3;
	}
	
}
