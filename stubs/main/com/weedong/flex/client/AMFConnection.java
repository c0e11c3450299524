package com.weedong.flex.client;

import com.weedong.flex.amf.AMF3Object;
import com.weedong.flex.messaging.io.ASObject;

import flex.messaging.io.amf.client.exceptions.ClientStatusException;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the AMF client library's connection, handing the AMF work on to BlazeDS's
 * AMFConnection: parameters go out with AMF3Object unwrapped, and results come back with AMF
 * objects as ASObject and arrays as ArrayList.
 */
public class AMFConnection extends flex.messaging.io.amf.client.AMFConnection {

    /** The caller's cookie map: cookies the gateway sets are put back into it. */
    private Map<String, String> sessionCookies;

    /**
     * Sends these cookies with each call. BlazeDS clears its own map on close, so it gets a copy.
     */
    public void setCookies(Map<String, String> cookies) {
        sessionCookies = cookies;
        this.cookies = new HashMap<String, String>(cookies);
    }

    @Override
    public Object call(String command, Object... arguments)
            throws ClientStatusException, ServerStatusException {
        Object[] values = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            values[i] = arguments[i] instanceof AMF3Object
                    ? ((AMF3Object) arguments[i]).getValue() : arguments[i];
        }
        return convert(super.call(command, values));
    }

    /** BlazeDS only reads cookie headers spelled exactly as its constants; any case is matched here. */
    @Override
    protected void processHttpResponseHeaders() {
        for (Map.Entry<String, List<String>> header : urlConnection.getHeaderFields().entrySet()) {
            String name = header.getKey();
            if (SET_COOKIE.equalsIgnoreCase(name) || COOKIE.equalsIgnoreCase(name)
                    || SET_COOKIE2.equalsIgnoreCase(name) || COOKIE2.equalsIgnoreCase(name)) {
                for (String value : header.getValue()) {
                    processSetCookieHeader(value);
                }
            }
        }
    }

    @Override
    protected void processSetCookieHeader(String header) {
        super.processSetCookieHeader(header);
        if (sessionCookies != null) {
            sessionCookies.putAll(cookies);
        }
    }

    private static Object convert(Object value) {
        if (value instanceof Map) {
            ASObject object = new ASObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
            }
            return object;
        }
        if (value instanceof Object[]) {
            value = Arrays.asList((Object[]) value);
        }
        if (value instanceof Collection) {
            ArrayList<Object> list = new ArrayList<Object>();
            for (Object item : (Collection<?>) value) {
                list.add(convert(item));
            }
            return list;
        }
        return value;
    }
}
