/*
 * Wraps a SoundPool for short effects: loadSfx maps caller-chosen IDs to loaded sounds, play
 * starts them and records each sound's latest stream, and the volume, pause and stop helpers act
 * on stream IDs. The silence flag is static, so muting is shared by all instances and each
 * constructor resets it.
 */
package gts.jijipkgagaol.full;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class SfxManager
{
	Context context;
	private MediaPlayer mMediaPlayer;
	
	// Sound Pool
    private SoundPool soundPool;
    
    // soundPoolMap是一個聲音池，它保存的是資源id和加載完成產生的音訊id
    private HashMap<Integer, Integer> soundPoolMap;
    
    // streamIdMap保存的是資源id和最近一次播放產生的串流id
    private HashMap<Integer, Integer> streamIdMap;
    
    // 手機音量
    private int streamVolume;
    
    private int uMaxSfxNum = 0;
    
    private static boolean bSlience = false;
    
    
	public SfxManager(Context context){
		this.context = context;
   		uMaxSfxNum = 0;
   		bSlience = false;
		// 初始化sound pool
    	initSounds();
    	
	}
	
	// 配置音效資源
	public void initSounds(){
		 
        // Allows up to 100 simultaneous streams on the music stream; the playback volume is read
        // once here and is not refreshed afterwards.
        soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();   
        streamIdMap = new HashMap<Integer, Integer>();
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	// load 小音檔
	public void loadSfx(int raw, int ID){
		// The ID is also passed as the load priority; loading again with the same ID replaces its
		// mapping.
		soundPoolMap.put(ID, soundPool.load(context, raw, ID));
		uMaxSfxNum += 1;
	}
	
	// 播放
	public void play(int sound, int uLoop){
		if(bSlience)	return;	
		// The ID must have been loaded first, because a missing entry comes back null and throws
		// when unboxed. Only the newest stream per sound is kept, so earlier overlapping plays are
		// not reached by setAllSilence or stopAll.
		streamIdMap.put(sound, soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, uLoop, 1f));
	}
	
	// 對所有聲音作靜音或非靜音 true/false
	public void setAllSilence(boolean bAble){
		// The flag is set before the loops, and while it is true it also blocks every later play
		// call.
		bSlience = bAble;
		if(bAble){
			for(int streamID : streamIdMap.values()){
				setVolume(streamID, 0, 0);
			}
		}else{
			for(int streamID : streamIdMap.values()){
				setVolume(streamID, 1f, 1f);
			}
		}
	}
	
	// 靜音
	public void setSilence(int ID, boolean bSlience){
		if(bSlience){
			soundPool.setVolume(ID, 0, 0);
		}else{
			soundPool.setVolume(ID, 1f, 1f);
		}
	}
	
	// 設定音量
	public void setVolume(int ID, float leftVolume, float rightVolume){
		soundPool.setVolume(ID, leftVolume, rightVolume);
	}
	
	// 暫停
	public void pause(int ID){
		soundPool.pause(ID);
	}

	// 停用
	public void stop(int ID){
		soundPool.stop(ID);
	}
	
	// 停用所有音
	public void stopAll(){
		for(int streamID : streamIdMap.values()){
			soundPool.stop(streamID);
		}
	}
	
	
	// 釋放
	public void release(){
		soundPool.release();
	}
}
