package com.seltebex.texaspoker.ar.hd.util;

/**
 * 用户HTTP POST成功或者失败的回调接口
 */
public interface OnHttpPostListener {
	/**
	 * 用于请求正常返回后的回调方法
	 * 
	 * @param what
	 *            参数将用户上传时的 what 原样传回
	 * @param arg
	 *            附加参数
	 * @param content
	 *            返回的消息实体的数据
	 */
	public void onHttpRespondContent(int what, int arg, byte[] content);

	/**
	 * 请求出现异常时的回调处理方法
	 * 
	 * @param what
	 *            HTTP请求上传时的 what 原样传回
	 * @param exception
	 *            异常的信息
	 */
	public void onException(int what, Exception exception);
}
