/*
 * Callback that receives socket events as an int type, like EVENT_LOGIN, with a message object.
 */
package com.seltebex.texaspoker.ar.hd.communication;

public abstract interface OnSocketUIListener
{
    public static final int EVENT_LOGIN = 1;

    public abstract void onSocketEvent(int type, Object ObjMessage);
}
