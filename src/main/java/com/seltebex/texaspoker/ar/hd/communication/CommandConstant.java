/*
 * Gathers the wire-level constants: the text charset, the protocol version bytes and header flag,
 * the command codes that fill the header's two-byte command field, and the byte codes and sync
 * types carried inside message bodies. Client request codes sit in the 0x10xx and 0x50xx ranges
 * and server codes in 0x40xx and 0x60xx, so the high byte tells the direction. No two command
 * codes share a value, and declarations do not follow numeric order, so a new code must be checked
 * against the whole list.
 */
package com.seltebex.texaspoker.ar.hd.communication;

public final class CommandConstant 
{
	/**
	 * ByteHashMap decodes every byte-array string with this charset, so changing it changes how
	 * all received text is read.
	 */
	public static final String Charset = "utf-8";
	/**
	 * Declared as bytes because the header holds each version in a single byte.
	 */
	public static final byte MAIN_VERSION		= 1;
	public static final byte SUB_VERSION		= 1;
	/**
	 * Two ASCII characters, matching the two bytes CommandHeader reads for the flag; a longer flag
	 * would shift every later header field.
	 */
	public static final String HEADER_START_FLAG = "LT";
	
	/**
	 * 客户端请求
	 */
	public static final short Cmd_Client_Active       = 0x1014; //激活
	/**
	 * Command codes are shorts because the header's command field is two bytes; every value here
	 * is below 0x8000, so the hex literals fit a signed short without a cast, while a code of
	 * 0x8000 or more would need one.
	 */
	public static final short Cmd_Client_Login        = 0x1001;
	public static final short Cmd_Client_Logout       = 0x1002;
	public static final short Cmd_Client_Sitdown      = 0x1003;
	public static final short Cmd_Client_ChipIn       = 0x1005;
	public static final short Cmd_Client_Chat         = 0x1006;
	public static final short Cmd_Client_Add_Friend   = 0x100B;  //加好友
	/**
	 * Codes are not assigned in declaration order: Standup is 0x100A while Add_Friend above it is
	 * 0x100B.
	 */
	public static final short Cmd_Client_Standup      = 0x100A;
	public static final short Cmd_Client_Give_Money	  = 0x100F;
	public static final short Cmd_Client_Buy_Property = 0x1011;	//购买道具
	public static final short Cmd_Client_Enter_Room   = 0x1012;	//进入房间
	public static final short Cmd_Client_Change_Prop  = 0x1013;	//道具更换倍率
	public static final short Cmd_Client_Delete_Messages  = 0x1015;	//删除消息
	public static final short Cmd_Client_Online_Reward = 0x1019; //在线奖励
	public static final short Cmd_Client_COMMAND_GAME_QUICK_STAR = 0x101D; //快速开始
	public static final short Cmd_CLIENT_COMMAND_GAME_NORMAL_START = 0x101E; //普通开始
	public static final short CMD_CLIENT_SHOW_HANDLER_CARDS = 0x1021; //查看手牌
	
	/**
	 * The mobile requests 0x5001 to 0x5004 line up with server replies that share the low byte in
	 * 0x6001 to 0x6004, for example Level_Data 0x5002 and Cmd_Server_Lelvel_Data 0x6002, and
	 * Mobile_Login 0x5004 with Mobile_Login_Suc 0x6004.
	 */
	public static final short Cmd_Client_Mobile_Registe = 0x5001; //手机注册
	public static final short Cmd_Client_Level_Data = 0x5002; //地区等级信息
	public static final short Cmd_Client_Room_List = 0x5003; //房间列表
	public static final short Cmd_Client_Mobile_Login = 0x5004; //手机登陆
	public static final short Cmd_Client_Facebook_Login = 0x5006; //Facebook登陆
	
