/*
 * Callback that consumes data from a socket's input stream and returns an int.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import java.io.InputStream;

public abstract interface OnSocketReader
{
    public abstract int onReceive(InputStream in);
}
