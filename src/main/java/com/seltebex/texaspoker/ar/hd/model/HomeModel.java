/*
 * Holds the client's shared session state in one mutable object. It keeps the login and
 * registration models, the current player's PersonInformation, the room list and table info, and
 * lists for levels, props, blind settings, VIP cards, feedback replies, messages, friends, world
 * ranks and activities, plus counters, version strings and four tournament flag integers. Each
 * field is set and read through a plain setter and getter with no validation, so whatever a caller
 * stores, null included, comes back as is. Getters return the stored reference itself, so changes
 * made to a returned list are seen by every other reader.
 */
package com.seltebex.texaspoker.ar.hd.model;

import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeModel {
	/**
	 * Login and registration both use the LoginModel type but are separate references, so setting
	 * one never changes the other.
	 */
	private LoginModel m_loginModel = null;
    private LoginModel m_registeModel = null;
    private PersonInformation m_persionModel = null;
    /**
     * Room list is kept in the communication layer's ByteHashMap form rather than as a typed list;
     * this class only stores and returns it.
     */
    private ByteHashMap m_hashRoomList = null;
    private TableInfo m_tableInfo = null;
    private ArrayList<LevelModel> mLevelModel = null;
    private ArrayList<Props> listProps = null;
    private ArrayList<BlindConfig> listBindConfig = null;
    private ArrayList<VipCard> mListVipCard = null;// vip卡
    private FacebookLoginModel facebookLoginModel = null;
    private ArrayList<FeedbackReplyContent> listFeedbackReplyContent = null;
    /**
     * Detailed feedback replies are grouped by a String key, each key mapping to its own list; the
     * map is null until setListFeedbackReplyDetail is called.
     */
    private HashMap<String, ArrayList<FeedbackReplyDetail>> listFeedbackReplyDetail = null;
    private ArrayList<MessageInformation> listMessageInfo = null;
    private ArrayList<Friend> listFriends = null;
    private ChampionshipInfo mChampionshipInfo = null;
    private ArrayList<WorldRankModel> worldRankModels = null;
    private SlotMachine slotMachine = null;//老虎机game model
    //最新版本号和支持的最小版本号
    private String lastVersion = "";
    private String minVersion = "";
    /**
     * interactionCount and msgCount both start at 0, one from its initializer and one as an int
     * field default, and change only through their setters.
     */
    private int interactionCount = 0;
    
    private int msgCount;
    
    /**
     * The single activities model and the list of activities are kept independently, so setting
     * one does not update the other.
     */
    private ActivitiesModel activitiesModel;
    
    private ArrayList<ActivitiesModel> activitiesModels;
    
	//锦标赛开关标识
	private int konckout_closed ;
	/**
	 * Like konckout_closed above, these tournament flags are plain ints that start at 0 and are
	 * stored and returned without any range check.
	 */
	private int championship_daily_closed ;
	private int championship_weekly_closed ;
	private int championship_history_closed ;
    
    public ActivitiesModel getActivitiesModel() {
        return activitiesModel;
    }

    public void setActivitiesModel(ActivitiesModel activitiesModel) {
        this.activitiesModel = activitiesModel;
    }

    public ArrayList<ActivitiesModel> getActivitiesModels() {
        return activitiesModels;
    }

    public void setActivitiesModels(ArrayList<ActivitiesModel> activitiesModels) {
        this.activitiesModels = activitiesModels;
    }

    public int getInteractionCount() {
		return interactionCount;
	}
	public void setInteractionCount(int interactionCount) {
		this.interactionCount = interactionCount;
	}
	/**
	 * Clears only the login, registration, person, room list and table references. Lists, counts,
	 * version strings, activities and tournament flags survive, so code relying on reset for a
	 * clean state still sees the old values in those fields.
	 */
	public void reset(){
		m_loginModel = null;
		m_registeModel = null;
		m_persionModel = null;
		m_hashRoomList = null;
		m_tableInfo = null;
	}
	/**
	 * No-argument constructor, so every field takes its declared default: all object references
	 * except the two version strings start as null.
	 */
	public HomeModel(){
	}
	/**
	 * set LoginModel
	 * @param model
	 */
	public void setLoginModel(LoginModel model){
		this.m_loginModel = model;
	}
	
	/**
	 * @return LoginModel
	 */
	public LoginModel getLoginModel(){
		return this.m_loginModel;
	}
	
	/**
	 * set RegisteModel
	 * @param registeModel
	 */
	public void setRegisteModel(LoginModel registeModel){
		this.m_registeModel = registeModel;
	}
	
	/**
	 * @return RegisteModel
	 */
	public LoginModel getRegisteModel(){
		return this.m_registeModel;
	}
	
	/**
	 * set PersionModel
	 * @param model
	 */
	public void setPersionModel(PersonInformation model){
		this.m_persionModel = model;
	}
	
	/**
	 * @return PersonModel
	 */
	public PersonInformation getPersionModel(){
		return this.m_persionModel;
	}
	
	/**
	 * set RoomList
	 * @param hashRoom
	 */
	public void setRoomList(ByteHashMap hashRoom){
		// Stores the map reference as given, so a later change to that same ByteHashMap is visible
		// through getRoomList.
		this.m_hashRoomList = hashRoom;
	}
	
	/**
	 * get RoomList
	 * @return
	 */
	public ByteHashMap getRoomList(){
		return this.m_hashRoomList;
	}
	
	/**
	 * set TableInfo
	 * @param tableInfo
	 */
	public void setTableInfo(TableInfo tableInfo){
		this.m_tableInfo = tableInfo;
	}
	
	/**
	 * get TableInfo
	 * @return
	 */
	public TableInfo getTableInfo(){
		return this.m_tableInfo;
	}
	
	/**
	 * @return the mLevelModel
	 */
	public ArrayList<LevelModel> getmLevelModel() {
		return mLevelModel;
	}

	/**
	 * @param mLevelModel the mLevelModel to set
	 */
	public void setmLevelModel(ArrayList<LevelModel> mLevelModel) {
		this.mLevelModel = mLevelModel;
	}

	/**
	 * @return the listProps
	 */
	public ArrayList<Props> getListProps() {
		return listProps;
	}

	/**
	 * @param listProps the listProps to set
	 */
	public void setListProps(ArrayList<Props> listProps) {
		this.listProps = listProps;
	}
	/**
	 * @return the facebookLoginInfo
	 */
	public FacebookLoginModel getFacebookLoginModel() {
		return facebookLoginModel;
	}
	/**
	 * @param facebookLoginInfo the facebookLoginInfo to set
	 */
	public void setFacebookLoginModel(FacebookLoginModel facebookLoginInfo) {
		this.facebookLoginModel = facebookLoginInfo;
	}
	/**
	 * @return the listBindConfig
	 */
	public ArrayList<BlindConfig> getListBindConfig() {
		return listBindConfig;
	}
	/**
	 * @param listBindConfig the listBindConfig to set
	 */
	public void setListBindConfig(ArrayList<BlindConfig> listBindConfig) {
		this.listBindConfig = listBindConfig;
	}
	/**
	 * @return the listFeedbackReplyContent
	 */
	public ArrayList<FeedbackReplyContent> getListFeedbackReplyContent() {
		return listFeedbackReplyContent;
	}
	/**
	 * @param listFeedbackReplyContent the listFeedbackReplyContent to set
	 */
	public void setListFeedbackReplyContent(
			ArrayList<FeedbackReplyContent> listFeedbackReplyContent) {
		this.listFeedbackReplyContent = listFeedbackReplyContent;
	}
	/**
	 * @return the listFeedbackReplyDetail
	 */
	public HashMap<String, ArrayList<FeedbackReplyDetail>> getListFeedbackReplyDetail() {
		return listFeedbackReplyDetail;
	}
	/**
	 * @param listFeedbackReplyDetail the listFeedbackReplyDetail to set
	 */
	public void setListFeedbackReplyDetail(
			HashMap<String, ArrayList<FeedbackReplyDetail>> listFeedbackReplyDetail) {
		this.listFeedbackReplyDetail = listFeedbackReplyDetail;
	}
	/**
	 * @return the listMessageInfo
	 */
	public ArrayList<MessageInformation> getListMessageInfo() {
		return listMessageInfo;
	}
	/**
	 * @param listMessageInfo the listMessageInfo to set
	 */
	public void setListMessageInfo(ArrayList<MessageInformation> listMessageInfo) {
		this.listMessageInfo = listMessageInfo;
	}
	
	public ArrayList<Friend> getListFriends() {
		return listFriends;
	}
	public void setListFriends(ArrayList<Friend> listFriends) {
		this.listFriends = listFriends;
	}
	/**
	 * @return the mChampionshipInfo
	 */
	public ChampionshipInfo getmChampionshipInfo() {
		return mChampionshipInfo;
	}
	/**
	 * @param mChampionshipInfo the mChampionshipInfo to set
	 */
	public void setmChampionshipInfo(ChampionshipInfo mChampionshipInfo) {
		this.mChampionshipInfo = mChampionshipInfo;
	}
	public int getMsgCount() {
		return msgCount;
	}
	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}
	public ArrayList<VipCard> getmListVipCard() {
		return mListVipCard;
	}
	public void setmListVipCard(ArrayList<VipCard> mListVipCard) {
		this.mListVipCard = mListVipCard;
	}
	public ArrayList<WorldRankModel> getWorldRankModels() {
		return worldRankModels;
	}
	public void setWorldRankModels(ArrayList<WorldRankModel> worldRankModels) {
		this.worldRankModels = worldRankModels;
	}
	/**
	 * @return the slotMachine
	 */
	public SlotMachine getSlotMachine() {
		return slotMachine;
	}
	/**
	 * @param slotMachine the slotMachine to set
	 */
	public void setSlotMachine(SlotMachine slotMachine) {
		this.slotMachine = slotMachine;
	}
	public String getLastVersion() {
		return lastVersion;
	}
	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}
	public String getMinVersion() {
		return minVersion;
	}
	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}

	public int getKonckout_closed() {
		return konckout_closed;
	}

	public void setKonckout_closed(int konckout_closed) {
		this.konckout_closed = konckout_closed;
	}

	public int getChampionship_daily_closed() {
		return championship_daily_closed;
	}

	public void setChampionship_daily_closed(int championship_daily_closed) {
		this.championship_daily_closed = championship_daily_closed;
	}

	public int getChampionship_weekly_closed() {
		return championship_weekly_closed;
	}

	public void setChampionship_weekly_closed(int championship_weekly_closed) {
		this.championship_weekly_closed = championship_weekly_closed;
	}

	public int getChampionship_history_closed() {
		return championship_history_closed;
	}

	public void setChampionship_history_closed(int championship_history_closed) {
		this.championship_history_closed = championship_history_closed;
	}
}
