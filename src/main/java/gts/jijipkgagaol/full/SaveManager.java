/*
 * Thin wrapper over SharedPreferences for float, int and string values keyed by name. The
 * constructor sets neither gameStoreData nor editor, so callers must assign both before use.
 * Updates are staged in the editor and reach storage only when writeDataToFile commits them.
 */
package gts.jijipkgagaol.full;

import android.content.SharedPreferences;

public class SaveManager {
	// 準備記錄內容
	public SharedPreferences gameStoreData;
	public final String PREFS_NAME				= "MySaveFile1";
	public SharedPreferences.Editor editor;
	
	
	public SaveManager(){
	}
	
	// 讀取float data
	public float getData(String sVari, float nGetValue){
		// A key that is missing reads as 0.
		return gameStoreData.getFloat(sVari, 0);
	}
	
	// 更新float data
	public void updateData(String sVari, float fValue){
		editor.putFloat(sVari, fValue);
	}
	
	// 讀取int data
	public int getData(String sVari, int nGetValue){
		return gameStoreData.getInt(sVari, 0);
	}
	
	// 更新int data
	public void updateData(String sVari, int fValue){
		editor.putInt(sVari, fValue);
	}
	
	// 讀取string data
	public String getData(String sVari, String nGetValue){
		return gameStoreData.getString(sVari, "");
	}
	
	// 更新string data
	public void updateData(String sVari, String fValue){
		editor.putString(sVari, fValue);
	}
	
	// 所有資料寫回檔案
	public void writeDataToFile(){
		editor.commit();
	}
}
