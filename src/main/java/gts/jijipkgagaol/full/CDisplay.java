/*
 * Keeps the device screen size, per-axis scale factors against a fixed 640×1139 portrait base and
 * the current language in static fields shared by the whole app. getDisplayInfo has to run first,
 * as ReaderApp's constructor does; until then the getters return the 320×480 defaults with a scale
 * of 1. getDisplayMetrics only formats a readable report and changes none of this state.
 */
package gts.jijipkgagaol.full;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class CDisplay 
{
	public static float 	scalex = 1.0f ,scaley = 1.0f ;
	
	// 基準分辨率640*1139
	// 其他分辨率縮放要以此為依據
	public static final int	CURRENT_WID=	640;
	public static final int	CURRENT_HEI= 1139;
	
	// 螢幕偏移與含有內容的螢幕
	public static int topleftx	= 0, toplefty 	= 0;
	
	// 紀錄語言
	public static String curLanguage = "";
	
	// 目前螢幕長寬
	public static int currentScreenWid	= 320, currentScreenHei	= 480;

	// 目前要使用螢幕內容的長寬
	public static int contentWid= 320, contentHei= 480;
	
	/**
	 * Builds a multi-line text report from the current metrics on each call and writes none of the
	 * static fields.
	 */
	public static String getDisplayMetrics(Context cx){
	    String str = "";
    	
		DisplayMetrics dm = cx.getApplicationContext().getResources().getDisplayMetrics();
		
		int screenWidth  = dm.widthPixels; // 螢幕分辨率（寬）
		int screenHeight = dm.heightPixels;// 螢幕分辨率（高）
		float density    = dm.density;     // 螢幕密度（每寸像素：0.75 / 1.0 / 1.5）
		float xdpi       = dm.xdpi;
		float ydpi       = dm.ydpi;
		 
		str+="The absolute width:"+screenWidth+"pixels\n";
		str+="The absolute heightin:"+screenHeight+"pixels\n";
		str+="The logical density of the display.:"+density+"\n";
		str+="X dimension :"+xdpi+"pixels per inch\n";
		str+="Y dimension :"+ydpi+"pixels per inch\n" ;
		
		return str;
	}
	
	public static void getDisplayInfo(Context ct){
		DisplayMetrics dm = ct.getApplicationContext().getResources().getDisplayMetrics();
		 
		int screenWidth  = dm.widthPixels; // 屏幕分辨率（寬）
		int screenHeight = dm.heightPixels;// 屏幕分辨率（高）
		
		// The shorter side becomes the width and the longer the height, so a landscape 1920×1080
		// reading is stored as 1080×1920 portrait.
		currentScreenWid = (screenWidth < screenHeight) ? screenWidth : screenHeight;
		currentScreenHei = (screenWidth > screenHeight) ? screenWidth : screenHeight;

		// Each axis scales on its own: for 1080×1920, scalex is 1080/640 = 1.6875 and scaley is
		// 1920/1139 ≈ 1.686.
		scalex = (float)currentScreenWid / CURRENT_WID;
		scaley = (float)currentScreenHei / CURRENT_HEI;
		
		// 只要求寬長邊等比縮放
		contentHei =(int)(scaley * CURRENT_HEI);
		// Multiplying back by the base sizes gives the screen sizes again, apart from float
		// truncation, so the content area fills the screen and the vertical offset below is
		// usually 0.
		contentWid =(int)(scalex * CURRENT_WID);
		
        topleftx = 0;
        toplefty = (currentScreenHei - contentHei) / 2;
        
        // 語言判斷
        Resources res = ct.getResources(); 
        Configuration conf = res.getConfiguration();   
        // Stores the three-letter ISO 639 code, such as eng or zho, which getCurLanguage turns
        // into a number.
        curLanguage = conf.locale.getISO3Language();
	}
	
	
	// 取含有內容的螢幕 X
	public static int getTopLeftX(){
		return topleftx;
	}
	
	// 取含有內容的螢幕 Y
	public static int getTopLeftY(){
		return toplefty;
	}
	
	// 取當前螢幕寬
	public static int getCurScreenWid(){
		return currentScreenWid;
	}
	
	// 取當前螢幕高
	public static int getCurScreenHei(){
		return currentScreenHei;
	}
	
	
	// 取含有內容的寬
	public static int getCurContentWid(){
		return contentWid;
	}
	
	// 取含有內容的高
	public static int getCurContentHei(){
		return contentHei;
	}
	
	// 取目前縮放比例
	public static float getScaleX(){
		return scalex;
	}
	
	public static float getScaleY(){
		return scaley;
	}
	
	
	// 取得目前語言
	public static int getCurLanguage(){
		// English maps to 1, Chinese to 0 and every other language to 2.
		if (curLanguage.compareTo("eng") == 0)	return 1;
		if (curLanguage.compareTo("zho") == 0)	return 0;
		
		return 2;
	}

}