	/**
	 * Bankrupt request codes are not contiguous: the check is 0x1038 and the help request is
	 * 0x102C, and their server replies are 0x4068 and 0x4043.
	 */
	public static final short Cmd_Client_Check_BankruptTimes = 0x1038; //查看破产次数
	public static final short Cmd_Client_Get_BankruptHelp = 0x102C; //获取破产补助
	/**
	 * The championship requests take consecutive codes 0x1026 to 0x1029, while their server
	 * counterparts are spread out: list 0x404c, apply 0x404d, ranking list 0x4050 and time 0x4053.
	 */
	public static final short CMD_CLIENT_COMMAND_PLAYER_GET_CHAMPIONSHIP_LIST = 0x1026; //获取锦标赛列表
	public static final short CMD_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY = 0x1027; //报名锦标赛
	public static final short CMD_CLIENT_COMMAND_CHAMPIONSHIP_RANKING_LIST = 0x1028; //锦标赛排行列表
	public static final short CMD_CLIENT_COMMAND_CHAMPIONSHIP_TIME = 0x1029; //锦标赛服务器时间
	
	public static final short CLIENT_COMMAND_SLOT_MACHINE_REQ = 0x1037; //slot machine requet
	public static final short CMD_CLIENT_PLAYER_PROP_DATA  = 0x1046;	//道具数据
	public static final short CMD_CLIENT_PLAYER_PROP_ACTIVITY = 0x1047; //使用道具
	
	/**
	 * 服务器响应
	 */
	public static final short Cmd_Server_Error_Request = 0x4000; //错误请求
	/**
	 * Server replies sit at no fixed offset from their requests, for example client Chat 0x1006
	 * but server Chat 0x4016, so pairs must be matched by name rather than by arithmetic.
	 */
	public static final short Cmd_Server_Login_Success = 0x4003; //登录成功
	public static final short Cmd_Server_Sitdown_Success = 0x4006;
	public static final short Cmd_Server_Standup   = 0x4007;
	public static final short Cmd_Server_Lelvel_Data = 0x6002; //地区等级信息
	public static final short Cmd_Server_Room_List = 0x6003; //房间列表
	public static final short Cmd_Server_Mobile_Registe_Suc = 0x6001; //手机注册成功
	public static final short Cmd_Server_Mobile_Error = 0x6000; //手机错误
	public static final short Cmd_Server_Mobile_Login_Suc = 0x6004; //手机登陆成功
	public static final short Cmd_Server_Mobile_Login_To_Room = 0x6005; //手机登陆到房间
	public static final short Cmd_Server_Bankrupt_Check = 0x4068; //破产检查
	public static final short Cmd_Server_Bankrupt_Help = 0x4043; //破产补助
	public static final short Cmd_Server_Syn_Player_Info = 0x4042; //同步玩家信息
	
	public static final short CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING = 0x404E; //锦标赛排名
	public static final short CMD_SERVER_COMMAND_CHAMPIONSHIP_GAME_FINISH = 0x404F; //锦标赛结束
	public static final short CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST = 0x4050; //锦标赛排行列表
	public static final short CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST = 0x4051; // 锦标赛信息广播
	public static final short CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE = 0x4052; //锦标赛排行更新
	public static final short CMD_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME = 0x4053;  //锦标赛服务器时间
	
	public static final short CMD_SERVER_COMMAND_CHAMPIONSHIP_CHANGE_ROOM_MSG = 0x4054; //锦标赛桌号更换
	public static final short SERVER_COMMAND_CLIENT_ILLEGAL = 0x408B; //客户端非法
	
	public static final short Cmd_Server_System_Message = 0x401D;
	
	public static final short Cmd_Server_No_The_Player = 0x4001; //玩家不存在
	public static final short Cmd_Server_Entry_Room_Success = 0x4002; //进入房间成功
	public static final short Cmd_Server_Chat      = 0x4016;
	public static final short Cmd_Server_Back_Hall = 0x4020; //返回大厅
	public static final short Cmd_Server_Add_Friend = 0x4021;
	public static final short Cmd_Server_Add_Friend_Success = 0x4022;
	public static final short Cmd_Server_Buy_Prop_Success = 0x402E; //购买道具成功
	public static final short Cmd_Server_Give_Money = 0x4028; //送钱
	public static final short Cmd_Server_Pop_Player = 0x402A; //玩家弹窗
	public static final short Cmd_Server_Change_Prop_Multi = 0x4030; //修改倍率
	public static final short Cmd_Server_Online_Reward = 0x403C; //在线奖励
	public static final short Cmd_Server_Online_Time = 0x403D; //在线多长时间
	
