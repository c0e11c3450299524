package com.weedong.flex.amf;

/**
 * Replacement for the AMF client library's AMF3 wrapper: a call parameter whose value
 * AMFConnection.call sends as it is, so a byte[] goes out as an AMF3 byte array.
 */
public class AMF3Object {

    private final Object value;

    public AMF3Object(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
