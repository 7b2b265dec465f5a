/*
 * Only stores the name it is given.
 */
package peldelin.AddOn;

import android.app.Activity;

/**
 * Stand-in for the game engine's activity, which is not rebuilt here: a plain Activity that keeps
 * the package name DDPeng hands it.
 */
public class GTActivity extends Activity {
	protected String packageName;

	public void setPackageName(String name) {
		packageName = name;
	}
}