	public static final short CMD_SERVER_COMMAND_SHOW_HANDLER_CARDS = 0x4047; //查看手牌
	
	public static final short Cmd_Server_User_Change_Prop = 0x402F;
	public static final short Cmd_Server_Continue_Login_Reward = 0x4055; // 连续登陆奖励
	
	/**
	 * These table broadcasts fall between 0x4009 and 0x4015 but are declared out of numeric order,
	 * such as End_Game 0x4013 above Edge 0x4012.
	 */
	public static final short Cmd_Server_Broast_Begin = 0x4009;
	public static final short Cmd_Server_ChipIn    = 0x400E;
	public static final short Cmd_Server_Control_Panel = 0x400F;
	public static final short Cmd_Server_End_Game  = 0x4013;
	public static final short Cmd_Server_Edge      = 0x4012;
	public static final short Cmd_Server_No_End_Auto_Close = 0x4015; //玩家没操作将被自动换坐
	public static final short Cmd_Server_Fast_End_Game_Show_AllPokers = 0x4011; //全部亮牌
	public static final short Cmd_Server_Open_Third   = 0x400B;
	public static final short Cmd_Server_Open_Forth   = 0x400C;
	public static final short Cmd_Server_Open_Fifth   = 0x400D;
	public static final short Cmd_Server_End_Show     = 0x4014;

	public static final short Cmd_Server_User_UpGrade        = 0x402C;
	public static final short Cmd_Server_User_Achievement    = 0x402D;
	
	public static final short Cmd_Server_AUTO_BUYIN = 0x406F;
	public static final short Cmd_Server_AUTO_BUYIN_MAX = 0x4070;
	
	public static final short Cmd_Server_PLAYER_PROP_DATA = 0x407D; //道具数据
	public static final short Cmd_Server_PLAYER_PROP_RESULT = 0x407E; //道具使用结果
	
	// 锦标赛相关
	public static final short CMD_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST = 0x404c;
	/**
	 * Lowercase hex digits here and in the list code above are the same values as uppercase, so
	 * 0x404d sits directly before CHAMPIONSHIP_RANKING at 0x404E.
	 */
	public static final short CMD_SERVER_COMMAND_CHAMPIONSHIP_APPLY = 0x404d;
	public static final short CMD_SERVER_COMMAND_COMPETE_BLIND_VALUE = 0x4032;
	public static final short CMD_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN = 0x4033;
	public static final short CMD_SERVER_COMMAND_SLOT_MACHINE_RESULT = 0x4065; //result
	
	public static final short CMD_SERVER_COMMAND_SLOT_MACHINE_POTS_SYN = 0x4066; //bet money broadcast
	
