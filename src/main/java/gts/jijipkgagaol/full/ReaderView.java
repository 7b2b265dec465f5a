/*
 * Hosts the app inside an Android view: each onDraw runs one ReaderApp Update and Render and then
 * invalidates itself, so frames repeat continuously. Touches are forwarded to ReaderApp by action
 * type, and some directional keys by key code. Static references to the most recent view's context
 * and MainActivity let other code start activities and show or remove dialogs without holding the
 * view.
 */
package gts.jijipkgagaol.full;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import gts.jijipkgagaol.cn.MainActivity;

public class ReaderView extends View {

	static Paint		mPaint;
    ReaderApp readerApp;
    static Context context;
    static MainActivity mainActivity;
    
	// 建構子
    public ReaderView(Context ctx) {super(ctx);context = ctx;mainActivity = (MainActivity)context;init();}
    
    public ReaderView(Context ctx, AttributeSet attrs) {
    	super(ctx, attrs);
    	context = ctx;
    	mainActivity = (MainActivity)context;
    	init();
    }

    /**
     * ReaderApp is built here, so creating a view also replaces ReaderApp's static data and sound
     * manager.
     */
    private void init(){
    	
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        this.setBackgroundColor(0xFFFFFFFF);

        readerApp = new ReaderApp(context);

        
        // mPaint is static, so each new view replaces the paint shared by all instances.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(15);
        mPaint.setTypeface(Typeface.SANS_SERIF);
        mPaint.setColor(Color.WHITE);		// 文字顏色
        mPaint.setTextAlign(Paint.Align.LEFT);
    }
    
	// 繪圖過程
    @Override
    protected void onDraw(Canvas canvas) {

    	readerApp.Update();
    	readerApp.Render(canvas);

        // Requesting another draw at the end of every frame is what keeps Update and the fades
        // advancing.
        invalidate();
    }


  
    // 呼叫activity之對應名稱
    public static void startSelfActivity(int uIndex){
    	switch(uIndex){

    	}
    }
    

    // 呼叫activity
    public static void startSelfActivityForResult( Intent intent,int requestCode) {
    	
    	// Uses the MainActivity captured by the most recent constructor; calling this before any
    	// view exists fails on a null reference.
    	mainActivity.startActivityForResult(intent, requestCode);
    }
    
    public static void showSelfDialog(int uIndex){
    	mainActivity.showDialog(uIndex);
    }
    
    public static void removeSelfDialog(int uIndex){
    	mainActivity.removeDialog(uIndex);
    }
    
	
    // 觸控事件
    @Override  
    public boolean onTouchEvent(MotionEvent event) 
    {  
        float x=event.getX();  
        float y=event.getY();  
        switch (event.getAction()) //按下／移動
        {  
        case MotionEvent.ACTION_DOWN:  //按下
        	readerApp.TouchesBegan(x,y);
          
            break;  
        case MotionEvent.ACTION_UP:  //放開
      	  	try {
				readerApp.TouchesEnded(x,y);
			} catch (Exception e) {
				e.printStackTrace();
			}
            break;  
        case MotionEvent.ACTION_MOVE:  //移動未放開
        	
        	readerApp.TouchesMoved(x,y);
        
        	break;  
        }  
          // Returning true for every event keeps the view receiving the move and up events that
          // follow a down.
          return true;  
      }  
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) 
    { 
    	boolean flag = false;
        // Left, right and up are passed on to ReaderApp, whose return value is ignored; down and
        // center are consumed without being forwarded.
        switch (keyCode) 
        { 
            case KeyEvent.KEYCODE_DPAD_LEFT: //向左
            	flag = true;    
            	readerApp.onKeyDown(keyCode);
            break;   
            case KeyEvent.KEYCODE_DPAD_DOWN:// 向下
            	flag = true;           
            break;
            case KeyEvent.KEYCODE_DPAD_RIGHT://向右
            	flag = true;             
            	readerApp.onKeyDown(keyCode);
            break;   
            case KeyEvent.KEYCODE_DPAD_UP: //向上    
            	flag = true;
            	readerApp.onKeyDown(keyCode);
            break;   
        
            case KeyEvent.KEYCODE_DPAD_CENTER:
            	flag = true;  
            break;
        } 
        // Keys outside the five D-pad codes, such as back, fall through to View's default
        // handling.
        if(flag)
        {
            return flag; 
        } else 
        { 
        	return super.onKeyDown(keyCode, msg);                     
        }
    }
}
