package com.android.vending.util;

/**
 * Stand-in for the billing helper's product details (the billing service is not rebuilt): the
 * description and price of one product of the shop.
 */
public class SkuDetails {

    private final String description;
    private final String price;

    public SkuDetails(String description, String price) {
        this.description = description;
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
