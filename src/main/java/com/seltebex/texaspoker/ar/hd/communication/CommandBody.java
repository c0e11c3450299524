/*
 * Converts between the game's binary command payloads and ByteHashMap key/value maps, in both
 * directions. The nested classes hold byte keys, one class per command. decode passes an incoming
 * command id to a decodeXxx method, which reads the payload field by field from a
 * NetworkInputStream and stores each value under its key; repeated groups become ArrayLists of
 * per-item maps. encode does the reverse: an encodeXxx method takes values from a map and writes
 * them to a NetworkOutputStream in wire order. Both dispatchers return null when they catch an
 * IOException or meet an unlisted command id, and the class keeps no mutable state.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CommandBody {
	private static final String TAG = "CommandBody";
	public static final int MAX_ROOM_NUM = 50;
	// /////////////////////////////////////////////////////////
	// 服务端Client通用Key定义
	public static final class Enum_SERVER_ByteHashMap_Key {
		/**
		 * Shared keys 1 to 3. Several command key classes below alias these, so the first three
		 * fields of those commands use the same key values.
		 */
		public static final byte key1 = 1;
		public static final byte key2 = 2;
		public static final byte key3 = 3;
	}

	/**
	 * Keys for decodeServerCHAMPIONSHIP_LIST. number and number_loop hold the top-level count and
	 * the list of per-field maps; field_id to start_time are keys inside each per-field map.
	 * apply_num_loop holds a list of maps whose only key is field_id_buf.
	 */
	public static final class Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST {
		public static final byte number = Enum_SERVER_ByteHashMap_Key.key1;
		public static final byte number_loop = Enum_SERVER_ByteHashMap_Key.key2;
		public static final byte field_id = 3;
		public static final byte field_type = 4;
		public static final byte fee = 5;
		public static final byte player_num = 6;
		public static final byte tm = 7;
		public static final byte apply_num = 8;
		public static final byte apply_num_loop = 9;
		public static final byte field_id_buf = 10;
		public static final byte start_time = 11;
	}

	/**
	 * Keys read by encodeClientCHAMPIONSHIPAPPLY, which writes field_id as a short and then
	 * notify_flag as a byte, 3 bytes in all.
	 */
	public static final class Enum_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY {
		public static final byte field_id = Enum_SERVER_ByteHashMap_Key.key1;
		public static final byte notify_flag = Enum_SERVER_ByteHashMap_Key.key2;
	}

	/**
	 * Keys filled by decodeSERVER_COMMAND_CHAMPIONSHIP_APPLY: a short, a long and an int, in that
	 * wire order.
	 */
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_APPLY {
		public static final byte field_id = Enum_SERVER_ByteHashMap_Key.key1;
		public static final byte left_game_money = Enum_SERVER_ByteHashMap_Key.key2;
		public static final byte apply_num = Enum_SERVER_ByteHashMap_Key.key3;
	}

	/**
	 * Keys for decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING. The first three alias the shared keys;
	 * game_status and field_type continue at 4 and 5.
	 */
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING {
		public static final byte ranking = Enum_SERVER_ByteHashMap_Key.key1;
		public static final byte player_num = Enum_SERVER_ByteHashMap_Key.key2;
		public static final byte award_money = Enum_SERVER_ByteHashMap_Key.key3;
		public static final byte game_status = 4;
		public static final byte field_type = 5;
	}

	/**
	 * Keys for decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST. balance_in_game through name_data
	 * live in each per-player map. player_num_loop is put in the top-level map only when
	 * player_num is positive.
	 */
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST {
		public static final byte ranking = Enum_SERVER_ByteHashMap_Key.key1;
		public static final byte player_left_num = Enum_SERVER_ByteHashMap_Key.key2;
		public static final byte player_total_num = Enum_SERVER_ByteHashMap_Key.key3;
		public static final byte player_num = 4;
		public static final byte balance_in_game = 5;
		public static final byte fid_length = 6;
		public static final byte fid_data = 7;
		public static final byte name_length = 8;
		public static final byte name_data = 9;
		public static final byte player_num_loop = 10;
	}

	/**
	 * Keys for decodeSERVER_COMMAND_CHAMPIONSHIP_BROADCAST: a byte, a short and a byte, 4 bytes on
	 * the wire.
	 */
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST {
		public static final byte left_minute = Enum_SERVER_ByteHashMap_Key.key1;
		public static final byte field_id = Enum_SERVER_ByteHashMap_Key.key2;
		public static final byte field_type = Enum_SERVER_ByteHashMap_Key.key3;
	}

	/**
	 * Keys for decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE. All four values are shorts, so
	 * the payload is 8 bytes.
	 */
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE {
		public static final byte ranking = Enum_SERVER_ByteHashMap_Key.key1;
		public static final byte player_num = Enum_SERVER_ByteHashMap_Key.key2;
		public static final byte left_player_num = Enum_SERVER_ByteHashMap_Key.key3;
		public static final byte left_rooms_num = 4;
	}

	/**
	 * Keys for decodeSERVER_COMMAND_CHAMPIONSHIP_SYS_TIME, listed here in the same order the
	 * decoder reads them.
	 */
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME {
		public static final byte sys_time = Enum_SERVER_ByteHashMap_Key.key1;
		public static final byte start_time = Enum_SERVER_ByteHashMap_Key.key2;
		public static final byte blind_update_tm = Enum_SERVER_ByteHashMap_Key.key3;
		public static final byte player_num = 4;
		public static final byte ranking = 5;
		public static final byte field_id = 6;
		public static final byte field_type = 7;
		public static final byte left_player_num = 8;
		public static final byte left_rooms_num = 9;
	}

	/**
	 * Key for the single byte decoded by decodeSERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN.
	 */
	public static final class Enum_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN {
		public static final byte match_sub_type = Enum_SERVER_ByteHashMap_Key.key1;
	}

	/**
	 * Keys shared by three methods: the slot result decoder, the pots sync decoder (slot_pot0 to
	 * slot_pot3 only) and encodeClientSlotReq, which reads slot_money from the caller's map.
	 */
	public static final class SERVER_COMMAND_SLOT_MACHINE_RESULT {
		public static final byte player_left_money = 1;
		public static final byte slot_type = 2;
		public static final byte slot_data0 = 3;
		public static final byte slot_data1 = 4;
		public static final byte slot_data2 = 5;
		public static final byte slot_money = 6;

		public static final byte slot_pot0 = 7;
		public static final byte slot_pot1 = 8;
		public static final byte slot_pot2 = 9;
		public static final byte slot_pot3 = 10;
	}

	// 开始牌局
	public final class Enum_Client_Game_Normal_Start {
		/**
		 * Keys read by encodeClientNormalStart: two bytes and then an int, 6 bytes in all.
		 */
		public static final byte PlayerNum = 1; // byte
		public static final byte FastRoom_Flag = 2; // byte
		public static final byte Small_Blind_value = 3; // int
	}

	// 用户登录
	public final class Enum_Client_Login {
		/**
		 * Keys used by both decodeClientLogin and encodeClientLogin. Each Length key holds the
		 * byte count of the string written right after it.
		 */
		public static final byte RoomID = 1; // int
		public static final byte RoomType = 2; // byte
		public static final byte UserID = 3; // int
		public static final byte UsernameLength = 4; // short
		public static final byte Username = 5; // String[UsernameLength]
		public static final byte TokenLength = 6; // short
		public static final byte Token = 7; // String[TokenLength]
	}

	// 用户登录成功
	public static final class Enum_Server_Login_Success {
		/**
		 * Keys for decodeServerLoginSuccess. RoomID, UserCount and State live in the top-level
		 * map; SeatNo to Username live in each entry of LoopPlayerInfo; BetID and BetValue live in
		 * each entry of LoopBetData.
		 */
		public static final byte RoomID = 1; // int
		public static final byte UserCount = 2; // byte
		public static final byte SeatNo = 3; // byte
		public static final byte Status = 4; // byte
		public static final byte BankRoll = 5; // int
		public static final byte TotalMoney = 6; // long
		public static final byte UserID = 7; // int
		public static final byte Win = 8; // int
		public static final byte Lose = 9; // int
		public static final byte Experience = 10; // int
		public static final byte NicknameLength = 11; // short
		public static final byte Nickname = 12; // String[NicknameLength]
		public static final byte UsernameLength = 13; // short
		public static final byte Username = 14; // String[UsernameLength]
		public static final byte State = 15; // byte
		public static final byte DealerButton = 16; // byte
		public static final byte SmallBlind = 17; // byte
		public static final byte BigBlind = 18; // byte
		public static final byte TimerLocation = 19; // byte
		public static final byte CardNum = 20; // byte
		public static final byte CardData = 21; // String[CardNum]
		public static final byte BetDataNum = 22; // byte
		public static final byte BetID = 23; // byte
		public static final byte BetValue = 24; // int
		/**
		 * Key of the ArrayList of per-player maps; LoopBetData is stored only when State equals 1.
		 */
		public static final byte LoopPlayerInfo = 25;
		public static final byte LoopBetData = 26;
	}

	// 牌局中登录用户信息
	public static final class Enum_Server_Sitdown_Success {
		/**
		 * Keys for decodeServerSitdownSuccess. The wire order differs from the key numbers:
		 * CityAndDeviceLen comes before CityLength on the wire.
		 */
		public static final byte SeatNo = 1; // byte
		public static final byte Status = 2; // byte
		public static final byte Gender = 3; // byte
		public static final byte VipFlag = 4; // byte
		public static final byte CurrentProps = 5; // short
		public static final byte BankRoll = 6; // int
		public static final byte TotalMoney = 7; // long
		public static final byte UserID = 8; // int
		public static final byte UserType = 9; // byte
		public static final byte UserLogo = 10; // byte
		public static final byte Win = 11; // int
		public static final byte Lose = 12; // int
		public static final byte Discard = 13; // int
		public static final byte Experience = 14; // int
		public static final byte NicknameLength = 15; // short
		public static final byte Nickname = 16; // String[NicknameLength]
		public static final byte UsernameLength = 17; // short
		public static final byte Username = 18; // String
		public static final byte CityLength = 19; // short
		public static final byte City = 20; // String
		public static final byte CityAndDeviceLen = 21; // short 城市+设备属性长度

		public static final byte DeviceLength = 22; // short
		public static final byte Device = 23; // String[DeviceLength]
	}

	public final class Enum_Server_Give_Money {
		/**
		 * Keys for decodeServerGiveMoney, read in key order: 1 byte, 3 ints, 2 longs and 3 ints,
		 * which is 1 + 12 + 16 + 12 = 41 bytes and matches the decoder's length check.
		 */
		public static final byte InTheSameRoom = 1;// byte
		public static final byte SuccessMoney = 2;// int
		public static final byte FailMoney = 3;// int
		public static final byte LimitTodayMoney = 4; // int
		public static final byte GameMoneySender = 5; // long
		public static final byte GameMoneyReceiver = 6; // long
		public static final byte CurrMoneyReceiver = 7;// int
		public static final byte SenderId = 8;// int
		public static final byte ReceiverId = 9;// int
	}

	// 玩家站立
	public static final class Enum_Server_Standup {
		/**
		 * Keys for decodeServerStandup: seat byte, user int and money value.
		 */
		public static final byte SeatNo = 1; // byte
		public static final byte UserID = 2; // int
		public static final byte GameMoney = 3; // long
	}

	public final class Enum_Server_Back_Hall {
		/**
		 * Keys for decodeServerBackHall, numbered from 0. ChampionshipFlag is filled only for
		 * 14-byte payloads.
		 */
		public static final byte SeatNo = 0; // byte
		public static final byte PlayerId = 1; // int
		public static final byte GameMoney = 2; // long
		public static final byte ChampionshipFlag = 3; // byte
	}

	// 开始牌局
	public static final class Enum_Server_Broast_Begin {
		/**
		 * Keys for decodeServerBroastBegin. Which of CallMoney, MinMoney, MaxMoney and AllInMoney
		 * are present depends on ActionType. Per-user seat and money values go into maps under
		 * LoopUserGameInfo.
		 */
		public static final byte UserCount = 1; // byte
		public static final byte UserSeatNo = 2; // byte
		public static final byte UserGameMoney = 3; // int
		public static final byte BankerSeatNo = 4; // byte
		public static final byte SmallBlindPlayer = 5; // byte
		public static final byte CurrSmallBlind = 6; // int
		public static final byte BigBlindPlayer = 7; // byte
		public static final byte CurrBigBlind = 8; // int
		public static final byte UserPoker1 = 9; // byte
		public static final byte UserPoker2 = 10; // byte
		public static final byte TimerSeatNo = 11; // byte
		public static final byte ActionType = 12; // byte
		public static final byte CallMoney = 13; // int
		public static final byte MinMoney = 14; // int
		public static final byte MaxMoney = 15; // int
		public static final byte AllInMoney = 16; // int
		public static final byte HappyNextFlag = 17;
		public static final byte HappyIsBuy = 18;
		public static final byte HappySyncMoney = 19;
		public static final byte RoundSum = 20;
		public static final byte LoopUserGameInfo = 21;
	}

	// 翻开发牌3张
	public static final class Enum_Server_Open_Third {
		/**
		 * Keys for the three community cards, which decodeServerOpenThird copies straight from the
		 * first three payload bytes.
		 */
		public static final byte Poker1 = 1; // byte
		public static final byte Poker2 = 2; // byte
		public static final byte Poker3 = 3; // byte
	}

	// 翻开第4张
	public static final class Enum_Server_Open_Forth {
		/**
		 * Key for the single card byte decoded by decodeServerOpenForth.
		 */
		public static final byte Poker = 1; // byte
	}

	// 翻开第5张
	public static final class Enum_Server_Open_Fifth {
		/**
		 * Key for the single card byte decoded by decodeServerOpenFifth.
		 */
		public static final byte Poker = 1; // byte
	}

	// 下注
	public static final class Enum_Server_ChipIn {
		/**
		 * Keys for decodeServerChipIn: two bytes followed by four ints, 18 bytes in all.
		 */
		public static final byte ChipInType = 1; // byte
		public static final byte UserStatus = 2; // byte
		public static final byte UserID = 3; // int
		public static final byte BankRollLeft = 4; // int
		public static final byte ChipInValue = 5; // int
		public static final byte TotalChipInValue = 6; // int
	}

	// 设置控制面板
	public static final class Enum_Server_Control_Panel {
		/**
		 * Keys for decodeServerControlPanel. The amounts present follow ActionType the same way as
		 * in decodeServerBroastBegin.
		 */
		public static final byte TimerSeatNo = 1; // byte
		public static final byte ActionType = 2; // byte
		public static final byte CallMoney = 3; // int
		public static final byte MinMoney = 4; // int
		public static final byte MaxMoney = 5; // int
		public static final byte AutoCallMoney = 6; // int
		public static final byte AllInMoney = 7; // int
	}

	// 边池
	public static final class Enum_Server_Edge {
		/**
		 * Keys for decodeServerEdge. PotValue lives in each pot map under LoopPot.
		 */
		public static final byte PotStartAt = 1; // byte
		public static final byte PotNum = 2; // byte
		public static final byte PotValue = 3; // long
		public static final byte LoopPot = 4;
	}

	public static final class Enum_Server_Fast_Win_Show_OpenPoker {
		/**
		 * Keys for the five card bytes decoded by decodeServerFastWin.
		 */
		public static final byte Card1 = 1; // byte
		public static final byte Card2 = 2; // byte
		public static final byte Card3 = 3; // byte
		public static final byte Card4 = 4; // byte
		public static final byte Card5 = 5; // byte
	}

	public static final class Enum_Server_Get_Level {
		/**
		 * Keys for decodeServerLevel. Level and next_level_exp are per-entry keys inside the
		 * Loop_Level list.
		 */
		public static final byte Level_Num = 1; // byte
		public static final byte Level = 2; // byte
		public static final byte next_level_exp = 3; // int
		public static final byte Loop_Level = 4;
	}

	// 显示赢牌
	public static final class Enum_Server_End_Show {
		/**
		 * Keys for decodeServerEndShow. The key numbers do not give the read order; PotMoney is
		 * per pot, and the player fields are per player under LoopPlayer.
		 */
		public static final byte PotNum = 1; // byte
		public static final byte PotMoney = 3; // long
		public static final byte PlayerNum = 4; // byte
		public static final byte SeatNo = 5; // byte
		public static final byte PokerType = 6; // byte
		public static final byte Poker1 = 7; // byte
		public static final byte Poker2 = 8; // byte
		public static final byte Poker3 = 9; // byte
		public static final byte Poker4 = 10; // byte
		public static final byte Poker5 = 11; // byte
		public static final byte UserPoker1 = 12; // byte
		public static final byte UserPoker2 = 13; // byte
		public static final byte LoopPot = 14;
		public static final byte LoopPlayer = 15;
		public static final byte PotPos = 16; // byte
		public static final byte PlayerId = 17; // int
		public static final byte CurrentMoney = 18; // int
		public static final byte HasExpCard = 19; // byte
		public static final byte AddExp = 20; // int
		public static final byte TotalExp = 21; // int
		public static final byte Win = 22; // int
		public static final byte Lost = 23; // int
		public static final byte DisCard = 24; // int
		public static final byte WinPotIdsData = 25;// short

	}

	// 自动关闭牌局
	public static final class Enum_Server_No_End_Auto_Close {
		/**
		 * Keys for decodeServerNoEndAutoClose. PotMoney is per pot under LoopPotMoney; playerId
		 * through disCard are per player under LoopPlayerCount.
		 */
		public static final byte potPos = 1; // byte
		public static final byte potCount = 2; // byte
		public static final byte PotMoney = 3; // long
		public static final byte playerCount = 4;// byte
		public static final byte winnerId = 5;// int
		public static final byte playerId = 6;// int
		public static final byte seatId = 7;// byte
		public static final byte currentMoney = 8;// int
		public static final byte hasExpCard = 9;// byte
		public static final byte addExp = 10;// int
		public static final byte totalExp = 11; // int
		public static final byte win = 12; // int
		public static final byte lose = 13; // int
		public static final byte disCard = 14; // int
		public static final byte LoopPotMoney = 15;
		public static final byte LoopPlayerCount = 16;

	}

	public static final class Enum_Server_Pop_Player {
		/**
		 * Keys for decodeServerPopPlayer. UserNum and the player list are top-level; SeatNo, Type,
		 * UserID and GameMoney are per-player entries.
		 */
		public static final byte UserNum = 1; // byte
		public static final byte SeatNo = 2; // byte
		public static final byte Type = 3; // byte
		public static final byte UserID = 4; // int
		public static final byte GameMoney = 5; // long
		public static final byte LoopPlayer = 5;
	}

	// 聊天信息从其他玩家接收
	public static final class Enum_Server_Chat {
		/**
		 * Keys for decodeServerChat. Each string is preceded on the wire by its short length key.
		 */
		public static final byte UserID = 1; // int
		public static final byte Type = 2; // byte
		public static final byte MsgLen = 3; // short
		public static final byte Msg = 4; // String[MsgLen]
		public static final byte PlayerNameLen = 5; // short
		public static final byte PlayerName = 6; // String[PlayerNameLen]
	}

	// 大厅消息数目
	public static final class Enum_Server_Message {
		/**
		 * Key for the single int read by decodeServerMessage.
		 */
		public static final byte msgCount = 1; // int
	}

	public static final class Enum_Server_Error {
		/**
		 * Key for the error code byte, taken from the first payload byte.
		 */
		public static final byte Code = 1; // byte
	}

	public static final class Enum_Client_Chat {
		/**
		 * Keys read by encodeClientChat. Content (key 3) holds the message text. The wire order is
		 * UserID, Type, MsgLen, Content, PlayerNameLen, PlayerName, whatever the key numbers.
		 */
		public static final byte UserID = 1; // int
		public static final byte Type = 2; // byte
		public static final byte PlayerNameLen = 4; // short
		public static final byte PlayerName = 5; // String[PlayerNameLen]
		public static final byte MsgLen = 6; // short
		public static final byte Content = 3; // String[MsgLen]
	}

	public static final class Enum_Client_ChipIn {
		/**
		 * Keys read by encodeClientChipIn: type byte then amount int, 5 bytes.
		 */
		public static final byte ChipInType = 1; // byte
		public static final byte ChipInMoney = 2; // int
	}

	public static final class Enum_Client_Sitdown {
		/**
		 * Keys shared by decodeClientSitdown and encodeClientSitdown: byte, int, byte, 6 bytes in
		 * all.
		 */
		public static final byte SeatNo = 1; // byte
		public static final byte BuyIn = 2;// int
		public static final byte buyin_type = 3;// byte
	}
	
	public final class Enum_Client_Buy_Property {
		 /**
		  * Keys read by encodeClientBuyProp. LoopPlayerId must hold an int[]; encodeClientBuyProp
		  * writes each id in it as an int.
		  */
		 public static final byte PropType = 1;//byte
		 public static final byte PropId = 2;//int
		 public static final byte Count = 3;//byte
		 public static final byte PlayerId = 4;//int
		 public static final byte LoopPlayerId = 5;//int[]
	}
	
	public final class Enum_Server_Buy_Prop {
		 /**
		  * Keys for decodeServerBuyProp: byte, byte, int, long, int, 18 bytes in all.
		  */
		 public static final byte PropType = 1;
		 public static final byte BuyType = 2;
		 public static final byte PropId = 3;
		 public static final byte GameMoney = 4;//long
		 public static final byte GameGold = 5;//int
	}

	public final class Enum_Client_Give_Money {
		/**
		 * Keys read by encodeGiveMoney. Both values are written as ints.
		 */
		public static final byte UID = 1;
		public static final byte COUNT = 2;
	}
	
	public final class Enum_Server_Change_Mutil_Props{
		/**
		 * Keys for decodeServerChangeMutilProps. receiverId_loop holds an int[] with count
		 * entries.
		 */
		public static final byte propId   = 1;//int
		public static final byte senderId = 2;//int
		public static final byte count    = 3;//byte
		public static final byte receiverId = 4;
		public static final byte receiverId_loop = 5;
	}

	public final class Enum_Server_Add_Friend_Success {
		/**
		 * Keys for decodeServerAddFriendSuccess: two ints.
		 */
		public static final byte PlayerId = 1;// int
		public static final byte FriendId = 2;// int
	}

	public final class Enum_Server_Add_Friend {
		/**
		 * Keys for decodeServerAddFriend: two ints.
		 */
		public static final byte PlayerId = 1;// int
		public static final byte FriendId = 2;// int
	}

	public final class Enum_Client_Add_Friend {
		/**
		 * Keys read by encodeClientAddfriend. Type selects the payload: 1 writes UserId and
		 * FriendId, 2 writes MsId.
		 */
		public static final byte Type = 1;// byte
		public static final byte UserId = 2;// int
		public static final byte FriendId = 3;// int
		public static final byte MsId = 4;// int
	}
	public final class Enum_Delete_Messages {
		/**
		 * Key under which encodeDeleteMessages expects an int[] of ids.
		 */
		public static final byte ID = 1;//int[]
	}

	public static final class Enum_Client_Enter_Room {
		/**
		 * Keys read by encodeClientEnterRoom: int then byte, 5 bytes.
		 */
		public static final byte RoomID = 1; // int
		public static final byte RoomType = 2; // byte
	}

	public static final class Enum_Client_Room_LIst {
		/**
		 * Key for the one byte that encodeClientRoomList returns as the whole payload.
		 */
		public static final byte RoomType = 1; // byte
	}

	public static final class Enum_Client_Mobile_Player_Login {
		/**
		 * Keys read by encodeClientMobilePlayerLogin. Each string follows its short length on the
		 * wire.
		 */
		public static final byte PlayerNameLen = 1; // short
		public static final byte PlayerName = 2; // String
		public static final byte PasswordLen = 3; // short
		public static final byte Password = 4; // String
	}

	public static final class Enum_Server_Room_List {
		/**
		 * Keys for decodeServerRoomList. RoomNum and LoopRoomInfo are top-level; the rest are
		 * per-room keys. IP is a fixed 16-byte field with no length prefix.
		 */
		public static final byte RoomNum = 1; // short
		public static final byte RoomId = 3;// int
		public static final byte RoomType = 4;// byte
		public static final byte FastRoomFlag = 5; // byte
		public static final byte MaxPlayer = 6;// byte
		public static final byte TimeoutSecond = 7; // byte
		public static final byte IP = 8; // String, 16 bytes
		public static final byte Port = 9; // int
		public static final byte SmallBlind = 10;// int
		public static final byte BigBlind = 11; // int
		public static final byte CurrentPlayerNum = 12; // int
		public static final byte OnlookerNum = 13; // int
		public static final byte MinBuyIn = 14; // int
		public static final byte MaxBuyIn = 15;// int
		public static final byte RoomNameLen = 16; // short
		public static final byte RoomName = 17; // String
		public static final byte LoopRoomInfo = 18;
	}

	public static final class Enum_Server_Mobile_Login_Success {
		/**
		 * Keys for decodeServerMobileLoginSuccess. Logo (key 100) is read fourth, straight after
		 * Sex, and the email keys sit at 101 and 102, so wire order does not follow key numbers.
		 */
		public static final byte UserId = 1; // int
		public static final byte UserType = 2; // byte
		public static final byte Sex = 3; // byte
		public static final byte GameMoney = 4;// long
		public static final byte GameGold = 5;// long
		public static final byte Experience = 6;// int
		public static final byte Level = 7; // short
		public static final byte Win = 8; // int
		public static final byte Lose = 9; // int
		public static final byte Discard = 10; // int
		public static final byte VipFlag = 11;// byte
		public static final byte CurrentProps = 12;// short
		public static final byte DualExptime = 13;// byte
		public static final byte MaxWinMoney = 14; // int
		public static final byte BestWin = 15; // String, 12 bytes
		public static final byte NickNameLen = 16; // short
		public static final byte NickName = 17; // String
		public static final byte CityLen = 18; // short
		public static final byte City = 19; // String
		public static final byte EmailLen = 101; // short
		public static final byte Email = 102; // String
		public static final byte Logo = 100;// byte
		public static final byte BestWinType = 110;
		public static final byte BestWinCard1 = 111;
		public static final byte BestWinCard2 = 112;
		public static final byte BestWinCard3 = 113;
		public static final byte BestWinCard4 = 114;
		public static final byte BestWinCard5 = 115;

	}

	public final class Enum_Server_Login_To_Room {
		/**
		 * Keys for decodeServerLoginToRoom, which carries the player profile, the room header,
		 * per-player entries and optional table state. The room and table keys from 18 onward use
		 * the same values as Enum_Server_Entry_Room_Success.
		 */
		public static final byte UserId = 1; // int
		public static final byte UserType = 2; // byte
		public static final byte Gender = 3; // byte
		public static final byte GameMoney = 4;// long
		public static final byte GameGold = 5;// long
		public static final byte Experience = 6;// int
		public static final byte Level = 7; // short
		public static final byte Win = 8; // int
		public static final byte Lose = 9; // int
		public static final byte Discard = 10; // int
		public static final byte VipFlag = 11;// byte
		public static final byte CurrentProps = 12;// short
		public static final byte DualExptime = 13;// byte
		public static final byte MaxWinMoney = 14; // int
		public static final byte BestWin = 15; // String, 12 bytes
		public static final byte NickNameLen = 16; // short
		public static final byte NickName = 17; // String
		public static final byte CityLen = 103; // short
		public static final byte City = 104; // String
		public static final byte EmailLen = 106; // short
		public static final byte Email = 107; // String
		public static final byte PlayerType = 101;// byte
		public static final byte PLayerLogo = 102;// byte
		public static final byte Logo = 105;// byte
		public static final byte CityAndDeviceLen = 110; // short

		/**
		 * From here the keys cover the room header, the per-player entries (SeatNo to
		 * PlayerDevice) and the table state that is read only when State is positive.
		 */
		public static final byte RoomID = 18; // int
		public static final byte RoomType = 19; // byte
		public static final byte FastRoomFlag = 20; // byte
		public static final byte RoomMaxPlayerNum = 21; // byte
		public static final byte RoomPlayerNum = 22; // byte
		public static final byte RoomOnlookerNum = 23; // byte
		public static final byte TimeoutSecond = 24; // byte
		public static final byte SmallBlind = 25; // int
		public static final byte BigBlind = 26; // int
		public static final byte MinBuyin = 27; // long
		public static final byte MaxBuyin = 28;// long
		public static final byte Port = 29; // short
		public static final byte NameLen = 30;// short
		public static final byte Name = 31; // String
		public static final byte IPLen = 32; // short
		public static final byte IP = 33; // String
		public static final byte UserCount = 34; // byte
		public static final byte SeatNo = 35; // byte
		public static final byte Status = 36; // byte
		public static final byte PlayerGender = 37;// byte
		public static final byte PlayerVipFlag = 38;// byte
		public static final byte CurrentProp = 39;// short
		public static final byte BankRoll = 40; // int
		public static final byte TotalMoney = 41; // long
		public static final byte PlayerID = 42; // int
		public static final byte PlayerWin = 43; // int
		public static final byte PlayerLose = 44;// int
		public static final byte PlayerDiscard = 45; // int
		public static final byte PlayerExperience = 46; // int
		public static final byte PlayerNameLen = 47; // short
		public static final byte PlayerName = 48; // String
		public static final byte FaceBookNameLength = 49; // short
		public static final byte FaceBookName = 50; // String
		public static final byte PlayerCityLen = 51; // short
		public static final byte PlayerCity = 52; // String
		public static final byte PlayerEmailLen = 108;
		public static final byte PlayerEmail = 109;
		public static final byte PlayerDeviceLen = 111;// short
		public static final byte PlayerDevice = 112;// String
		public static final byte State = 54; // byte
		public static final byte DealerButton = 55; // byte
		public static final byte SmallBlindPlace = 56; // byte
		public static final byte BigBlindPlace = 57; // byte
		public static final byte TimerLocation = 58; // byte
		public static final byte CardNum = 59; // byte
		public static final byte CardData = 60;
		public static final byte BetDataNum = 61; // byte
		public static final byte BetID = 62; // byte
		public static final byte BetValue = 63; // int
		public static final byte PotDataNum = 64; // byte
		public static final byte PotID = 65;
		public static final byte PotValue = 66; // long
		public static final byte CardFlag = 67; // byte
		public static final byte Card0 = 68; // byte
		public static final byte Card1 = 69; // byte
		public static final byte PlayerActionType = 70; // byte
		public static final byte AllInValue = 71; // int
		public static final byte RaiseLowValue = 72; // int
		public static final byte RaiseHighValue = 73; // int
		public static final byte CallValue = 74; // int
		public static final byte LoopPlayerInfo = 75;
		public static final byte LoopBetInfo = 76;
		public static final byte LoopPotInfo = 77;

	}

	public static final class Enum_Server_Entry_Room_Success {
		/**
		 * Keys for decodeServerEntryRoomSuccess. The per-player keys go into maps under
		 * LoopPlayerInfo, bet keys under LoopBetInfo and PotValue under LoopPotInfo.
		 */
		public static final byte RoomID = 18; // int
		public static final byte RoomType = 19; // byte
		public static final byte FastRoomFlag = 20; // byte
		public static final byte RoomMaxPlayerNum = 21; // byte
		public static final byte RoomPlayerNum = 22; // byte
		public static final byte RoomOnlookerNum = 23; // byte
		public static final byte TimeoutSecond = 24; // byte
		public static final byte SmallBlind = 25; // int
		public static final byte BigBlind = 26; // int
		public static final byte MinBuyin = 27; // long
		public static final byte MaxBuyin = 28;// long
		public static final byte Port = 29; // short
		public static final byte NameLen = 30;// short
		public static final byte Name = 31; // String
		public static final byte IPLen = 32; // short
		public static final byte IP = 33; // String
		public static final byte UserCount = 34; // byte
		public static final byte SeatNo = 35; // byte
		public static final byte Status = 36; // byte
		public static final byte PlayerGender = 37;// byte
		public static final byte PlayerVipFlag = 38;// byte
		public static final byte CurrentProp = 39;// short
		public static final byte BankRoll = 40; // int
		public static final byte TotalMoney = 41; // long
		public static final byte PlayerID = 42; // int
		public static final byte PlayerWin = 43; // int
		public static final byte PlayerLose = 44;// int
		public static final byte PlayerDiscard = 45; // int
		public static final byte PlayerExperience = 46; // int
		public static final byte PlayerNameLen = 47; // short
		public static final byte PlayerName = 48; // String
		public static final byte FaceBookNameLength = 49; // short
		public static final byte FaceBookName = 50; // String
		public static final byte PlayerCityLen = 51; // short
		public static final byte PlayerCity = 52; // String
		public static final byte PlayerType = 101;// byte
		public static final byte PLayerLogo = 102;// byte
		public static final byte PlayerDeviceLen = 111;// short
		public static final byte PlayerDevice = 112;// String
		public static final byte CityAndDeviceLen = 110; // 城市+设备属性长度

		public static final byte State = 54; // byte
		public static final byte DealerButton = 55; // byte
		public static final byte SmallBlindPlace = 56; // byte
		public static final byte BigBlindPlace = 57; // byte
		public static final byte TimerLocation = 58; // byte
		public static final byte CardNum = 59; // byte
		public static final byte CardData = 60;
		public static final byte BetDataNum = 61; // byte
		public static final byte BetID = 62; // byte
		public static final byte BetValue = 63; // int
		public static final byte PotDataNum = 64; // byte
		public static final byte PotID = 65;
		public static final byte PotValue = 66; // long
		public static final byte CardFlag = 67; // byte
		public static final byte Card0 = 68; // byte
		public static final byte Card1 = 69; // byte
		public static final byte PlayerActionType = 70; // byte
		public static final byte AllInValue = 71; // int
		public static final byte RaiseLowValue = 72; // int
		public static final byte RaiseHighValue = 73; // int
		public static final byte CallValue = 74; // int
		public static final byte LoopPlayerInfo = 75;
		public static final byte LoopBetInfo = 76;
		public static final byte LoopPotInfo = 77;

	}

	public static final class Enum_Server_Syn_Player_Info {
		/**
		 * Keys for decodeServerSynPlayerInfo. Key 0 holds the sync type byte, and the type value
		 * (1 to 4) is the key under which the matching value is stored.
		 */
		public static final byte SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION = 1;// int
		public static final byte SERVER_COMMAND_SYN_TYPE_GAME_MONEY = 2;// long
		public static final byte SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN = 3;// long
		public static final byte SERVER_COMMAND_SYN_TYPE_EXPERIENCE = 4;// int
		public static final byte SERVER_COMMAND_SYN_TYPE = 0;
	}

	public static final class Enum_Server_Bankrupt_Help {
		/**
		 * Keys for decodeServerBankruptHelp, read in the order CURRENT_TIMES, SUBSIDY_MONEY,
		 * TOTAL_TIMES, GAME_MONEY: 1 + 2 + 1 + 8 = 12 bytes, matching its length check.
		 */
		public static final byte SUBSIDY_MONEY = 2; // short
		public static final byte GAME_MONEY = 4; // long
		public static final byte CURRENT_TIMES = 1;
		public static final byte TOTAL_TIMES = 3;
	}

	public static final class Enum_Server_Bankrupt_Check {
		/**
		 * Keys for decodeServerBankruptCheck: two bytes.
		 */
		public static final byte BANKRUPT_TIMES = 1; // byte
		public static final byte HELP_TIMES = 2; // byte
	}

	public static final class Enum_Server_Online_Time {
		/**
		 * Keys for decodeServerOnlineTime: a byte then a short, 3 bytes.
		 */
		public static final byte Step = 1;// byte
		public static final byte Time = 2;// short
	}

	public static final class Enum_Server_Online_Reward {
		/**
		 * Keys for decodeServerOnlineReward: 1 + 2 + 8 + 2 = 13 bytes, matching its length check.
		 */
		public static final byte AwardType = 1;// byte
		public static final byte AwardAmount = 2;// short
		public static final byte PlayerTotalAmount = 3;// long
		public static final byte AnimationTime = 4;// short
	}

	public final class Enum_Server_Continue_Login_Reward {
		/**
		 * Keys for decodeServerContinueLoginReward: two shorts, 4 bytes.
		 */
		public static final byte ContinueDays = 1;// short
		public static final byte RewardMoney = 2;// short
	}

	public static final class Enum_Server_VIP_CARD_Data {
		/**
		 * Keys shared by decodeServerPlayerProp, decodeActivatePlayerProp and encodeActivateProp.
		 * VIP_CARD_ARRAY holds the list of per-row maps built by decodeServerPlayerProp.
		 */
		public static final byte ROW_NUM = 1;
		public static final byte PROP_TYPE = 2;
		public static final byte ID = 4;
		public static final byte MYSQL_ID = 5;
		public static final byte BUYTIME = 6;
		public static final byte EXPIRETIME = 7;
		public static final byte START_TIME = 8;
		public static final byte END_TIME = 9;
		public static final byte COUNT = 10;
		public static final byte SUCCESS_FLAG = 11;
		public static final byte GAME_MONEY = 12;
		public static final byte VIP_CARD_ARRAY = 3;
	}

	public static final class Enum_SERVER_AUTO_BUYIN {
		/**
		 * Keys for decodeServerAUTOBUYIN: byte, int, int, long, 17 bytes in all.
		 */
		public static final byte buyin_type = 1;// byte
		public static final byte bank_roll = 2;// int
		public static final byte uid = 3;// int
		public static final byte left_gamemoney = 4;// long
	}

	public final class Enum_Client_Facebook_Login {
		/**
		 * Keys read by encodeFacebookLogin. Every string key follows a short length key, and
		 * PlayerId starts at 0.
		 */
		public static final byte PlayerId = 0;// int
		public static final byte FacebookNameLen = 1;// short
		public static final byte FacebookName = 2;// String
		public static final byte TokenKeyLen = 3;// short
		public static final byte TokenKey = 4;// String
		public static final byte ClientTypeLen = 5;// short
		public static final byte ClientType = 6;// String
		public static final byte ClientVersionLen = 7;// short
		public static final byte ClientVersion = 8;// String
		public static final byte RegionLen = 9;// short
		public static final byte Region = 10;// String
		public static final byte LanguageLen = 11;// short
		public static final byte Language = 12;// String
		public static final byte DeviceLen = 13;// short
		public static final byte Device = 14;// String
		public static final byte SoftwareVersionLen = 15;// short
		public static final byte SoftwareVersion = 16;// String
	}

	// /////////////////////////////////////////////////////////

	public static ByteHashMap decode(short aCmd, byte[] aData) {

		// Dispatches on the command id to the matching decoder. Unlisted ids fall to the default
		// case and leave map null. Only IOException is caught; other exceptions, such as an index
		// error from the decoders that read aBuf directly, reach the caller.
		ByteHashMap map = null;

		try {

			// Case labels must be compile-time constants from CommandConstant, and each id can
			// appear only once in this switch.
			switch (aCmd) {

			case CommandConstant.Cmd_Server_Error_Request:
				map = decodeServerError(aData);
				break;

			case CommandConstant.Cmd_Server_Entry_Room_Success:
				map = decodeServerEntryRoomSuccess(aData);
				break;

			case CommandConstant.Cmd_Server_Login_Success:
				map = decodeServerLoginSuccess(aData);
				break;

			case CommandConstant.Cmd_Server_Sitdown_Success:
				map = decodeServerSitdownSuccess(aData);
				break;

			case CommandConstant.Cmd_Server_Standup:
				map = decodeServerStandup(aData);
				break;

			case CommandConstant.Cmd_Server_Broast_Begin:
				map = decodeServerBroastBegin(aData);
				break;

			case CommandConstant.Cmd_Server_Open_Third:
				map = decodeServerOpenThird(aData);
				break;

			case CommandConstant.Cmd_Server_Open_Forth:
				map = decodeServerOpenForth(aData);
				break;

			case CommandConstant.Cmd_Server_Open_Fifth:
				map = decodeServerOpenFifth(aData);
				break;

			case CommandConstant.Cmd_Server_ChipIn:
				map = decodeServerChipIn(aData);
				break;

			case CommandConstant.Cmd_Server_Control_Panel:
				map = decodeServerControlPanel(aData);
				break;

			case CommandConstant.Cmd_Server_Fast_End_Game_Show_AllPokers:
				map = decodeServerFastWin(aData);
				break;

			case CommandConstant.Cmd_Server_Edge:
				map = decodeServerEdge(aData);
				break;

			case CommandConstant.Cmd_Server_End_Show:
				map = decodeServerEndShow(aData);
				break;

			case CommandConstant.Cmd_Server_No_End_Auto_Close:
				map = decodeServerNoEndAutoClose(aData);
				break;

			case CommandConstant.Cmd_Server_Chat:
				map = decodeServerChat(aData);
				break;

			case CommandConstant.Cmd_Server_System_Message:
				map = decodeServerMessage(aData);
				break;

			case CommandConstant.Cmd_Server_Back_Hall:
				map = decodeServerBackHall(aData);
				break;

			case CommandConstant.Cmd_Server_Add_Friend:
				map = decodeServerAddFriend(aData);
				break;

			case CommandConstant.Cmd_Server_Add_Friend_Success:
				map = decodeServerAddFriendSuccess(aData);
				break;

			case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO:
				map = decodeServerMaintainInfo(aData);
				break;

			case CommandConstant.Cmd_Server_Give_Money:
				map = decodeServerGiveMoney(aData);
				break;

			case CommandConstant.Cmd_Server_Pop_Player:
				map = decodeServerPopPlayer(aData);
				break;

			case CommandConstant.Cmd_Server_Buy_Prop_Success:
				map = decodeServerBuyProp(aData);
				break;

			case CommandConstant.Cmd_Server_User_Change_Prop:
				map = decodeServerChangeProps(aData);
				break;

			case CommandConstant.Cmd_Server_Change_Prop_Multi:
				map = decodeServerChangeMutilProps(aData);
				break;

			case CommandConstant.CMD_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN:
				map = decodeSERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN(aData);
				break;

			case CommandConstant.Cmd_Server_Online_Reward:// 在线得彩金
				map = decodeServerOnlineReward(aData);
				break;

			case CommandConstant.Cmd_Server_Online_Time:
				map = decodeServerOnlineTime(aData);
				break;

			case CommandConstant.Cmd_Server_Syn_Player_Info:
				map = decodeServerSynPlayerInfo(aData);
				break;

			case CommandConstant.Cmd_Server_Bankrupt_Help:
				map = decodeServerBankruptHelp(aData);
				break;

			case CommandConstant.CMD_SERVER_COMMAND_SHOW_HANDLER_CARDS:
				map = decodeServerShowHandleCard(aData);
				break;

			case CommandConstant.CMD_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST:
				map = decodeServerCHAMPIONSHIP_LIST(aData);
				break;

			case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_APPLY:
				map = decodeSERVER_COMMAND_CHAMPIONSHIP_APPLY(aData);
				break;
			case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING:
				map = decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING(aData);
				break;
			case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST:
				map = decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST(aData);
				break;
			case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST:
				map = decodeSERVER_COMMAND_CHAMPIONSHIP_BROADCAST(aData);
				break;
			case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE:
				map = decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE(aData);
				break;

			case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME:
				map = decodeSERVER_COMMAND_CHAMPIONSHIP_SYS_TIME(aData);
				break;

			case CommandConstant.Cmd_Server_Continue_Login_Reward:
				map = decodeServerContinueLoginReward(aData);
				break;

			case CommandConstant.CMD_SERVER_COMMAND_SLOT_MACHINE_RESULT:
				map = decodeSERVER_COMMAND_SLOT_MACHINE_RESULT(aData);
				break;
			case CommandConstant.CMD_SERVER_COMMAND_SLOT_MACHINE_POTS_SYN:
				map = decodeSERVER_COMMAND_SLOT_MACHINE_POTS_SYN(aData);
				break;
			case CommandConstant.Cmd_Server_Bankrupt_Check:
				map = decodeServerBankruptCheck(aData);
				break;
			case CommandConstant.Cmd_Server_AUTO_BUYIN:
				map = decodeServerAUTOBUYIN(aData);
				break;
			case CommandConstant.Cmd_Server_PLAYER_PROP_DATA:
				map = decodeServerPlayerProp(aData);
				break;
			case CommandConstant.Cmd_Server_PLAYER_PROP_RESULT:
				map = decodeActivatePlayerProp(aData);
				break;

			// The mobile error command shares decodeServerError with Cmd_Server_Error_Request, so
			// both produce a map with only the Code key.
			case CommandConstant.Cmd_Server_Mobile_Error:
				map = decodeServerError(aData);
				break;

			case CommandConstant.Cmd_Server_Lelvel_Data:
				map = decodeServerLevel(aData);
				break;

			case CommandConstant.Cmd_Server_Room_List:
				map = decodeServerRoomList(aData);
				break;

			case CommandConstant.Cmd_Server_Mobile_Login_Suc:
				map = decodeServerMobileLoginSuccess(aData);
				break;

			case CommandConstant.Cmd_Server_Mobile_Login_To_Room:
				map = decodeServerLoginToRoom(aData);
				break;

			default:
				break;

			}

		} catch (IOException e) {
			// a packet that fails to decode yields null
		}

		return map;
	}

	/**
	 * Dispatches on the command id to the matching encoder and returns its byte payload. Unlisted
	 * ids, and any IOException from an encoder, give null.
	 */
	public static byte[] encode(short aCmd, ByteHashMap aSrc) {

		byte[] data = null;

		try {

			switch (aCmd) {

			case CommandConstant.Cmd_Client_Login:
				data = encodeClientLogin(aSrc);
				break;

			case CommandConstant.Cmd_Client_Sitdown:
				data = encodeClientSitdown(aSrc);
				break;

			case CommandConstant.Cmd_Client_ChipIn:
				data = encodeClientChipIn(aSrc);
				break;

			case CommandConstant.Cmd_Client_Chat:
				data = encodeClientChat(aSrc);
				break;

			case CommandConstant.Cmd_Client_Add_Friend:
				data = encodeClientAddfriend(aSrc);
				break;

			case CommandConstant.Cmd_Client_Give_Money:
				data = encodeGiveMoney(aSrc);
				break;

			case CommandConstant.Cmd_Client_Buy_Property:
				data = encodeClientBuyProp(aSrc);
				break;

			case CommandConstant.Cmd_Client_Enter_Room:
				data = encodeClientEnterRoom(aSrc);
				break;

			case CommandConstant.Cmd_Client_Change_Prop:
				data = encodeClientChangeProps(aSrc);
				break;

			case CommandConstant.Cmd_Client_Delete_Messages:
				data = encodeDeleteMessages(aSrc);
				break;

			case CommandConstant.Cmd_CLIENT_COMMAND_GAME_NORMAL_START:
				data = encodeClientNormalStart(aSrc);
				break;

			case CommandConstant.CMD_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY:
				data = encodeClientCHAMPIONSHIPAPPLY(aSrc);
				break;

			case CommandConstant.CLIENT_COMMAND_SLOT_MACHINE_REQ:
				data = encodeClientSlotReq(aSrc);
				break;

			case CommandConstant.CMD_CLIENT_PLAYER_PROP_ACTIVITY:// 发送激活道具
				data = encodeActivateProp(aSrc);
				break;

			// Registration and login share one payload layout, so both ids use
			// encodeClientMobilePlayerLogin.
			case CommandConstant.Cmd_Client_Mobile_Registe:
			case CommandConstant.Cmd_Client_Mobile_Login:
				data = encodeClientMobilePlayerLogin(aSrc);
				break;
			case CommandConstant.Cmd_Client_Facebook_Login:
				data = encodeFacebookLogin(aSrc);
				break;

			default:
				break;

			}

		} catch (IOException e) {
			// a packet that fails to encode yields null
		}

		return data;
	}

	/**
	 * Writes the login payload: PlayerId as an int, then eight length-prefixed strings. Each
	 * length is taken from its own map key rather than computed from the string, so the caller
	 * must store the byte count that getBytes produces.
	 */
	public static byte[] encodeFacebookLogin(ByteHashMap aSrc) throws IOException {
		// Kept so the name bytes can be skipped when the stored length is zero.
		short length;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeInt(aSrc.getInt(Enum_Client_Facebook_Login.PlayerId));
		length = aSrc.getShort(Enum_Client_Facebook_Login.FacebookNameLen);
		out.writeShort(length);
		// When the name length is 0, only the zero short is written for the name. The other seven
		// strings are written whatever their lengths.
		if (0 != length) {
			// String.getBytes() with no argument encodes with the platform default charset, so
			// lengths must count bytes in that charset. For example, "abc" gives 3 bytes.
			out.write(aSrc.getString(Enum_Client_Facebook_Login.FacebookName).getBytes());
		}
		out.writeShort(aSrc.getShort(Enum_Client_Facebook_Login.TokenKeyLen));
		out.write(aSrc.getString(Enum_Client_Facebook_Login.TokenKey).getBytes());
		out.writeShort(aSrc.getShort(Enum_Client_Facebook_Login.ClientTypeLen));
		out.write(aSrc.getString(Enum_Client_Facebook_Login.ClientType).getBytes());
		out.writeShort(aSrc.getShort(Enum_Client_Facebook_Login.ClientVersionLen));
		out.write(aSrc.getString(Enum_Client_Facebook_Login.ClientVersion).getBytes());
		out.writeShort(aSrc.getShort(Enum_Client_Facebook_Login.RegionLen));
		out.write(aSrc.getString(Enum_Client_Facebook_Login.Region).getBytes());
		out.writeShort(aSrc.getShort(Enum_Client_Facebook_Login.LanguageLen));
		out.write(aSrc.getString(Enum_Client_Facebook_Login.Language).getBytes());
		out.writeShort(aSrc.getShort(Enum_Client_Facebook_Login.DeviceLen));
		out.write(aSrc.getString(Enum_Client_Facebook_Login.Device).getBytes());
		out.writeShort(aSrc.getShort(Enum_Client_Facebook_Login.SoftwareVersionLen));
		out.write(aSrc.getString(Enum_Client_Facebook_Login.SoftwareVersion).getBytes());
		
		// The bytes are copied out before closing. Closing a ByteArrayOutputStream has no effect
		// on bytes already taken, and System.gc only suggests a collection.
		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Produces an 8-byte payload: the receiver id int followed by the amount int.
	 */
	public static byte[] encodeGiveMoney(ByteHashMap aSrc) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeInt(aSrc.getInt(Enum_Client_Give_Money.UID));
		out.writeInt(aSrc.getInt(Enum_Client_Give_Money.COUNT));

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Writes each id as a 4-byte int with no count prefix, so the payload length is 4 times the
	 * number of ids. For example, three ids give 12 bytes.
	 */
	public static byte[] encodeDeleteMessages(ByteHashMap aSrc)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);
		// The value under ID must be an int[]; any other type fails the cast, and a null array
		// throws in the loop.
		int[] id = (int[]) aSrc.get(Enum_Delete_Messages.ID);
		for (int element : id) {
			out.writeInt(element);
		}

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Writes a type byte followed by a type-dependent body. Type 1 gives 9 bytes, type 2 gives 5
	 * bytes, and any other type gives just the single type byte.
	 */
	public static byte[] encodeClientAddfriend(ByteHashMap aSrc)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		byte lType = aSrc.getByte(Enum_Client_Add_Friend.Type);
		out.writeByte(lType);
		if (lType == 1) {
			out.writeInt(aSrc.getInt(Enum_Client_Add_Friend.UserId));
			out.writeInt(aSrc.getInt(Enum_Client_Add_Friend.FriendId));
		} else if (lType == 2) {
			out.writeInt(aSrc.getInt(Enum_Client_Add_Friend.MsId));
		}

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Payload is 1 + 4 + 1 + 4n bytes, where n is the length of the LoopPlayerId array. For
	 * example, two ids give 14 bytes.
	 */
	public static byte[] encodeClientBuyProp(ByteHashMap aSrc) throws IOException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeByte(aSrc.getByte(Enum_Client_Buy_Property.PropType));
		out.writeInt(aSrc.getInt(Enum_Client_Buy_Property.PropId));
		// Count is written from its own key, separately from the array, so the caller keeps the
		// two in step.
		out.writeByte(aSrc.getByte(Enum_Client_Buy_Property.Count));
		// The value under LoopPlayerId must be an int[]; a null array throws in the for-each loop.
		int[] playerIds = (int[]) aSrc.get(Enum_Client_Buy_Property.LoopPlayerId);
		for (int playerId : playerIds) {
			out.writeInt(playerId);
		}

		byte[] packet = baos.toByteArray();

		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Writes player count byte, fast-room flag byte and small blind int, a 6-byte payload.
	 */
	public static byte[] encodeClientNormalStart(ByteHashMap aSrc) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeByte(aSrc.getByte(Enum_Client_Game_Normal_Start.PlayerNum));
		out.writeByte(aSrc.getByte(Enum_Client_Game_Normal_Start.FastRoom_Flag));
		out.writeInt(aSrc.getInt(Enum_Client_Game_Normal_Start.Small_Blind_value));

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	// //////////////////////////////////handlerLogin

	public static ByteHashMap decodeClientLogin(byte[] aBuf) throws IOException {

		// Reads a login payload laid out as encodeClientLogin writes it: room id, room type, user
		// id, then two length-prefixed strings.
		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_Client_Login.RoomID, in.readInt());
		map.putByte(Enum_Client_Login.RoomType, in.readByte());
		map.putInt(Enum_Client_Login.UserID, in.readInt());
		map.putShort(Enum_Client_Login.UsernameLength, in.readShort());
		// The username byte count comes from the short stored just before, so the length must be
		// put before it is read back.
		map.putString(Enum_Client_Login.Username, in.readBuffer(map
				.getShort(Enum_Client_Login.UsernameLength)));
		map.putInt(Enum_Client_Login.TokenLength, in.readShort());
		map.putString(Enum_Client_Login.Token, in.readBuffer(map
				.getShort(Enum_Client_Login.TokenLength)));

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Writes the login fields in the order decodeClientLogin reads them. Both lengths come from
	 * the map, so they must equal the byte counts that getBytes produces.
	 */
	public static byte[] encodeClientLogin(ByteHashMap aSrc) throws IOException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeInt(aSrc.getInt(Enum_Client_Login.RoomID));
		out.writeByte(aSrc.getByte(Enum_Client_Login.RoomType));
		out.writeInt(aSrc.getInt(Enum_Client_Login.UserID));
		out.writeShort(aSrc.getShort(Enum_Client_Login.UsernameLength));
		out.write(aSrc.getString(Enum_Client_Login.Username).getBytes());
		out.writeShort(aSrc.getShort(Enum_Client_Login.TokenLength));
		out.write(aSrc.getString(Enum_Client_Login.Token).getBytes());
		byte[] packet = baos.toByteArray();

		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	// //////////////////////////////////handlerSitdown//////////////////////////////
	public static ByteHashMap decodeClientSitdown(byte[] aBuf) throws IOException {

		// Reads seat byte, buy-in int and buy-in type byte, mirroring encodeClientSitdown.
		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Client_Sitdown.SeatNo, in.readByte());
		map.putInt(Enum_Client_Sitdown.BuyIn, in.readInt());
		map.putByte(Enum_Client_Sitdown.buyin_type, in.readByte());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Produces the 6-byte sit-down payload in the same order decodeClientSitdown reads it.
	 */
	public static byte[] encodeClientSitdown(ByteHashMap aSrc) throws IOException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeByte(aSrc.getByte(Enum_Client_Sitdown.SeatNo));
		out.writeInt(aSrc.getInt(Enum_Client_Sitdown.BuyIn));
		out.writeByte(aSrc.getByte(Enum_Client_Sitdown.buyin_type));

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	// //////////////////////////////////handlerChipIn//////////////////////////////

	public static byte[] encodeClientChipIn(ByteHashMap aSrc) throws IOException {

		// Produces a 5-byte payload: chip-in type byte then amount int.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeByte(aSrc.getByte(Enum_Client_ChipIn.ChipInType));
		out.writeInt(aSrc.getInt(Enum_Client_ChipIn.ChipInMoney));

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	// ////////////////////////////////handlerChat//////////////////////////////
	public static ByteHashMap decodeServerChat(byte[] aBuf) throws IOException {

		// Buffers shorter than 5 bytes are rejected before any read. Longer ones are read in
		// sequence, with each stored short length used as the byte count of the string after it.
		if (aBuf.length < 5) {
			throw new IOException();
		}

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_Server_Chat.UserID, in.readInt());
		map.putByte(Enum_Server_Chat.Type, in.readByte());
		map.putShort(Enum_Server_Chat.MsgLen, in.readShort());
		// The message bytes are sliced using the MsgLen value just stored. A message of 10 bytes
		// means reading 10 bytes here before the name length.
		map.putString(Enum_Server_Chat.Msg, in.readBuffer(map.getShort(Enum_Server_Chat.MsgLen)));
		map.putShort(Enum_Server_Chat.PlayerNameLen, in.readShort());
		map.putString(Enum_Server_Chat.PlayerName, in.readBuffer(map.getShort(Enum_Server_Chat.PlayerNameLen)));

		in.close();
		bais.close();
		System.gc();

		return map;

	}

	/**
	 * Writes user id, type, message length, message, name length and name. The lengths come from
	 * the map, so they must match the encoded byte counts.
	 */
	public static byte[] encodeClientChat(ByteHashMap aSrc) throws IOException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeInt(aSrc.getInt(Enum_Client_Chat.UserID));
		out.writeByte(aSrc.getByte(Enum_Client_Chat.Type));
		out.writeShort(aSrc.getShort(Enum_Client_Chat.MsgLen));
		out.write(aSrc.getString(Enum_Client_Chat.Content).getBytes());
		out.writeShort(aSrc.getShort(Enum_Client_Chat.PlayerNameLen));
		out.write(aSrc.getString(Enum_Client_Chat.PlayerName).getBytes());

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	// ********** 服务端消息解析 START
	// //////////////////////////////////////////

	public static ByteHashMap decodeServerError(byte[] aBuf) throws IOException {

		// Reads the code straight from the first byte without a stream. An empty array throws an
		// index exception that decode does not catch.
		ByteHashMap map = new ByteHashMap();

		map.putByte(Enum_Server_Error.Code, aBuf[0]);

		return map;
	}

	// /////////////////////////////////////////////////////////////
	public static byte[] encodeServerError(ByteHashMap aSrc)
			throws IOException {
		byte value = aSrc.getByte(Enum_Server_Error.Code);

		return new byte[value];
	}

	/**
	 * Decodes the room-entry snapshot. The room header (38 fixed bytes before the name) is
	 * followed by the name and IP strings, the player count, the per-player entries and an
	 * optional table state.
	 */
	public static ByteHashMap decodeServerEntryRoomSuccess(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_Server_Entry_Room_Success.RoomID, in.readInt());
		map.putByte(Enum_Server_Entry_Room_Success.RoomType, in.readByte());
		map.putByte(Enum_Server_Entry_Room_Success.FastRoomFlag, in.readByte());
		map.putByte(Enum_Server_Entry_Room_Success.RoomMaxPlayerNum, in.readByte());
		map.putByte(Enum_Server_Entry_Room_Success.RoomPlayerNum, in.readByte());
		map.putByte(Enum_Server_Entry_Room_Success.RoomOnlookerNum, in.readByte());
		map.putByte(Enum_Server_Entry_Room_Success.TimeoutSecond, in.readByte());
		map.putInt(Enum_Server_Entry_Room_Success.SmallBlind, in.readInt());
		map.putInt(Enum_Server_Entry_Room_Success.BigBlind, in.readInt());
		map.putLong(Enum_Server_Entry_Room_Success.MinBuyin, in.readLong());
		map.putLong(Enum_Server_Entry_Room_Success.MaxBuyin, in.readLong());
		map.putShort(Enum_Server_Entry_Room_Success.Port, in.readShort());
		map.putShort(Enum_Server_Entry_Room_Success.NameLen, in.readShort());
		map.putString(Enum_Server_Entry_Room_Success.Name, in
				.readBuffer(map.getShort(Enum_Server_Entry_Room_Success.NameLen)));
		map.putShort(Enum_Server_Entry_Room_Success.IPLen, in.readShort());
		map.putString(Enum_Server_Entry_Room_Success.IP, in
				.readBuffer(map.getShort(Enum_Server_Entry_Room_Success.IPLen)));
		// The count is a signed byte, so a value above 127 reads as negative and the loop below
		// makes no entries.
		map.putByte(Enum_Server_Entry_Room_Success.UserCount, in.readByte());

		byte nUserCount = map
				.getByte(Enum_Server_Entry_Room_Success.UserCount);
		ArrayList list = new ArrayList();
		// Each entry has 40 fixed bytes before PlayerNameLen and five short lengths in all. For
		// example, a 4-byte name with empty other strings takes 54 bytes.
		for (int i = 0; i < nUserCount; i++) {
			ByteHashMap item = new ByteHashMap();

			item.putByte(Enum_Server_Entry_Room_Success.SeatNo, in.readByte());
			item.putByte(Enum_Server_Entry_Room_Success.Status, in.readByte());
			item.putByte(Enum_Server_Entry_Room_Success.PlayerGender, in.readByte());
			item.putByte(Enum_Server_Entry_Room_Success.PlayerVipFlag, in.readByte());
			item.putShort(Enum_Server_Entry_Room_Success.CurrentProp, in.readShort());
			item.putInt(Enum_Server_Entry_Room_Success.BankRoll, in.readInt());
			item.putLong(Enum_Server_Entry_Room_Success.TotalMoney, in.readLong());
			item.putInt(Enum_Server_Entry_Room_Success.PlayerID, in.readInt());
			item.putByte(Enum_Server_Entry_Room_Success.PlayerType, in.readByte());
			item.putByte(Enum_Server_Entry_Room_Success.PLayerLogo, in.readByte());
			item.putInt(Enum_Server_Entry_Room_Success.PlayerWin, in.readInt());
			item.putInt(Enum_Server_Entry_Room_Success.PlayerLose, in.readInt());
			item.putInt(Enum_Server_Entry_Room_Success.PlayerDiscard, in.readInt());
			item.putInt(Enum_Server_Entry_Room_Success.PlayerExperience, in.readInt());
			item.putShort(Enum_Server_Entry_Room_Success.PlayerNameLen, in.readShort());
			item.putString(Enum_Server_Entry_Room_Success.PlayerName, in
					.readBuffer(item.getShort(Enum_Server_Entry_Room_Success.PlayerNameLen)));
			item.putShort(Enum_Server_Entry_Room_Success.FaceBookNameLength, in.readShort());
			item.putString(Enum_Server_Entry_Room_Success.FaceBookName, in
					.readBuffer(item.getShort(Enum_Server_Entry_Room_Success.FaceBookNameLength)));
			// This length is stored as read; the city and device strings are sliced by their own
			// lengths that follow.
			item.putShort(Enum_Server_Entry_Room_Success.CityAndDeviceLen, in.readShort());
			item.putShort(Enum_Server_Entry_Room_Success.PlayerCityLen, in.readShort());
			item.putString(Enum_Server_Entry_Room_Success.PlayerCity, in
					.readBuffer(item.getShort(Enum_Server_Entry_Room_Success.PlayerCityLen)));
			item.putShort(Enum_Server_Entry_Room_Success.PlayerDeviceLen, in.readShort());
			item.putString(Enum_Server_Entry_Room_Success.PlayerDevice, in
					.readBuffer(item.getShort(Enum_Server_Entry_Room_Success.PlayerDeviceLen)));

			list.add(item);
		}
		// The list is stored even when empty, so callers can fetch LoopPlayerInfo without a null
		// check for zero players.
		map.put(Enum_Server_Entry_Room_Success.LoopPlayerInfo, list);

		map.putByte(Enum_Server_Entry_Room_Success.State, in.readByte());
		// Any positive State marks a hand in progress, and only then does the payload carry the
		// dealer, card, bet, pot and action fields.
		if (map.getByte(Enum_Server_Entry_Room_Success.State) > 0) {
			map.putByte(Enum_Server_Entry_Room_Success.DealerButton, in.readByte());
			map.putByte(Enum_Server_Entry_Room_Success.SmallBlindPlace, in.readByte());
			map.putByte(Enum_Server_Entry_Room_Success.BigBlindPlace, in.readByte());
			map.putByte(Enum_Server_Entry_Room_Success.TimerLocation, in.readByte());
			map.putByte(Enum_Server_Entry_Room_Success.CardNum, in.readByte());

			byte nCardCount = map
					.getByte(Enum_Server_Entry_Room_Success.CardNum);
			ArrayList cards = new ArrayList();
			for (int i = 0; i < nCardCount; i++) {
				// Cards are boxed Byte objects in an ArrayList rather than a byte array.
				cards.add((byte) in.readByte());
			}
			map.put(Enum_Server_Entry_Room_Success.CardData, cards);

			map.putByte(Enum_Server_Entry_Room_Success.BetDataNum, in.readByte());
			byte nBetNum = map
					.getByte(Enum_Server_Entry_Room_Success.BetDataNum);
			ArrayList bets = new ArrayList();
			for (int i = 0; i < nBetNum; i++) {
				ByteHashMap bet = new ByteHashMap();

				bet.putByte(Enum_Server_Entry_Room_Success.BetID, in.readByte());
				bet.putInt(Enum_Server_Entry_Room_Success.BetValue, in.readInt());

				bets.add(bet);
			}
			map.put(Enum_Server_Entry_Room_Success.LoopBetInfo, bets);

			map.putByte(Enum_Server_Entry_Room_Success.PotDataNum, in.readByte());
			byte nPotNum = map
					.getByte(Enum_Server_Entry_Room_Success.PotDataNum);
			ArrayList pots = new ArrayList();
			for (int i = 0; i < nPotNum; i++) {
				ByteHashMap pot = new ByteHashMap();

				// Each pot map holds only PotValue; PotID is not read from the wire.
				pot.putLong(Enum_Server_Entry_Room_Success.PotValue, in.readLong());

				pots.add(pot);
			}
			map.put(Enum_Server_Entry_Room_Success.LoopPotInfo, pots);

			// The tail is 4 bytes (card flag, two cards, action type) followed by 4 ints, 20 bytes
			// in all.
			map.putByte(Enum_Server_Entry_Room_Success.CardFlag, in.readByte());
			map.putByte(Enum_Server_Entry_Room_Success.Card0, in.readByte());
			map.putByte(Enum_Server_Entry_Room_Success.Card1, in.readByte());
			map.putByte(Enum_Server_Entry_Room_Success.PlayerActionType, in.readByte());
			map.putInt(Enum_Server_Entry_Room_Success.AllInValue, in.readInt());
			map.putInt(Enum_Server_Entry_Room_Success.RaiseLowValue, in.readInt());
			map.putInt(Enum_Server_Entry_Room_Success.RaiseHighValue, in.readInt());
			map.putInt(Enum_Server_Entry_Room_Success.CallValue, in.readInt());
		}
		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Decodes the older login reply: room id, player count, per-player entries, then table state
	 * when State equals 1.
	 */
	public static ByteHashMap decodeServerLoginSuccess(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_Server_Login_Success.RoomID, in.readInt());

		map.putInt(Enum_Server_Login_Success.UserCount, in.readByte());

		byte nCount = map.getByte(Enum_Server_Login_Success.UserCount);

		ArrayList list = new ArrayList();
		// Each player entry is 2 bytes, an int, a long, four ints and two length-prefixed strings.
		for (int i = 0; i < nCount; i++) {
			ByteHashMap item = new ByteHashMap();

			item.putByte(Enum_Server_Login_Success.SeatNo, in.readByte());
			item.putByte(Enum_Server_Login_Success.Status, in.readByte());
			item.putInt(Enum_Server_Login_Success.BankRoll, in.readInt());
			item.putLong(Enum_Server_Login_Success.TotalMoney, in.readLong());
			item.putInt(Enum_Server_Login_Success.UserID, in.readInt());
			item.putInt(Enum_Server_Login_Success.Win, in.readInt());
			item.putInt(Enum_Server_Login_Success.Lose, in.readInt());
			item.putInt(Enum_Server_Login_Success.Experience, in.readInt());
			item.putShort(Enum_Server_Login_Success.NicknameLength, in
					.readShort());
			item.putString(Enum_Server_Login_Success.Nickname, in
					.readBuffer(item.getShort(Enum_Server_Login_Success.NicknameLength)));
			item.putShort(Enum_Server_Login_Success.UsernameLength, in
					.readShort());
			item.putString(Enum_Server_Login_Success.Username, in
					.readBuffer(item.getShort(Enum_Server_Login_Success.UsernameLength)));

			list.add(item);
		}
		map.put(Enum_Server_Login_Success.LoopPlayerInfo, list);

		map.putInt(Enum_Server_Login_Success.State, in.readByte());
		// Unlike the room-entry decoders, this one requires State to equal 1, not just to be
		// positive, before reading the table fields.
		if (map.getByte(Enum_Server_Login_Success.State) == 1) {
			map.putByte(Enum_Server_Login_Success.DealerButton, in.readByte());
			map.putByte(Enum_Server_Login_Success.SmallBlind, in.readByte());
			map.putByte(Enum_Server_Login_Success.BigBlind, in.readByte());
			map.putByte(Enum_Server_Login_Success.TimerLocation, in
					.readByte());
			map.putByte(Enum_Server_Login_Success.CardNum, in.readByte());
			// Here the cards are stored as one string of CardNum bytes, not as a list of Bytes as
			// in decodeServerEntryRoomSuccess.
			map.putString(Enum_Server_Login_Success.CardData, in
					.readBuffer(map.getByte(Enum_Server_Login_Success.CardNum)));
			map.putByte(Enum_Server_Login_Success.BetDataNum, in.readByte());
			byte loop = map.getByte(Enum_Server_Login_Success.BetDataNum);

			ArrayList bets = new ArrayList();
			for (int i = 0; i < loop; i++) {
				ByteHashMap item = new ByteHashMap();

				item.putByte(Enum_Server_Login_Success.BetID, in.readByte());
				item
						.putInt(Enum_Server_Login_Success.BetValue, in
								.readInt());

				bets.add(item);
			}
			map.put(Enum_Server_Login_Success.LoopBetData, bets);
		}

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads one seated player's details. There are 40 fixed bytes before the nickname length, then
	 * nickname, username, a combined city-and-device length, city and device.
	 */
	public static ByteHashMap decodeServerSitdownSuccess(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Sitdown_Success.SeatNo, in.readByte());
		map.putByte(Enum_Server_Sitdown_Success.Status, in.readByte());
		map.putByte(Enum_Server_Sitdown_Success.Gender, in.readByte());
		map.putByte(Enum_Server_Sitdown_Success.VipFlag, in.readByte());
		map.putShort(Enum_Server_Sitdown_Success.CurrentProps, in.readShort());
		map.putInt(Enum_Server_Sitdown_Success.BankRoll, in.readInt());
		map.putLong(Enum_Server_Sitdown_Success.TotalMoney, in.readLong());
		map.putInt(Enum_Server_Sitdown_Success.UserID, in.readInt());
		map.putByte(Enum_Server_Sitdown_Success.UserType, in.readByte());
		map.putByte(Enum_Server_Sitdown_Success.UserLogo, in.readByte());
		map.putInt(Enum_Server_Sitdown_Success.Win, in.readInt());
		map.putInt(Enum_Server_Sitdown_Success.Lose, in.readInt());
		map.putInt(Enum_Server_Sitdown_Success.Discard, in.readInt());
		map.putInt(Enum_Server_Sitdown_Success.Experience, in.readInt());
		map.putShort(Enum_Server_Sitdown_Success.NicknameLength, in
				.readShort());
		map.putString(Enum_Server_Sitdown_Success.Nickname, in
				.readBuffer(map.getShort(Enum_Server_Sitdown_Success.NicknameLength)));
		map.putShort(Enum_Server_Sitdown_Success.UsernameLength, in
				.readShort());
		map.putString(Enum_Server_Sitdown_Success.Username, in
				.readBuffer(map.getShort(Enum_Server_Sitdown_Success.UsernameLength)));
		// Read before CityLength, so the wire order here differs from the key numbering.
		map.putShort(Enum_Server_Sitdown_Success.CityAndDeviceLen, in.readShort());
		map.putShort(Enum_Server_Sitdown_Success.CityLength, in.readShort());
		map.putString(Enum_Server_Sitdown_Success.City, in
				.readBuffer(map.getShort(Enum_Server_Sitdown_Success.CityLength)));
		map.putShort(Enum_Server_Sitdown_Success.DeviceLength, in
				.readShort());
		map.putString(Enum_Server_Sitdown_Success.Device, in
				.readBuffer(map.getShort(Enum_Server_Sitdown_Success.DeviceLength)));

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Buffers under 3 bytes are rejected up front; the reads then take 1 + 4 + 8 = 13 bytes.
	 */
	public static ByteHashMap decodeServerStandup(byte[] aBuf)
			throws IOException {

		if (aBuf.length < 3)
			throw new IOException();

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Standup.SeatNo, in.readByte());
		map.putInt(Enum_Server_Standup.UserID, in.readInt());
		map.putInt(Enum_Server_Standup.GameMoney, in.readLong());
		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads the hand-start broadcast: per-user seat and money pairs, then 15 bytes of blinds, hole
	 * cards, timer seat and action type, then an action-dependent tail.
	 */
	public static ByteHashMap decodeServerBroastBegin(byte[] aBuf)
			throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Broast_Begin.UserCount, in.readByte());
		byte nUserCount = map.getByte(Enum_Server_Broast_Begin.UserCount);

		ArrayList list = new ArrayList();
		// Each user entry is 5 bytes (seat byte and money int).
		for (int i = 0; i < nUserCount; i++) {
			ByteHashMap user = new ByteHashMap();

			user.putByte(Enum_Server_Broast_Begin.UserSeatNo, in.readByte());
			user.putInt(Enum_Server_Broast_Begin.UserGameMoney, in.readInt());

			list.add(user);
		}
		map.put(Enum_Server_Broast_Begin.LoopUserGameInfo, list);

		map.putByte(Enum_Server_Broast_Begin.BankerSeatNo, in.readByte());
		map.putByte(Enum_Server_Broast_Begin.SmallBlindPlayer, in.readByte());
		map.putInt(Enum_Server_Broast_Begin.CurrSmallBlind, in.readInt());
		map.putByte(Enum_Server_Broast_Begin.BigBlindPlayer, in.readByte());
		map.putInt(Enum_Server_Broast_Begin.CurrBigBlind, in.readInt());
		map.putByte(Enum_Server_Broast_Begin.UserPoker1, in.readByte());
		map.putByte(Enum_Server_Broast_Begin.UserPoker2, in.readByte());
		map.putByte(Enum_Server_Broast_Begin.TimerSeatNo, in.readByte());
		map.putByte(Enum_Server_Broast_Begin.ActionType, in.readByte());

		// The action type sets the tail: 1 reads min and max (8 bytes), 2 reads call, min and max
		// (12), 3 and 5 read call (4), 4 reads call and all-in (8), and any other value reads
		// nothing. For example, 3 users with type 2 give 1 + 15 + 15 + 12 = 43 bytes.
		switch (map.getByte(Enum_Server_Broast_Begin.ActionType)) {
		case 1:
			map
					.putInt(Enum_Server_Broast_Begin.MinMoney, in
							.readInt());
			map
					.putInt(Enum_Server_Broast_Begin.MaxMoney, in.readInt());
			break;

		case 2:
			map
					.putInt(Enum_Server_Broast_Begin.CallMoney, in.readInt());
			map
					.putInt(Enum_Server_Broast_Begin.MinMoney, in
							.readInt());
			map
					.putInt(Enum_Server_Broast_Begin.MaxMoney, in.readInt());
			break;

		case 3:
			map
					.putInt(Enum_Server_Broast_Begin.CallMoney, in.readInt());
			break;

		case 4:
			map
					.putInt(Enum_Server_Broast_Begin.CallMoney, in.readInt());
			map
					.putInt(Enum_Server_Broast_Begin.AllInMoney, in
							.readInt());
			break;

		case 5:
			map
					.putInt(Enum_Server_Broast_Begin.CallMoney, in.readInt());
			break;

		default:
			break;
		}
		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Needs at least 3 bytes, then copies the first three directly as the three cards; any extra
	 * bytes are ignored.
	 */
	public static ByteHashMap decodeServerOpenThird(byte[] aBuf)
			throws IOException {

		if (aBuf.length < 3)
			throw new IOException();

		ByteHashMap map = new ByteHashMap();

		map.putByte(Enum_Server_Open_Third.Poker1, aBuf[0]);
		map.putByte(Enum_Server_Open_Third.Poker2, aBuf[1]);
		map.putByte(Enum_Server_Open_Third.Poker3, aBuf[2]);

		return map;
	}

	/**
	 * Needs at least 1 byte and stores the first one as the fourth card.
	 */
	public static ByteHashMap decodeServerOpenForth(byte[] aBuf)
			throws IOException {

		if (aBuf.length < 1)
			throw new IOException();

		ByteHashMap map = new ByteHashMap();

		map.putByte(Enum_Server_Open_Forth.Poker, aBuf[0]);

		return map;
	}

	/**
	 * Needs at least 1 byte and stores the first one as the fifth card.
	 */
	public static ByteHashMap decodeServerOpenFifth(byte[] aBuf)
			throws IOException {

		if (aBuf.length < 1)
			throw new IOException();

		ByteHashMap map = new ByteHashMap();

		map.putByte(Enum_Server_Open_Fifth.Poker, aBuf[0]);

		return map;
	}

	// byte byte int int int int

	public static ByteHashMap decodeServerChipIn(byte[] aBuf) throws IOException {

		// Reads 18 bytes: chip-in type, user status, user id, remaining bankroll, this chip-in and
		// the total chip-in.
		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_ChipIn.ChipInType, in.readByte());
		map.putByte(Enum_Server_ChipIn.UserStatus, in.readByte());
		map.putInt(Enum_Server_ChipIn.UserID, in.readInt());
		map.putInt(Enum_Server_ChipIn.BankRollLeft, in.readInt());
		map.putInt(Enum_Server_ChipIn.ChipInValue, in.readInt());
		map.putInt(Enum_Server_ChipIn.TotalChipInValue, in.readInt());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads the timer seat and action type, then the amounts that match the action type, using the
	 * same mapping as decodeServerBroastBegin. AutoCallMoney is never filled here.
	 */
	public static ByteHashMap decodeServerControlPanel(byte[] aBuf)
			throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Control_Panel.TimerSeatNo, in.readByte());
		map.putByte(Enum_Server_Control_Panel.ActionType, in.readByte());

		switch (map.getByte(Enum_Server_Control_Panel.ActionType)) {
		case 1:
			map
					.putInt(Enum_Server_Control_Panel.MinMoney, in
							.readInt());
			map
					.putInt(Enum_Server_Control_Panel.MaxMoney, in.readInt());
			break;

		case 2:
			map
					.putInt(Enum_Server_Control_Panel.CallMoney, in
							.readInt());
			map
					.putInt(Enum_Server_Control_Panel.MinMoney, in
							.readInt());
			map
					.putInt(Enum_Server_Control_Panel.MaxMoney, in.readInt());
			break;

		case 3:
			map
					.putInt(Enum_Server_Control_Panel.CallMoney, in
							.readInt());
			break;

		case 4:
			map
					.putInt(Enum_Server_Control_Panel.CallMoney, in
							.readInt());
			map.putInt(Enum_Server_Control_Panel.AllInMoney, in
					.readInt());
			break;

		case 5:
			map
					.putInt(Enum_Server_Control_Panel.CallMoney, in
							.readInt());
			break;

		default:
			break;
		}

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads the start position and pot count, then one long per pot. For example, 3 pots give 2 +
	 * 24 = 26 bytes.
	 */
	public static ByteHashMap decodeServerEdge(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Edge.PotStartAt, in.readByte());
		map.putByte(Enum_Server_Edge.PotNum, in.readByte());
		byte nPotNum = map.getByte(Enum_Server_Edge.PotNum);

		ArrayList list = new ArrayList();
		for (int i = 0; i < nPotNum; i++) {
			ByteHashMap pot = new ByteHashMap();

			pot.putLong(Enum_Server_Edge.PotValue, in.readLong());

			list.add(pot);
		}
		map.put(Enum_Server_Edge.LoopPot, list);

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	// byte byte byte byte byte

	public static ByteHashMap decodeServerFastWin(byte[] aBuf)
			throws IOException {

		// Reads five consecutive card bytes.
		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Fast_Win_Show_OpenPoker.Card1, in.readByte());
		map.putByte(Enum_Server_Fast_Win_Show_OpenPoker.Card2, in.readByte());
		map.putByte(Enum_Server_Fast_Win_Show_OpenPoker.Card3, in.readByte());
		map.putByte(Enum_Server_Fast_Win_Show_OpenPoker.Card4, in.readByte());
		map.putByte(Enum_Server_Fast_Win_Show_OpenPoker.Card5, in.readByte());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads a count byte, then a 5-byte entry (level byte and next-level experience int) per
	 * level. The byte loop counter cannot pass 127, matching the signed count.
	 */
	public static ByteHashMap decodeServerLevel(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Get_Level.Level_Num, in.readByte());

		ArrayList levels = new ArrayList();
		byte loop = map.getByte(Enum_Server_Get_Level.Level_Num);
		for (byte i = 0; i < loop; i++) {
			ByteHashMap level = new ByteHashMap();

			level.putByte(Enum_Server_Get_Level.Level, in.readByte());
			level.putInt(Enum_Server_Get_Level.next_level_exp, in.readInt());

			levels.add(level);
		}
		map.put(Enum_Server_Get_Level.Loop_Level, levels);

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads pot position, then pot count and one long per pot, then player count and a 40-byte
	 * entry per player. For example, 2 pots and 1 player give 2 + 16 + 1 + 40 = 59 bytes.
	 */
	public static ByteHashMap decodeServerEndShow(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_End_Show.PotPos, in.readByte());
		map.putByte(Enum_Server_End_Show.PotNum, in.readByte());

		byte loop = map.getByte(Enum_Server_End_Show.PotNum);
		ArrayList pots = new ArrayList();
		for (int i = 0; i < loop; i++) {
			ByteHashMap pot = new ByteHashMap();

			pot.putLong(Enum_Server_End_Show.PotMoney, in.readLong());
			pots.add(pot);
		}
		map.put(Enum_Server_End_Show.LoopPot, pots);

		map.putByte(Enum_Server_End_Show.PlayerNum, in.readByte());
		// loop is reused for the player count, so the pot count must already be consumed above.
		loop = map.getByte(Enum_Server_End_Show.PlayerNum);
		ArrayList players = new ArrayList();
		for (int i = 0; i < loop; i++) {
			ByteHashMap player = new ByteHashMap();

			player.putInt(Enum_Server_End_Show.PlayerId, in.readInt());
			player.putByte(Enum_Server_End_Show.SeatNo, in.readByte());
			player.putInt(Enum_Server_End_Show.CurrentMoney, in.readInt());
			player.putByte(Enum_Server_End_Show.HasExpCard, in.readByte());
			player.putInt(Enum_Server_End_Show.AddExp, in.readInt());
			player.putInt(Enum_Server_End_Show.TotalExp, in.readInt());
			player.putInt(Enum_Server_End_Show.Win, in.readInt());
			player.putInt(Enum_Server_End_Show.Lost, in.readInt());
			player.putInt(Enum_Server_End_Show.DisCard, in.readInt());
			// The hand type byte comes after the stats and before the two hole cards and the five
			// best cards.
			player.putByte(Enum_Server_End_Show.PokerType, in.readByte());
			player.putByte(Enum_Server_End_Show.UserPoker1, in.readByte());
			player.putByte(Enum_Server_End_Show.UserPoker2, in.readByte());
			player.putByte(Enum_Server_End_Show.Poker1, in.readByte());
			player.putByte(Enum_Server_End_Show.Poker2, in.readByte());
			player.putByte(Enum_Server_End_Show.Poker3, in.readByte());
			player.putByte(Enum_Server_End_Show.Poker4, in.readByte());
			player.putByte(Enum_Server_End_Show.Poker5, in.readByte());
			// A short per player is stored under WinPotIdsData, closing the 40-byte entry.
			player.putShort(Enum_Server_End_Show.WinPotIdsData, in.readShort());

			players.add(player);
		}
		map.put(Enum_Server_End_Show.LoopPlayer, players);

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Rejects payloads under 2 bytes, then reads pot position, pot count and the pot longs, then
	 * player count, winner id and a 30-byte entry per player.
	 */
	public static ByteHashMap decodeServerNoEndAutoClose(byte[] aBuf)
			throws IOException {

		if (aBuf.length < 2)
			throw new IOException();

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_No_End_Auto_Close.potPos, in.readByte());
		map.putByte(Enum_Server_No_End_Auto_Close.potCount, in.readByte());

		byte nNum = map.getByte(Enum_Server_No_End_Auto_Close.potCount);

		ArrayList list = new ArrayList();
		for (int i = 0; i < nNum; i++) {
			ByteHashMap pot = new ByteHashMap();

			pot.putLong(Enum_Server_No_End_Auto_Close.PotMoney, in
					.readLong());

			list.add(pot);
		}
		map.put(Enum_Server_No_End_Auto_Close.LoopPotMoney, list);

		map.putByte(Enum_Server_No_End_Auto_Close.playerCount, in
				.readByte());
		// The winner id sits between the player count and the player entries, so it must be read
		// before the loop.
		map.putInt(Enum_Server_No_End_Auto_Close.winnerId, in.readInt());

		nNum = map.getByte(Enum_Server_No_End_Auto_Close.playerCount);

		ArrayList players = new ArrayList();
		for (int i = 0; i < nNum; i++) {
			ByteHashMap player = new ByteHashMap();

			player.putInt(Enum_Server_No_End_Auto_Close.playerId, in
					.readInt());
			player.putByte(Enum_Server_No_End_Auto_Close.seatId, in
					.readByte());
			player.putInt(Enum_Server_No_End_Auto_Close.currentMoney, in
					.readInt());
			player.putByte(Enum_Server_No_End_Auto_Close.hasExpCard, in
					.readByte());
			player.putInt(Enum_Server_No_End_Auto_Close.addExp, in
					.readInt());
			player.putInt(Enum_Server_No_End_Auto_Close.totalExp, in
					.readInt());
			player.putInt(Enum_Server_No_End_Auto_Close.win, in.readInt());
			player
					.putInt(Enum_Server_No_End_Auto_Close.lose, in.readInt());
			player.putInt(Enum_Server_No_End_Auto_Close.disCard, in
					.readInt());

			players.add(player);
		}
		map.put(Enum_Server_No_End_Auto_Close.LoopPlayerCount, players);

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Rejects payloads under 5 bytes, then reads a count byte and a 14-byte entry (seat, type,
	 * user id, money long) per player.
	 */
	public static ByteHashMap decodeServerPopPlayer(byte[] aBuf) throws IOException {

		if (aBuf.length < 5) {
			throw new IOException();
		}

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Pop_Player.UserNum, in.readByte());

		byte nUserNum = map.getByte(Enum_Server_Pop_Player.UserNum);
		ArrayList players = new ArrayList();
		for (int i = 0; i < nUserNum; i++) {
			ByteHashMap player = new ByteHashMap();

			player.putByte(Enum_Server_Pop_Player.SeatNo, in.readByte());
			player.putByte(Enum_Server_Pop_Player.Type, in.readByte());
			player.putInt(Enum_Server_Pop_Player.UserID, in.readInt());
			player.putLong(Enum_Server_Pop_Player.GameMoney, in.readLong());
			players.add(player);
		}
		map.put(Enum_Server_Pop_Player.LoopPlayer, players);

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads a single int, the message count.
	 */
	public static ByteHashMap decodeServerMessage(byte[] aBuf)
			throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_Server_Message.msgCount, in.readInt());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads a short room count, then per room 54 fixed bytes plus the name. A room named with 6
	 * bytes takes 60 bytes.
	 */
	public static ByteHashMap decodeServerRoomList(byte[] aBuf)
			throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putShort(Enum_Server_Room_List.RoomNum, in.readShort());
		short roomNum = map.getShort(Enum_Server_Room_List.RoomNum);

		ArrayList list = new ArrayList();
		// The count is a short, so up to 32767 rooms can be listed; a negative value produces an
		// empty list.
		for (int i = 0; i < roomNum; i++) {
			ByteHashMap item = new ByteHashMap();

			item.putInt(Enum_Server_Room_List.RoomId, in.readInt());
			item.putByte(Enum_Server_Room_List.RoomType, in.readByte());
			item.putByte(Enum_Server_Room_List.FastRoomFlag, in.readByte());
			item.putByte(Enum_Server_Room_List.MaxPlayer, in.readByte());
			item.putByte(Enum_Server_Room_List.TimeoutSecond, in.readByte());
			
			// the IP is a fixed 16-byte field
			byte[] ip = new byte[16];
			// The IP is read into the fixed array without a length prefix, so the Port field
			// starts 16 bytes later.
			in.read(ip);
			item.putString(Enum_Server_Room_List.IP, ip);
			
			item.putInt(Enum_Server_Room_List.Port, in.readInt());
			item.putInt(Enum_Server_Room_List.SmallBlind, in.readInt());
			item.putInt(Enum_Server_Room_List.BigBlind, in.readInt());
			item.putInt(Enum_Server_Room_List.CurrentPlayerNum,
					in.readInt());
			item.putInt(Enum_Server_Room_List.OnlookerNum, in.readInt());
			item.putInt(Enum_Server_Room_List.MinBuyIn, in.readInt());
			item.putInt(Enum_Server_Room_List.MaxBuyIn, in.readInt());
			item.putShort(Enum_Server_Room_List.RoomNameLen, in.readShort());
			item.putString(Enum_Server_Room_List.RoomName, in
					.readBuffer(item.getShort(Enum_Server_Room_List.RoomNameLen)));

			list.add(item);
		}
		map.put(Enum_Server_Room_List.LoopRoomInfo, list);

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads the login profile: 61 fixed bytes up to and including the 12-byte BestWin field, then
	 * nickname, city and email, each length-prefixed.
	 */
	public static ByteHashMap decodeServerMobileLoginSuccess(byte[] aBuf)
			throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_Server_Mobile_Login_Success.UserId, in.readInt());
		map.putByte(Enum_Server_Mobile_Login_Success.UserType, in
				.readByte());
		map.putByte(Enum_Server_Mobile_Login_Success.Sex, in.readByte());
		// Logo is read straight after Sex even though its key number is 100.
		map.putByte(Enum_Server_Mobile_Login_Success.Logo, in.readByte());
		map.putLong(Enum_Server_Mobile_Login_Success.GameMoney, in
				.readLong());
		map.putLong(Enum_Server_Mobile_Login_Success.GameGold, in
				.readLong());
		map.putInt(Enum_Server_Mobile_Login_Success.Experience, in
				.readInt());
		map.putShort(Enum_Server_Mobile_Login_Success.Level, in.readShort());
		map.putInt(Enum_Server_Mobile_Login_Success.Win, in.readInt());
		map.putInt(Enum_Server_Mobile_Login_Success.Lose, in.readInt());
		map.putInt(Enum_Server_Mobile_Login_Success.Discard, in.readInt());
		map.putByte(Enum_Server_Mobile_Login_Success.VipFlag, in
				.readByte());
		map.putShort(Enum_Server_Mobile_Login_Success.CurrentProps, in
				.readShort());
		map.putByte(Enum_Server_Mobile_Login_Success.DualExptime, in
				.readByte());
		map.putInt(Enum_Server_Mobile_Login_Success.MaxWinMoney, in
				.readInt());
		// BestWin always takes exactly 12 bytes here, with no length prefix.
		map.putString(Enum_Server_Mobile_Login_Success.BestWin, in.readBuffer(12));

		map.putShort(Enum_Server_Mobile_Login_Success.NickNameLen, in
				.readShort());
		map.putString(Enum_Server_Mobile_Login_Success.NickName, in
				.readBuffer(map.getShort(Enum_Server_Mobile_Login_Success.NickNameLen)));

		map.putShort(Enum_Server_Mobile_Login_Success.CityLen, in
				.readShort());
		map.putString(Enum_Server_Mobile_Login_Success.City, in
				.readBuffer(map.getShort(Enum_Server_Mobile_Login_Success.CityLen)));

		map.putShort(Enum_Server_Mobile_Login_Success.EmailLen, in
				.readShort());
		map.putString(Enum_Server_Mobile_Login_Success.Email, in
				.readBuffer(map.getShort(Enum_Server_Mobile_Login_Success.EmailLen)));

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Produces a 5-byte payload: room id int then room type byte.
	 */
	public static byte[] encodeClientEnterRoom(ByteHashMap aSrc) throws IOException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeInt(aSrc.getInt(Enum_Client_Enter_Room.RoomID));
		out.writeByte(aSrc.getByte(Enum_Client_Enter_Room.RoomType));

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Decodes a combined reply: the same 61-byte profile header as the mobile login, three
	 * length-prefixed strings, then the room header, player entries and table state in the same
	 * layout as decodeServerEntryRoomSuccess.
	 */
	public static ByteHashMap decodeServerLoginToRoom(byte[] aBuf)
			throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_Server_Login_To_Room.UserId, in.readInt());
		map.putByte(Enum_Server_Login_To_Room.UserType, in.readByte());
		map.putByte(Enum_Server_Login_To_Room.Gender, in.readByte());
		map.putByte(Enum_Server_Login_To_Room.Logo, in.readByte());
		map.putLong(Enum_Server_Login_To_Room.GameMoney, in.readLong());
		map.putLong(Enum_Server_Login_To_Room.GameGold, in.readLong());
		map.putInt(Enum_Server_Login_To_Room.Experience, in.readInt());
		map.putShort(Enum_Server_Login_To_Room.Level, in.readShort());
		map.putInt(Enum_Server_Login_To_Room.Win, in.readInt());
		map.putInt(Enum_Server_Login_To_Room.Lose, in.readInt());
		map.putInt(Enum_Server_Login_To_Room.Discard, in.readInt());
		map.putByte(Enum_Server_Login_To_Room.VipFlag, in.readByte());
		map.putShort(Enum_Server_Login_To_Room.CurrentProps, in.readShort());
		map.putByte(Enum_Server_Login_To_Room.DualExptime, in.readByte());
		map.putInt(Enum_Server_Login_To_Room.MaxWinMoney, in.readInt());
		map.putString(Enum_Server_Login_To_Room.BestWin, in.readBuffer(12));
		map.putShort(Enum_Server_Login_To_Room.NickNameLen, in.readShort());
		map.putString(Enum_Server_Login_To_Room.NickName, in.readBuffer(map
				.getShort(Enum_Server_Login_To_Room.NickNameLen)));

		map.putShort(Enum_Server_Login_To_Room.CityLen, in.readShort());
		map.putString(Enum_Server_Login_To_Room.City, in.readBuffer(map
				.getShort(Enum_Server_Login_To_Room.CityLen)));

		map.putShort(Enum_Server_Login_To_Room.EmailLen, in.readShort());
		map.putString(Enum_Server_Login_To_Room.Email, in.readBuffer(map
				.getShort(Enum_Server_Login_To_Room.EmailLen)));

		// The room header starts right after the email string, so every preceding length must be
		// consumed exactly.
		map.putInt(Enum_Server_Login_To_Room.RoomID, in.readInt());
		map.putByte(Enum_Server_Login_To_Room.RoomType, in.readByte());
		map.putByte(Enum_Server_Login_To_Room.FastRoomFlag, in.readByte());
		map.putByte(Enum_Server_Login_To_Room.RoomMaxPlayerNum, in
				.readByte());
		map.putByte(Enum_Server_Login_To_Room.RoomPlayerNum, in.readByte());
		map.putByte(Enum_Server_Login_To_Room.RoomOnlookerNum, in.readByte());
		map.putByte(Enum_Server_Login_To_Room.TimeoutSecond, in.readByte());
		map.putInt(Enum_Server_Login_To_Room.SmallBlind, in.readInt());
		map.putInt(Enum_Server_Login_To_Room.BigBlind, in.readInt());
		map.putLong(Enum_Server_Login_To_Room.MinBuyin, in.readLong());
		map.putLong(Enum_Server_Login_To_Room.MaxBuyin, in.readLong());
		map.putShort(Enum_Server_Login_To_Room.Port, in.readShort());
		map.putShort(Enum_Server_Login_To_Room.NameLen, in.readShort());
		map.putString(Enum_Server_Login_To_Room.Name, in
				.readBuffer(map.getShort(Enum_Server_Login_To_Room.NameLen)));
		map.putShort(Enum_Server_Login_To_Room.IPLen, in.readShort());
		map.putString(Enum_Server_Login_To_Room.IP, in.readBuffer(map
				.getShort(Enum_Server_Login_To_Room.IPLen)));
		map.putByte(Enum_Server_Login_To_Room.UserCount, in.readByte());

		byte nUserCount = map.getByte(Enum_Server_Login_To_Room.UserCount);
		ArrayList list = new ArrayList();
		// Each player entry has the same 40 fixed bytes and five short lengths as in
		// decodeServerEntryRoomSuccess.
		for (int i = 0; i < nUserCount; i++) {
			ByteHashMap item = new ByteHashMap();

			item.putByte(Enum_Server_Login_To_Room.SeatNo, in.readByte());
			item.putByte(Enum_Server_Login_To_Room.Status, in.readByte());
			item.putByte(Enum_Server_Login_To_Room.PlayerGender, in
					.readByte());
			item.putByte(Enum_Server_Login_To_Room.PlayerVipFlag, in
					.readByte());
			item.putShort(Enum_Server_Login_To_Room.CurrentProp, in
					.readShort());
			item.putInt(Enum_Server_Login_To_Room.BankRoll, in.readInt());
			item.putLong(Enum_Server_Login_To_Room.TotalMoney, in.readLong());
			item.putInt(Enum_Server_Login_To_Room.PlayerID, in.readInt());
			item.putByte(Enum_Server_Login_To_Room.PlayerType, in
					.readByte());
			item.putByte(Enum_Server_Login_To_Room.PLayerLogo, in.readByte());
			item.putInt(Enum_Server_Login_To_Room.PlayerWin, in.readInt());
			item.putInt(Enum_Server_Login_To_Room.PlayerLose, in.readInt());
			item.putInt(Enum_Server_Login_To_Room.PlayerDiscard, in
					.readInt());
			item.putInt(Enum_Server_Login_To_Room.PlayerExperience, in
					.readInt());
			item.putShort(Enum_Server_Login_To_Room.PlayerNameLen, in
					.readShort());
			item.putString(Enum_Server_Login_To_Room.PlayerName, in
					.readBuffer(item.getShort(Enum_Server_Login_To_Room.PlayerNameLen)));
			item.putShort(Enum_Server_Login_To_Room.FaceBookNameLength, in
					.readShort());
			item.putString(Enum_Server_Login_To_Room.FaceBookName, in
					.readBuffer(item.getShort(Enum_Server_Login_To_Room.FaceBookNameLength)));
			item.putShort(Enum_Server_Login_To_Room.CityAndDeviceLen, in.readShort());
			item.putShort(Enum_Server_Login_To_Room.PlayerCityLen, in.readShort());
			item.putString(Enum_Server_Login_To_Room.PlayerCity, in
					.readBuffer(item.getShort(Enum_Server_Login_To_Room.PlayerCityLen)));
			item.putShort(Enum_Server_Login_To_Room.PlayerDeviceLen, in
					.readShort());
			item.putString(Enum_Server_Login_To_Room.PlayerDevice, in
					.readBuffer(item.getShort(Enum_Server_Login_To_Room.PlayerDeviceLen)));
			list.add(item);
		}
		map.put(Enum_Server_Login_To_Room.LoopPlayerInfo, list);

		map.putByte(Enum_Server_Login_To_Room.State, in.readByte());
		// Any positive State carries the in-hand tail; a zero or negative State ends the payload
		// after the player entries.
		if (map.getByte(Enum_Server_Login_To_Room.State) > 0) {
			map.putByte(Enum_Server_Login_To_Room.DealerButton, in
					.readByte());
			map.putByte(Enum_Server_Login_To_Room.SmallBlindPlace, in
					.readByte());
			map.putByte(Enum_Server_Login_To_Room.BigBlindPlace, in
					.readByte());
			map.putByte(Enum_Server_Login_To_Room.TimerLocation, in
					.readByte());
			map.putByte(Enum_Server_Login_To_Room.CardNum, in.readByte());

			byte nCardCount = map.getByte(Enum_Server_Login_To_Room.CardNum);
			ArrayList cards = new ArrayList();
			for (int i = 0; i < nCardCount; i++) {
				cards.add((byte) in.readByte());
			}
			map.put(Enum_Server_Login_To_Room.CardData, cards);

			map
					.putByte(Enum_Server_Login_To_Room.BetDataNum, in
							.readByte());
			byte nBetNum = map.getByte(Enum_Server_Login_To_Room.BetDataNum);
			ArrayList bets = new ArrayList();
			for (int i = 0; i < nBetNum; i++) {
				ByteHashMap bet = new ByteHashMap();

				bet.putByte(Enum_Server_Login_To_Room.BetID, in.readByte());
				bet
						.putInt(Enum_Server_Login_To_Room.BetValue, in
								.readInt());

				bets.add(bet);
			}
			map.put(Enum_Server_Login_To_Room.LoopBetInfo, bets);

			map
					.putByte(Enum_Server_Login_To_Room.PotDataNum, in
							.readByte());
			byte nPotNum = map.getByte(Enum_Server_Login_To_Room.PotDataNum);
			ArrayList pots = new ArrayList();
			for (int i = 0; i < nPotNum; i++) {
				ByteHashMap pot = new ByteHashMap();

				pot.putLong(Enum_Server_Login_To_Room.PotValue, in
						.readLong());

				pots.add(pot);
			}
			map.put(Enum_Server_Login_To_Room.LoopPotInfo, pots);

			map.putByte(Enum_Server_Login_To_Room.CardFlag, in.readByte());
			map.putByte(Enum_Server_Login_To_Room.Card0, in.readByte());
			map.putByte(Enum_Server_Login_To_Room.Card1, in.readByte());
			map.putByte(Enum_Server_Login_To_Room.PlayerActionType, in
					.readByte());
			map.putInt(Enum_Server_Login_To_Room.AllInValue, in.readInt());
			map.putInt(Enum_Server_Login_To_Room.RaiseLowValue, in
					.readInt());
			map.putInt(Enum_Server_Login_To_Room.RaiseHighValue, in
					.readInt());
			map.putInt(Enum_Server_Login_To_Room.CallValue, in.readInt());
		}

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * The whole payload is the single room type byte.
	 */
	public static byte[] encodeClientRoomList(ByteHashMap aSrc)
			throws IOException {
		return new byte[] { aSrc.getByte(Enum_Client_Room_LIst.RoomType) };
	}

	/**
	 * Writes the name and password, each preceded by its short length taken from the map; those
	 * lengths must match the getBytes byte counts.
	 */
	public static byte[] encodeClientMobilePlayerLogin(ByteHashMap aSrc)
			throws IOException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeShort(aSrc
				.getShort(Enum_Client_Mobile_Player_Login.PlayerNameLen));
		out.write(aSrc.getString(Enum_Client_Mobile_Player_Login.PlayerName)
				.getBytes());
		out.writeShort(aSrc
				.getShort(Enum_Client_Mobile_Player_Login.PasswordLen));
		out.write(aSrc.getString(Enum_Client_Mobile_Player_Login.Password)
				.getBytes());

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Rejects payloads under 5 bytes, then reads a type byte and one value whose size depends on
	 * the type.
	 */
	public static ByteHashMap decodeServerSynPlayerInfo(byte[] aBuf) throws IOException {

		if (aBuf.length < 5) {
			throw new IOException();
		}

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE, in.readByte());
		// Types 1 and 4 read an int, types 2 and 3 read a long. For example, type 2 reads 8 more
		// bytes under the game money key.
		switch (map.getByte(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE)) {
		case 1:
			map.putInt(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION, in.readInt());
			break;
		case 2:
			map.putLong(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_GAME_MONEY, in.readLong());
			break;
		case 3:
			map.putLong(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN, in.readLong());
			break;
		case 4:
			map.putInt(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_EXPERIENCE, in.readInt());
			break;
		// An unknown type reads nothing more and stores zero under all four value keys, so any key
		// a caller looks up is present.
		default:
			map.putInt(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION, 0);
			map.putLong(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_GAME_MONEY, 0L);
			map.putLong(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN, 0L);
			map.putInt(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_EXPERIENCE, 0);
			break;
		}

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Requires 12 bytes and reads current times, subsidy short, total times and money long, in
	 * that order.
	 */
	public static ByteHashMap decodeServerBankruptHelp(byte[] aBuf) throws IOException {

		if (aBuf.length < 12) {
			throw new IOException();
		}

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Bankrupt_Help.CURRENT_TIMES, in.readByte());
		map.putShort(Enum_Server_Bankrupt_Help.SUBSIDY_MONEY, in.readShort());
		map.putByte(Enum_Server_Bankrupt_Help.TOTAL_TIMES, in.readByte());
		map.putLong(Enum_Server_Bankrupt_Help.GAME_MONEY, in.readLong());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Requires 2 bytes and reads the two count bytes.
	 */
	public static ByteHashMap decodeServerBankruptCheck(byte[] aBuf) throws IOException {

		if (aBuf.length < 2) {
			throw new IOException();
		}

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Bankrupt_Check.BANKRUPT_TIMES, in.readByte());
		map.putByte(Enum_Server_Bankrupt_Check.HELP_TIMES, in.readByte());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads 18 bytes: prop type, buy type, prop id, game money long and gold int.
	 */
	public static ByteHashMap decodeServerBuyProp(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Buy_Prop.PropType, in.readByte());
		map.putByte(Enum_Server_Buy_Prop.BuyType, in.readByte());
		map.putInt(Enum_Server_Buy_Prop.PropId, in.readInt());
		map.putLong(Enum_Server_Buy_Prop.GameMoney, in.readLong());
		map.putInt(Enum_Server_Buy_Prop.GameGold, in.readInt());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Stores an int, a byte and an int under literal keys 1, 2 and 3, 9 bytes in all.
	 */
	public static ByteHashMap decodeServerChangeProps(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt((byte) 1, in.readInt());
		map.putByte((byte) 2, in.readByte());
		map.putInt((byte) 3, in.readInt());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads prop id and sender id, then a count byte and that many receiver ints into an int[].
	 */
	public static ByteHashMap decodeServerChangeMutilProps(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_Server_Change_Mutil_Props.propId, in.readInt());
		map.putInt(Enum_Server_Change_Mutil_Props.senderId, in.readInt());
		byte count = in.readByte();
		// A negative count is rejected, since it cannot size the array. Counts 0 to 127 pass; for
		// example, a count of 3 reads 12 more bytes.
		if (count < 0) {
			throw new IOException();
		}
		map.putByte(Enum_Server_Change_Mutil_Props.count, count);
		int[] receiverIds = new int[count];
		for (int i = 0; i < count; i++) {
			receiverIds[i] = in.readInt();
		}
		map.put(Enum_Server_Change_Mutil_Props.receiverId_loop, receiverIds);

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads two ints: player id then friend id.
	 */
	public static ByteHashMap decodeServerAddFriend(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_Server_Add_Friend.PlayerId, in.readInt());
		map.putInt(Enum_Server_Add_Friend.FriendId, in.readInt());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads two ints: player id then friend id.
	 */
	public static ByteHashMap decodeServerAddFriendSuccess(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_Server_Add_Friend_Success.PlayerId, in.readInt());
		map.putInt(Enum_Server_Add_Friend_Success.FriendId, in.readInt());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads seat byte, player id int and money long, 13 bytes. One more trailing byte is taken as
	 * the championship flag.
	 */
	public static ByteHashMap decodeServerBackHall(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Back_Hall.SeatNo, in.readByte());
		map.putInt(Enum_Server_Back_Hall.PlayerId, in.readInt());
		map.putLong(Enum_Server_Back_Hall.GameMoney, in.readLong());
		// the flag byte is only present in 14-byte packets
		if (aBuf.length == 14) {
			map.putByte(Enum_Server_Back_Hall.ChampionshipFlag, in.readByte());
		}

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Requires 41 bytes, the exact size of the fixed layout described on Enum_Server_Give_Money.
	 */
	public static ByteHashMap decodeServerGiveMoney(byte[] aBuf) throws IOException {

		if (aBuf.length < 41) {
			throw new IOException();
		}

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Give_Money.InTheSameRoom, in.readByte());
		map.putInt(Enum_Server_Give_Money.SuccessMoney, in.readInt());
		map.putInt(Enum_Server_Give_Money.FailMoney, in.readInt());
		map.putInt(Enum_Server_Give_Money.LimitTodayMoney, in.readInt());
		map.putLong(Enum_Server_Give_Money.GameMoneySender, in.readLong());
		map.putLong(Enum_Server_Give_Money.GameMoneyReceiver, in.readLong());
		map.putInt(Enum_Server_Give_Money.CurrMoneyReceiver, in.readInt());
		map.putInt(Enum_Server_Give_Money.SenderId, in.readInt());
		map.putInt(Enum_Server_Give_Money.ReceiverId, in.readInt());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Requires 4 bytes and reads two shorts: days and reward.
	 */
	public static ByteHashMap decodeServerContinueLoginReward(byte[] aBuf) throws IOException {

		if (aBuf.length < 4) {
			throw new IOException();
		}

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putShort(Enum_Server_Continue_Login_Reward.ContinueDays, in.readShort());
		map.putShort(Enum_Server_Continue_Login_Reward.RewardMoney, in.readShort());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Requires 13 bytes: award type, amount short, total long, animation time short.
	 */
	public static ByteHashMap decodeServerOnlineReward(byte[] aBuf) throws IOException {

		if (aBuf.length < 13) {
			throw new IOException();
		}

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Online_Reward.AwardType, in.readByte());
		map.putShort(Enum_Server_Online_Reward.AwardAmount, in.readShort());
		map.putLong(Enum_Server_Online_Reward.PlayerTotalAmount, in.readLong());
		map.putShort(Enum_Server_Online_Reward.AnimationTime, in.readShort());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Requires 3 bytes: step byte then time short.
	 */
	public static ByteHashMap decodeServerOnlineTime(byte[] aBuf) throws IOException {

		if (aBuf.length < 3) {
			throw new IOException();
		}

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_Online_Time.Step, in.readByte());
		map.putShort(Enum_Server_Online_Time.Time, in.readShort());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Writes the field id as a short and the notify flag as a byte, so the caller must store
	 * field_id as a short.
	 */
	public static byte[] encodeClientCHAMPIONSHIPAPPLY(ByteHashMap aSrc) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeShort(aSrc.getShort(Enum_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY.field_id));
		out.writeByte(aSrc.getByte(Enum_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY.notify_flag));

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Reads an int field count and a 19-byte entry per field (short, byte, int, int, long), then a
	 * long time value, then an apply count byte and one short per applied field.
	 */
	public static ByteHashMap decodeServerCHAMPIONSHIP_LIST(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.number, in.readInt());
		int number = map.getInt(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.number);
		ArrayList fields = new ArrayList();
		// A zero or negative count leaves the list empty, but the list is still stored under
		// number_loop.
		if (number > 0) {
			for (int i = 0; i < number; i++) {
				ByteHashMap field = new ByteHashMap();
				field.putShort(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.field_id, in.readShort());
				field.putByte(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.field_type, in.readByte());
				field.putInt(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.fee, in.readInt());
				field.putInt(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.player_num, in.readInt());
				field.putLong(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.start_time, in.readLong());
				fields.add(field);
			}
		}
		map.put(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.number_loop, fields);
		map.putLong(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.tm, in.readLong());
		map.putByte(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.apply_num, in.readByte());
		// The apply count is a signed byte, so at most 127 applied ids are read.
		byte applyNum = map.getByte(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.apply_num);
		ArrayList applies = new ArrayList();
		if (applyNum > 0) {
			for (int i = 0; i < applyNum; i++) {
				ByteHashMap apply = new ByteHashMap();
				apply.putShort(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.field_id_buf, in.readShort());
				applies.add(apply);
			}
		}
		map.put(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.apply_num_loop, applies);

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads 14 bytes: field id short, remaining money long and apply count int.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_APPLY(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_APPLY.field_id, in.readShort());
		map.putLong(Enum_SERVER_COMMAND_CHAMPIONSHIP_APPLY.left_game_money, in.readLong());
		map.putInt(Enum_SERVER_COMMAND_CHAMPIONSHIP_APPLY.apply_num, in.readInt());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads 10 bytes: ranking short, player count short, award int, status byte, field type byte.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING.ranking, in.readShort());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING.player_num, in.readShort());
		map.putInt(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING.award_money, in.readInt());
		map.putByte(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING.game_status, in.readByte());
		map.putByte(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING.field_type, in.readByte());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads four shorts, then per player a balance int and two length-prefixed strings.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.ranking, in.readShort());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.player_left_num, in.readShort());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.player_total_num, in.readShort());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.player_num, in.readShort());
		short playerNum = map.getShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.player_num);
		// With no players the player_num_loop key is left absent rather than set to an empty list,
		// so callers must check for it.
		if (playerNum > 0) {
			ArrayList players = new ArrayList();
			for (short i = 0; i < playerNum; i++) {
				ByteHashMap player = new ByteHashMap();
				player.putInt(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.balance_in_game, in.readInt());
				player.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.fid_length, in.readShort());
				short fidLength = player.getShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.fid_length);
				player.putString(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.fid_data, in.readBuffer(fidLength));
				player.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.name_length, in.readShort());
				short nameLength = player.getShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.name_length);
				player.putString(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.name_data, in.readBuffer(nameLength));
				players.add(player);
			}
			map.put(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.player_num_loop, players);
		}

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads 4 bytes: minutes byte, field id short, field type byte.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_BROADCAST(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST.left_minute, in.readByte());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST.field_id, in.readShort());
		map.putByte(Enum_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST.field_type, in.readByte());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads four shorts, 8 bytes in all.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE.ranking, in.readShort());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE.player_num, in.readShort());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE.left_player_num, in.readShort());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE.left_rooms_num, in.readShort());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads three longs, three shorts, a byte and two shorts: 24 + 6 + 1 + 4 = 35 bytes.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_SYS_TIME(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putLong(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.sys_time, in.readLong());
		map.putLong(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.start_time, in.readLong());
		map.putLong(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.blind_update_tm, in.readLong());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.player_num, in.readShort());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.ranking, in.readShort());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.field_id, in.readShort());
		map.putByte(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.field_type, in.readByte());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.left_player_num, in.readShort());
		map.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.left_rooms_num, in.readShort());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads the single sub-type byte.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN.match_sub_type, in.readByte());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads 32 bytes: a long balance, type byte, three data bytes, a win int and four pot ints.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_SLOT_MACHINE_RESULT(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putLong(SERVER_COMMAND_SLOT_MACHINE_RESULT.player_left_money, in.readLong());
		map.putByte(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_type, in.readByte());
		map.putByte(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_data0, in.readByte());
		map.putByte(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_data1, in.readByte());
		map.putByte(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_data2, in.readByte());
		map.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_money, in.readInt());
		map.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot0, in.readInt());
		map.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot1, in.readInt());
		map.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot2, in.readInt());
		map.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot3, in.readInt());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads four pot ints under the same keys the result decoder uses, so both messages can be
	 * read with the same key lookups.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_SLOT_MACHINE_POTS_SYN(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot0, in.readInt());
		map.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot1, in.readInt());
		map.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot2, in.readInt());
		map.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot3, in.readInt());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Produces a 4-byte payload from the int under slot_money.
	 */
	public static byte[] encodeClientSlotReq(ByteHashMap aSrc) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeInt(aSrc.getInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_money));

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Writes the ints under literal keys 1 and 2, an 8-byte payload.
	 */
	public static byte[] encodeClientChangeProps(ByteHashMap aSrc) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeInt(aSrc.getInt((byte) 1));
		out.writeInt(aSrc.getInt((byte) 2));

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Reads a short row count, then per row a type byte and a body whose size depends on that
	 * type. Each row becomes a map in VIP_CARD_ARRAY.
	 */
	public static ByteHashMap decodeServerPlayerProp(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putShort(Enum_Server_VIP_CARD_Data.ROW_NUM, in.readShort());
		short rowNum = map.getShort(Enum_Server_VIP_CARD_Data.ROW_NUM);
		ArrayList cards = new ArrayList();
		for (int i = 0; i < rowNum; i++) {
			// The type is written into the top-level map on every row, so after the loop it holds
			// the last row's type.
			map.putByte(Enum_Server_VIP_CARD_Data.PROP_TYPE, in.readByte());
			byte propType = map.getByte(Enum_Server_VIP_CARD_Data.PROP_TYPE);
			// Type 4 rows carry only a count int (4 bytes); type 1 rows carry 24 bytes and type 2
			// rows 32 bytes.
			if (propType != 4) {
				switch (propType) {
				case 1: {
					ByteHashMap card = new ByteHashMap();
					// The generic put stores the type as a boxed Byte inside each row map.
					card.put(Enum_Server_VIP_CARD_Data.PROP_TYPE, propType);
					card.putInt(Enum_Server_VIP_CARD_Data.ID, in.readInt());
					card.putInt(Enum_Server_VIP_CARD_Data.MYSQL_ID, in.readInt());
					card.putLong(Enum_Server_VIP_CARD_Data.BUYTIME, in.readLong());
					card.putLong(Enum_Server_VIP_CARD_Data.EXPIRETIME, in.readLong());
					cards.add(card);
					break;
				}
				case 2: {
					ByteHashMap card = new ByteHashMap();
					card.put(Enum_Server_VIP_CARD_Data.PROP_TYPE, propType);
					card.putInt(Enum_Server_VIP_CARD_Data.ID, in.readInt());
					card.putInt(Enum_Server_VIP_CARD_Data.MYSQL_ID, in.readInt());
					card.putLong(Enum_Server_VIP_CARD_Data.BUYTIME, in.readLong());
					card.putLong(Enum_Server_VIP_CARD_Data.START_TIME, in.readLong());
					card.putLong(Enum_Server_VIP_CARD_Data.END_TIME, in.readLong());
					cards.add(card);
					break;
				}
				// Any other type reads no body bytes and adds no entry to the list.
				default:
					break;
				}
			} else {
				ByteHashMap card = new ByteHashMap();
				card.put(Enum_Server_VIP_CARD_Data.PROP_TYPE, propType);
				card.putInt(Enum_Server_VIP_CARD_Data.COUNT, in.readInt());
				cards.add(card);
			}
		}
		map.put(Enum_Server_VIP_CARD_Data.VIP_CARD_ARRAY, cards);

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Reads the type byte, then for types 1 and 2 a 25-byte body of id, success flag, two longs
	 * and an int. Any other type stores only the type.
	 */
	public static ByteHashMap decodeActivatePlayerProp(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_Server_VIP_CARD_Data.PROP_TYPE, in.readByte());
		byte propType = map.getByte(Enum_Server_VIP_CARD_Data.PROP_TYPE);
		switch (propType) {
		case 1: {
			// Stores the same type again under the same key, leaving the value unchanged.
			map.put(Enum_Server_VIP_CARD_Data.PROP_TYPE, propType);
			map.putInt(Enum_Server_VIP_CARD_Data.MYSQL_ID, in.readInt());
			map.putByte(Enum_Server_VIP_CARD_Data.SUCCESS_FLAG, in.readByte());
			map.putLong(Enum_Server_VIP_CARD_Data.EXPIRETIME, in.readLong());
			map.putLong(Enum_Server_VIP_CARD_Data.GAME_MONEY, in.readLong());
			map.putInt(Enum_Server_VIP_CARD_Data.ID, in.readInt());
			break;
		}
		case 2: {
			map.put(Enum_Server_VIP_CARD_Data.PROP_TYPE, propType);
			map.putInt(Enum_Server_VIP_CARD_Data.MYSQL_ID, in.readInt());
			map.putByte(Enum_Server_VIP_CARD_Data.SUCCESS_FLAG, in.readByte());
			map.putLong(Enum_Server_VIP_CARD_Data.START_TIME, in.readLong());
			map.putLong(Enum_Server_VIP_CARD_Data.END_TIME, in.readLong());
			map.putInt(Enum_Server_VIP_CARD_Data.ID, in.readInt());
			break;
		}
		default:
			break;
		}

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Produces a 5-byte payload: prop type byte then the int under MYSQL_ID.
	 */
	public static byte[] encodeActivateProp(ByteHashMap aSrc) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		out.writeByte(aSrc.getByte(Enum_Server_VIP_CARD_Data.PROP_TYPE));
		out.writeInt(aSrc.getInt(Enum_Server_VIP_CARD_Data.MYSQL_ID));

		byte[] packet = baos.toByteArray();
		out.close();
		baos.close();
		System.gc();

		return packet;
	}

	/**
	 * Reads 17 bytes: buy-in type, bankroll int, user id int, remaining money long.
	 */
	public static ByteHashMap decodeServerAUTOBUYIN(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putByte(Enum_SERVER_AUTO_BUYIN.buyin_type, in.readByte());
		map.putInt(Enum_SERVER_AUTO_BUYIN.bank_roll, in.readInt());
		map.putInt(Enum_SERVER_AUTO_BUYIN.uid, in.readInt());
		map.putLong(Enum_SERVER_AUTO_BUYIN.left_gamemoney, in.readLong());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Stores an int and two bytes under literal keys 1, 2 and 3, 6 bytes in all.
	 */
	public static ByteHashMap decodeServerShowHandleCard(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putInt((byte) 1, in.readInt());
		map.putByte((byte) 2, in.readByte());
		map.putByte((byte) 3, in.readByte());

		in.close();
		bais.close();
		System.gc();

		return map;
	}

	/**
	 * Stores one short under literal key 1.
	 */
	public static ByteHashMap decodeServerMaintainInfo(byte[] aBuf) throws IOException {

		ByteHashMap map = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(aBuf);
		NetworkInputStream in = new NetworkInputStream(bais);

		map.putShort((byte) 1, in.readShort());

		in.close();
		bais.close();
		System.gc();

		return map;
	}
}
