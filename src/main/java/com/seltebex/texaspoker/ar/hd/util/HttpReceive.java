/*
 * Routes each finished HTTP response to an XML parser chosen by the request type code that comes
 * back with it. Six of the eight types pass the body through ZlibUtils.changeContent and then
 * decompress before the XML is parsed. Visitor login and purchase verification are parsed as raw
 * XML and are skipped when the body is empty. Every parser except the bind config one is handed
 * the Handler given at construction. onException reports any failure to that same Handler as
 * Msg_NetWork_Broken, when a Handler is set.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.os.Handler;

import java.io.ByteArrayInputStream;

public class HttpReceive implements OnHttpPostListener {
	/**
	 * 大厅道具
	 */
	public static final int Command_Request_Prop_Config = 0;
	/**
	 * 客户端发送游客登陆接口请求
	 */
	public static final int Command_Request_Visitor_Login_Param = 1;
	/**
	 * 客户端向服务器get请求，获取账号绑定参数，
	 */
	public static final int Command_Request_Bind_Config = 2;
	/**
	 * 验证游戏内购买是否成功
	 */
	public static final int Command_Request_PurchaseVerification = 3;
	/**
	 * 客户端向服务器get请求，获取玩家vip卡信息，
	 */
	public static final int Command_Request_Vip_Config = 4;
	/**
	 * 客户端向服务器get请求，获取玩家经验卡信息，
	 */
	public static final int Command_Request_ExpCard_Config = 5;
	/**
	 * 客户端向服务器get请求，获取玩家宝箱信息，有限时间宝箱、永久时间宝箱、所有宝箱内可得物品信息
	 */
	public static final int Command_Request_Chest_Config = 6;
	/**
	 * 客户端GET请求聊天表情资源
	 */
	public static final int Command_Request_Expression_Config = 7;
	/**
	 * 开始登陆
	 */
	public static final int Msg_Start_Login = 10;
	/**
	 * Sent by onException for every request type; the Msg_ values 10 to 12 lie outside the request
	 * codes 0 to 7, so one Handler can tell them apart.
	 */
	public static final int Msg_NetWork_Broken = 11;
	/**
	 * 验证游戏内购买是否成功
	 */
	public static final int Msg_Verify_Result = 12;
	private static final String TAG = "HttpReceive";
	/**
	 * Public, and null after the no-arg constructor; onException checks it for null, but the parse
	 * paths hand it to XmlParseUtil as it is.
	 */
	public Handler handler = null;

	public HttpReceive() {
	}

	/**
	 * 构造函数，一般的HTTP POST 监听器
	 * 
	 * @param handler
	 *            接收解析结果与网络异常的 Message
	 */
	public HttpReceive(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onHttpRespondContent(int type, int arg, byte[] content) {
		// arg is not read here. An unknown type falls to default, so its content is dropped and
		// nothing reaches the handler.
		switch (type) {
		case Command_Request_Prop_Config:
			getProps(content, handler);
			break;
		case Command_Request_Visitor_Login_Param:
			getLoginParams(content, handler);
			break;
		case Command_Request_Bind_Config:
			// 账号绑定参数返回
			getBindConfig(content);
			break;
		case Command_Request_PurchaseVerification:
			// 内购验证返回数据
			PurchaseVerificationParams(content, handler);
			break;

		case Command_Request_Vip_Config:
			// vip卡返回数据
			getVipConfig(content, handler);
			break;
		case Command_Request_ExpCard_Config:
			// 经验卡返回数据
			getExpConfig(content, handler);
			break;
		case Command_Request_Chest_Config:
			// 宝箱返回数据
			getChestConfig(content, handler);
			break;
		case Command_Request_Expression_Config:
			// 聊天表情返回数据
			getExpressionConfig(content, handler);
			break;
		default:
			break;
		}
	}

	@Override
	public void onException(int type, Exception e) {
		CommonTools.DebugLog(TAG, "HttpReceive...onException.");
		// The exception object is neither logged nor inspected, and the type is ignored because
		// every value reaches default; one empty message is sent per failure.
		switch (type) {
		default:
			if (handler != null) {
				handler.sendEmptyMessage(Msg_NetWork_Broken);
			}
			break;
		}
	}

	/**
	 * 得到道具资源列表
	 * 
	 * @param content
	 *            服务器返回的资源数据
	 * @param handler
	 */
	private void getProps(final byte[] content, final Handler handler) {
		// changeContent runs on the received array before decompress reads that same array; unlike
		// the two raw XML paths, no null or empty check comes first.
		ZlibUtils.changeContent(content);
		byte[] xml = ZlibUtils.decompress(content);
		ByteArrayInputStream in = new ByteArrayInputStream(xml);
		XmlParseUtil.parseProps(in, handler);
	}

	/**
	 * 处理从后台返回的购买内容
	 * 
	 * @param content
	 * @param handler
	 */
	private void PurchaseVerificationParams(final byte[] content,
			final Handler handler) {
		// This body is read as plain XML, with no changeContent or decompress step; a null or
		// empty body returns before parsing, so the handler gets nothing from this method.
		if (content == null || content.length == 0) {
			return;
		}
		ByteArrayInputStream in = new ByteArrayInputStream(content);
		XmlParseUtil.parsePurchaseVerification(in, handler);
	}

	/**
	 * 从返回的XML中提取游客登录参数，内容为空时不处理
	 * 
	 * @param content
	 * @param handler
	 */
	private void getLoginParams(final byte[] content, final Handler handler) {
		if (content == null || content.length == 0) {
			return;
		}
		ByteArrayInputStream in = new ByteArrayInputStream(content);
		// 解析XML，结果交给handler
		XmlParseUtil.parseVisitorLogin(in, handler);
	}

	/**
	 * 账号绑定参数返回数据并进行解析Xml
	 * 
	 * @param content
	 */
	private void getBindConfig(final byte[] content) {
		// Same changeContent and decompress sequence as getProps, but the parsed stream is the
		// only argument.
		ZlibUtils.changeContent(content);
		byte[] xml = ZlibUtils.decompress(content);
		ByteArrayInputStream in = new ByteArrayInputStream(xml);
		XmlParseUtil.parserBindConfig(in);
	}

	/**
	 * vip返回数据并进行解析Xml
	 * 
	 * @param content
	 * @param handler
	 */
	private void getVipConfig(final byte[] content, final Handler handler) {
		ZlibUtils.changeContent(content);
		byte[] xml = ZlibUtils.decompress(content);
		ByteArrayInputStream in = new ByteArrayInputStream(xml);
		XmlParseUtil.parseVip(in, handler);
	}

	/**
	 * exp经验卡返回数据并进行解析Xml
	 * 
	 * @param content
	 * @param handler
	 */
	private void getExpConfig(final byte[] content, final Handler handler) {
		ZlibUtils.changeContent(content);
		byte[] xml = ZlibUtils.decompress(content);
		ByteArrayInputStream in = new ByteArrayInputStream(xml);
		XmlParseUtil.parseExpCard(in, handler);
	}

	/***
	 * chest宝箱
	 * 
	 * @param content
	 * @param handler
	 */
	private void getChestConfig(final byte[] content, final Handler handler) {
		ZlibUtils.changeContent(content);
		byte[] xml = ZlibUtils.decompress(content);
		ByteArrayInputStream in = new ByteArrayInputStream(xml);
		XmlParseUtil.parseChest(in, handler);
	}

	/***
	 * expression聊天表情
	 * 
	 * @param content
	 * @param handler
	 */
	private void getExpressionConfig(final byte[] content,
			final Handler handler) {
		ZlibUtils.changeContent(content);
		byte[] xml = ZlibUtils.decompress(content);
		ByteArrayInputStream in = new ByteArrayInputStream(xml);
		XmlParseUtil.parseExpression(in, handler);
	}
}
