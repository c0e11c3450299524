/*
 * Process-wide holder of one HomeModel and one SocketService, created when the class loads and
 * reached through static getters. setSocketService swaps in a different socket service for all
 * later callers.
 */
package com.seltebex.texaspoker.ar.hd.util;

import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.HomeModel;

public class Game
{
    private static Game m_gameInstace = new Game();
    private HomeModel m_homeModel = null;
    private SocketService m_socketService = null;
	
    
    /**
     * Public, so extra instances can be made, but the static getters read only the shared
     * instance.
     */
    public Game() {
    	m_homeModel = new HomeModel();
   
    	m_socketService = new SocketService();
    }

    public static Game getInstance()
    {
        return m_gameInstace;
    }
    
    public static HomeModel getHomeModel() {
        
    	if (null == m_gameInstace) {
    		return null;
    	}
        
    	return m_gameInstace.m_homeModel;
    }
    
    public static SocketService getSocketService() {
        
    	if (null == m_gameInstace) {
    		return null;
    	}
        
    	return m_gameInstace.m_socketService;
    }
    
	public static void setSocketService(SocketService socketService) {
		m_gameInstace.m_socketService = socketService;
	}
}
