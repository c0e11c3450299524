package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' hit builder (the analytics service is not rebuilt): builds the
 * map of the fields set on it, campaign fields taken from a URL's utm_* parameters.
 */
public class MapBuilder {

    private static final String[][] CAMPAIGN_PARAMS = {
            {"utm_source", "&cs"}, {"utm_medium", "&cm"}, {"utm_campaign", "&cn"},
            {"utm_term", "&ck"}, {"utm_content", "&cc"}};

    private final Map<String, String> fields = new HashMap<String, String>();

    public MapBuilder set(String field, String value) {
        fields.put(field, value);
        return this;
    }

    public MapBuilder setCampaignParamsFromUrl(String url) {
        Uri uri = Uri.parse(url);
        for (String[] param : CAMPAIGN_PARAMS) {
            String value = uri.getQueryParameter(param[0]);
            if (value != null) {
                fields.put(param[1], value);
            }
        }
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(fields);
    }
}
