package com.weedong.flex.messaging.io;

import java.util.HashMap;

/**
 * Replacement for the AMF client library's untyped AMF object: AMFConnection.call hands every AMF
 * object of a result over as one of these, with its properties by name.
 */
public class ASObject extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;
}
