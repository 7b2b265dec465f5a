/*
 * Static engine callbacks are replaced by static methods, and instance ones by instance methods
 * with matching signatures. All of them append to one shared list. Assertions compare that list's
 * toString, "[a(1), b(2)]", so the text format here is what the tests match against.
 */
package gts.jijipkgagaol.cn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the native game engine: records each native callback DDPeng makes as "name(args)".
 */
@Implements(DDPeng.class)
public class ShadowDDPeng extends ShadowActivity {
	/**
	 * Static and shared across every DDPeng instance. EngineTest.start clears it before each
	 * launch, so the entries belong to the current test only.
	 */
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void sendMessageToJNI(String id, String country) {
		calls.add("sendMessageToJNI(" + id + "," + country + ")");
	}

	@Implementation
	protected static void sendPhoneMODEL(String model) {
		calls.add("sendPhoneMODEL(" + model + ")");
	}

	@Implementation
	protected static void chickIntent() {
		calls.add("chickIntent()");
	}

	@Implementation
	protected static void resumeGame() {
		calls.add("resumeGame()");
	}

	@Implementation
	protected static void checkOnLine(int id) {
		calls.add("checkOnLine(" + id + ")");
	}

	@Implementation
	protected static void upMessage(String text) {
		calls.add("upMessage(" + text + ")");
	}

	@Implementation
	protected static void returnType(String type) {
		calls.add("returnType(" + type + ")");
	}

	@Implementation
	protected static void returnIMEI(String imei) {
		calls.add("returnIMEI(" + imei + ")");
	}

	@Implementation
	protected static void returnCountry(String country) {
		calls.add("returnCountry(" + country + ")");
	}

	@Implementation
	protected static void returnConnect(String connect) {
		calls.add("returnConnect(" + connect + ")");
	}

	@Implementation
	protected void gotoMainMenu(int i) {
		calls.add("gotoMainMenu(" + i + ")");
	}

	@Implementation
	protected void buyPropCallBack(int id) {
		calls.add("buyPropCallBack(" + id + ")");
	}

	@Implementation
	protected void TransCheckOutToMoney(int id) {
		calls.add("TransCheckOutToMoney(" + id + ")");
	}

	@Implementation
	protected void downGameHarvest(int id) {
		calls.add("downGameHarvest(" + id + ")");
	}

	@Implementation
	protected void keyBackClicked(int id) {
		calls.add("keyBackClicked(" + id + ")");
	}
}
