/*
 * Runs a small frame-based state machine: ReaderView calls Update and then Render on every draw
 * and forwards touches and keys here. Starting in INITLOGOMOVIE, the first Update builds a
 * LogoMovie that shares this readerData and sound manager and moves to LOGOMOVIE, where the movie
 * is updated and drawn each frame. Fade reads readerData.nFadeing to draw a black overlay and
 * releases the movie once a fade-in reaches full opacity. The static readerData and sfSfxManager
 * are replaced by each new instance.
 */
package gts.jijipkgagaol.full;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;

import gts.jijipkgagaol.cn.LogoMovie;

public class ReaderApp 
{
    public static SfxManager 	sfSfxManager;
    public static ReaderData  	readerData;

    public static boolean bExitAboveActivity = false;
	
	/**
	 * Sets up the shared data and sound before any frame runs, and fills CDisplay's static screen
	 * values so later drawing can use them.
	 */
	public ReaderApp(Context parentContext)
	{
		// 取context
        context             = parentContext;
        readerData          = new ReaderData();
        readerData.gsGameState  = ReaderData.GAMESTATE.INITLOGOMOVIE;
        sfSfxManager			= new SfxManager(context);
        loadSfxSource();
        readerData.nFadeing 	= -1;
        
        // 取當裝置之螢幕尺寸
		CDisplay.getDisplayInfo(context);
	}
	
	LogoMovie   logoMovie;
    boolean     bVisbale    = false;
    int         uAlpha      = 0;
    

    void Update()
    {
        switch (readerData.gsGameState)
        {
        case INITLOGOMOVIE:
            logoMovie = new LogoMovie(context,readerData,sfSfxManager);
            readerData.gsGameState = ReaderData.GAMESTATE.LOGOMOVIE;
            // Setting -1 makes the next Fade call hide the overlay and return the flag to 0, which
            // lets the touch handlers run again.
            readerData.nFadeing = -1;
            break;
        case LOGOMOVIE:
            // A completed fade-in releases the movie and leaves this state as it is.
            if (logoMovie != null) logoMovie.Update();
            break;
        }
    }

    void Render(Canvas canvas)
    {
        switch (readerData.gsGameState)
        {
        case LOGOMOVIE:
            if (logoMovie != null) logoMovie.Render(canvas);
            break;
        }
        Fade(canvas);
    }

    void Fade(Canvas canvas)
    {
        // At 10 per frame, uAlpha goes from 0 past 255 in 26 frames (260), so a fade-in lasts 26
        // draws.
        int uFadeSpeed = 10;

        if (readerData.nFadeing == 1)
        {
            bVisbale = true;
            uAlpha += uFadeSpeed;
            if (uAlpha >= 255)
            {
                // Clearing the flag stops further alpha increments and lets the move and release
                // handlers respond again.
                readerData.nFadeing = 0;

                switch (readerData.gsGameState)
                {

                case LOGOMOVIE:
                    // After the release, the null checks in Update and Render skip the movie.
                    logoMovie.releaseResource();
                    logoMovie = null;
                    System.gc();
                    System.gc();

                    break;
                }

            }
        }
        else if (readerData.nFadeing == -1)
        {
            readerData.nFadeing = 0;
            bVisbale = false;
        }
        // 淡入時蓋上一層黑色，alpha 為 uAlpha
        if (bVisbale) canvas.drawARGB(Math.min(uAlpha, 255), 0, 0, 0);
    }

	void TouchesBegan(float x,float y)
	{
        // Touch-down is skipped while bExitAboveActivity is set, but unlike the move and release
        // handlers it does not wait for a fade to finish.
        if(bExitAboveActivity) return;
		  switch (readerData.gsGameState)
		  {
    	  case LOGOMOVIE :
    		  break;
    		  
		  }
	}
	
	void TouchesMoved(float x,float y)
	{
        // Moves are ignored while a fade is pending, because nFadeing is 0 only when no transition
        // is running.
        if (readerData.nFadeing != 0) return;

        switch (readerData.gsGameState)
        {

        case LOGOMOVIE:
            break;


        }
	}
	
	
	void TouchesEnded(float theX,float theY) throws Exception
	{
        if (readerData.nFadeing != 0) return;
        switch (readerData.gsGameState)
        {
        case LOGOMOVIE:
            break;

        }
    }
	
	public boolean onKeyDown(int keyCode)
	{
		// Returns true for the back, left, center and down keys, telling the caller the key was
		// consumed; any other key gives false.
		boolean flag = false;
	    switch(keyCode){
	      case KeyEvent.KEYCODE_BACK:
	    	  flag = true;
	    	  break;
	        case KeyEvent.KEYCODE_DPAD_LEFT:  // 特殊鍵事件 //向左
	    	  flag = true;
	          break;
	        case KeyEvent.KEYCODE_DPAD_CENTER:  // 特殊鍵事件 //中間
  		  	  flag = true;
              break;
	        case KeyEvent.KEYCODE_DPAD_DOWN:  //向下
	        	flag = true;
                break;
	    }
	    return flag;
	}

	
	
	/**
	 * Replaces sfSfxManager with a fresh SfxManager on the stored context, so sounds loaded into
	 * the previous instance are no longer reachable through this field.
	 */
	public void loadSfxSource()
	{
		sfSfxManager = new SfxManager(context);	
		System.gc();
		System.gc();
		System.gc();
	}
	
	public void releaseResource()
	{

	}
    
	Context context;
}
