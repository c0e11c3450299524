/*
 * Callback that receives a status flag and a frame index while GIF data is decoded.
 */
package com.seltebex.texaspoker.ar.hd.gif;

public interface GifAction {
	/**
	 * 解码过程中，Gif动画数据解码状态
	 */
	public void parseOk(boolean parseStatus, int frameIndex);
}
