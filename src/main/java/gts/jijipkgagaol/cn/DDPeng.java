/*
 * Runs the native game engine inside an Android activity and connects it to platform services:
 * payments, sharing, analytics, feedback, wallpapers and device information. Native code calls the
 * static sendJniMessage with a numeric code string and an optional payload. Codes that carry data
 * first store it in shared static fields such as ItemId, propPrice, reliveIndex, sDownUrl or
 * okayCheckpoint, then post a message, and JniHandlerListener does the matching work on the main
 * looper. Purchases go through startEgamePay(int), which either replays a result saved under a
 * matching ChargePoint key or launches MainActivity through message 1, and through startMMPay,
 * whose outcomes pay_success maps back to native callbacks. onCreate must run before any static
 * entry point, because it assigns ddPeng, ctx, both handlers, payer and saveManager, which those
 * methods use.
 */
package gts.jijipkgagaol.cn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import peldelin.AddOn.GTActivity;

import gts.jijipkgagaol.full.SaveManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Single game activity. Its instance is kept in the static ddPeng so that static entry points
 * called from native code can reach instance methods and instance-level native callbacks.
 */
public class DDPeng extends GTActivity {
    static {
        // Loads the four native libraries when the class is initialised, so they are in place
        // before any native method declared below is called. The libraries load in the order
        // written.
        System.loadLibrary("cocosdenshion");
        System.loadLibrary("cocos2d");
        System.loadLibrary("gtsaddon");
        System.loadLibrary("helloworld");
    }

	private static final String TAG = "CrazyDuck";
	/**
	 * Indexed by the id passed to buyCoinFromXiaoMi. Index 0 holds an empty entry, so valid ids
	 * run from 0 to 6.
	 */
	private static final String[] MICODE = { "", "01", "02", "03", "04", "05",
			"06" };
	/**
	 * URL opened by openUrl, which JniAdListener runs for message 104.
	 */
	static String urlMobile = "";
	static WallThread wallThread;
	static Context ctx;
	static boolean isBuyFullVersion = true;
	static String pName;
	/**
	 * Message 16 sets this true and message 17 sets it false. onPause reads it together with
	 * isBuyFullVersion to decide whether leaving returns the game to the main menu.
	 */
	static boolean bShowPauseOk;
	/**
	 * Payload of sendJniMessage code 6, read by handler case 6 when it builds the score share
	 * text.
	 */
	static String score;
	/**
	 * Main dispatcher for codes posted by sendJniMessage. It is created in onCreate on the main
	 * thread, so its handleMessage runs there.
	 */
	static JniHandlerListener mHandler;
	/**
	 * Handles message values 100 to 104, each of which answers a native query through a native
	 * return method.
	 */
	static JniAdListener goldHandler;
	static String sLanguage;
	static String sGMessage;
	static String[] complexInfo;
	/**
	 * Shared URL slot. Several sendJniMessage codes write it (23, 24, 25, 28 to 31, 43, 44, 2443),
	 * and handler cases 23 and 28 to 31 read it. openDownMy sets it to null after use.
	 */
	static String sDownUrl;
	/**
	 * Payload of code 61. Handler case 61 empties it again after showing its toast.
	 */
	public static String tmpText = "";
	/**
	 * Static so that the static startEgamePay(int) can reach the saved charge points. It stays
	 * null until the end of onCreate.
	 */
	public static SaveManager saveManager;
	public static String PACKAGE_NAME;

	private static String analyzeInfo = "";
	// 0: 普通模式，1：马拉松模式，2：竞技场模式
	// 为了不同的计费点做分析
	private static int reliveFrom = 0;

	/**
	 * Bundle size sent with code 60. Handler case 60 adds 17 to it, so values 1 to 5 select price
	 * entries 18 to 22.
	 */
	public static int propPrice;

	/**
	 * Level sent with code 911, reported to analytics by handler case 911.
	 */
	private static int levelInfo;
	/**
	 * Slot 0 holds the charge point id and slot 1 the price, both as strings. startEgamePay(int)
	 * and startEgamePayProps fill it, and startEgamePay() reads it.
	 */
	static String[] priceInfo = { "", "" };
	/**
	 * A value of -1 means no native confirmation is pending. Code 42 sets it, and payOkay resets
	 * it after clearing the saved entries.
	 */
	static int okayCheckpoint = -1;
	/**
	 * Charge point most recently replayed from saved data instead of being paid again.
	 */
	static int returnLastResultCheckpoint = -1;
	/**
	 * Number of revives already used, sent with code 71. Handler case 71 derives the remaining
	 * count from it.
	 */
	static int reliveCount = 0;
	/**
	 * Which revive, 1 to 3, is being bought. Codes 81 and 91 set it, and the handler maps it to a
	 * pay code.
	 */
	static int reliveIndex = 0;
	static DDPeng ddPeng;
	/**
	 * Created first in onCreate. startMMPay asks it whether its initialisation has finished before
	 * every payment.
	 */
	private static MMPayer payer;
	/**
	 * Prices indexed by charge point id from 0 to 22, aligned by position with s_egameName. Paypal
	 * adds 6 to its index, so Paypal(1) to Paypal(8) use entries 7 to 14.
	 */
	private static final String[] s_egamePrice = { "", "3", "15", "15", "30",
			"60", "120", "1", "1", "1", "1", "1", "2", "5", "2", "1", "3",
			"9", "1", "2", "3", "4", "5" };
	private static final String[] tianyiPayName = { "第1次复活", "第2次复活",
			"第3次复活", "10000金币", "60000金币" };
	private static final String[] tianyiPayPrice = { "1", "3", "9", "3", "15" };
	private static final String[] tianyiPayCode = {
			"E9F26BF192B8CD2AE040640A041E4FA1",
			"E9F26BF192B9CD2AE040640A041E4FA1",
			"E9F26BF192BACD2AE040640A041E4FA1",
			"E9F26BF192BBCD2AE040640A041E4FA1",
			"E9F26BF192BCCD2AE040640A041E4FA1" };
	/**
	 * Item names used in purchase toasts, in the same positions as s_egamePrice. Entries 1 to 6
	 * are coin packs, 15 to 17 are revives, and 18 to 22 are multi-prop bundles.
	 */
	private static final String[] s_egameName = { "", "金币", "金币", "金币", "金币", "金币",
			"金币", "重生道具 ,复活后可继续战斗。现在激活还可额外赠送一个时间道具。", "重置道具,重置后，所有的鸭子都将发生变化。",
			"时间道具,可加时间后继续战斗。更多爽快等你挑战。。。", "黑洞道具，黑洞道具将在当前屏消失一种鸭子,到底会消失那种，你买了就知道。",
			"冰冻道具，冰冻现在的时间一段时间，而后继续开始计时。很不多的道具哦！",
			"闪电道具，像闪电一样的道具，想一想天空中闪电你就会知道闪电道具的威力，就知道不会白买！", "购买游戏完整版",
			"竞技场的复活，复活后可继续PK。现在激活还可额外赠送一个时间道具。", " 第1次复活", " 第2次复活", " 第3次复活",
			" 1种道具", " 2种道具", " 3种道具", " 4种道具", " 5种道具" };

