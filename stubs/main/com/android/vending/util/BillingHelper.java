package com.android.vending.util;

import java.util.ArrayList;

/**
 * Stand-in for Google Play billing (the billing service is not rebuilt): the store's description
 * and price of the shop's products, and a purchase flow that answers unpaid. Only a test's own
 * call to setNextPurchase makes the next purchase come back paid.
 */
public class BillingHelper {

	/**
	 * Told when a purchase flow ends; orderId and token are null when nothing was paid.
	 */
	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(String sku, String orderId, String token);
	}

	// Product id, description, price: what the store holds for each product of the shop.
	private static final String[][] PRODUCTS = {
			{ "chips_50000", "50,000 chips", "$0.99" },
			{ "chips_105000", "105,000 chips", "$1.99" },
			{ "chips_220000", "220,000 chips", "$3.99" },
			{ "chips_575000", "575,000 chips", "$9.99" },
			{ "chips_1200000", "1,200,000 chips", "$19.99" },
			{ "gold_10", "10 gold", "$0.99" },
			{ "gold_21", "21 gold", "$1.99" },
			{ "gold_44", "44 gold", "$3.99" },
			{ "gold_115", "115 gold", "$9.99" },
			{ "gold_240", "240 gold", "$19.99" } };

	private static String sNextOrderId = null;
	private static String sNextToken = null;

	/**
	 * The details of the given products, in their order; ids the store doesn't know are left out.
	 */
	public static ArrayList<SkuDetails> getSkuDetails(String[] skus) {
		ArrayList<SkuDetails> list = new ArrayList<SkuDetails>();
		for (String sku : skus) {
			for (String[] product : PRODUCTS) {
				if (product[0].equals(sku)) {
					list.add(new SkuDetails(product[1], product[2]));
				}
			}
		}
		return list;
	}

	/**
	 * Answers at once: unpaid, or paid with the order a test has set (used once).
	 */
	public static void launchPurchaseFlow(String sku, OnPurchaseFinishedListener listener) {
		String orderId = sNextOrderId;
		String token = sNextToken;
		sNextOrderId = null;
		sNextToken = null;
		listener.onPurchaseFinished(sku, orderId, token);
	}

	/**
	 * For tests: the next purchase comes back paid with this order id and purchase token.
	 */
	public static void setNextPurchase(String orderId, String token) {
		sNextOrderId = orderId;
		sNextToken = token;
	}
}
