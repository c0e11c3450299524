/*
 * Implements the client side of the game's binary socket protocol: it frames outgoing requests,
 * parses incoming packets and folds their fields into the shared models held by
 * Game.getHomeModel(). Each request builds a ByteHashMap body keyed by small byte tags, encodes it
 * with CommandBody, adds a header from encodeHeader, records the command in m_cmdLast and goes out
 * through sendCommand. Incoming data reaches onReceive, which reads an 8-byte header and the body
 * length it announces, decodes both and passes them to handleCommand. handleCommand dispatches on
 * the command id to a handler that updates the models, then posts the packet to the Handler set
 * through setOnSocketHandler. While logged in, a background thread sends a heartbeat every ten
 * seconds, and a read failure or an unconnected send starts a reconnect thread that retries
 * facebookLogin with growing delays.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import android.os.Handler;
import android.os.Message;

import com.seltebex.texaspoker.ar.hd.activity.HallView;
import com.seltebex.texaspoker.ar.hd.activity.SplashView;
import com.seltebex.texaspoker.ar.hd.activity.TableView;
import com.seltebex.texaspoker.ar.hd.activity.TableViewHD;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipBrocast;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipListInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipRankList;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipSystimeInfo;
import com.seltebex.texaspoker.ar.hd.model.ChatInfo;
import com.seltebex.texaspoker.ar.hd.model.FacebookLoginModel;
import com.seltebex.texaspoker.ar.hd.model.HomeModel;
import com.seltebex.texaspoker.ar.hd.model.LevelModel;
import com.seltebex.texaspoker.ar.hd.model.LoginModel;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.SlotMachine;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableEndPot;
import com.seltebex.texaspoker.ar.hd.model.TableEndWinUser;
import com.seltebex.texaspoker.ar.hd.model.TableFastWinOpenPokerInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePotInfo;
import com.seltebex.texaspoker.ar.hd.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.ar.hd.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.ar.hd.model.VipCard;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public class SocketService implements OnSocketReader {
	/**
	 * Base codes for failures. login() returns its login or registration base minus 1, 2 or 3; for
	 * example, a registration with an empty password yields -201.
	 */
	public static final int ERR_SEND_COMMAND_BASE = -100;
	public static final int ERR_REGISTE_COMMAND_BASE = -200;
	public static final int ERR_LOGIN_COMMAND_BASE = -300;
	public static final int ERR_GET_ROOM_LIST_BASE = -400;
    
	/**
	 * Returned by sendCommand when every byte was written; it is also the arg1 of the
	 * network-error message.
	 */
	public static final int ERR_SUCCESS = 0;
    
    public static final int ERR_UN_LOGIN = -2;
    public static final int ERR_DISCONNECT = -1;
    /**
     * Equal to Integer.MIN_VALUE, which is the value sendCommand returns when the socket writes
     * fewer bytes than requested.
     */
    public static final int ERR_UNKNOW = 0x80000000;
      
    private static final String TAG = "SocketService";
    
    /**
     * Values placed in Message.what for the Handler: a received packet, a read failure, and the
     * two outcomes of a reconnect attempt.
     */
    public static final int EVENT_RECEIVE = 1;
    public static final int EVENT_NETWORK_ERR = 2;
    public static final int EVENT_RECONNECTED_FAIL = 3;
    public static final int EVENT_RECONNECTED_SUCCESS = 4;
    
    /**
     * Created on the first connect and reused for every later reconnect. sendCommand copies it to
     * a local before use.
     */
    private SocketClient	m_sockClient = null;
    private Handler			m_handleSocketEvent = null;
    /**
     * True from a login-success or login-to-room packet until the next connect, close or read
     * failure. The heartbeat thread only sends while it is set.
     */
    private boolean			m_bLogin = false;
    /**
     * Volatile because the heartbeat thread polls it while startThread and stopThread change it
     * from other threads.
     */
    private volatile boolean	m_bRunning = false;
    private Thread			m_thread = null;
    /**
     * Command id of the most recent request that sets it. A server error packet is routed by this
     * value, not by its own id.
     */
    private short           m_cmdLast = 0;
    
    /**
     * Passed to Thread.sleep, which takes milliseconds, so 10 * 1000 means ten seconds between
     * heartbeats.
     */
    private static final int    BIT_INTERVAL_SECONDS = 10 * 1000;
    
	// 服务器设置
    public static String SERVER_IP = "203.0.113.10";
    /**
     * The endpoint that login() and facebookLogin() read each time they connect. Because it is
     * public and static, it can be changed before a login.
     */
    public static int SERVER_PORT = 19555;
    
    /**
     * True when no reconnect thread is running. reLogin clears it before starting one and
     * reConnectedServer sets it again when done, so a failure reported while a reconnect runs only
     * logs.
     */
    private boolean isReconnected = true;
    
    public SocketService()
    {
    	
    }
    
    /**
     * Reuses the SocketClient built on the first call, so later calls reconnect to that first host
     * and port whatever arguments they pass. Resets m_bLogin so the heartbeat stays quiet until
     * the server confirms a new login, and starts the heartbeat thread only when the connection
     * succeeds.
     */
    public boolean connect(String szIP, int port)
    {
    	if (m_sockClient == null){
    		m_sockClient = new SocketClient(szIP, port, this);
    	}
    	
    	if (m_sockClient == null){
    		return false;
    	}
    	
    	m_bLogin = false;
    	boolean bRet = m_sockClient.connect();
		if (bRet){
			startThread();
		}
    	
    	return bRet;
    }
    
    /**
     * Marks the session logged out before closing, so the heartbeat thread stops sending; the
     * thread itself keeps looping.
     */
    public void close()
    {
    	m_bLogin = false;
    	
    	if (m_sockClient != null){
    		m_sockClient.close();
    	}
    }
    
    /**
     * Returns false before the first connect, because no client exists yet.
     */
    public boolean isConnected()
    { 
    	if (m_sockClient != null){
    		return m_sockClient.isConnected(); 
    	}
    	
    	return false;
    }
    
	/**
	 * Reads one packet from the stream: an 8-byte header, then the number of body bytes that the
	 * header announces. A null stream means the connection failed, so it marks the session logged
	 * out, posts EVENT_NETWORK_ERR and starts a reconnect. Returns the header bytes read, 0 when
	 * the stream yielded nothing, or ERR_DISCONNECT when reading, decoding or a handler throws.
	 */
	@Override
	public int onReceive(InputStream in) 
	{
		if (in == null){
			m_bLogin = false;
			sendOnSocketError();
			reLogin();
			CommonTools.DebugLog(TAG, "onReceive error");
			return -1;
		}
		
        int nRet = ERR_DISCONNECT;		//数据包解析结果
        int readLen = 0;
        byte[] headData = new byte[8];
        
        try {
        	int totalLen = headData.length;
        	// read may return fewer bytes than asked for, so this loops until the header is
        	// complete or the stream reports its end with -1.
        	while (readLen < totalLen){
				int temp = in.read(headData, readLen, totalLen - readLen);
				if (temp == -1){
					break;
				}
				
				readLen += temp;
			}
			
			// Nothing was read at all, so it reports 0 without decoding or dispatching.
			if (readLen == 0) {
				return readLen;
			}
			
			ByteHashMap headerMap;
        	ByteHashMap bodyMap = null;
        	int bodySize;
    		short cmdId;
    		byte[] bodyData;
	        int bodyReadLen = 0;
	        
			//包头
			headerMap = CommandHeader.decode(headData);
	    	
	    	//包体
	    	if (headerMap == null)
        	{
	    		// An undecodable header is treated as no packet: setting readLen to 0 skips
	    		// dispatch, and that 0 is returned.
	    		cmdId = 0;
	    		readLen = 0;
	    	}
        	else{
        		// Header key 5 holds the body length and key 2 the command id. The length passes
        		// through CommonTools.shortToUnsignedInt before use.
        		bodySize = CommonTools.shortToUnsignedInt(headerMap.getShort((byte) 5));
        	
	    		cmdId = headerMap.getShort((byte) 2);
	    		// Header-only commands, with length 0, keep bodyMap null; handleCommand then
	    		// substitutes an empty map.
	    		if (bodySize > 0){
		    		bodyData = new byte[bodySize];
		    		totalLen = bodyData.length;
		        	// Uses the same partial-read loop as the header. If the stream ends early, the
		        	// unread tail of the new array stays zero, as Java zero-fills new arrays.
		        	while (bodyReadLen < totalLen){
						int temp = in.read(bodyData, bodyReadLen, totalLen - bodyReadLen);
						if (temp == -1){
							break;
						}
						
						bodyReadLen += temp;
					}
		        	
		        	// Decoding is keyed on the command id as well as on the bytes.
		        	bodyMap = CommandBody.decode(cmdId, bodyData);
	    		}
        	}
	    	
	    	//分发处理数据包
	        if (readLen > 0){
	        	// Dispatch runs on the reading thread inside the try block. An exception from any
	        	// handler is caught below, and the return value becomes ERR_DISCONNECT.
	        	handleCommand(cmdId, bodyMap);
	        }
	        return readLen;
        } catch (Exception e) {
			e.printStackTrace();
		}
        
		return nRet;
	}
	
	/**
	 * 功能：处理收到的数据包
	 * @param cmdId
	 * @param bodyMap
	 */
	protected void handleCommand(short cmdId, ByteHashMap bodyMap)
	{
		// Handlers read fields without checking for a null map, so header-only packets get an
		// empty one.
		if (bodyMap == null){
			bodyMap = new ByteHashMap();
		}
		
		// Each case updates the shared models. Unknown ids fall through to default and are still
		// posted to the Handler below.
		switch (cmdId) {
		case CommandConstant.Cmd_Server_Mobile_Login_Suc:
			handleLoginSuccess(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Room_List:
			handleRoomList(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Mobile_Login_To_Room:
			handleLoginToRoom(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Entry_Room_Success:
			handleEnterRoom(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Sitdown_Success:
			handleSitdownSuccess(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Standup:
			handlePlayerStandup(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Broast_Begin:
			handleBroastBegin(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_End_Show:
			handleEndShow(cmdId, bodyMap);
			break;
		case CommandConstant.CMD_SERVER_COMMAND_SLOT_MACHINE_RESULT:
			handlerSlotMachineResult(cmdId, bodyMap);
			break;
		case CommandConstant.CMD_SERVER_COMMAND_SLOT_MACHINE_POTS_SYN:
			handlerSlotMachinePotSyn(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Fast_End_Game_Show_AllPokers:
			handleFastWin(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Edge:
			handleEdge(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_No_End_Auto_Close:
			handleNoEndAutoClose(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_ChipIn:
			handlePlayerChipIn(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Open_Third:
			handleOpenThird(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Open_Forth:
			handleOpenForth(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Open_Fifth:
			handleOpenFifth(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Control_Panel:
			handleControlPanel(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Back_Hall:
			handlerBackHall(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Chat:
			handleChat(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Pop_Player:
			handlePopPlayer(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Syn_Player_Info:
			handleSynPlayerInfo(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Bankrupt_Help:
			handleBankruptHelp(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Lelvel_Data:
			handleGetLevel(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Buy_Prop_Success:
			 handleBuyProp(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_User_Change_Prop:
			handlerChangeProp(cmdId, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Mobile_Error:
			// Error packets are routed by the last request sent rather than by their own id, so
			// the error is attributed to whatever the client asked for last.
			handleMobileError(m_cmdLast, bodyMap);
			break;
		case CommandConstant.Cmd_Server_Online_Time:
			handlerOnlineTime(cmdId, bodyMap);
			break;
		case CommandConstant.CMD_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST:
			handlerChampionshipList(cmdId, bodyMap);
			
			break;
		case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_APPLY:
			handlerChampionshipApply(cmdId, bodyMap);
			
			break;
		case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST:
			handlerChampionshipBrocast(cmdId, bodyMap);
			
			break;
		case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST:
			handlerChampionshipRankList(cmdId, bodyMap);
			
			break;
		case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE:
			handlerChampionshipRankingUpdate(cmdId, bodyMap);
			
			break;
		case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME:
			handlerChampionshipSystime(cmdId, bodyMap);
			
			break;
		case CommandConstant.Cmd_Server_Continue_Login_Reward:
			handlerContinueLoginReward(cmdId, bodyMap);
			
			break;
		case CommandConstant.Cmd_Server_Mobile_Registe_Suc:
			// A registration success is handled as an error packet with key 1 forced to 0.
			// handleMobileError matches this id, and handleRegisteError then reads the 0 as
			// success and sets status 1.
			bodyMap.putByte((byte) 1, (byte) 0);
			handleMobileError(cmdId, bodyMap);
			
			break;
		case CommandConstant.Cmd_Server_PLAYER_PROP_DATA:
			handlerPlayerPropData(cmdId, bodyMap);
			
			break;
		case CommandConstant.Cmd_Server_PLAYER_PROP_RESULT:
			handlerActivatePlayerProp(cmdId, bodyMap);
			
			break;
		default:
			break;
		}	
		
		// Posted after the model update, so a Handler reading Game.getHomeModel() for this message
		// sees the new values. arg1 carries the command id and obj the body map.
		sendOnSocketEvent(EVENT_RECEIVE, cmdId, bodyMap);
	}
	
	/**
	 * Chooses the follow-up by the command that triggered the reply: registration ids go to
	 * handleRegisteError, and login ids and every other id go to handleLoginError. Neither of
	 * those reads the short passed to it.
	 */
	protected void handleMobileError(short cmdLast,ByteHashMap body) {
		if (body == null){
			return ;
		}
		switch (cmdLast) {
        case CommandConstant.Cmd_Client_Mobile_Registe:
        	handleRegisteError((short) 24577, body);
			break;
        case CommandConstant.Cmd_Server_Mobile_Registe_Suc:
        	handleRegisteError((short) 24577, body);
        	break;
        case CommandConstant.Cmd_Client_Login:
        	handleLoginError((short) 24580,body);
        	break;
        case CommandConstant.Cmd_Server_Mobile_Login_Suc:
        	handleLoginError((short) 24580,body);
        	break;
		default:
			
			handleLoginError((short) 20486, body);
			break;
		}
	}
	/**
	 * Sets the registration model's status from key 1: 0 becomes 1 and any other value becomes -1.
	 * Nothing happens when no registration model exists.
	 */
	protected void handleRegisteError(short cmdLast,ByteHashMap body) {
		LoginModel lm = Game.getHomeModel().getRegisteModel();
		if (lm == null){
			return ;
		}
		if (body.getByte((byte) 1) == 0) {
			lm.setStatus((byte)1);
		}else {
			lm.setStatus((byte)-1);
		}
	}
	/**
	 * Turns on m_bLogin, which lets the heartbeat thread start sending, then copies the profile
	 * into the shared PersonInformation, creating it on first login. Wins are key 8 and losses key
	 * 9, and here the city comes from key 19.
	 */
	protected void handleLoginSuccess(short cmdId,ByteHashMap body) {
		m_bLogin = true;
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel == null) {
			persionModel  = new PersonInformation();
			Game.getHomeModel().setPersionModel(persionModel );
		}
		persionModel.setUserId(body.getInt((byte) 1));
		persionModel.setNick(body.getString((byte) 17));
		persionModel.setSex(body.getByte((byte) 3));
		persionModel.setLogo(body.getByte((byte) 100));
		persionModel.setGameMoney(body.getLong((byte) 4));
		persionModel.setGameGold(body.getLong((byte) 5));
		persionModel.setExperience(body.getInt((byte) 6));
		persionModel.setLevel(body.getShort((byte) 7));
		persionModel.setLose(body.getInt((byte) 9));
		persionModel.setWin(body.getInt((byte) 8));
		persionModel.setDiscard(body.getInt((byte) 10));
		persionModel.setVipFlag(body.getByte((byte) 11));
		persionModel.setCurrentProps(body.getShort((byte) 12));
		persionModel.setDualExptime(body.getByte((byte) 13));
		persionModel.setMaxWinMoney(body.getInt((byte) 14));
		persionModel.setCity(body.getString((byte) 19));
		persionModel.setEmail(body.getString((byte) 102));
		persionModel.setBestWin(body.getString((byte)15));
	}
	/**
	 * Has no body here; because it is protected, a subclass can override it to react to login
	 * errors.
	 */
	protected void handleLoginError(short cmdId,ByteHashMap body) {

	}
	/**
	 * Stores the decoded body map as it is; the room list is not converted into model objects
	 * here.
	 */
	protected void handleRoomList(short cmdId,ByteHashMap body) {
		Game.getHomeModel().setRoomList(body);		
	}
	
	/**
	 * Builds a new TableInfo from the body and installs it only at the end, replacing any previous
	 * table. The body may come straight from an enter-room packet or, through handleLoginToRoom,
	 * from a login-to-room packet whose map holds both the profile fields and the table fields.
	 */
	protected void handleEnterRoom(short cmdId,ByteHashMap body) {
	
			PersonInformation persionModel = Game.getHomeModel().getPersionModel();
			TableInfo tm = new TableInfo();
			tm.setRoomId(body.getInt((byte) 18));
			tm.setRoomType(body.getByte((byte) 19));
			tm.setFastRoomFlag(body.getByte((byte) 20));
			tm.setRoomMaxPlayerNum(body.getByte((byte) 21));
			tm.setRoomPlayerNum(body.getByte((byte) 22));
			tm.setRoomOnlookerNum(body.getByte((byte) 23));
			tm.setTimeoutSecond(body.getByte((byte) 24));
			tm.setSmallBlind(body.getInt((byte) 25));
			tm.setBigBlind(body.getInt((byte) 26));
			tm.setMinBuyin(body.getLong((byte) 27));
			tm.setMaxBuyin(body.getLong((byte) 28));
			tm.setPort(body.getShort((byte) 29));
			tm.setRoomName(body.getString((byte) 31));
			tm.setIP(body.getString((byte) 33));
			// Key 75 lists the seated players. Each becomes a TablePlayer keyed by its seat
			// number, so two entries for one seat leave only the later one.
			ArrayList<ByteHashMap> list = (ArrayList<ByteHashMap>) body.get((byte) 75);
			if (list != null) {
				HashMap<Byte, TablePlayer> players = new HashMap<Byte, TablePlayer>();
				for (int i = 0; i < list.size(); i++) {
					TablePlayer player = new TablePlayer();
				
					player.setSeatNo(list.get(i).getByte((byte) 35));
					player.setStatus(list.get(i).getByte((byte) 36));
					player.setGender(list.get(i).getByte((byte) 37));
					player.setVipFlag(list.get(i).getByte((byte) 38));
					player.setCurrentProp(list.get(i).getShort((byte) 39));
					player.setBankRoll(list.get(i).getInt((byte) 40));
					player.setTotalMoney(list.get(i).getLong((byte) 41));
					player.setUserId(list.get(i).getInt((byte) 42));
					player.setUserType(list.get(i).getByte((byte) 101));
					player.setUserLogo(list.get(i).getByte((byte) 102));
					player.setWin(list.get(i).getInt((byte) 43));
					player.setLose(list.get(i).getInt((byte) 44));
					player.setDiscard(list.get(i).getInt((byte) 45));
					player.setExperience(list.get(i).getInt((byte) 46));
					player.setUserName(list.get(i).getString((byte) 48));
					player.setFaceBookName(list.get(i).getString((byte)50));
					// Keys 51 and 111 hold the lengths of the city and device strings. A zero
					// length stores an empty string instead of reading key 52 or key 112.
					short strLengthCIty = list.get(i).getShort(((byte)51));
					if(strLengthCIty==0){
						player.setCity("");	
					}else{
						player.setCity(list.get(i).getString((byte) 52));
					}
					short strLengthDevice = list.get(i).getShort((byte)111);
					if(strLengthDevice==0){
						player.setDevice("");
					}else{
						player.setDevice(list.get(i).getString((byte) 112));
					}
					// When the local user's id is found among the seats, the user is marked seated
					// and the seat is recorded, so rejoining a table restores the seated state.
					if (persionModel != null && persionModel.getUserId() == player.getUserId())
					{
						persionModel.setSitdown(true);
						persionModel.setSeatNo(player.getSeatNo());
					}
					players.put(player.getSeatNo(), player);
				}
				tm.setPlayers(players);
			}
			// Only when key 54 equals 1 are the dealer, board, bets, pots, hole cards and action
			// fields read; any other value leaves them unset.
			byte isComeOn = body.getByte((byte) 54);
			tm.setState(isComeOn);
			if (isComeOn == 1) {
				TableCardInfo tci = new TableCardInfo();
				tci.setDealerPlace(body.getByte((byte) 55));
				tci.setSmallBlindPlace(body.getByte((byte) 56));
				tci.setBigBlindPlace(body.getByte((byte) 57));
				tci.setTimerLocation(body.getByte((byte) 58));
				// Key 60 is the list of board cards already dealt. handleOpenForth and
				// handleOpenFifth later append to this same list.
				ArrayList<Byte> dataList = (ArrayList<Byte>) body.get((byte) 60);
				if (dataList != null) {
					tm.setOpenPoker(dataList);
				}
				tm.setCardInfo(tci);
				HashMap<Byte, TablePlayer> players = tm.getPlayers();
				if (players == null) {
					players = new HashMap<Byte, TablePlayer>();
					tm.setPlayers(players);
				}
				// Each bet entry names a seat in key 62 and that seat's total chips put in, in key
				// 63. The seat is looked up in the player map built above.
				ArrayList<ByteHashMap> betlist = (ArrayList<ByteHashMap>) body.get((byte) 76);
				if (betlist != null) {
					for (int i = 0; i < betlist.size(); i++) {
						TablePlayer player = players.get(betlist.get(i).getByte((byte) 62));
						player.setTotalChipInValue(betlist.get(i)
								.getInt((byte) 63));
					}
				}
				// Creates one TablePotInfo per pot amount in key 77. An empty or absent list
				// leaves the table's pot info unset.
				ArrayList<ByteHashMap> potlist = (ArrayList<ByteHashMap>) body.get((byte) 77);
				if (potlist != null && potlist.size() > 0) {
					ArrayList<TablePotInfo> potList = new ArrayList<TablePotInfo>();
					for (int i = 0; i < potlist.size(); i++) {
						TablePotInfo tpi = new TablePotInfo();
						tpi.setPotValue(potlist.get(i).getLong((byte) 66));
						potList.add(tpi);
					}
					tm.setPotInfo(potList);
				}

				// Key 67 flags whether the local player holds hole cards: 1 reads them from keys
				// 68 and 69, 0 clears the flag, and any other value leaves the flag as it was.
				byte unchoen = body.getByte((byte) 67);
				if (unchoen == 1) {
					tci.setUnderCardFlag(true);
					tci.setUnderCard0(body.getByte((byte) 68));
					tci.setUnderCard1(body.getByte((byte) 69));
				} else if (unchoen == 0) {
					tci.setUnderCardFlag(false);
				}
				// Created when getActionInfo returns null. Keys 70 to 74 then fill the action type
				// and the all-in, raise-range and call amounts.
				TablePlayerActionInfo pai = tm.getActionInfo();
				if (pai == null) {
					pai = new TablePlayerActionInfo();
					tm.setActionInfo(pai);
				}
				pai.setPlayerActionType(body.getByte((byte) 70));
				pai.setAllInValue(body.getInt((byte) 71));
				pai.seRaiseLowValue(body.getInt((byte) 72));
				pai.setRaiseHighValue(body.getInt((byte) 73));
				pai.setFollowValue(body.getInt((byte) 74));
			}
			// Taken from the profile before any table event changes the money.
			if (persionModel != null) {
				persionModel.setOldGameMoney(persionModel.getGameMoney());
			}
			// Installed last, after every field is set, replacing whatever table the home model
			// held.
			Game.getHomeModel().setTableInfo(tm);		
			
	}
	
	/**
	 * Handles a combined login-and-enter-room reply. It resets an existing profile before filling
	 * it, sets m_bLogin as a normal login does, and then passes the same body to handleEnterRoom
	 * for the table fields. Unlike handleLoginSuccess, the city comes from key 104 and no logo or
	 * email is set.
	 */
	protected void handleLoginToRoom(short cmdId,ByteHashMap body) {
		m_bLogin = true;
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel == null) {
			persionModel = new PersonInformation();
			Game.getHomeModel().setPersionModel(persionModel);
		}else {
			persionModel.reset();
		}
		persionModel.setUserId(body.getInt((byte) 1));
		persionModel.setSex(body.getByte((byte) 3));
		persionModel.setGameMoney(body.getLong((byte) 4));
		persionModel.setGameGold(body.getLong((byte) 5));
		persionModel.setExperience(body.getInt((byte) 6));
		persionModel.setLevel(body.getShort((byte) 7));
		persionModel.setLose(body.getInt((byte) 9));
		persionModel.setWin(body.getInt((byte) 8));
		persionModel.setDiscard(body.getInt((byte) 10));
		persionModel.setVipFlag(body.getByte((byte) 11));
		persionModel.setCurrentProps(body.getShort((byte) 12));
		persionModel.setDualExptime(body.getByte((byte) 13));
		persionModel.setMaxWinMoney(body.getInt((byte) 14));
		persionModel.setNick(body.getString((byte) 17));
		persionModel.setCity(body.getString((byte) 104));
		persionModel.setBestWin(body.getString((byte)15));
		handleEnterRoom(cmdId, body);
	}
	/**
	 * Inserts or updates the player at the seat in key 1, reusing any TablePlayer already at that
	 * seat, and marks the local user seated when the ids match. A missing table or player map is
	 * created first.
	 */
	protected void handleSitdownSuccess(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		HashMap<Byte, TablePlayer> players = tm.getPlayers();
		if (players == null) {
			players = new HashMap<Byte, TablePlayer>();
			tm.setPlayers(players);
		}
		
		byte seatNo = body.getByte((byte) 1);
		TablePlayer tp = players.get(seatNo);
		if (tp == null) {
			tp = new TablePlayer();
			players.put(seatNo, tp);
		}
		tp.setSeatNo(body.getByte((byte) 1));
		tp.setStatus(body.getByte((byte) 2));
		tp.setGender(body.getByte((byte) 3));
		tp.setVipFlag(body.getByte((byte) 4));
		tp.setCurrentProp(body.getShort((byte) 5));
		tp.setBankRoll(body.getInt((byte) 6));
		tp.setTotalMoney(body.getLong((byte) 7));
		tp.setUserId(body.getInt((byte) 8));
		tp.setUserType(body.getByte((byte) 9));
		tp.setUserLogo(body.getByte((byte) 10));
		tp.setWin(body.getInt((byte) 11));
		tp.setLose(body.getInt((byte) 12));
		tp.setDiscard(body.getInt((byte) 13));
		tp.setExperience(body.getInt((byte) 14));
		tp.setUserName(body.getString((byte) 16));
		tp.setFaceBookName(body.getString((byte)18));
		tp.setCity(body.getString((byte)20));
		tp.setDevice(body.getString((byte) 23));
				PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel != null && persionModel.getUserId() == tp.getUserId())
		{
			persionModel.setSitdown(true);
			persionModel.setSeatNo(tp.getSeatNo());
		}
	}
	
	/**
	 * Handles the start of a hand. It refreshes seated players' bankrolls from key 21, then sets
	 * the dealer and blind seats, the blind amounts, the local hole cards from keys 9 and 10, the
	 * timer seat and the first action offered.
	 */
	public void handleBroastBegin(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		HashMap<Byte, TablePlayer> players = tm.getPlayers();
		if (players == null) {
			players = new HashMap<Byte, TablePlayer>();
			tm.setPlayers(players);
		}
		// Each entry gives a seat in key 2 and that seat's bankroll in key 3; players are looked
		// up by seat.
		ArrayList<ByteHashMap> data = (ArrayList<ByteHashMap>) body.get((byte) 21);
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				byte seatNo = data.get(i).getByte((byte) 2);
				int bankRoll = data.get(i).getInt((byte) 3);
				TablePlayer player = players.get(seatNo);
				if (player == null) {
					player = new TablePlayer();
					player.setSeatNo(seatNo);
				}
				player.setBankRoll(bankRoll);
			}
		}

		TableCardInfo tci = tm.getCardInfo();
		if (tci == null) {
			tci = new TableCardInfo();
			tm.setCardInfo(tci);
		}
		TablePlayerActionInfo tpai = tm.getActionInfo();
		if (tpai == null) {
			tpai = new TablePlayerActionInfo();
			tm.setActionInfo(tpai);
		}
		
		tci.setDealerPlace(body.getByte((byte) 4));
		tci.setSmallBlindPlace(body.getByte((byte) 5));
		tm.setSmallBlind(body.getInt((byte) 6));
		tci.setBigBlindPlace(body.getByte((byte) 7));
		tm.setBigBlind(body.getInt((byte) 8));
		tci.setUnderCard0(body.getByte((byte) 9));
		tci.setUnderCard1(body.getByte((byte) 10));
		tci.setTimerLocation(body.getByte((byte) 11));
		tpai.setPlayerActionType(body.getByte((byte) 12));
		// The action type decides which amounts are read. Types 1 and 2 carry a raise range in
		// keys 14 and 15, types 2 to 5 a call amount in key 13, and type 4 an all-in amount in key
		// 16. The chosen raise defaults to the lower bound, so a range of 200 to 1000 presets 200.
		switch (body.getByte((byte) 12)) {
		case 1:
// 设置加注下限值和加注上限值
			tpai.seRaiseLowValue(body.getInt((byte) 14));
			tpai.setRaiseHighValue(body.getInt((byte) 15));
			tpai.setMySettingAddMoney(tpai.getRaiseLowValue());
			break;
		case 2:
// 设置跟注值、加注下限值和加注上限值
			tpai.setFollowValue(body.getInt((byte) 13));
					tpai.seRaiseLowValue(body.getInt((byte) 14));
			tpai.setRaiseHighValue(body.getInt((byte) 15));
			tpai.setMySettingAddMoney(tpai.getRaiseLowValue());
					break;
		case 3:
// 设置跟注值
			tpai.setFollowValue(body.getInt((byte) 13));
					break;
		case 4:
// 设置跟注值和AllIn值
			tpai.setFollowValue(body.getInt((byte) 13));
			tpai.setAllInValue(body.getInt((byte) 16));
			break;
		case 5:
// 设置跟注值
					tpai.setFollowValue(body.getInt((byte) 13));
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Applies a player's bet. The player is found through tm.getPlayer using the int in key 3, and
	 * nothing changes when no player is returned.
	 */
	public void handlePlayerChipIn(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		TablePlayer player = tm.getPlayer(body.getInt((byte) 3));
		if (player != null) {
			player.setChipType(body.getByte((byte) 1));
			player.setChipValue(body.getInt((byte) 5));
			player.setStatus(body.getByte((byte) 2));
			player.setBankRoll(body.getInt((byte) 4));
			player.setTotalChipInValue(body.getInt((byte) 6));
		}
	}

	/**
	 * Updates the actions offered for the next turn. The action types are those used at hand
	 * start, but here the call amount is key 3, the raise range keys 4 and 5, and the all-in
	 * amount key 7.
	 */
	public void handleControlPanel(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		TablePlayerActionInfo tpai = tm.getActionInfo();
		if (tpai == null) {
			tpai = new TablePlayerActionInfo();
			tm.setActionInfo(tpai);
		}
		byte actionType = body.getByte((byte) 2);
		tpai.setPlayerActionType(actionType);
		switch (actionType) {
		case 1:
// 跟注值清零，设置加注下限值和加注上限值
			tpai.setFollowValue(0);
			tpai.seRaiseLowValue(body.getInt((byte) 4));
			tpai.setRaiseHighValue(body.getInt((byte) 5));
			tpai.setMySettingAddMoney(tpai.getRaiseLowValue());
			break;
		case 2:
// 设置跟注值、加注下限值和加注上限值
			if (body.getInt((byte) 3) > tpai.getFollowValue()) {
				tpai.setFollowValueChange(true);
			} else {
				tpai.setFollowValueChange(false);
			}
			tpai.setFollowValue(body.getInt((byte) 3));
			tpai.seRaiseLowValue(body.getInt((byte) 4));
			tpai.setRaiseHighValue(body.getInt((byte) 5));
			tpai.setMySettingAddMoney(tpai.getRaiseLowValue());
			break;
		case 3:
// 设置跟注值
			tpai.setFollowValue(body.getInt((byte) 3));
			break;
		case 4:
// 设置跟注值和AllIn值
			tpai.setFollowValue(body.getInt((byte) 3));
			tpai.setAllInValue(body.getInt((byte) 7));
			break;
		case 5:
// 设置跟注值
			if (body.getInt((byte) 3) > tpai.getFollowValue()) {
				tpai.setFollowValueChange(true);
			} else {
				tpai.setFollowValueChange(false);
			}
			tpai.setFollowValue((body.getInt((byte) 3)));
			break;
		// Types 1, 6 and 7 reset the call amount to 0, so no value from an earlier turn carries
		// over.
		case 6:
					tpai.setFollowValue(0);
			break;
		case 7:
					tpai.setFollowValue(0);
					break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * The flop installs a new three-card list as the board, discarding any cards left in the
	 * previous list.
	 */
	public void handleOpenThird(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		ArrayList<Byte> list = new ArrayList<Byte>();
		
		list.add(body.getByte((byte)1));
		list.add(body.getByte((byte)2));
		list.add(body.getByte((byte)3));
		tm.setOpenPoker(list);
	}
	
	public void handleOpenForth(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		// Appends the turn card only when the board holds exactly three cards, so a repeated
		// packet, or one that arrives before the flop, is ignored.
		ArrayList<Byte> list = tm.getOpenPoker();
		if (list != null && list.size() == 3) {
			list.add(body.getByte((byte) 1));
		}
	}
	
	
	public void handleOpenFifth(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		ArrayList<Byte> list = tm.getOpenPoker();
		// Appends the river card only after exactly four cards; for example, a second river packet
		// finds five cards and changes nothing.
		if (list != null && list.size() == 4) {
			list.add(body.getByte((byte) 1));
		}
	}
	
	/**
	 * Frees the seat in key 1. The local player's seated flag is not touched here, unlike in
	 * handlePopPlayer and handlerBackHall.
	 */
	public void handlePlayerStandup(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		byte seatNo = body.getByte((byte) 1);
		HashMap<Byte, TablePlayer> players = tm.getPlayers();
		if (players == null )
		{
			return;
		}
		players.remove(seatNo);
	}
	
	
	/**
	 * Handles the showdown. For each player in key 15 it records the hand result, sets the seat's
	 * money and places the player into up to eight per-pot winner lists, chosen by the pot bitmask
	 * in key 25. The pots in key 14 are then paired with those lists by index. All results are
	 * appended to the table's existing endPot and showCardPlayers lists.
	 */
	public void handleEndShow(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}

			ArrayList<TableEndPot> endPot = tm.getEndPot();
			if (endPot == null) {
				endPot = new ArrayList<TableEndPot>();
				tm.setEndPot(endPot);
			}
			ArrayList<TableEndWinUser> showCardPlayers = tm
					.getShowCardPlayers();
			if (showCardPlayers == null) {
				showCardPlayers = new ArrayList<TableEndWinUser>();
			   tm.setShowCardPlayers(showCardPlayers);
						}
		ArrayList<TableEndWinUser> end0 = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> end1 = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> end2 = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> end3 = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> end4 = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> end5 = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> end6 = new ArrayList<TableEndWinUser>();
		ArrayList<TableEndWinUser> end7 = new ArrayList<TableEndWinUser>();
		body.getByte((byte) 4);
		ArrayList<ByteHashMap> list = (ArrayList<ByteHashMap>) body
				.get((byte) 15);
		for (int i = 0; i < list.size(); i++) {
			TableEndWinUser win = new TableEndWinUser();
			byte nCurrentSeatNo = list.get(i).getByte((byte) 5);
			int nCurrentBankroll = list.get(i).getInt((byte) 18);
			int userId = list.get(i).getInt((byte) 17);
		     win.setPlayerId(userId);
			// Sets the seat's money in the table model to the bankroll in key 18, the same value
			// stored in the result entry.
			tm.setPlayerMoney(nCurrentSeatNo, nCurrentBankroll);
			win.setSeatNo(nCurrentSeatNo);
			win.setCurrentMoney(nCurrentBankroll);
			win.setHasExpCard(list.get(i).getByte((byte) 19));
			win.setAddExpCard((byte) list.get(i).getInt((byte) 20));
			win.setM_nTotalExp(list.get(i).getInt((byte) 21));
			win.setM_nWin(list.get(i).getInt((byte) 22));
			win.setM_nLost(list.get(i).getInt((byte) 23));
			win.setM_nDisCard(list.get(i).getInt((byte) 24));
			win.setPokerType(list.get(i).getByte((byte) 6));
			win.setUserPoker1(list.get(i).getByte((byte) 12));
			win.setUserPoker2(list.get(i).getByte((byte) 13));
			win.setPoker1(list.get(i).getByte((byte) 7));
			win.setPoker2(list.get(i).getByte((byte) 8));
			win.setPoker3(list.get(i).getByte((byte) 9));
			win.setPoker4(list.get(i).getByte((byte) 10));
			win.setPoker5(list.get(i).getByte((byte) 11));
			win.setM_nWinPotIdsData(list.get(i).getShort((byte) 25));
			showCardPlayers.add(win);
			// A mask of 0 puts the player in no winner list. Otherwise, each
			// CommonTools.booleanWinPotN test that passes adds the player to pot N's list, so one
			// player can appear in several lists.
			short sPotIds = list.get(i).getShort((byte) 25);
			if(sPotIds != 0){
			if (CommonTools.booleanWinPot0(sPotIds)) {
				end0.add(win);
			} 
			if (CommonTools.booleanWinPot1(sPotIds)) {
				end1.add(win);
			} 
			if (CommonTools.booleanWinPot2(sPotIds)) {
				end2.add(win);
			}
			if (CommonTools.booleanWinPot3(sPotIds)) {
				end3.add(win);
			} 
			if (CommonTools.booleanWinPot4(sPotIds)) {
				end4.add(win);
			} 
			if (CommonTools.booleanWinPot5(sPotIds)) {
				end5.add(win);
			}
			if (CommonTools.booleanWinPot6(sPotIds)) {
				end6.add(win);
			} 
			if (CommonTools.booleanWinPot7(sPotIds)) {
				end7.add(win);
			} 
			
			}
		}
		
		ArrayList<ByteHashMap> listPots = (ArrayList<ByteHashMap>) body
				.get((byte) 14);
		
		// Pot k gets winner list k only for k from 0 to 7, and only when that list is non-empty;
		// pots at index 8 and above get no winners.
		for (int k = 0; k < listPots.size(); k++) {
			TableEndPot pot = new TableEndPot();
			pot.setPotMoney(listPots.get(k).getLong((byte) 3));
			if (k == 0) {
				if(end0.size()>0){
				     pot.setLstEndWinUser(end0);
				}
			} else if (k == 1) {
				if(end1.size()>0){
			    	 pot.setLstEndWinUser(end1);	
				}
			}else if (k== 2) {
				if(end2.size()>0){
				 pot.setLstEndWinUser(end2);
				}
			} else if (k == 3) {
				if(end3.size()>0){
				  pot.setLstEndWinUser(end3);
				}
			} else if (k == 4) {
				if(end4.size()>0){
				 pot.setLstEndWinUser(end4);
				}
			} else if (k== 5) {
				if(end5.size()>0){
				 pot.setLstEndWinUser(end5);
				}
			} else if (k== 6) {
				if(end6.size()>0){
			pot.setLstEndWinUser(end6);	
				}
			} else if (k == 7) {
				if(end7.size()>0){
				pot.setLstEndWinUser(end7);
				}
			}
			endPot.add(pot);
		}
	}
	
	/**
	 * Stores the five cards from keys 1 to 5 both as a list and as separate fields of the fast-win
	 * info, creating that object when it is missing.
	 */
	public void handleFastWin(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		TableFastWinOpenPokerInfo tf = tm.getFastWinOpenPoker();
		if (tf == null) {
			tf = new TableFastWinOpenPokerInfo();
			tm.setFastWinOpenPoker(tf);
		}
		byte card1 = body.getByte((byte) 1);
		byte card2 = body.getByte((byte) 2);
		byte card3 = body.getByte((byte) 3);
		byte card4 = body.getByte((byte) 4);
		byte card5 = body.getByte((byte) 5);
		ArrayList<Byte> pokers = new ArrayList<Byte>();
		pokers.add(card1);
		pokers.add(card2);
		pokers.add(card3);
		pokers.add(card4);
		pokers.add(card5);
		tf.setListPokers(pokers);
		tf.setCard1(card1);
		tf.setCard2(card2);
		tf.setCard3(card3);
		tf.setCard4(card4);
		tf.setCard5(card5);
	}

	/**
	 * Handles a hand that closed without a showdown. It records each pot amount from key 15, the
	 * winner id from key 5 and each listed player's result from key 16, and sets each seat's money
	 * to its new amount.
	 */
	public void handleNoEndAutoClose(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		TableUnEndPotInfo tp = tm.getUnEndPotInfo();
		if (tp == null) {
			tp = new TableUnEndPotInfo();
			tm.setUnEndPotInfo(tp);
		}
		ArrayList<Long> potmoneyList = new ArrayList<Long>();
		ArrayList<ByteHashMap> potData = (ArrayList<ByteHashMap>) body
				.get((byte) 15);
		for (int i = 0; i < potData.size(); i++) {
			Long potmoney = potData.get(i).getLong((byte) 3);
			potmoneyList.add(potmoney);
		}
		tp.setPotMoney(potmoneyList);
		tp.setWinnerId(body.getInt((byte) 5));
		ArrayList<TableUnEndPlayerInfo> unplayer = new ArrayList<TableUnEndPlayerInfo>();
		ArrayList<ByteHashMap> list = (ArrayList<ByteHashMap>) body
				.get((byte) 16);
		for (int i = 0; i < list.size(); i++) {
			TableUnEndPlayerInfo unp = new TableUnEndPlayerInfo();
			byte seatNo = list.get(i).getByte((byte) 7);
			int nCurrentMoney = list.get(i).getInt((byte) 8);
			unp.setmPlayerId(list.get(i).getInt((byte) 6));
			unp.setmSeatId(seatNo);
			unp.setmCurrentMoney(nCurrentMoney);
			unp.setmHasExpCard(list.get(i).getByte((byte) 9));
			unp.setmAddExp((byte) list.get(i).getInt((byte) 10));
			unp.setmTotalExp(list.get(i).getInt((byte) 11));
			unp.setmWin(list.get(i).getInt((byte) 12));
			unp.setmLose(list.get(i).getInt((byte) 13));
			unp.setmDisCard(list.get(i).getInt((byte) 14));
			unplayer.add(unp);
			tm.setPlayerMoney(seatNo,nCurrentMoney);
		}
		tp.setLstUnEndPlayerInfo(unplayer);
	}
	/**
	 * Rebuilds the pot list from key 4. A new list is always installed, so the previous pots are
	 * dropped rather than merged.
	 */
	public void handleEdge(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			tm = new TableInfo();
			Game.getHomeModel().setTableInfo(tm);
		}
		ArrayList<TablePotInfo> pots = tm.getPotInfo();
		pots = new ArrayList<TablePotInfo>();
		tm.setPotInfo(pots);
		ArrayList<ByteHashMap> list = (ArrayList<ByteHashMap>) body
				.get((byte) 4);
		for (int i = 0; i < list.size(); i++) {
			TablePotInfo pot = new TablePotInfo();
			pot.setPotValue(list.get(i).getLong((byte) 3));
			pots.add(pot);
		}
	}
	
	/**
	 * Chat is ignored when no table exists. Otherwise each message is appended to the table's chat
	 * list, which grows until a new TableInfo replaces the table.
	 */
	public void handleChat(short cmdId,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			return ;
		}
		ArrayList<ChatInfo> chat = tm.getChatInfo();
		if (chat == null) {
			chat = new ArrayList<ChatInfo>();
			tm.setChatInfo(chat);
		}
		ChatInfo ch = new ChatInfo();
		ch.setUserid(body.getInt((byte) 1));
		ch.setType(body.getByte((byte) 2));
		ch.setMsgLen(body.getShort((byte) 3));
		ch.setMsg(body.getString((byte) 4));
		ch.setPlayerNameLen(body.getShort((byte) 5));
		ch.setPlayerName(body.getString((byte) 6));
		chat.add(ch);
	}
	
	/**
	 * Removes the players listed in key 5 from their seats. When the local user is among them, the
	 * money from the entry is stored and the user is marked standing with seat -1.
	 */
	public void handlePopPlayer(short cmdLast,ByteHashMap body) {
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null) {
			return ;
		}
		HashMap<Byte, TablePlayer> players = tm.getPlayers();
		if (players == null )
		{
			return;
		}
		ArrayList<ByteHashMap> list = (ArrayList<ByteHashMap>) body
				.get((byte) 5);
		if (list == null || list.size() <= 0) {
			return;
		}
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		for (int i = 0; i < list.size(); i++) {
			byte seatNo = list.get(i).getByte((byte) 2);
			int userId = list.get(i).getInt((byte) 4);
			long money = list.get(i).getLong((byte) 5);
			if (persionModel != null && userId == persionModel.getUserId())
			{
				persionModel.setGameMoney(money);
				persionModel.setSitdown(false);
				persionModel.setSeatNo((byte)-1);
			}
			players.remove(seatNo);
		}
	}
	
	/**
	 * Key 0 selects the single value to sync: 1 is the interaction count (key 1), 2 money (key 2),
	 * 3 gold (key 3) and 4 experience (key 4). Each is skipped when no profile exists, even the
	 * count, which is stored on the home model.
	 */
	public void handleSynPlayerInfo(short cmdId,ByteHashMap body) {
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		switch (body.getByte((byte) 0)) {
		case 1:
			if (persionModel != null) {
				int count = body.getInt((byte) 1);				
				
				Game.getHomeModel().setInteractionCount(count);
			}
			break;
		case 2:
			if (persionModel != null) {
				long money = body.getLong((byte) 2);
				persionModel.setGameMoney(money);
			}
			break;
		case 3:
			if (persionModel != null) {
				long gameGold = body.getLong((byte) 3);
				persionModel.setGameGold(gameGold);
			}
			break;
		case 4:
			if (persionModel != null) {
				int experience = body.getInt((byte) 4);
				persionModel.setExperience(experience);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Overwrites the local money with key 4; nothing is stored when no profile exists.
	 */
	public void handleBankruptHelp(short cmdId,ByteHashMap body) {
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel != null) {
			persionModel.setGameMoney(body.getLong((byte) 4));
		}
	}
	/**
	 * Appends each level (key 2) and its experience value (key 3) from the list in key 4. A second
	 * level packet adds to the entries already present rather than replacing them.
	 */
	public void handleGetLevel(short cmdId,ByteHashMap body) {

		ArrayList<LevelModel> mLevelModel = Game.getHomeModel().getmLevelModel();
		if (mLevelModel == null) {
			mLevelModel = new ArrayList<LevelModel>();
			Game.getHomeModel().setmLevelModel(mLevelModel);
		}
		ArrayList<ByteHashMap> list = (ArrayList<ByteHashMap>) body
				.get((byte) 4);
		for (int i = 0; i < list.size(); i++) {
			LevelModel level = new LevelModel();
			level.setLevel(list.get(i).getByte((byte) 2));
			level.setNextLevelExp(list.get(i).getInt((byte) 3));
			mLevelModel.add(level);
		}
	}
	/**
	 * When key 1 is 3 and the prop type in key 2 is 0 or 2, the full user info is reloaded through
	 * AmfService on a new thread, off the receive thread. Money from key 4 and gold from key 5,
	 * read as an int, are updated immediately either way.
	 */
	public void handleBuyProp(short cmdId,ByteHashMap body) {
		final byte propType=body.getByte((byte)2);
		// 满足条件时在后台线程重新加载用户信息
		if(body.getByte((byte)1)==3 && (propType==0||propType==2)){
			new Thread(){
				public void run(){
					AmfService.loadUserInfo();
				}
			}.start();
		}
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel != null) {
			persionModel.setGameMoney(body.getLong((byte) 4));
			persionModel.setGameGold(body.getInt((byte)5));
		}
	}
	
	/**
	 * Handles a player going back to the lobby. Their seat from key 0 is freed, and if they are
	 * the local user, the money in key 2 is stored as both the new and the current money and the
	 * seated state is cleared.
	 */
	public void handlerBackHall(short cmdId,ByteHashMap body) {
		byte seatNo = body.getByte((byte) 0);
		int playerId = body.getInt((byte) 1);
		long money = body.getLong((byte) 2);
		TableInfo tm = Game.getHomeModel().getTableInfo();
		if (tm == null)
		{
			return ;
		}
		HashMap<Byte, TablePlayer> players = tm.getPlayers();
		if (players != null)
		{
			// Byte.valueOf boxes the seat as autoboxing does, so the key matches entries that were
			// put by seat number.
			players.remove(Byte.valueOf(seatNo));
		}
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel == null)
		{
			return ;
		}
		if (persionModel != null && persionModel.getUserId() == playerId)
		{
			persionModel.setNewGameMoney(money);
			persionModel.setGameMoney(money);
			persionModel.setSitdown(false);
			persionModel.setSeatNo((byte)-1);
		}
	}
	public void handlerContinueLoginReward(short cmdId,ByteHashMap body) {
		
         // Stored in HallView's static continueLoginRewardMap under key 1 rather than in the home
         // model.
         HallView.continueLoginRewardMap.putShort((byte)1, body.getShort((byte)1));
	}
	
	public void handlerOnlineTime(short cmdId,ByteHashMap body) {
		// The online-time value goes to whichever table view class matches the device type
		// recorded by SplashView.
		if(SplashView.isHDDevice){
			TableViewHD.onlineTime = body.getShort((byte)2);
		}else{
			 TableView.onlineTime = body.getShort((byte)2);
		}
	}
	
	/**
	 * Rebuilds the championship list from key 2, skipping entries whose field type is 10 and
	 * giving each entry the server time from key 7. Prize amounts are fixed by field type: type 1,
	 * for example, gets 1000000, 300000, 200000 and 100000 for first to fourth, and types other
	 * than 0, 1 and 2 get none. It then reads the applied field ids from key 9, counted by key 8.
	 */
	public void handlerChampionshipList(short cmdId,ByteHashMap body) {
		if (body == null || body.isEmpty())
		{
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null)
		{
			championshipInfo = new ChampionshipInfo();
			Game.getHomeModel().setmChampionshipInfo(championshipInfo);
		}
		long tm = body.getLong((byte)7);
		ArrayList<ChampionshipListInfo> mChampionshipListInfos = null;
		Object infos = body.get((byte)2);
		ArrayList<ByteHashMap> lstArr = null;
		// The list is always replaced, so an absent or empty key 2 clears the previous
		// championships.
		mChampionshipListInfos = new ArrayList<ChampionshipListInfo>();
		if (infos != null)
		{
			lstArr = (ArrayList<ByteHashMap>)infos;
			if (lstArr != null)
			{
				if (lstArr.size() != 0)
				{
					for (ByteHashMap b : lstArr)
					{
						if (b.getByte((byte)4) == 10){
							continue;
						}
						ChampionshipListInfo champion = new ChampionshipListInfo();
						champion.setField_id(b.getShort((byte)3));
						champion.setField_type(b.getByte((byte)4));
						champion.setFee(b.getInt((byte)5));
						champion.setPlayer_num(b.getInt((byte)6));
						champion.setStart_time(b.getLong((byte)11));
						champion.setTm(tm);
						if (champion.getField_type() == 0)
						{
							champion.setFirst_money(500000);
							champion.setSecond_money(150000);
							champion.setThird_money(100000);
							champion.setForth_money(50000);
						}
						else if (champion.getField_type() == 1)
						{
							champion.setFirst_money(1000000);
							champion.setSecond_money(300000);
							champion.setThird_money(200000);
							champion.setForth_money(100000);
						}
						else if (champion.getField_type() == 2)
						{
							champion.setFirst_money(2000000);
							champion.setSecond_money(600000);
							champion.setThird_money(400000);
							champion.setForth_money(200000);
						}
						mChampionshipListInfos.add(champion);
					}
				}
			}
		}
		championshipInfo.setmChampionshipListInfos(mChampionshipListInfos);
		byte field_id_buf_size = body.getByte((byte)8);
		ArrayList<Short> field_id_buf = new ArrayList<Short>();
		// Reads exactly field_id_buf_size entries. A count of 0 or a negative byte leaves the
		// applied list empty.
		if (field_id_buf_size > 0)
		{
			ArrayList<ByteHashMap> idArr = (ArrayList<ByteHashMap>)body.get((byte)9);
			for (int i = 0; i < field_id_buf_size; i++)
			{
				field_id_buf.add(idArr.get(i).getShort((byte)10));
			}
		}
		championshipInfo.setField_id_buf(field_id_buf);
	}
	
	/**
	 * Records a successful application. The field id in key 1 is added to the applied list, the
	 * matching championship gets its new player count from key 3, and the money becomes key 2.
	 * Without prior championship info nothing is stored, and with an empty championship list the
	 * money is not updated.
	 */
	public void handlerChampionshipApply(short cmdId,ByteHashMap body) {
		if (body == null || body.isEmpty())
		{
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null)
		{
			return;
		}
		
		ArrayList<Short> ids = championshipInfo.getField_id_buf();
		if (ids == null)
		{
			ids = new ArrayList<Short>();
			championshipInfo.setField_id_buf(ids);
		}
		ids.add(body.getShort((byte)1));
		
		ArrayList<ChampionshipListInfo> mChampionshipListInfos = championshipInfo.getmChampionshipListInfos();
		if (mChampionshipListInfos == null)
		{
			return;
		}
		if (mChampionshipListInfos.size() == 0)
		{
			return;
		}
		for (ChampionshipListInfo ci : mChampionshipListInfos)
		{
			// Every entry with the applied field id is updated, not only the first one.
			if (ci.getField_id() == body.getShort((byte)1))
			{
				ci.setPlayer_num(body.getInt((byte)3));
			}
		}
		
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel != null)
		{
			persionModel.setGameMoney(body.getLong((byte)2));
		}
	}
	
	/**
	 * Stores the ranking (key 1), players left (key 2), total players (key 3) and the number of
	 * listed players (key 4). The player list from key 10 is replaced only when that number is
	 * positive and the list is non-empty.
	 */
	public void handlerChampionshipRankList(short cmdId,ByteHashMap body) {
		if (body == null || body.isEmpty())
		{
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null)
		{
			championshipInfo = new ChampionshipInfo();
			Game.getHomeModel().setmChampionshipInfo(championshipInfo);
		}

		
		ChampionshipRankList mChampionshipRankList = championshipInfo.getmChampionshipRankList();
		if (mChampionshipRankList == null)
		{
			mChampionshipRankList = new ChampionshipRankList();
			championshipInfo.setmChampionshipRankList(mChampionshipRankList);
		}
		mChampionshipRankList.setRanking(body.getShort((byte)1));
		mChampionshipRankList.setPlayer_left_num(body.getShort((byte)2));
		mChampionshipRankList.setPlayer_total_num(body.getShort((byte)3));
		mChampionshipRankList.setPlayer_num(body.getShort((byte)4));
		
		if (mChampionshipRankList.getPlayer_num() > 0)
		{
			ArrayList<ChampionshipRankPlayerInfo> mPlayerInfos = new ArrayList<ChampionshipRankPlayerInfo>();
			 Object   infos = body.get((byte)10);
			    ArrayList<ByteHashMap> lstArr = null;
				  if (infos != null)
		{
			lstArr=(ArrayList<ByteHashMap>) infos;
			if (lstArr != null)
			{
				if (lstArr.size() > 0)
				{
					for (int i = 0; i < lstArr.size(); i++)
					{
						ChampionshipRankPlayerInfo b = new ChampionshipRankPlayerInfo();
						b.setBalance_in_game(lstArr.get(i).getInt((byte)5));
						b.setFid(lstArr.get(i).getString((byte)7));
						b.setName(lstArr.get(i).getString((byte)9));
						mPlayerInfos.add(b);
					}
					mChampionshipRankList.setmPlayerInfos(mPlayerInfos);
				}
			}
		 }
		}
	}

	
	/**
	 * Keeps only the latest broadcast: the minutes left (key 1), field id (key 2) and field type
	 * (key 3) overwrite the previous values.
	 */
	public void handlerChampionshipBrocast(short cmdId,ByteHashMap body) {
		if (body == null || body.isEmpty())
		{
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null)
		{
			championshipInfo = new ChampionshipInfo();
			Game.getHomeModel().setmChampionshipInfo(championshipInfo);
		}
		ChampionshipBrocast mChampionshipBrocast = championshipInfo.getmChampionshipBrocast();
		if (mChampionshipBrocast == null)
		{
			mChampionshipBrocast = new ChampionshipBrocast();
			championshipInfo.setmChampionshipBrocast(mChampionshipBrocast);
		}
		mChampionshipBrocast.setLeft_minute(body.getByte((byte)1));
		mChampionshipBrocast.setField_id(body.getShort((byte)2));
		mChampionshipBrocast.setField_type(body.getByte((byte)3));
	}
	
	/**
	 * Handles a partial rank update. Here key 2 is the total and key 3 the players left, the
	 * reverse of the full rank list packet.
	 */
	public void handlerChampionshipRankingUpdate(short cmdId,ByteHashMap body) {
		if (body == null || body.isEmpty())
		{
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null)
		{
			championshipInfo = new ChampionshipInfo();
			Game.getHomeModel().setmChampionshipInfo(championshipInfo);
		}
		ChampionshipRankList mChampionshipRankList = championshipInfo.getmChampionshipRankList();
		if (mChampionshipRankList == null)
		{
			mChampionshipRankList = new ChampionshipRankList();
			championshipInfo.setmChampionshipRankList(mChampionshipRankList);
		}
		mChampionshipRankList.setRanking(body.getShort((byte)1));
		mChampionshipRankList.setPlayer_total_num(body.getShort((byte)2));
		mChampionshipRankList.setPlayer_left_num(body.getShort((byte)3));
	}
	
	/**
	 * Overwrites the championship timing snapshot from keys 1 to 9: system time, start time, blind
	 * update time, player count, ranking, field id and type, and the players and rooms left.
	 */
	public void handlerChampionshipSystime(short cmdId,ByteHashMap body) {
		if (body == null || body.isEmpty())
		{
			return;
		}
		ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if (championshipInfo == null)
		{
			championshipInfo = new ChampionshipInfo();
			Game.getHomeModel().setmChampionshipInfo(championshipInfo);
		}
		ChampionshipSystimeInfo mChampionshipSystimeInfo = championshipInfo.getmChampionshipSystimeInfo();
		if (mChampionshipSystimeInfo == null)
		{
			mChampionshipSystimeInfo = new ChampionshipSystimeInfo();
			championshipInfo.setmChampionshipSystimeInfo(mChampionshipSystimeInfo);
		}
		mChampionshipSystimeInfo.setSys_time(body.getLong((byte)1));
		mChampionshipSystimeInfo.setStart_time(body.getLong((byte)2));
		mChampionshipSystimeInfo.setBlind_update_tm(body.getLong((byte)3));
		mChampionshipSystimeInfo.setPlayer_num(body.getShort((byte)4));
		mChampionshipSystimeInfo.setRanking(body.getShort((byte)5));
		mChampionshipSystimeInfo.setField_id(body.getShort((byte)6));
		mChampionshipSystimeInfo.setField_type(body.getByte((byte)7));
		mChampionshipSystimeInfo.setLeft_player_num(body.getShort((byte)8));
		mChampionshipSystimeInfo.setLeft_rooms_num(body.getShort((byte)9));
	}
	
	/**
	 * Stores the slot result: the three reel values from keys 3 to 5, the winnings from key 6, the
	 * four pots from keys 7 to 10, and the player's money from key 1.
	 */
	public void handlerSlotMachineResult(short cmdId,ByteHashMap body) {
		if (body == null || body.isEmpty())
		{
			return;
		}
		SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
		if (slotMachine == null)
		{
			slotMachine = new SlotMachine();
			Game.getHomeModel().setSlotMachine(slotMachine);
		}
		slotMachine.setSlot_type(body.getByte((byte)2));
		slotMachine.setSlot_data0(body.getByte((byte)3));
		slotMachine.setSlot_data1(body.getByte((byte)4));
		slotMachine.setSlot_data2(body.getByte((byte)5));
		slotMachine.setSlot_money(body.getInt((byte)6));
		slotMachine.setSlot_pot0(body.getInt((byte)7));
		slotMachine.setSlot_pot1(body.getInt((byte)8));
		slotMachine.setSlot_pot2(body.getInt((byte)9));
		slotMachine.setSlot_pot3(body.getInt((byte)10));
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		persionModel.setGameMoney(body.getLong((byte)1));
		
	}
	
	/**
	 * A pot sync refreshes only the four pot values, leaving the last spin's reels and winnings in
	 * place.
	 */
	public void handlerSlotMachinePotSyn(short cmdId,ByteHashMap body) {
		if (body == null || body.isEmpty())
		{
			return;
		}
		SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
		if (slotMachine == null)
		{
			slotMachine = new SlotMachine();
			Game.getHomeModel().setSlotMachine(slotMachine);
		}
		slotMachine.setSlot_pot0(body.getInt((byte)7));
		slotMachine.setSlot_pot1(body.getInt((byte)8));
		slotMachine.setSlot_pot2(body.getInt((byte)9));
		slotMachine.setSlot_pot3(body.getInt((byte)10));
		
	}
	/**
	 * Builds the packet header: a fixed two-character string in key 1, the command id in key 2,
	 * two one-byte fields set to 1, and the body length in key 5. An encoding exception yields
	 * null, which sendCommand rejects with -102.
	 */
	public byte[] encodeHeader(short cmdType, short bodySize) {
		ByteHashMap headerMap = new ByteHashMap();
		String magic = "LT";
		headerMap.putString((byte) 1, magic.getBytes());
		headerMap.putShort((byte) 2, cmdType);
		headerMap.putByte((byte) 3, (byte) 1);
		headerMap.putByte((byte) 4, (byte) 1);
		headerMap.putShort((byte) 5, bodySize);

		byte[] head = null;
		try {
			head = CommandHeader.encode(headerMap);
		} catch (Exception e) {
		}
		return head;
	}
// 同步道具数据返回
	public void handlerPlayerPropData(short cmdId,ByteHashMap body) {
		// Merges the owned props listed in key 3 into the profile's card list, with key 1 giving
		// the count. Types 1 and 2 are skipped when a card with the same buy time (key 6) is
		// already held, and take their display name and image path from the home model's catalogue
		// through propItem1. A type 4 entry is added only once per profile, guarded by
		// isExpression.
		if (body == null || body.isEmpty())
		{
			return;
		}
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel == null)
		{
			persionModel = new PersonInformation();
			Game.getHomeModel().setPersionModel(persionModel);
		}
		HomeModel mHomeModel = Game.getHomeModel();
		if (mHomeModel == null)
		{
			mHomeModel = new HomeModel();
		}
		ArrayList<VipCard> mVipCardList = mHomeModel.getmListVipCard();
		if (mVipCardList == null)
		{
			mVipCardList = new ArrayList<VipCard>();
		}
		ArrayList<VipCard> cardList = persionModel.getVipCards();
		if(cardList==null){
			cardList=new ArrayList<VipCard>();
		}
		// The merged list is written back only when the count is positive; with a count of 0 the
		// profile is left untouched.
		short count = body.getShort((byte)1);
		if (count > 0)
		{
			ArrayList<ByteHashMap> item = (ArrayList<ByteHashMap>)body.get((byte)3);
			if(item!=null && item.size()>0)
			{
				for (int i = 0; i < item.size(); i++)
				{
					VipCard portDefine = new VipCard();
					byte type = item.get(i).getByte((byte)2);
					portDefine.setPropType(type);
					
					if (type == 1)
					{
						String id = item.get(i).getString((byte)4);
						item.get(i).getString((byte)5);
						String buyTime = item.get(i).getString((byte)6);
						if(!idExist(buyTime, cardList)){
						portDefine.setId(id);
						portDefine.setMySqlId(item.get(i).getString((byte)5));
						portDefine.setBuyTime(item.get(i).getString((byte)6));
						portDefine.setExpireTime(item.get(i).getString((byte)7));
						// propItem1 returns 0 when nothing matches, so this bound check skips the
						// name only when the catalogue is empty.
						int iPos = propItem1(type, id,mVipCardList);
						if (iPos < mVipCardList.size()) {
							portDefine.setName(mVipCardList.get(iPos).getName());
							portDefine.setFilepath(mVipCardList.get(iPos).getFilepath());
						}
						 cardList.add(portDefine);
						}
					}
					else if (type == 2)
					{
						String id = item.get(i).getString((byte)4);
						item.get(i).getString((byte)5);
						String buyTime = item.get(i).getString((byte)6);		
						if(!idExist(buyTime, cardList)){
						portDefine.setId(id);
						portDefine.setMySqlId(item.get(i).getString((byte)5));
						portDefine.setBuyTime(item.get(i).getString((byte)6));
						portDefine.setStartTime(item.get(i).getString((byte)8));
						portDefine.setEndTime(item.get(i).getString((byte)9));
						int iPos = propItem1(type, id,mVipCardList);
						if (iPos < mVipCardList.size()) {
							portDefine.setName(mVipCardList.get(iPos).getName());
							portDefine.setFilepath(mVipCardList.get(iPos).getFilepath());
						}
						cardList.add(portDefine);

					}
					
					}else if(type==4){
						// The flag is set as the entry is added, so later prop packets skip type 4
						// entries for this profile.
						if(!persionModel.isExpression()){
							String emoNum = item.get(i).getString((byte)10);
							portDefine.setCount(emoNum);
							persionModel.setExpression(true);
							cardList.add(portDefine);
						}
				}
			}
			}
			persionModel.setVipCards(cardList);
			
		}
	}
	//激活道具
	public void handlerActivatePlayerProp(short cmdId,ByteHashMap body) {
		// Applies the reply to a prop activation. The card is found in the profile's list by type
		// (key 2), id (key 4) and database id (key 5). Type 1 stores the success flag, expiry and
		// money string and parses that string into the profile money; type 2 stores the success
		// flag and the start and end times.
		if (body == null || body.isEmpty())
		{
			return;
		}
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel == null)
		{
			persionModel = new PersonInformation();
			Game.getHomeModel().setPersionModel(persionModel);
		}
		
		
		HomeModel mHomeModel = Game.getHomeModel();
		if (mHomeModel == null)
		{
			mHomeModel = new HomeModel();
		}
		ArrayList<VipCard> mVipCardList = persionModel.getVipCards();
		if(mVipCardList==null){
			mVipCardList=new ArrayList<VipCard>();
		}
		
		
	byte propType = body.getByte((byte)2);
	
	int id=body.getInt((byte)4);
			int pid=body.getInt((byte)5);
	int iPos=propItem(propType,String.valueOf(id),String.valueOf(pid),mVipCardList);
	if (propType == 1){
		mVipCardList.get(iPos).setSuccessFlag(body.getString((byte)11));		
		mVipCardList.get(iPos).setExpireTime(body.getString((byte)7));
		mVipCardList.get(iPos).setMoney(body.getString((byte)12));
		// Long.parseLong throws on a non-numeric string. onReceive catches that and returns
		// ERR_DISCONNECT, and the packet is then not posted to the Handler.
		persionModel.setGameMoney(Long.parseLong(body.getString((byte)12)));
	}
else if (propType == 2){
	mVipCardList.get(iPos).setSuccessFlag(body.getString((byte)11));
	mVipCardList.get(iPos).setStartTime(body.getString((byte)8));
	mVipCardList.get(iPos).setEndTime(body.getString((byte)9));
}
		
	}
	public void handlerChangeProp(short cmdId,ByteHashMap body) {
	}

	/**
	 * Searches linearly for the first card matching id, database id and type, skipping cards whose
	 * id is null. It returns 0 both for a match at index 0 and for no match.
	 */
	private int propItem(int propType,String id,String mysqlid,ArrayList<VipCard> vipcardlist){
		int index=vipcardlist.size();
		int iPos=0;
		for (int i = 0; i < index; i++)
		{
			String sqlid=vipcardlist.get(i).getId();
			String misqlid = vipcardlist.get(i).getMySqlId();
			if (sqlid != null)
			{
				if (id.equals(sqlid) && mysqlid.equals(misqlid) && propType == vipcardlist.get(i).getPropType())
				{
					iPos = i;
					break;
				}
			}
		}	
		return iPos;
	}
	/**
	 * Performs the same search as propItem without the database id; handlerPlayerPropData uses it
	 * against the prop catalogue.
	 */
	private int propItem1(int propType,String id,ArrayList<VipCard> vipcardlist){
		int index=vipcardlist.size();
		int iPos=0;
		for (int i = 0; i < index; i++)
		{
			String sqlid=vipcardlist.get(i).getId();
			if (sqlid != null)
			{
				if (id.equals(sqlid) && propType == vipcardlist.get(i).getPropType())
				{
					iPos = i;
					break;
				}
			}
		}	
		return iPos;
	}
	
	/**
	 * Treats the buy time as a card's identity: returns true when any held card has an equal
	 * buy-time string. A null argument never matches.
	 */
	private static boolean idExist(String id,ArrayList<VipCard> cardList){
		if(cardList.size()<=0) return false;
		for(int i=0;i<cardList.size();i++){
			String buyTime=cardList.get(i).getBuyTime();
			if(id!=null&&id.equals(buyTime)){
				
				return true;
			}
		}
		return false;
	}
	
	
    /**
     * Sends one packet as a single write of the header followed by the body. When the socket is
     * not connected, it starts a reconnect and returns -101; a null header returns -102. It
     * returns ERR_SUCCESS only when the client reports every byte sent, otherwise
     * Integer.MIN_VALUE.
     */
    public int sendCommand(byte[] header, byte[] body)
    {
		if (!isConnected()){
			reLogin();
			return -101;
		}
		
		if (header == null){
			return -102;
		}
					
		// With an n-byte header and an m-byte body, the buffer holds n + m bytes; a null body
		// sends the header alone.
		byte[] arrTemp = header;
		int nLen = arrTemp.length;
		if (body != null){
			nLen += body.length;
		}
		
		byte[] data;
    	ByteBuffer buffer = ByteBuffer.allocate(nLen);
    	if (buffer != null){
        	buffer.put(header);
        	if (body != null){
        		buffer.put(body);
        	}
        	data = buffer.array();
    	}
    	else{
    		data = arrTemp;
    	}
		
    	int nRet;
    	SocketClient sc = m_sockClient;
    	if (sc == null){
    		return -101;
    	}
    	// The send result is compared with the full length, and any other count is treated as a
    	// failed send.
    	if (sc.send(data, data.length) == data.length){
    		nRet = ERR_SUCCESS;
    	}
    	else{
    		nRet = Integer.MIN_VALUE;
    	}
    	if (buffer != null){
        	buffer.clear();
    	}
    	buffer = null;
    	
    	data = null;
    	System.gc();
		return nRet;
	}
    
    /**
     * Connects again, then sends the social login request built from the shared
     * FacebookLoginModel. Returns 0x7FFFFFFE when the connection fails, 0x7FFFFFFF when no login
     * model exists, and otherwise the sendCommand result. Each length field is taken from the
     * model, not counted from the bytes sent.
     */
    public int facebookLogin()
    {
    	// 任何原因重连接
    	boolean bConnected = connect(SERVER_IP, SERVER_PORT);
    	if (!bConnected){
    		return 0x7FFFFFFE;
    	}
    	
    	FacebookLoginModel loginModel = Game.getHomeModel().getFacebookLoginModel();
		if(loginModel == null){
			return 0x7FFFFFFF;
		}
		
		// 设置包体
		int playerId = loginModel.getPlayerId();
		
		short facebookNameLen = loginModel.getFacebookNameLen();
		String facebookName = loginModel.getFacebookName();
		byte[] facebookNameData = null;
		// A visitor sends a zero name length and no name bytes; key 2 is left out entirely
		// whenever the name is empty.
		if(SplashView.s_bisVisitor==true){
			facebookNameLen=0;
			facebookName="";
		}
		if(facebookName != null && !"".equals(facebookName)){
			facebookNameData = facebookName.getBytes();
		}
		short tokenKeyLen = loginModel.getTokenKeyLen();
		byte[] tokenKeyData = loginModel.getTokenKey().getBytes();
		
		short clientTypeLen = loginModel.getClientTypeLen();
		byte[] clientTypeData = loginModel.getClientType().getBytes();
		
		short clientVersionLen = loginModel.getClientVersionLen();
		byte[] clientVersionData = loginModel.getClientVersion().getBytes();
		
		short regionLen = loginModel.getRegionLen();
		byte[] regionData = loginModel.getRegion().getBytes();
		
		short languageLen = loginModel.getLanguageLen();
		byte[] languageData = loginModel.getLanguage().getBytes();
		
		short deviceLen = loginModel.getDeviceLen();
		byte[] deviceData = loginModel.getDevice().getBytes();
		
		short softwareVersionLen = loginModel.getSoftwareVersionLen();
		byte[] softwareVersionData = loginModel.getSoftwareVersion().getBytes();
		
    	ByteHashMap body = new ByteHashMap();
    	body.putInt((byte)0, playerId);
    	body.putShort((byte)1, facebookNameLen);  
    	if (facebookNameData != null){
        	body.putString((byte)2, facebookNameData); 
    	}
    	body.putShort((byte)3, tokenKeyLen);  
    	body.putString((byte)4, tokenKeyData); 
    	body.putShort((byte)5, clientTypeLen);
    	body.putString((byte)6, clientTypeData); 
    	body.putShort((byte)7, clientVersionLen);
    	body.putString((byte)8, clientVersionData); 
    	body.putShort((byte)9, regionLen);
    	body.putString((byte)10, regionData); 
    	body.putShort((byte)11, languageLen);
    	body.putString((byte)12, languageData); 
    	body.putShort((byte)13, deviceLen);
    	body.putString((byte)14, deviceData); 
    	body.putShort((byte)15, softwareVersionLen);
    	body.putString((byte)16, softwareVersionData); 
       
    	// 编码并发送数据包
    	m_cmdLast = 20486;
    	byte[] data = CommandBody.encode((short) 20486, body);
    	byte[] head = encodeHeader((short) 20486, (short)data.length);
    	
    	CommonTools.DebugLog(TAG, "facebookLogin");
    	return sendCommand(head, data);
	}
    
    
	/**
	 * Sends a login when bLogin is true and a registration otherwise, using the matching model and
	 * command 20486 or 20481. Returns its error base minus 1 for a missing model, name or
	 * password, minus 2 when connecting fails, and minus 3 when encoding fails; for example, a
	 * login with no name gives -301.
	 */
	protected int login(boolean bLogin)
	{
		LoginModel loginModel = null;
		short cmdId = 0;
		int errBase = 0;
		
		if (bLogin){
			loginModel = Game.getHomeModel().getLoginModel();
			cmdId = 20486;
			errBase = ERR_LOGIN_COMMAND_BASE;
		}
		else{
			loginModel = Game.getHomeModel().getRegisteModel();
			cmdId = 20481;
			errBase = ERR_REGISTE_COMMAND_BASE;
		}
		
		if (loginModel == null){
			return errBase - 1;
		}
		
		String szName = loginModel.getName();
		String szPwd = loginModel.getPassword();
		if (szName == null || szName.length() == 0
				|| szPwd == null || szPwd.length() == 0){
			return errBase - 1;
		}
		
    	boolean bConnected = connect(SERVER_IP, SERVER_PORT);
    	if (!bConnected){
    		return errBase - 2;
    	}
		
		ByteHashMap bodyMap = new ByteHashMap();
		// Lengths are byte counts of the getBytes() output sent with them.
		bodyMap.putShort((byte)1, (short)szName.getBytes().length); 
		bodyMap.putString((byte)2, szName.getBytes());  
		bodyMap.putShort((byte)3, (short)szPwd.getBytes().length); 
		bodyMap.putString((byte)4, szPwd.getBytes());  
		
		byte[] data = null;
		try {
			data = CommandBody.encode(cmdId, bodyMap);
		} catch (Exception e) {
		}
		if (data == null){
			return errBase - 3;
		}
		
		byte[] head = encodeHeader(cmdId, (short)data.length);
		// Set only after encoding succeeds, so a failed attempt leaves the previous value for
		// error routing.
		m_cmdLast = cmdId;
		return sendCommand(head, data);
	}  
	       

	
	
	/**
	 * 功能：发送进入房间的请求
	 * @param roomId
	 * @param roomType
	 * @return
	 */
	public int enterRoom(int roomId, byte roomType)
	{
		ByteHashMap bodyMap = new ByteHashMap(); 
		bodyMap.putInt((byte) 1, roomId); //房间ID
		bodyMap.putByte((byte) 2, roomType);  //roomType
		byte[] data = null;
		try {
			data = CommandBody.encode((short) 4114, bodyMap);
		} catch (Exception e) {
		} 
		// An encoding failure returns 0x7FFFFFFD, a code distinct from the values sendCommand
		// returns.
		if (data == null){
			return 0x7FFFFFFD;
		}
		
		byte[] head = encodeHeader((short) 4114, (short)data.length);
		m_cmdLast = 4114;
		return sendCommand(head, data);
	}
	
	/**
	 * Retries facebookLogin until connected, sleeping 0, 1, 2, 3 and 4 seconds and then 5 seconds
	 * per try. After ten 5-second waits it gives up, which is fifteen attempts over about 60
	 * seconds of sleep. If the last facebookLogin returned non-zero or the limit was hit, it
	 * closes and posts EVENT_RECONNECTED_FAIL; otherwise it posts EVENT_RECONNECTED_SUCCESS.
	 * isReconnected is reset either way, so a later failure can start a new loop.
	 */
	private int reConnectedServer(){
		
		int isReconnectFail = 0;
		int showTime = 0;
		int index=0;
		int time = 0;
		while(!isConnected()){
			try {
				Thread.sleep(time);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			// facebookLogin reconnects the socket itself, so the loop condition sees the new
			// connection state on its next check.
			isReconnectFail = Game.getSocketService().facebookLogin();
			if(showTime==0){
				time=1000;
				showTime=time;
				CommonTools.DebugLog(TAG, "=1000=reConnectedServer..."+"time:"+time);
			}else if(showTime==1000){
				time=2000;
				showTime=time;
				CommonTools.DebugLog(TAG, "=2000=reConnectedServer..."+"time:"+time);
			}else if(showTime==2000){
				time=3000;
				showTime=time;
				CommonTools.DebugLog(TAG, "=3000=reConnectedServer..."+"time:"+time);
			}else if(showTime==3000){
				time=4000;
				showTime=time;
				CommonTools.DebugLog(TAG, "=4000=reConnectedServer..."+"time:"+time);
			}else if(showTime==4000){
				time=5000;
				showTime=time;
				CommonTools.DebugLog(TAG, "=5000=reConnectedServer..."+"time:"+time);
			}else{
				time=5000;
				showTime=time;
				index+=1;
				CommonTools.DebugLog(TAG, "=5000=reConnectedServer..."+"index:"+index);
			}		
			if(index>9){
				isReconnectFail = 1;
				break;
			}
		}
		
		if(isReconnectFail!=0){
			close();
			CommonTools.DebugLog(TAG, "======reConnectedServer..."+"fail:"+"");
			if (m_handleSocketEvent != null){
				m_handleSocketEvent.sendEmptyMessage(EVENT_RECONNECTED_FAIL);
			}
		}else{
			
			CommonTools.DebugLog(TAG, "======reConnectedServer..."+"success:"+"");
			if (m_handleSocketEvent != null){
				m_handleSocketEvent.sendEmptyMessage(EVENT_RECONNECTED_SUCCESS);
			}
		}
		isReconnected = true;
		return isReconnectFail;
	}
	
	/**
	 * Runs the reconnect loop on a new thread so the reading or sending caller is not blocked.
	 * While a loop is running, further calls only log.
	 */
	public void reLogin()
	{
		CommonTools.DebugLog(TAG, "reLogin==============");
		if (isReconnected){
			isReconnected = false;
			CommonTools.DebugLog(TAG, "isReconnected==============");
			new Thread()
			{
				@Override
				public void run()
				{
					reConnectedServer();
				}
			}.start();
		}
	}
	
	/**
	 * 功能：发送心跳包
	 * @return
	 */
	public int heartBeat()
	{
		// Sends a header-only packet with zero body length. It leaves m_cmdLast unchanged, so
		// error routing still refers to the last request that set it.
		byte[] header = encodeHeader((short) 4116, (short)0);
		return sendCommand(header, null);
	}
	
	/**
	 * 功能：获取房间列表
	 * @param bFastRoom
	 * @return
	 */
	public int getRoomList(byte bFastRoom)
	{
		// The body is a single raw byte, not a CommandBody-encoded map.
		byte[] data = new byte[1];
		data[0] = bFastRoom;
		
		m_cmdLast = 20483;
		byte[] head = encodeHeader((short) 20483, (short)data.length);
		return sendCommand(head, data);
	}
	//注销包
	public int logout()
	{
		// Sends the header only; the m_bLogin and connection state are not changed here.
		m_cmdLast = 4098;
		byte[] head = encodeHeader((short) 4098, (short)0);
		return sendCommand(head, null);
		
	}
	//获取破产补助
	public int getBankruptHelp() {
		m_cmdLast = 4140;
		byte[] head = encodeHeader((short) 4140, (short)0);
		return sendCommand(head, null);
	}
	//检查是否有破产补助
	public int checkBankruptTimes() {
		m_cmdLast = 4152;
		byte[] head = encodeHeader((short) 4152, (short)0);
		return sendCommand(head, null);
	}
	//领取
	public int giveMoney(int times, int money) {
		ByteHashMap bodyMap = new ByteHashMap();
		// Both values are stored with the generic put, which leaves their wire type to
		// CommandBody.encode.
		bodyMap.put((byte)1, times);
		bodyMap.put((byte)2, money);
		m_cmdLast = 4111;
		byte[] data = CommandBody.encode((short) 4111, bodyMap);
		byte[] head = encodeHeader((short) 4111, (short)data.length);
		return sendCommand(head, data);
		
	}
	//领取在线奖励
	public int onlineReward() {
		
		m_cmdLast = 4121;
		byte[] head = encodeHeader((short) 4121, (short)0);
		return sendCommand(head, null);
	}
	
	/**
	 * 坐下
	 * @param seatNo
	 * @param bankRoll
	 * @param sitDownType 坐下的类型
	 * @return
	 */
	public int sitdown(byte seatNo, int bankRoll, byte sitDownType)
	{
		ByteHashMap bodyMap = new ByteHashMap();
		bodyMap.putByte((byte) 1, seatNo); //座位ID
		bodyMap.putInt((byte) 2, bankRoll); //外带金额
		bodyMap.putByte((byte) 3, sitDownType);  //坐下类型
		
		m_cmdLast = 4099;
		byte[] data = CommandBody.encode((short) 4099, bodyMap);
		byte[] head = encodeHeader((short) 4099, (short)data.length);
		return sendCommand(head, data);
	}
	
	/**
	 * 功能：发送站起请求
	 * @return
	 */
	public int standup()
	{
		m_cmdLast = 4106;
		byte[] head = encodeHeader((short) 4106, (short)0);
		return sendCommand(head, null);
	}
	
	/**
	 * 功能：发送筹码
	 * @param moneyType
	 * @param value
	 */
	public int chipIn(byte moneyType, int value)
	{
		ByteHashMap bodyMap = new ByteHashMap();
		bodyMap.putByte((byte) 1, moneyType); //筹码类型
		bodyMap.putInt((byte) 2, value); //金额
		
		m_cmdLast = 4101;
		byte[] data = CommandBody.encode((short) 4101, bodyMap);
		byte[] head = encodeHeader((short) 4101, (short)data.length);
		return sendCommand(head, data);
	}
	
	/**
	 * 聊天
	 * @param userId 用户ID
	 * @param msgType 消息类型
	 * @param msg 需要发送的信息
	 * @param playerName 玩家名
	 */
	public int chat(int userId, byte msgType, byte[] msg, byte[] playerName)
	{
		// The lengths are byte counts of the given arrays cast to short, so arrays longer than
		// 32767 bytes wrap to negative lengths.
		short len = (short)msg.length;
		short nameLen = (short)playerName.length;
		
		ByteHashMap bodyMap = new ByteHashMap();
		bodyMap.putInt((byte) 1, userId); //用户ID
		bodyMap.putByte((byte) 2, msgType); //消息类型
		bodyMap.putShort((byte) 6, len); //消息长度
		bodyMap.putString((byte) 3, msg); //消息内容
		bodyMap.putShort((byte) 4, nameLen); //玩家名长度
		bodyMap.putString((byte) 5, playerName); //玩家名
		
		m_cmdLast = 4102;
		byte[] data = CommandBody.encode((short) 4102, bodyMap);
		byte[] head = encodeHeader((short) 4102, (short)data.length);
		return sendCommand(head, data);
	}
	
	/***
	 * 功能、发送快开请求
	 */	
	public int fastStart() {
		
    	byte[] head = encodeHeader((short) 4125, (short)0);
    	m_cmdLast = 4125;
        return sendCommand(head, null);
	}
	
	/**
	 * 功能：发送正常开始请求
	 * @param blindType
	 * @param seatType
	 */
	public int normalStart(byte blindType, byte seatType, int xieDaiJine) {

    	ByteHashMap bodyMap = new ByteHashMap();
    	bodyMap.putByte((byte)1, blindType);  
    	bodyMap.putByte((byte)2, seatType);   
    	bodyMap.putInt((byte)3, xieDaiJine); 
		
    	m_cmdLast = 4126;
    	
    	byte[] body = CommandBody.encode((short) 4126, bodyMap);
		byte[] head = encodeHeader((short) 4126, (short)body.length);
		
		return sendCommand(head, body);
	}
	
	public int getLevel()
	{
		m_cmdLast = 20482;
		byte[] head = encodeHeader((short) 20482, (short)0);
				
		return sendCommand(head, null);
	}
	/**
	 * 功能：购买道具请求
	 * @param type
	 * @param money
	 * @param goodsId
	 * @param numbers
	 * @return
	 */
	public int buyProperty(byte type, int money, byte goodsId, int[] numbers)
	{
		ByteHashMap bodyMap = new ByteHashMap();
		bodyMap.putByte((byte) 1, type);
		bodyMap.putInt((byte) 2, money);
		bodyMap.putByte((byte) 3, goodsId);
		// The int array is stored under key 5 through the generic put.
		bodyMap.put((byte) 5, numbers);
		
		m_cmdLast = 4113;
		byte[] data = CommandBody.encode((short) 4113, bodyMap);
		byte[] head = encodeHeader((short) 4113, (short)data.length);
		
		return sendCommand(head, data);
	}
	
// 请求道具数据
	public int playerPorpData()
	{
		m_cmdLast = 4166;
		byte[] head = encodeHeader((short) 4166, (short)0);
		return sendCommand(head, null);
	}
//激活道具
	public int activatePlayerPorp(byte type,  int propId)
	{
		ByteHashMap bodyMap = new ByteHashMap();
		// The byte type is widened to an int for key 2.
		bodyMap.putInt((byte) 2, type);
		bodyMap.putInt((byte) 5, propId);
		
		m_cmdLast = 4167;
		byte[] data = CommandBody.encode((short) 4167, bodyMap);
		byte[] head = encodeHeader((short) 4167, (short)data.length);
		
		return sendCommand(head, data);
	}
	
	/**
	 * 功能：使用道具请求
	 * @param type
	 * @param userId
	 */
	public int useProps(int type, int userId)
	{
		ByteHashMap bodyMap = new ByteHashMap();
		bodyMap.putInt((byte) 1, type);
		bodyMap.putInt((byte) 2, userId);
		
		m_cmdLast = 4115;
		byte[] data = CommandBody.encode((short) 4115, bodyMap);
		byte[] head = encodeHeader((short) 4115, (short)data.length);
		
		return sendCommand(head, data);
	}
	
	/**
	 * 功能：朋友请求
	 * @param type
	 * @param ids
	 */
	public int addFriend(byte type, int... ids)
	{
		ByteHashMap bodyMap = new ByteHashMap();
		bodyMap.putByte((byte) 1, type);
		// Type 1 needs two ids (keys 2 and 3) and type 2 needs one (key 4). Fewer ids throw
		// ArrayIndexOutOfBoundsException, and any other type sends only the type byte.
		if (type == 1){
			bodyMap.putInt((byte) 2, ids[0]);
			bodyMap.putInt((byte) 3, ids[1]);
		}
		else if (type == 2){
			bodyMap.putInt((byte) 4, ids[0]);
		}
		
		m_cmdLast = 4107;
		byte[] data = CommandBody.encode((short) 4107, bodyMap);
		byte[] head = encodeHeader((short) 4107, (short)data.length);
		
		return sendCommand(head, data);
	}
	
	public int deleteMessages(int[] msgIds)
	{
		ByteHashMap bodyMap = new ByteHashMap();
		bodyMap.put((byte) 1, msgIds);
		
		m_cmdLast = 4117;
		byte[] data = CommandBody.encode((short) 4117, bodyMap);
		byte[] head = encodeHeader((short) 4117, (short)data.length);
		
		return sendCommand(head, data);
	}
	
	public int client_command_player_get_championship_list()
	{
		m_cmdLast = 4134;
		byte[] head = encodeHeader((short) 4134, (short)0);
		
		return sendCommand(head, null);
	}
	
	public int cmd_client_command_player_championship_apply(short nFieldId)
	{
		ByteHashMap bodyMap = new ByteHashMap();
		bodyMap.putShort((byte) 1, nFieldId);
		// Key 2 is always sent as 0.
		bodyMap.putByte((byte) 2, (byte) 0);
		
		m_cmdLast = 4135;
		byte[] data = CommandBody.encode((short) 4135, bodyMap);
		byte[] head = encodeHeader((short) 4135, (short)data.length);
		
		return sendCommand(head, data);
	}
	
	public int cmd_client_command_championship_ranking_list()
	{
		m_cmdLast = 4136;
		byte[] head = encodeHeader((short) 4136, (short)0);
		
		return sendCommand(head, null);
	}
	
	public int cmd_client_command_championship_time()
	{
		m_cmdLast = 4137;
		byte[] head = encodeHeader((short) 4137, (short)0);
		
		return sendCommand(head, null);
	}
	
	public int cmd_client_command_slot_req(int nPlayerId)
	{
			CommonTools.DebugLog(TAG, "cmd_client_command_slot_req=============");
		   
			m_cmdLast = 4151;
		   ByteHashMap bodyMap = new ByteHashMap();
		   bodyMap.putInt((byte) 6, nPlayerId);
		   
		   byte[] data = CommandBody.encode((short) 4151, bodyMap);
			byte[] head = encodeHeader((short) 4151, (short)data.length);
		   
		   return sendCommand(head, data);
	}
	
    public int cmd_client_show_handle_cards()
    {
        m_cmdLast = 4129;
        byte[] head = encodeHeader((short) 4129, (short)0);
        return sendCommand(head, null);
    }
    
	public void setOnSocketHandler(Handler handler)
	{
		// All events are queued on this Handler, so they run on the thread that owns its Looper,
		// not on the socket thread. While no Handler is set, events are dropped.
		m_handleSocketEvent = handler;
	}
	
	protected void sendOnSocketEvent(int event, int cmdId, Object obj)
	{
		if (m_handleSocketEvent == null){
			return;
		}

		// obtainMessage takes a Message from Android's pool instead of allocating a new one each
		// time.
		Message msg = m_handleSocketEvent.obtainMessage();  
		if (msg != null){
			msg.what = event;
			msg.arg1 = cmdId;
			msg.obj = obj;
			m_handleSocketEvent.sendMessage(msg);
		}
	}
	
	/**
	 * 功能：发送连接异常消息
	 */
	protected void sendOnSocketError()
	{
		if (m_handleSocketEvent == null){
			return;
		}
		
		CommonTools.DebugLog(TAG, "sendOnSocketError==================");
		Message msg = m_handleSocketEvent.obtainMessage();  
		if (msg != null){
			msg.what = EVENT_NETWORK_ERR;
			// Posted with arg1 set to 0 and no object, so receivers can tell it apart only by what
			// equalling EVENT_NETWORK_ERR.
			msg.arg1 = ERR_SUCCESS;
			msg.obj = null;
			m_handleSocketEvent.sendMessage(msg);
		}
	}
	
	/**
	 * 功能：开启保活线程
	 */
	public void startThread()
	{
		// Keeps a single heartbeat thread: when one is still alive, the call returns without
		// starting another.
		if (m_thread != null && m_thread.isAlive()){
			return;
		}

		m_thread = null;
		m_bRunning = true;
		m_thread = new Thread(new SocketRunable(), SocketRunable.class.getSimpleName());
		m_thread.start();
		
		CommonTools.DebugLog(TAG, "startThread");
	}
	
	protected void stopThread() 
	{
		// Clearing the flag ends the loop. The interrupt wakes the thread from its sleep, and the
		// caught exception lets the loop check the flag again at once.
		m_bRunning = false;
		if (m_thread != null) {
			m_thread.interrupt();
			m_thread = null;
		}
	}
	
	/**
	 * Runs the heartbeat loop: it sleeps for the interval, then sends a heartbeat only while
	 * logged in. A heartbeat on a dropped socket goes through sendCommand, which starts a
	 * reconnect.
	 */
	protected class SocketRunable implements Runnable 
	{
		public void run() 
		{
	        while (m_bRunning) 
	        {
				try {
					Thread.sleep(BIT_INTERVAL_SECONDS);  
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(m_bLogin){
	            	CommonTools.DebugLog(TAG, "heartBeat");
	                heartBeat();
	            }
	        }  
		}  
	}

	
}