	/**
	 * Id of the game whose download page openDownMy last opened. The value 0 means none; onResume
	 * reports the id and then resets it to 0.
	 */
	public int uDownGameId;
	public static int ItemId;
	private boolean bFirstOnResume;
	/**
	 * Set only by startUmengAndTapJoy.
	 */
	private boolean bUmengEnable;
	LinearLayout adLinearLayout;
	View adView;
	/**
	 * Becomes 1 after the first buyCoinByCheckout call and is never reset in this class.
	 */
	private int uTouchOnce = 0;
	/**
	 * Looks up the name and price of a prop id for the shop-purchase event in analyze.
	 */
	public PropUtil propUtil = new PropUtil();
	public int uBuyPropId = 0;
	private String nowTime = "";
	private FeedbackAgent agent = null;
	/**
	 * Single social service shared by the share setup in onCreate, the share methods and the SSO
	 * callback in onActivityResult.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService(
			"com.umeng.share", RequestType.SOCIAL);

	/**
	 * The steps run in this order. First the payer, feedback agent and share platforms are set up.
	 * Then the device id and phone model are sent to native code. Then the static fields used by
	 * static entry points are filled. The save store is opened last.
	 */
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);

        // Built before anything else so that startMMPay can use it. Whether it is ready depends on
        // MMPayer's own hasInitFinish.
        payer = new MMPayer(DDPeng.this);
        
		agent = new FeedbackAgent(this);
		       
		       //分享
				 String appID = "YOUR_WEIXIN_APP_ID";
			        String contentUrl = "http://www.studio.example/";
			        // 添加微信平台
			        mController.getConfig().supportWXPlatform(this, appID, contentUrl);

			        // 支持微信朋友圈
			        mController.getConfig().supportWXCirclePlatform(this, appID, contentUrl);
			        String targetUrl = ("http://file.games.example/game.apk");
			        mController.getConfig().supportQQPlatform(this, false,
			                targetUrl);

			     // 设置QQ空间SSO handler
			        mController.getConfig().setSsoHandler(new QZoneSsoHandler(this));
			        
			     // 设置新浪SSO handler
			        mController.getConfig().setSsoHandler(new SinaSsoHandler());

			        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
			         
			        
			    // Registered with mController below, so it is notified for every share opened
			    // through mController.
			    SocializeListeners.SnsPostListener listener = new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {
							Toast.makeText(ddPeng, "请等待一会儿...", Toast.LENGTH_SHORT)
								.show();
						}

						@Override
						public void onComplete(SHARE_MEDIA arg0, int stCode,
								SocializeEntity socializeEntity) {
								// Whatever stCode reports, the share counts as finished: isSharing
								// is cleared and native code receives buyPropCallBack(1234).
								isSharing = false;
								Log.v("分享：", "成功");
						            	ddPeng.buyPropCallBack(1234);
						}
			        };
			        
			        mController.registerListener(listener);
			
		// Runs before ddPeng and ctx are assigned below. getCachedDeviceId and getLowerCaseCountry
		// need only this activity.
		sendMessageToJNI(getCachedDeviceId(), getLowerCaseCountry());
		sendPhoneMODEL(Build.MODEL);

		// The package name is handed to the base class, and the PACKAGE_NAME static keeps a copy
		// for other code.
		PACKAGE_NAME = getApplication().getPackageName();
		super.setPackageName(PACKAGE_NAME);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		sLanguage = Locale.getDefault().getLanguage();
		ddPeng = this;
		ctx = this;
		// When no network is active, native code is told through chickIntent. Startup continues
		// either way.
		if (isConnectInternet() == false)
			chickIntent();
		bShowPauseOk = false;
		// The handlers are created here, on the main thread, so every message posted to them is
		// handled on that thread.
		mHandler = new JniHandlerListener();
		goldHandler = new JniAdListener();
		wallThread = new WallThread();
		// Created once. The first time dialog 1988 is built, it is used as the dialog's view and
		// the length and character watcher is attached.
		editView = new EditText(this);	  // 添加弹出对话框
		
		// 避免游戏运行时界面休眠或变暗
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		uDownGameId = 0;
		bFirstOnResume = false;
		bUmengEnable = false;
		////////////////存档相关///////////////////
		
		saveManager = new SaveManager();
		// The preferences file PREFS_NAME is private to the app. startEgamePay(int) and payOkay
		// read and write through this editor.
		saveManager.gameStoreData = getSharedPreferences(
				saveManager.PREFS_NAME, Context.MODE_PRIVATE);
		// 打开文件的编辑Editor对象
		saveManager.editor = saveManager.gameStoreData.edit();
		////////////////存档相关///////////////////
	}

	public void onCheckStatusResponse(Context context, boolean isAppInvalid,
			boolean isInTestMode, boolean isDeviceInvalid) {
	}

	private static final int LOGIN_SUCCESS = 16;
	private static final int LOGIN_FAIL = 17;

	private EditText editView;
	public String dialog_title;
	private static final int PURCHASE_SUCCESS = 32;
	private static final int PURCHASE_FAIL = 33;

	/**
	 * showDialog calls this only the first time an id is shown and reuses the Dialog afterwards.
	 * Id 0 is the exit prompt, 1988 is the message box opened by leaveMessage, and 2 and 3 go to
	 * createDialog. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (id == 0) {
			dialog = new AlertDialog.Builder(DDPeng.this)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.exit_content)
					.setCancelable(false)
					.setPositiveButton(R.string.exit_yes,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Yes ends the whole process at once rather than only
									// finishing this activity.
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
									DDPeng.this.finish();
								}
							})
					.setNegativeButton(R.string.exit_no,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();
		} else if (id == 1988) {

			// The preset text and the watcher are applied only when the dialog is first built,
			// because later shows reuse the same dialog.
			editView.setText("让我们成为朋友吧！");
			editView.setFilters(new InputFilter[] {});
			editView.addTextChangedListener(mTextWatcher);		
			dialog = new AlertDialog.Builder(DDPeng.this)
					.setTitle(R.string.leaveems)
					.setView(editView)
					.setPositiveButton(R.string.exit_yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									String value = editView.getText()
											.toString();
									// Only non-empty text is forwarded to native upMessage. An
									// empty box is ignored.
									if (value.length() > 0) {
										upMessage(value); // 客户对话框返回内容
									}
								}
							}).setNegativeButton(R.string.exit_no, null)
					.create();
		} else if (id == DIALOG_CANNOT_CONNECT_ID) {
			dialog = createDialog(R.string.cannot_connect_title,
					R.string.cannot_connect_message);
		} else if (id == DIALOG_BILLING_NOT_SUPPORTED_ID) {
			dialog = createDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
		}
		return dialog;
	}

    /**
     * Limits the message in editView by a weighted length and removes certain symbols as they are
     * typed.
     */
    TextWatcher mTextWatcher=new TextWatcher() {
        private int editStart;
        private int editEnd;
        private int lengthBefore = 0;
        private CharSequence textBefore;
        private int changeStart;
        private int maxWeight;

        public void onTextChanged(CharSequence s, int start, int before,
               int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
               int after) {
            // Records where the change starts and the length before it. afterTextChanged uses
            // these to tell an insertion from a deletion and to find the inserted character.
            textBefore = s;
            changeStart = start;
            lengthBefore = s.length();
        }

        public void afterTextChanged(Editable s) {
            editStart = editView.getSelectionStart();
            editEnd = editView.getSelectionEnd();
            int sLength = 0;
            // Characters above 'z' weigh 2 and all others weigh 1. For example, "ab中" weighs 4,
            // and the limit of 22 allows eleven Chinese characters.
            if(textBefore.length() > 0){//获得改变后的长度中英混合            
     	        for (int i = 0; i < textBefore.length(); i++) {                 
     	               if (textBefore.charAt(i) > 'z')                     
     	            	   sLength += 2;                
     	               else                
     	            	   sLength ++;           
     	        }
            }
            maxWeight = 22;
            if (sLength > maxWeight) {             
              // Over the limit, the character just before the cursor is deleted, the text is set
              // back, and the cursor returns to its old offset.
              s.delete(editStart - 1, editEnd);
              int tempSelection = editStart;
              editView.setText(s);  
              editView.setSelection(tempSelection);
            }else if (s.length() > lengthBefore) {
                if(s.charAt(changeStart) == '/' || s.charAt(changeStart) == '\\' || s.charAt(changeStart) == ':'
                   || s.charAt(changeStart) == '*' || s.charAt(changeStart) == '\"'|| s.charAt(changeStart) == '<' 
                   || s.charAt(changeStart) == '>' || s.charAt(changeStart) == '|'|| s.charAt(changeStart) == '~' 
                   || s.charAt(changeStart) == '`' || s.charAt(changeStart) == ';'){
                     s.delete(changeStart, changeStart+1);
                }
             }
        }        
    };
    
    /**
     * Weighted length: each character counts once, and each character counted by getChineseNum
     * counts once more. "a中" gives 2 + 1 = 3, and null or an empty string gives 0.
     */
    public static int getCharacterNum(String content) {
    	/**
    	 *   通过这个函数来区分中英文 
    	 */
        if (null == content || "".equals(content)) {
            return 0;
        }
        return content.length() + getChineseNum(content);
     }
	 //获得字符串长度
	public static int getEnglishNum(String content) {
		// Plain character count, with 0 for null or an empty string.
		if (null == content || "".equals(content)) 
		{
			return 0;
		}
		else {
			return content.length();
		}
	}
	//获得中文长度
    public static int getChineseNum(String s) {
		// A character counts when narrowing it to byte and widening it back changes its value.
		// Values 0 to 127 are unchanged and count 0. 'é' (233) and '中' change and count 1. Values
		// from U+FF80 upward come back unchanged and are not counted. A null argument throws.
		int num = 0;
		char[] myChar = s.toCharArray();
		for (int i = 0; i < myChar.length; i++) {
			if ((char) (byte) myChar[i] != myChar[i]) {
				num++;
			}
		}
		return num;
	}

	public void firstPlay() {
		// Sent for message 19. secondPlay below does the same for message 20.
		MobclickAgent.onEvent(this, "mode1");
	}

	public void secondPlay() {
		MobclickAgent.onEvent(this, "mode2");
	}

	/**
	 * Runs from handler case 42 after native code has applied a purchase. It empties both saved
	 * keys for the charge point, writes the store, and resets okayCheckpoint. After this,
	 * startEgamePay(int) no longer replays that charge point.
	 */
	public void payOkay(int ChargePoint) {
		Log.e("C++处理完成", "C++处理完成，清掉计费点");
		Log.e("C++处理完成ChargePoint", "计费点" + ChargePoint);
		ddPeng.saveManager.updateData("ordersn" + ChargePoint, "");
		ddPeng.saveManager.updateData("ChargePoint" + ChargePoint, "");
		ddPeng.saveManager.writeDataToFile();
		okayCheckpoint = -1;
	}

	/**
	 * Entry point for a charge point id from 1 to 22, the range of the price table. Saved charge
	 * points 1 to 14 are checked first. A saved value equal to ppayId marks a purchase that native
	 * code has not yet confirmed, and it is replayed instead of paid again. Otherwise priceInfo is
	 * filled, and message 1 later makes the handler launch MainActivity.
	 */
	public static void startEgamePay(int ppayId) {
		int i = 1;

		// check local ChargePoint saved
		for (i = 1; i <= 14; i++) {
			String orderSn = ddPeng.saveManager.getData("ordersn" + i, "");
			String ChargePoint = ddPeng.saveManager.getData("ChargePoint" + i,
					"");

			int checkpoint = 0;
			// An empty saved value counts as 0, meaning nothing pending. A non-numeric value makes
			// Integer.valueOf throw NumberFormatException.
			if (!ChargePoint.equals("")) {
				checkpoint = Integer.valueOf(ChargePoint);
			}
			if (checkpoint != 0) {

				// For example, a saved "ChargePoint3" of "9" matches ppayId 9. The earlier result
				// is then replayed, and no new payment starts.
				if (checkpoint == ppayId) {
					returnLastResultCheckpoint = checkpoint;
					returnLastPayResult(checkpoint);
					return;
				}

			}
		}
		LogoMovie.payId = ppayId;
		Log.e("payid", ":" + ppayId);

		// For example, ppayId 13 gives priceInfo {"13", "5"}.
		priceInfo[0] = String.valueOf(ppayId);
		priceInfo[1] = s_egamePrice[ppayId];

		// Id 13 needs a network and, without one, also sends the game back to the main menu. Ids
		// 15 to 17 skip the check. Every other id needs a network, and without one the game is
		// only resumed.
		if (priceInfo[0].equals("13")) {
			if (!ddPeng.isConnectInternet()) {
				Toast.makeText(ctx, "请检查你的网络是否连接?", Toast.LENGTH_LONG).show();
				resumeGame();
				ddPeng.gotoMainMenu(1);
				return;
			}

		} else if (priceInfo[0].equals("15") || priceInfo[0].equals("16")
				|| priceInfo[0].equals("17")) {
			// 这些计费点不检查网络
		} else if (!ddPeng.isConnectInternet()) {
			Toast.makeText(ctx, "请检查你的网络是否连接?", Toast.LENGTH_LONG).show();
			resumeGame();
			return;
		}

		Log.e("egame_pay_price", s_egamePrice[ppayId]);
		Toast mToast = Toast.makeText(ctx, "你将购买" + s_egameName[ppayId]
				+ ",价格为： " + s_egamePrice[ppayId] + " 元", Toast.LENGTH_LONG);
		mToast.setGravity(Gravity.CENTER, 0, 200);
		mToast.show();
		// The launch is deferred through message 1, so startEgamePay() runs on the handler's
		// thread after priceInfo has been set above.
		mHandler.sendEmptyMessage(1);
	}

	/**
	 * Pays a bundle total directly. The price serves as both the charge point and the amount, and
	 * a propsbuy flag is added. MainActivity starts with request code 100 without the saved-result
	 * check or the network check.
	 */
	public void startEgamePayProps(int price) {
		Log.e("Propprice", ":" + price);
		priceInfo[0] = String.valueOf(price);
		priceInfo[1] = String.valueOf(price);
		
		Toast mToast = Toast.makeText(ctx, "你将购买的道具总价格为： " + price + " 元",
				Toast.LENGTH_LONG);

		mToast.setGravity(Gravity.CENTER, 0, 200);
		mToast.show();

		Intent intent = new Intent(ctx, MainActivity.class);

		
		Bundle bundle = new Bundle();
		// Parsing the price and turning it back into a string makes UCONTENT carry the plain
		// number. A non-numeric price cannot occur here because price is already an int.
		int intPrice = Integer.parseInt(priceInfo[1]);
		bundle.putString("UCONTENT", "" + intPrice);
		bundle.putString("ChargePoint", priceInfo[0]);
		
		bundle.putString("propsbuy", "true");
		intent.putExtras(bundle);
		startActivityForResult(intent, 100);
	}

	/**
	 * Replays an earlier success. The game is resumed, the result is routed exactly like a fresh
	 * one, and the toast names the item from the price tables. For example, chargePoint 9 ends in
	 * buyPropCallBack(3), and the toast names the time prop at 1 yuan.
	 */
	private static void returnLastPayResult(int chargePoint) {
		resumeGame();
		Log.e("pay last ChargePoint", "ChargePoint" + chargePoint);
		sendEGamePaySuccessResult(chargePoint);

		Toast mToast = Toast.makeText(ctx, "你上次购买" + s_egameName[chargePoint]
				+ ",价格为： " + s_egamePrice[chargePoint] + " 元", Toast.LENGTH_LONG);
		mToast.setGravity(Gravity.CENTER, 0, 200);
		mToast.show();
	}
	
	/**
	 * Requires priceInfo[1] to hold a number, so it must follow startEgamePay(int) or
	 * startEgamePayProps. With the initial empty price, Integer.parseInt throws. It uses the same
	 * request code, 100, as the props path.
	 */
	public void startEgamePay() {
		Intent intent = new Intent(ctx, MainActivity.class);
		Bundle bundle = new Bundle();
		int intPrice = Integer.parseInt(priceInfo[1]);
		bundle.putString("UCONTENT", "" + intPrice);
		bundle.putString("ChargePoint", priceInfo[0]);
		intent.putExtras(bundle);
		startActivityForResult(intent, 100);

	}

	public void UserFeedBack() {
		agent.startFeedbackActivity();
	}

	/**
	 * Runs for message 32: marks bUmengEnable and syncs the feedback agent.
	 */
	private void startUmengAndTapJoy() {
		bUmengEnable = true;
		agent.sync();
	}

	public void sharePic(String gMessage) {
	}

	private Bitmap getImageFromAssetFile(String fileName) {
		return null;
	}

	/**
	 * Returns a same-size ARGB_8888 copy of src and stores the comma-separated fields of sMessage
	 * in complexInfo. A null src gives null.
	 */
	private Bitmap setComplexImage(Bitmap src, String sMessage) {
		if (src == null || sMessage == "") {
			return null;
		}
		complexInfo = sMessage.split(",");
		int width = src.getWidth();
		int height = src.getHeight();
		// 创建一个新的和SRC长度宽度一样的位图
		Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		// 在 0，0坐标开始画入src
		cv.drawBitmap(src, 0, 0, null);
		return newb;
	}

	private String getLowerCaseCountry() {

		Locale locale = Locale.getDefault();
		String country = locale.getCountry().toLowerCase();
		return country;
	}

	/**
	 * Returns the id stored under IMEI in the private preferences file named xml. When that is
	 * empty, it asks the telephony service, replaces null or "0" with a random UUID, and stores
	 * the result so later calls return the same value.
	 */
	private String getCachedDeviceId() {
		String strIMEI = "";
		SharedPreferences settings = getSharedPreferences("xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = settings.edit();
		strIMEI = settings.getString("IMEI", "");
		if (strIMEI.equals("")) {
			try {
				// Any exception from the telephony lookup is swallowed, and strIMEI keeps the
				// value it already had.
				TelephonyManager tm = (TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE);
				strIMEI = tm.getDeviceId();
			} catch (Exception e) {
			}
			if (strIMEI == null || strIMEI.equals("0")) {
				strIMEI = UUID.randomUUID().toString();
			}
			localEditor.putString("IMEI", strIMEI);
			localEditor.commit();
		} else {
			return settings.getString("IMEI", "");
		}
		return strIMEI;
	}

	/**
	 * True only when an active network exists and reports itself available. No active network
	 * gives false.
	 */
	public boolean isConnectInternet() {
		ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}

		return false;
	}

	/**
	 * Hands the URL to whichever app handles ACTION_VIEW, usually the browser, which then performs
	 * the download.
	 */
	public void openDown(String url) {
		// 默认浏览器自动下载
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		ctx.startActivity(i);
	}

	
	/**
	 * Records id so the next onResume can report it through downGameHarvest. sDownUrl is cleared
	 * once the browser has been started.
	 */
	public void openDownMy(int id, String url) {
		// 默认浏览器自动下载
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		ctx.startActivity(i);
		uDownGameId = id;
		sDownUrl = null;
	}
	
	public String getTelephoneName() {
		return Build.MODEL;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	private boolean  isSharing = false;
	private long shareTime = 0;
	/**
	 * While a share is in progress, the pause time is kept in shareTime. When message 16 has
	 * enabled it and the full version is not owned, leaving the activity sends the game to the
	 * main menu.
	 */
	@Override
	protected void onPause() {
	    if(isSharing){
	    	shareTime = System.currentTimeMillis();
	    } 
		if (bShowPauseOk && false == isBuyFullVersion){
			ddPeng.gotoMainMenu(1);
		}
		super.onPause();
	    MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		// The first resume after onCreate reports nothing; every later one reports the finished
		// download, and uDownGameId then goes back to 0.
		if(bFirstOnResume){
		    downGameHarvest(uDownGameId);
		    uDownGameId = 0;
		}
		bFirstOnResume = true;
	  
	}

	/**
	 * Reports 1 to native checkOnLine when Wi-Fi or any available network is present, and 0
	 * otherwise.
	 */
	public void ClickCheckNet() {
		if (isWiFiActive(ctx) || isNetworkAvailable(ctx)) {
			checkOnLine(1);
		} else {
			checkOnLine(0);
		}
	}

	/**
	 * True when Wi-Fi is switched on and its connection has a nonzero IP address. Missing
	 * connection info counts as IP 0.
	 */
	public static boolean isWiFiActive(Context inContext) {

		WifiManager mWifiManager = (WifiManager) inContext
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = mWifiManager.getConnectionInfo();
		int ipAddress = info == null ? 0 : info.getIpAddress();
		return mWifiManager.isWifiEnabled() && ipAddress != 0;
	}

	/**
	 * 检测网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		// A missing connectivity service or a missing active network gives false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Called with a numeric code string and an optional payload. Codes that carry data store it in
	 * a static field before posting, so the handler reads the new value on the main looper. For
	 * example, ("26", "2") sets ItemId to 2 and posts 26, which starts the second coin pay code.
	 * Unknown codes post nothing. mHandler must already exist, which onCreate ensures.
	 */
	public static void sendJniMessage(String sCallInfo, String sMessage) {
		Log.e("JNIsMessage", "sMessage = " + sMessage);

		if (sCallInfo.equals("1"))
		{
			Message message = new Message();
			message.what = 1;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("2"))
		{
			Message message = new Message();
			message.what = 2;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("3")) // share
		{
			Message message = new Message();
			message.what = 3;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("4"))
		{
			Message message = new Message();
			message.what = 4;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("5")) // no use
		{
			Message message = new Message();
			message.what = 5;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("6")) // share score
		{
			// The score is kept as text and inserted unchanged into the share message.
			score = sMessage;
			Message message = new Message();
			message.what = 6;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("7")) // save wallpaper
		{
			// Codes 7 to 10 name an asset file, which savePic and WallThread open by this name.
			pName = sMessage;
			Message message = new Message();
			message.what = 7;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("8")) // set wallpaper
		{
			pName = sMessage;
			Message message = new Message();
			message.what = 8;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("9")) // set wallpaper
		{
			pName = sMessage;
			Message message = new Message();
			message.what = 9;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("10")) // set wallpaper
		{
			pName = sMessage;
			Message message = new Message();
			message.what = 10;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("11")) // share wallpaper
		{
			Message message = new Message();
			message.what = 11;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("12")) // share wallpaper
		{
			Message message = new Message();
			message.what = 12;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("13")) // share wallpaper
		{
			Message message = new Message();
			message.what = 13;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("14"))
		{
			Message message = new Message();
			message.what = 14;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("15")) // check net
		{
			Message message = new Message();
			message.what = 15;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("16"))
		{
			Message message = new Message();
			message.what = 16;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("17"))
		{
			Message message = new Message();
			message.what = 17;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("18")) // feed
		{
			Message message = new Message();
			message.what = 18;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("19")) // first play
		{
			Message message = new Message();
			message.what = 19;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("20")) // second play
		{
			Message message = new Message();
			message.what = 20;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("21"))
		{
			sGMessage = sMessage;
			Message message = new Message();
			message.what = 21;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("22"))
		{
			Message message = new Message();
			message.what = 22;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("23")) // 主动下载体验
		{
			sDownUrl = sMessage;
			Message message = new Message();
			message.what = 23;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("24")) // 分享
		{
			sDownUrl = sMessage;
			Message message = new Message();
			message.what = 24;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("43")) // 分享游戏
		{
			sDownUrl = sMessage;
			Message message = new Message();
			message.what = 43;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("2443")) // 分享游戏
		{
			sDownUrl = sMessage;
			Message message = new Message();
			message.what = 2443;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("44"))
		{
			sDownUrl = sMessage;
			Message message = new Message();
			message.what = 44;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("25")) // 留言
		{
			sDownUrl = sMessage;
			Message message = new Message();
			message.what = 25;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("26")) // 支付
		{
			// Integer.parseInt throws on an empty or non-numeric payload before anything is
			// posted.
			ItemId = Integer.parseInt(sMessage);
			Message message = new Message();
			message.what = 26;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("27"))
		{

			Message message = new Message();
			message.what = 27;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("28"))
		{
			sDownUrl = sMessage;
			Message message = new Message();
			message.what = 28;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("29"))
		{
			sDownUrl = sMessage;
			Message message = new Message();
			message.what = 29;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("30"))
		{
			sDownUrl = sMessage;
			Message message = new Message();
			message.what = 30;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("31"))
		{
			sDownUrl = sMessage;
			Message message = new Message();
			message.what = 31;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("32"))
		{

			Message message = new Message();
			message.what = 32;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("33"))
		{
			Log.v("CrazyDuck", "<---购买复活--->");
			Message message = new Message();
			message.what = 33;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("34")) // 购买完整版
		{
			Log.v("CrazyDuck", "<--购买完整版-->");
			Message message = new Message();
			message.what = 34;
			mHandler.sendMessage(message);

		} else if (sCallInfo.equals("35")) // 购买重置
		{
			Log.v("CrazyDuck", "<--购买重置-->");
			Message message = new Message();
			message.what = 35;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("36")) // 购买时间
		{
			Log.v("CrazyDuck", "<--购买时间-->");
			Message message = new Message();
			message.what = 36;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("37")) // 购买黑洞
		{
			Log.v("CrazyDuck", "<--购买黑洞-->");
			Message message = new Message();
			message.what = 37;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("38")) // 购买冰冻
		{
			Log.v("CrazyDuck", "<--购买冰冻-->");
			Message message = new Message();
			message.what = 38;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("39")) // 购买闪电
		{
			Log.v("CrazyDuck", "<--购买闪电-->");
			Message message = new Message();
			message.what = 39;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("40")) // buy relive
		{
			Log.v("CrazyDuck", "<---购买复活--->");
			Message message = new Message();
			message.what = 40;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("41")) // 更多游戏
		{
			Log.v("CrazyDuck", "<---更多游戏--->");
			Message message = new Message();
			message.what = 41;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("42")) // C++端处理完成
		{
			// okayCheckpoint is set before the message is queued, so case 42 reads it on the
			// main looper.
			Log.v("CrazyDuck", "<---C++端处理支付完成--->");
			if (null != sMessage && !sMessage.equals("")) {
				okayCheckpoint = Integer.valueOf(sMessage);
			}
			Message message = new Message();
			message.what = 42;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("50")) {
			Log.v("CrazyDuck", "购买新道具，提示分享");
			Message message = new Message();
			message.what = 50;
			mHandler.sendMessage(message);
		}else if (sCallInfo.equals("51")) {
			Log.v("CrazyDuck", "PK赢，提示分享");
			Message message = new Message();
			message.what = 51;
			mHandler.sendMessage(message);
		}else if (sCallInfo.equals("52")) {
			Log.v("CrazyDuck", "PK输了，提示分享");
			Message message = new Message();
			message.what = 52;
			mHandler.sendMessage(message);
		}else if (sCallInfo.equals("53")) {
			Log.v("CrazyDuck", "超过30分钟后分享，提示分享");
			Message message = new Message();
			message.what = 53;
			mHandler.sendMessage(message);
		}else if (sCallInfo.equals("54")) {
			Log.v("CrazyDuck", "超过XX级，提示分享");
			Message message = new Message();
			message.what = 54;
			mHandler.sendMessage(message);
		}else if (sCallInfo.equals("55")) {
			Log.v("CrazyDuck", "分级，提示分享");
			Message message = new Message();
			message.what = 55;
			mHandler.sendMessage(message);
		}else if (sCallInfo.equals("56")) {
			Log.v("CrazyDuck", "今日分享，奖励50金币");
			Message message = new Message();
			message.what = 56;
			mHandler.sendMessage(message);
		}else if (sCallInfo.equals("57")) {
			Log.v("CrazyDuck", "今日分享，每天至多分享3次");
			Message message = new Message();
			message.what = 57;
			mHandler.sendMessage(message);
		}else if (sCallInfo.equals("58")) {
			Log.v("CrazyDuck", "登录奖励，获得");
			Message message = new Message();
			message.what = 58;
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("60")) {
			Log.v("CrazyDuck", "购买多种道具");
			Message message = new Message();
			message.what = 60;
			// An empty payload keeps the previous propPrice, so case 60 then reuses the last
			// bundle size.
			if (null != sMessage && !sMessage.equals("")) {
				propPrice = Integer.valueOf(sMessage);
				Log.v("CrazyDuck", "价格：" + propPrice);
			}
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("61")) {
			
			Message message = new Message();
			message.what = 61;

			if (null != sMessage && !sMessage.equals("")) {
				tmpText = sMessage;	
				Log.v("CrazyDuck", "减少200金币");
			}
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("71")) {
			
			Message message = new Message();
			message.what = 71;

			if (null != sMessage && !sMessage.equals("")) {
				// An empty payload keeps the previous reliveCount.
				reliveCount = Integer.valueOf(sMessage);			
			}
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("81")) {// 选择马拉松复活第几次
			
			Message message = new Message();
			// reliveFrom is set before posting. pay_success reads it later to prefix toasts and
			// analytics events with the game mode.
			reliveFrom = 1;
			message.what = 81;

			if (null != sMessage && !sMessage.equals("")) {
				reliveIndex = Integer.valueOf(sMessage);			
			}
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("91")) {// 选择竞技场复活第几次

			Message message = new Message();
			// Same as code 81, except that reliveFrom 2 marks the arena mode.
			reliveFrom = 2;
			message.what = 91;

			if (null != sMessage && !sMessage.equals("")) {
				reliveIndex = Integer.valueOf(sMessage);			
			}
			mHandler.sendMessage(message);
		}  else if (sCallInfo.equals("911")) {// 级别
			
			Message message = new Message();
			message.what = 911;

			if (null != sMessage && !sMessage.equals("")) {				
				levelInfo = Integer.valueOf(sMessage);
				
			}
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("1000")) {	// 显示文字
			
			Message message = new Message();
			message.what = 1000;
			if (null != sMessage && !sMessage.equals("")) {				
				// An empty payload keeps the previous toastText, so case 1000 shows the last text
				// again.
				toastText = sMessage;				
			}
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("1357")) {	// 统计商城道具购买
			
			Message message = new Message();
			message.what = 1357;
			if (null != sMessage && !sMessage.equals("")) {				
				// Codes 1357 and 2468 share analyzeInfo, so each message reports whatever payload
				// was stored last.
				analyzeInfo = sMessage;				
			}
			mHandler.sendMessage(message);
		} else if (sCallInfo.equals("2468")) {	// 统计道具选择情况
			
			Message message = new Message();
			message.what = 2468;
			if (null != sMessage && !sMessage.equals("")) {				
				analyzeInfo = sMessage;				
			}
			mHandler.sendMessage(message);
		}

		return;
	}

	public static final int QUIT = 3;

	public void showToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The resource ids give the title and text shown in the dialog. The string copies are what the
	 * Share button passes to goToShareWithText. Cancel only closes the dialog.
	 */
	public void showNormalShowDialog(int titleId,int textId,final String title,final String text) {
		new AlertDialog.Builder(this).setTitle(titleId)
				.setMessage(textId)
				.setIcon(R.drawable.icon)
				.setCancelable(false)
				.setPositiveButton("分享",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						goToShareWithText(title,text);
					}
				}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}
	
	/**
	 * Both buttons send buyPropCallBack(100), so native code receives the same answer whichever is
	 * pressed.
	 */
	public void showUnPayShowDialog() {
		new AlertDialog.Builder(this).setTitle("温馨提示")
				.setMessage("此本版仅供测评使用，暂不支持支付。")
				.setIcon(R.drawable.icon)
				.setCancelable(false)
				.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						ddPeng.buyPropCallBack(100);
					}
				}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						ddPeng.buyPropCallBack(100);
					}
				}).show();
	}
	
	/**
	 * Both buttons only close the dialog, and native code is not called back.
	 */
	public void showUnPayCoinShowDialog() {
		new AlertDialog.Builder(this).setTitle("温馨提示")
				.setMessage("此本版仅供测评使用，暂不支持支付。")
				.setIcon(R.drawable.icon)
				.setCancelable(false)
				.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}
	
	/**
	 * false posts message 2 to mHandler. true returns without doing anything.
	 */
	public void afterBuyHideAd(boolean bshow) {
		if (bshow == false){
			Message message = new Message();
			message.what = 2;
			mHandler.sendMessage(message);
			return;
		}		
	}	

	@Override
	public Object onRetainNonConfigurationInstance() {
		return super.onRetainNonConfigurationInstance();
	}

	/**
	 * 替换语言和地区
	 * 
	 * @param str
	 * @return
	 */
	private String replaceLanguageAndRegion(String str) {
		// For example, "x/%lang%/%region%" in locale zh_CN becomes "x/zh/cn". Strings without
		// either token come back unchanged.
		if (str.contains("%lang%") || str.contains("%region%")) {
			Locale locale = Locale.getDefault();
			str = str.replace("%lang%", locale.getLanguage().toLowerCase());
			str = str.replace("%region%", locale.getCountry().toLowerCase());
		}
		return str;
	}

	public static final int DIALOG_CANNOT_CONNECT_ID = 2;
	public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 3;

	/**
	 * Builds a warning dialog that cannot be dismissed with Back. OK only closes it, and Learn
	 * more opens help_url after locale substitution.
	 */
	public Dialog createDialog(int titleId, int messageId) {
		String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
		final Uri helpUri = Uri.parse(helpUrl);

		AlertDialog.Builder builder = new AlertDialog.Builder(DDPeng.this);
		builder.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, null)
				.setNegativeButton(R.string.learn_more,
						new Dialog.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										Intent.ACTION_VIEW, helpUri);
								startActivity(intent);
							}
						});
		return builder.create();
	}

	/**
	 * Yes leads to buyAllGame, then Paypal(7), then startEgamePay(13). No resumes the game and
	 * returns it to the main menu.
	 */
	public void showPayDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.buygame)
				.setMessage(R.string.buyall)
				.setIcon(R.drawable.umeng_share_face_04)
				.setCancelable(false)
				.setPositiveButton("是",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						buyAllGame();
					}
				}).setNegativeButton("否",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						resumeGame();
						Log.i("取消购买对话框", "取消购买对话框");
						ddPeng.gotoMainMenu(1);
					}
				}).show();
	}

	/**
	 * Confirms success by setting RESULT_OK on this activity and closing. Nothing is sent to
	 * native code.
	 */
	public void showConDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.buysucc)
				.setMessage(R.string.buysucc)
				.setIcon(R.drawable.icon)
				.setPositiveButton("是",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						setResult(RESULT_OK);
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Like showConDialog, but it also sends buyPropCallBack(1).
	 */
	public void testDialog() {

		new AlertDialog.Builder(this)
				.setTitle(R.string.buysucc)
				.setMessage(R.string.buysucc)
				.setIcon(R.drawable.icon)
				.setPositiveButton("shi",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						setResult(RESULT_OK);
						dialog.dismiss();
						buyPropCallBack(1);
					}
				}).show();
	}

	/**
	 * Payment result values handled by JniHandlerListener. They lie far above the small JNI codes,
	 * so the two sets do not overlap.
	 */
	private static final int PAY_CANCEL = 20000;
	static final int PAY_FAIL = 30000;
	private static final int PAY_TIMEROUT = 40000;
	private static final int PAY_SUCCESS = 10000;

	public void buyAllGame() {
		Paypal(7);
	}

	/**
	 * Maps a shop index to a charge point by adding 6, so 1 to 8 become 7 to 14. For example, 4
	 * becomes 10, the black hole prop. Any other index does nothing.
	 */
	public void Paypal(int index) {
		Log.i("Paypal", "Paypal" + index);
		if (index == 1) {
			startEgamePay(index + 6);
		} else if (index == 2) {
			startEgamePay(index + 6);
		} else if (index == 3) {
			startEgamePay(index + 6);
		} else if (index == 4) {
			startEgamePay(index + 6);
		} else if (index == 5) {
			startEgamePay(index + 6);
		} else if (index == 6) {
			startEgamePay(index + 6);
		} else if (index == 7) {
			startEgamePay(index + 6);
		} else if (index == 8) {
			startEgamePay(index + 6);
		}
	}

	/**
	 * Only the first call in the activity's lifetime reaches buyCoinFromXiaoMi, because uTouchOnce
	 * stays 1 afterwards.
	 */
	public void buyCoinByCheckout(int id) {
		if (uTouchOnce == 0) {
			buyCoinFromXiaoMi(id);
		}
		uTouchOnce = 1;
	}

	/**
	 * Logs the MICODE entry for id. Ids outside 0 to 6 throw ArrayIndexOutOfBoundsException.
	 */
	public void buyCoinFromXiaoMi(int id) {
		Log.e(TAG, "Start buy XiaoMi id = " + id);
		Log.e(TAG, "MICODE[id] = " + MICODE[id]);

	}

	public static void completeTapjoy(String actionId) {
	}

	public static boolean callJavaFunc_isHaveNetEnv() {

		// Static, so native code can call it. It depends on ctx, which onCreate assigns.
		return isWiFiActive(ctx) || isNetworkAvailable(ctx);
	}

	public static void mmShow() {
		// Bytes are first divided down to whole KiB and then to MiB as a double. For example,
		// 3,145,728 free bytes print as 3.00MB.
		Runtime rt = Runtime.getRuntime();
		Log.v("Memory", "Memory left=" + String.format(
				"Memory free: %4.2fMB total: %4.2fMB max: %4.2fMB",
				rt.freeMemory() / 1024 / 1024.0,
				rt.totalMemory() / 1024 / 1024.0,
				rt.maxMemory() / 1024 / 1024.0));
	}
	

	/**
	 * Decodes the asset named by pName and sets it as the wallpaper, off the main thread. A failed
	 * read leaves image null, which is still passed on, and errors from setWallpaper are only
	 * logged. A Thread can run only once, so cases 8 to 10 create a new instance each time.
	 */
	public class WallThread extends Thread {
		public void run() {
			Bitmap image = null;
			try {
				AssetManager am = ctx.getAssets();
				InputStream is = am.open(pName);
				image = BitmapFactory.decodeStream(is);
				is.close();
			} catch (Exception e) {
			}

			try {
				Log.i("test", "set wallpaper");
				DDPeng.this.setWallpaper(image);
			} catch (Exception e) {
				Log.i("test", "set wallpaper error = " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	public void openUrl() {
		// Opens urlMobile, which stays empty unless other code sets it.
		Uri uri = Uri.parse(urlMobile);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	public static native void returnType(String type);

	/**
	 * Answers native code through returnType: "1" for landscape and "2" for any other orientation.
	 */
	public void getType() {
		String type;
		if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
			type = "1";
		} else {
			type = "2";
		}
		returnType(type);

	}

	public static native void returnIMEI(String strIMEI);

	public static native void regName(String strName);

	/**
	 * Same caching as getCachedDeviceId, but the result is handed to native code instead of being
	 * returned.
	 */
	public void getIMEI() {
		String strIMEI = "";
		SharedPreferences settings = this.getSharedPreferences("xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = settings.edit();
		strIMEI = settings.getString("IMEI", "");
		if (strIMEI.equals("")) {
			try {
				TelephonyManager tm = (TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE);
				strIMEI = tm.getDeviceId();

			} catch (Exception e) {
			}
			// A null or "0" id is replaced by a random UUID and stored, so it stays the same on
			// later calls.
			if (strIMEI == "0" || strIMEI == null || strIMEI.equals("0")) {
				strIMEI = UUID.randomUUID().toString();
			}
			localEditor.putString("IMEI", strIMEI);
			localEditor.commit();
		} else {
			strIMEI = settings.getString("IMEI", "");
		}
		returnIMEI(strIMEI);
	}

	public static native void returnCountry(String strCountry);

	/**
	 * Sends the lower-cased country code of the default locale, for example "cn", to native code.
	 */
	public void getCountry() {
		Locale locale = Locale.getDefault();
		String country = locale.getCountry().toLowerCase();
		returnCountry(country);
	}

	public static native void returnConnect(String connect);

	/**
	 * Sends "1" when Wi-Fi or any available network is present, and "0" otherwise.
	 */
	public void getConnect() {
		if (isWiFiActive(ctx) || isNetworkAvailable(ctx)) {
			returnConnect("1");
		} else {
			returnConnect("0");
		}
	}
    public void leaveMessage(){	
		// The first call builds dialog 1988 through onCreateDialog, and later calls reuse it.
		showDialog(1988);

	}
    
    /**
     * Shares fixed text with the download link and the bundled sharegame image through
     * mController's share panel.
     */
    public void shareGame(){
    	String downUrl = "http://file.games.example/game.apk";
    	String text = "我的小伙伴们，走过路过千万不能错过的一款《鸡鸡碰鸭鸭》对对碰游戏来啦~快来和我一起并肩作战吧 下载地址：" + downUrl;
		mController.setShareContent(text);
    	mController.setShareMedia(new UMImage(this, R.drawable.sharegame));       
        mController.openShare(ddPeng, false);
    }
    /**
     * Same text as shareGame, but goToShare may choose the image from share.jpg.
     */
    public void shareDuckImage(){
    	String text = "我的小伙伴们，走过路过千万不能错过的一款《鸡鸡碰鸭鸭》对对碰游戏来啦~快来和我一起并肩作战吧 下载地址：http://file.games.example/game.apk";
    	goToShare(text);
    }
    /**
     * Prefers share.jpg in the app's data directory, which decodes to null when the file is
     * absent. In that case it falls back to the bundled sharegame drawable.
     */
    private void goToShare(String text){
        mController.setShareContent(text);
    		String imgPath = "/data/data/" + ctx.getApplicationInfo().packageName + "/share.jpg";
    		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
    		if(bitmap == null){	          
                  mController.setShareMedia(new UMImage(this, R.drawable.sharegame));
    		}else{
                 mController.setShareMedia(new UMImage(this, bitmap));   
    		}
        mController.openShare(ddPeng, false);
    }
	/**
	 * Builds a plain-text ACTION_SEND with a subject and body and opens the system chooser. This
	 * happens on a new thread, with FLAG_ACTIVITY_NEW_TASK set on the share intent.
	 */
	private void goToShareWithText(final String title,final String text){
		new Thread(new Runnable() {
		    public void run() {
		    	Intent share = new Intent(Intent.ACTION_SEND);
		    	share.setType("text/plain");
		    	share.putExtra(Intent.EXTRA_SUBJECT, title);
		    	share.putExtra(Intent.EXTRA_TEXT, text);//直接分享文字
		    	share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	ctx.startActivity(Intent.createChooser(share, "分享"));
		    }

		 }).start();
	}
    /**
     * Shares a different fixed text through goToShare, with the same image choice.
     */
    public void startScreenShot(){
    	String str = "这年头四脚兽神马的都是浮云啦，鸡鸡跟鸭鸭才能擦出火花呢！hiahiahia 下载地址：http://file.games.example/game.apk";
    	goToShare(str);
    }
	
	/**
	 * Copies the asset named by pName into the ddpeng folder on external storage, creating the
	 * folder and file if they are absent. I/O errors are only logged.
	 */
	public void savePic() {
		Log.i("test", "save SD");
		String savePath = "//sdcard//ddpeng//" + pName;
		try {
			File dirFile = new File("//sdcard//ddpeng");
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}

			File file = new File(savePath);
			if (!file.exists()) {
				file.createNewFile();
			}

			InputStream is = getAssets().open(pName);
			// The buffer is sized from available() and filled by a single read call.
			int size = is.available();
			byte[] buffer = new byte[size];
			try {
				is.read(buffer);
			} finally {
				is.close();
			}
			// The stream opens in append mode, so saving the same name again adds the asset bytes
			// after the existing ones.
			FileOutputStream outputStream = new FileOutputStream(savePath, true);
			try {
				if (buffer.length > 0) {
					outputStream.write(buffer, 0, buffer.length);
				}
			} finally {
				outputStream.close();
			}

		} catch (IOException e) {
			Log.i("test", "save error =" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The name is appended with no separator, so it should start with one: "/a.jpg" reads
	 * "//sdcard//ddpeng/a.jpg". Returns null when the file cannot be decoded.
	 */
	public Bitmap readPic(String name) {
		Log.i("test", "read SD ");
		String savePath = "//sdcard//ddpeng" + name;
		Bitmap bitmap = null;
		try {

			bitmap = BitmapFactory.decodeFile(savePath);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Routes a successful charge point to native code. 0 is ignored. 100 resumes the game and
	 * sends buyPropCallBack(100). 1 to 6 become coins. 7 to 14 become props. 15 to 17 count as a
	 * revive. Anything else is only logged.
	 */
	public static void sendEGamePaySuccessResult(int payId) {
		Log.i("sendEGamePaySuccessResult payId", "sendEGamePaySuccessResult payId:"
				+ payId);
		if (payId == 0) {
			return;
		}
		if (payId == 100) {
			resumeGame();
			ddPeng.buyPropCallBack(100);
		} else if (payId >= 1 && payId <= 6) {
			ddPeng.TransCheckOutToMoney(payId);
		} else if (payId >= 7 && payId <= 14) {
			// For example, payId 10 gives buyPropCallBack(4), and payId 13, the full version,
			// gives 7.
			int tempPay = payId - 6;
			Log.i("sendEGamePaySuccessResult smg payId", "sendEGamePaySuccessResult smg payId:"
					+ payId);
			ddPeng.buyPropCallBack(tempPay);
		} else if (payId > 14 && payId < 18) {
			Log.i("sendEGamePaySuccessResult smg payId", "sendEGamePaySuccessResult smg payId:"
					+ payId);
			ddPeng.buyPropCallBack(9);
		} else {
			Log.e("PayResultSError", "PayResultSError:" + payId);
		}

	}

	// 天翼电信
	public void startTianYiPay(int payId) {
	}

	/**
	 * Uses the payer created in onCreate. Until its initialisation has finished, the request is
	 * dropped with a toast asking the player to retry.
	 */
	public static void startMMPay(String paycode) {

		if (payer.hasInitFinish()) {

			payer.payWithPayCode(paycode);

		} else {
			Toast.makeText(ddPeng,
					"支付初始化未成功,请稍后重试。",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   // Results are forwarded to the SSO handler registered for requestCode, if there is one.
	   // Other results, including request 100 from MainActivity, get only the base handling.
	   super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = mController.getConfig()
                                           .getSsoHandler(requestCode);
        if(ssoHandler != null){
           ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键交给游戏处理
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handed to native code and consumed, so the activity is not finished by
			// default.
			keyBackClicked(1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Native methods implemented in the libraries loaded by the static block. The static ones can
	 * be called without an instance.
	 */
	public static native void sendMessageToJNI(String string, String country);

	public static native void getMobile();// 获取手机号码

	public native void downGameHarvest(int id);

	public static native void pauseGame();

	public static native void resumeGame();// 恢复游戏

	public static native void returnUA(String str);

	public native void gotoMainMenu(int i);

	/**
	 * Receives the result codes used in this class: 1 to 8 for paid props, 9 for revives, 11 after
	 * a bundle, 100 after a skipped payment and 1234 after a share.
	 */
	public native void buyPropCallBack(int id);

	public native void TransCheckOutToMoney(int id);

	public native void buypropsBack(int id);
	
	public native void TransTapjoyPointsToMoney(int id);

	public native void shareCallBack();

	public native void keyBackClicked(int id);
	
	public static native void pussGame();

	public static native void chickIntent();

	public static native void sendPhoneMODEL(String str);

	public static native void checkOnLine(int id);

	public static native void upMessage(String str);

	/**
	 * Dispatches message values on the main looper. Values below 10000 come from sendJniMessage or
	 * afterBuyHideAd, with any payload already in static fields. 10000 to 40000 are payment
	 * results. Values without a case fall to default and do nothing.
	 */
	public class JniHandlerListener extends Handler {

		public void handleMessage(Message message) {
			// A share intent is built for every message, but only cases 3, 6 and 11 to 13 use it.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			Log.e("test", "msg.what = " + message.what);
			switch (message.what) {
			case 1:
				startEgamePay();
				break;
			case PAY_TIMEROUT:

				Toast.makeText(DDPeng.this, "重复购买失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case PAY_FAIL:
				Toast.makeText(DDPeng.this, "购买失败", Toast.LENGTH_SHORT).show();
				break;

			case PAY_CANCEL:
				Toast.makeText(DDPeng.this, "购买失败 取消", Toast.LENGTH_SHORT).show();
				break;
			case PAY_SUCCESS:
				// ItemId is whatever code 26 last stored.
				TransCheckOutToMoney(ItemId);
				Toast.makeText(DDPeng.this, "购买成功,准备加金币", Toast.LENGTH_SHORT)
						.show();
				break;
			case 4:
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://market.android.com/details?id="
						+ ctx.getPackageName()));
				ctx.startActivity(i);
				break;
			case 3:// share

				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, "#wacky duck "
						+ " on my " + Build.MODEL
						+ " ,https://market.android.com/details?id="
						+ ctx.getPackageName());

				ctx.startActivity(shareIntent);
				break;
			case 6:
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						"good！I reached" + score
								+ "score！From the #Wacky Duck# on my "
								+ Build.MODEL
								+ " ,https://market.android.com/details?id="
								+ ctx.getPackageName());
				ctx.startActivity(shareIntent);
				break;
			case 7:
				Log.i("test", "save wallpaper 1");
				savePic();
				break;
			case 8:
				Log.i("test", "set wallpaper 1");
				// A fresh thread for each request; all three cases use the asset name that pName
				// holds at run time.
				wallThread = new WallThread();
				wallThread.start();
				break;
			case 9:
				Log.i("test", "set wallpaper 2");
				wallThread = new WallThread();
				wallThread.start();
				break;
			case 10:
				Log.i("test", "set wallpaper 3");
				wallThread = new WallThread();
				wallThread.start();
				break;
			case 11:
				Log.i("test", "share wallpaper 1");
				shareIntent.setType("text/plain");
				shareIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Yes, I received a wacky duck wallpaper. on my "
										+ Build.MODEL
										+ "http://www.games.example/webgame/upload/ddp1.jpg");
				ctx.startActivity(shareIntent);
				break;
			case 12:
				Log.i("test", "share wallpaper 2");
				shareIntent.setType("text/plain");
				shareIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Yes, I received a wacky duck wallpaper. on my "
										+ Build.MODEL
										+ "http://www.games.example/webgame/upload/ddp2.jpg");
				ctx.startActivity(shareIntent);
				break;
			case 13:
				shareIntent.setType("text/plain");
				shareIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Yes, I received a wacky duck wallpaper. on my "
										+ Build.MODEL
										+ "http://www.games.example/webgame/upload/ddp3.jpg");
				ctx.startActivity(shareIntent);
				break;

			case 14:
				sLanguage.equals("zh");
				break;
			case 15:
				ClickCheckNet();
				break;
			case 16:
				bShowPauseOk = true;
				break;
			case 17:
				bShowPauseOk = false;
				break;
			case 18:// feed back
				UserFeedBack();
				break;
			case 19:// first play
				firstPlay();
				break;
			case 20:// second play
				secondPlay();
				break;
			case 21:
				sharePic(sGMessage);
				break;
			case 22:
				mmShow();
				break;
			case 23:// 主动下载体验
				openDown(sDownUrl);
				break;
			case 24:// share games
				// isSharing is set before the panel opens, so onPause records shareTime and the
				// share listener clears the flag when the share completes.
				isSharing = true;
				startScreenShot();
				break;
			case 25:// 留言
				leaveMessage();
				break;
			case 26: // 支付 针对itemId不同付不同的费
				Log.i(">>>>>>>>>>>>>>>>>>>>>>Itemid", ItemId + "");
				// Only ItemId 1 and 2 map to a pay code. pay_success later turns them into
				// TransCheckOutToMoney(1) or TransCheckOutToMoney(2).
				if (ItemId == 1) {
					startMMPay("30000327005901");
				} else if (ItemId == 2) {
					startMMPay("30000327005904");
				}
				break;
			case 28:
				openDownMy(1, sDownUrl);
				break;
			case 29:
				openDownMy(2, sDownUrl);
				break;
			case 30:
				openDownMy(3, sDownUrl);
				break;
			case 31:
				openDownMy(4, sDownUrl);
				break;

			case 32:
				Log.e("StartUmengAndMStore", "**Start MStore**, youmi offer wall");
				startUmengAndTapJoy();
				break;

			case 33:
				Paypal(1);
				break;
			case 34:
				Log.v("CrazyDuck", "购买完整版对话款显示");
				showPayDialog();
				break;
			case 35:
				Log.v("CrazyDuck", "<--购买重置-->");
				Paypal(2);
				break;
			case 36:
				Log.v("CrazyDuck", "<--购买时间-->");
				Paypal(3);
				break;
			case 37:
				Log.v("CrazyDuck", "<--购买黑洞-->");
				Paypal(4);
				break;
			case 38:
				Log.v("CrazyDuck", "<--购买冰冻-->");
				Paypal(5);
				break;
			case 39:
				Log.v("CrazyDuck", "<--购买闪电-->");
				Paypal(6);
				break;
			case 40:
				Log.v("CrazyDuck", "购买复活");
				Paypal(8);
				break;
			case 41:
				Log.v("CrazyDuck", "更多游戏");
				moreGame();
				break;
			case 42:// C++端处理支付完成
				Log.v("CrazyDuck", "<---C++端处理支付完成--->");
				Log.v("CrazyDuck", "okayCheckpoint:" + okayCheckpoint);
				// -1 means no charge point was sent with code 42, so there is nothing to clear.
				if (okayCheckpoint != -1) {
					payOkay(okayCheckpoint);
				}
				break;
				
			case 43:// 分享游戏图片
				isSharing = true;
				shareDuckImage();
				break;
				
			case 2443:// 分享游戏文字
				isSharing = true;
				shareGame();
				break;
				
			case 50://分享提示
				String title50 = ctx.getResources()
						.getString(R.string.buyPropTitle);
				String text50 = ctx.getResources()
						.getString(R.string.buyPropText);
				// The text passed on for sharing is the title followed by the body. Cases 51 to 55
				// follow the same pattern.
				showNormalShowDialog(R.string.buyPropTitle,R.string.buyPropText,title50,title50 + text50);
				break;
			case 51://PK赢提示
				String title51 = ctx.getResources()
						.getString(R.string.pkWinTitle);
				String text51 = ctx.getResources()
						.getString(R.string.pkWinText);
				showNormalShowDialog(R.string.pkWinTitle,R.string.pkWinText,title51,title51 + text51);
				break;
			case 52://PK输了提示
				String title52 = ctx.getResources()
						.getString(R.string.pkFailTitle);
				String text52 = ctx.getResources()
						.getString(R.string.pkFailText);
				showNormalShowDialog(R.string.pkFailTitle,R.string.pkFailText,title52,title52 + text52);
				break;
			case 53://超过30分钟后提示
				String title53 = ctx.getResources()
						.getString(R.string.shareAppWithTimeTitle);
				String text53 = ctx.getResources()
						.getString(R.string.shareAppWithTimeText);
				showNormalShowDialog(R.string.shareAppWithTimeTitle,R.string.shareAppWithTimeText,title53,title53 + text53 );
				break;
			case 54://超过XX级提示
				String title54 = ctx.getResources()
						.getString(R.string.levelupTitle);
				String text54 = ctx.getResources()
						.getString(R.string.levelupText);
				showNormalShowDialog(R.string.levelupTitle,R.string.levelupText,title54,title54 + text54);
				break;
			case 55://分级提示
				String title55 = ctx.getResources()
						.getString(R.string.shareAppTitle);
				String text55 = ctx.getResources()
						.getString(R.string.shareAppText);
				showNormalShowDialog(R.string.shareAppTitle,R.string.shareAppText,title55,title55 + text55);
				break;
			case 56://分享奖励50金币
				String getCoinText = ctx.getResources()
						.getString(R.string.getCoin);
				showToast(getCoinText);
				break;
			case 57://每天至多分享次
				String cannotGetCoinText = ctx.getResources()
						.getString(R.string.cannotGetCoin);
				showToast(cannotGetCoinText);
				break;
			case 58://登录奖励
				String str = "成功领取金币";
				showToast(str);
				break;
			
			case 60://一次消耗多个道具
				// For example, propPrice 3 pays charge point 20, a 3-yuan bundle.
				// buyPropCallBack(11) is sent right after the payment has been started.
				startEgamePay(17 + propPrice);
				buyPropCallBack(11);
				break;
				
			case 61://成功 买充能 消耗200币
				showToast("减少200个金币");
				tmpText = "";//清空
				break;
			case 71://显示剩余复活机会提示
				// reliveCount 0 gives 3 left and 1 gives 2, each shown as a count. 2 gives 1,
				// shown as the last chance. 3 or more shows nothing.
				int hasReliveCount = 3 - reliveCount;
				if (hasReliveCount <= 3 && hasReliveCount > 1) {
					showToast("你还有" + hasReliveCount
							+ "次复活机会");
				} else if (hasReliveCount == 1) {
					showToast("你还有最后一次复活机会");
				} 		
				break;
			case 81://马拉松复活支付
				Log.v("CrazyDuck", "购买马拉松复活");								
				// reliveIndex 1 to 3 selects the pay codes that pay_success reports as the first
				// to third revive. Any other index starts no payment.
				if (reliveIndex == 1) {
					DDPeng.startMMPay("30000327005910");
				} else if (reliveIndex == 2) {
					DDPeng.startMMPay("30000327005909");
				}
				if (reliveIndex == 3) {
					DDPeng.startMMPay("30000327005908");
				}
				break;
			case 91://竞技场复活支付
				Log.v("CrazyDuck", "购买竞技场复活");								
				if (reliveIndex == 1) {
					DDPeng.startMMPay("30000327005910");
				} else if (reliveIndex == 2) {
					DDPeng.startMMPay("30000327005909");
				}
				if (reliveIndex == 3) {
					DDPeng.startMMPay("30000327005908");
				}
				break;
			case 911://统计游戏结束等级
				analyzeLeve(levelInfo + "");									
				break;
			case 1357://统计商城道具购买
				analyze(analyzeInfo);									
				break;
			case 1000://显示提示文字
				showToast(toastText);								
				break;
			case 2468://统计道具选择
				analyzeProp(analyzeInfo);									
				break;

			default:
			}
		}	
		/**
		 * Opens the studio page through ACTION_VIEW.
		 */
		private void moreGame() {
			Intent it = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://www.studio.example/"));
			ctx.startActivity(it);
		}
	}
	
	private static String toastText ;
	/**
	 * Each value from 100 to 104 runs one query method, which answers through a native return
	 * call. Other values are ignored.
	 */
	public class JniAdListener extends Handler {
		
		public void handleMessage(Message message) {

			super.handleMessage(message);
			if (message.what == 100) {
				getType();
			} else if (message.what == 101) {
				getIMEI();
			} else if (message.what == 102) {
				getCountry();
			} else if (message.what == 103) {
				getConnect();
			} else if (message.what == 104) {
				openUrl();
			}
		}
	}

	public void analyzeLeve(String level) {
        Log.v("游戏结束等级", level);  
        MobclickAgent.onEvent(ddPeng, "游戏结束等级", level); 
	}

	/**
	 * propIds is a comma-separated list of ids. For example, "3,5" adds name to price entries for
	 * both props when propUtil knows them. Unknown ids are skipped, and repeated names keep the
	 * last price.
	 */
	public void analyze(String propIds) {
        HashMap<String, String> map = new HashMap<String, String>();  
        String[] s = propIds.split(",");  
        for (int i = 0; i < s.length; i ++)  
        {  
            String value = s[i];  
            PropUtil.Entiy entiy = propUtil.getEnityById(value);
            if (null != entiy) {
            	Log.i(entiy.name, entiy.price + "");  
                map.put(entiy.name, entiy.price + "");  
			}            
        }            
        MobclickAgent.onEvent(ddPeng, "购买商城道具", map);       
	}
	
	
	/**
	 * Each character position is one prop count. For example, "21003" records 2 rearranges, 1 time
	 * rewind, 0 black holes, 0 freezes and 3 lightnings. Positions past the fifth are parsed but
	 * not recorded.
	 */
	public void analyzeProp(String propCounts) {
      HashMap<String, String> map = new HashMap<String, String>();  
       for (int i = 0; i < propCounts.length(); i ++){
    	  String str = propCounts.substring(i, i + 1);
    	  // A non-digit character makes Integer.valueOf throw NumberFormatException, and then no
    	  // event is sent.
    	  int n = Integer.valueOf(str);
    	  switch (i) {
			case 0:
				 Log.i("重新排列", n + "");  
				 map.put("重新排列", n + "");  
				break;
			case 1:
				 Log.i("时间倒流", n + "");  
				 map.put("时间倒流", n + "");  
				break;
			case 2:
				 Log.i("超级黑洞", n + "");  
				 map.put("超级黑洞", n + "");  
				break;
			case 3:
				 Log.i("寒冰破敌", n + "");  
				 map.put("寒冰破敌", n + "");  
				break;
			case 4:
				 Log.i("连锁闪电", n + "");  
				 map.put("连锁闪电", n + "");  
				break;

			default:
				break;
			}
       } 
       MobclickAgent.onEvent(ddPeng, "选择道具", map);        
	}

	/**
	 * Maps a completed pay code to its reward. The three revive codes send buyPropCallBack(9), and
	 * the two coin codes send TransCheckOutToMoney(1) or TransCheckOutToMoney(2). Revive toasts
	 * and events are prefixed with the mode from reliveFrom, which is empty when reliveFrom is 0.
	 * Unknown codes do nothing.
	 */
	public static void pay_success(String payCode) {
		String reliveFromStr = "";
		if (reliveFrom == 1) {
			reliveFromStr = "马拉松模式：";
		} else if (reliveFrom == 2) {
			reliveFromStr = "竞技场模式：";			
		}
		if (payCode.equals("30000327005910")) {
			DDPeng.ddPeng.buyPropCallBack(9);
			Toast.makeText(DDPeng.ddPeng, reliveFromStr + "第1次复活成功,游戏加载中...", Toast.LENGTH_LONG).show();
			MobclickAgent.onEvent(ddPeng, reliveFromStr + "购买第1次复活");
		} else if (payCode.equals("30000327005909")) {
			Toast.makeText(DDPeng.ddPeng, reliveFromStr + "第2次复活成功,游戏加载中...", Toast.LENGTH_LONG).show();
			DDPeng.ddPeng.buyPropCallBack(9);
			MobclickAgent.onEvent(ddPeng, reliveFromStr + "购买第2次复活");
		} else if (payCode.equals("30000327005908")) {
			DDPeng.ddPeng.buyPropCallBack(9);
			Toast.makeText(DDPeng.ddPeng, reliveFromStr + "第3次复活成功,游戏加载中...", Toast.LENGTH_LONG).show();
			MobclickAgent.onEvent(ddPeng, reliveFromStr + "购买第3次复活");
		} else if (payCode.equals("30000327005901")) {
			DDPeng.ddPeng.TransCheckOutToMoney(1);
			Toast.makeText(DDPeng.ddPeng, "购买10000金币成功,加载中请稍等...", Toast.LENGTH_LONG).show();
			MobclickAgent.onEvent(ddPeng, "购买金币", 10000);
		} else if (payCode.equals("30000327005904")) {
			DDPeng.ddPeng.TransCheckOutToMoney(2);
			Toast.makeText(DDPeng.ddPeng, "购买60000金币成功,加载中请稍等...", Toast.LENGTH_LONG).show();
			MobclickAgent.onEvent(ddPeng, "购买金币", 60000);
		}		
	}
	
}