	/**
	 * Sync types are ints while the error codes below are bytes, and both sets start at 1, so a
	 * number only has meaning together with the field it was read from.
	 */
	public static final int SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION = 1; // 同步类型互动动画
	public static final int SERVER_COMMAND_SYN_TYPE_GAME_MONEY = 2; // 同步类型游戏币
	public static final int SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN = 3; // 同步类型游戏钻石
	public static final int SERVER_COMMAND_SYN_TYPE_EXPERIENCE = 4; // 同步类型经验
	/**
	 * Error codes fit in one byte and run from 1 to 29, then 33; a new code must stay at or below
	 * 127 to fit a signed byte without a cast.
	 */
	public static final byte SERVER_COMMAND_ERR_SEAT_INVALID = 1; // 座位非法
	public static final byte SERVER_COMMAND_ERR_BUY_IN_ERR = 2; // 买入不合法
	public static final byte SERVER_COMMAND_ERR_ROOM_INVALID = 3; // 房间非法
	public static final byte SERVER_COMMAND_ERR_REACH_MAX_SEAT = 4; // 最大位置数非法
	public static final byte SERVER_COMMAND_ERR_PLAYER_ALREAD_SIT_DOWN = 5; // 玩家已经坐下
	public static final byte SERVER_COMMAND_ERR_PLAYER_IN_NEW_TAB = 6; // 玩家在新的标签页登录
	public static final byte SERVER_COMMAND_ERR_PLAYER_TOKEN_ERR = 7; // 玩家的token非法
	public static final byte SERVER_COMMAND_ERR_PLAYER_NO_STAT = 8; // 玩家登录没有在买入
	public static final byte SERVER_COMMAND_ERR_LOGIN_ERR = 9; // 玩家登录错误
	public static final byte SERVER_COMMAND_ERR_NO_ENOUGH_GOLDCOIN = 10; // 玩家统计金币不足
	public static final byte SERVER_COMMAND_ERR_BUY_ARGS_ILLEGALITY = 11; // 买入参数不合法
	public static final byte SERVER_COMMAND_ERR_CHANGE_PROP = 12; // 更换道具
	public static final byte SERVER_COMMAND_ERR_ADD_FRIEND_FID_ILLEGALITY = 13; // 加好友FID不合法
	public static final byte SERVER_COMMAND_ERR_ADD_FRIEND_IS_ALREADY_FRIENDS = 14;  // 玩家已经是好友
	public static final byte SERVER_COMMAND_ERR_SEND_FEE_ID_ILLEGALITY = 15; // 赠送FID不合法
	public static final byte SERVER_COMMAND_ERR_SEND_FEE_MONEY_ERR = 16; // 送多少钱出错
	public static final byte SERVER_COMMAND_ERR_SEND_FEE_PLAYER_CANNOT_ACCEPT = 17; // 送钱对象不接受
	public static final byte SERVER_COMMAND_ERR_LOGIN_ROOM_ERR = 18; // 登陆房间错误
	public static final byte SERVER_COMMAND_ERR_COMPETE_ROOM_SIT_DOWN_ERR = 19; // 竞赛房做下错误
	
	public static final byte SERVER_COMMAND_ERR_SIGN_IN_ERR = 20; // 签到错误
	public static final byte SERVER_COMMAND_ERR_QUERY_SIGN_IN_HISTORY_ERR = 21; // 查询签到历史错误
	public static final byte SERVER_COMMAND_ERR_QUICK_START_ERR = 22; // 快速开始错误
	public static final byte SERVER_COMMAND_ERR_PLAYER_GAMEMONEY_ILLEGALITY = 23; // 玩家游戏币不足
	public static final byte SERVER_COMMAND_ERR_NORMAL_START_ERR = 24; // 普通开始错误
	
	public static final byte SERVER_COMMAND_ERR_CHAMPIONSHIP_MATCH_STARTED = 25;// 锦标赛已经开始
	public static final byte SERVER_COMMAND_ERR_CHAMPIONSHIP_MATCH_MONEY = 26; // 锦标赛金额不足
	public static final byte SERVER_COMMAND_ERR_CHAMPIONSHIP_MATCH_ID_ERROR = 27; // 锦标赛比赛ID错误
	
	public static final byte SERVER_COMMAND_ERR_TASK_AWARD_ERR = 28; //任务奖励错误
	
	public static final byte SERVER_COMMAND_ERR_BANKRUPT_HELP = 29; // 破产补助错误
	
	public static final byte SERVER_COMMAND_ERR_INVITE_FRIEND_INTO_ROOM = 33; // 邀请好友
	
	/**
	 * Although it follows the error bytes, this is a command code in the server 0x40xx range, one
	 * below Give_Money at 0x4028.
	 */
	public static final short SERVER_COMMAND_MAINTAIN_INFO = 0x4027; // 维护信息
}
