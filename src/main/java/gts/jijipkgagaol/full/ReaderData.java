/*
 * Plain holder of the state that ReaderApp passes by reference to the screens it creates: the
 * current game state, the fade flag and parallel lists of product and alert fields. Fields with no
 * access modifier are reachable only inside this package.
 */
package gts.jijipkgagaol.full;

import java.util.ArrayList;

public class ReaderData {
	GAMESTATE	gsGameState;
	public int	nFadeing				= 0;	// 0為沒有切換 1為淡入 -1為淡出
	public int uCurrentChooseMode	= 0;
	// 存放點選商品ID
	int uId				= 0;
	String cContent		= "";
	public String cOrder		= "";
	ArrayList<String> sIdList		= new ArrayList<String>();
	ArrayList<String> sNameList		= new ArrayList<String>();
	ArrayList<String> sPriceList	= new ArrayList<String>();
	ArrayList<String> sContentList	= new ArrayList<String>();
	ArrayList<String> sTypeList		= new ArrayList<String>();
	ArrayList<String> sChannelList	= new ArrayList<String>();
	public ArrayList<String> sAlertNameList		= new ArrayList<String>();
	public ArrayList<String> sAlertValueList	= new ArrayList<String>();
	
	/**
	 * INITLOGOMOVIE builds the logo screen once, and LOGOMOVIE then runs it on every frame.
	 */
	public enum	GAMESTATE	{ INITLOGOMOVIE,
		LOGOMOVIE};
}
