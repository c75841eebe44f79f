/* Stand-in for the Cocos2d-x video player: a plain activity holding the file it was given. */
package org.cocos2dx.lib;

import android.app.Activity;

public class VideoActivity extends Activity {
	public static String ms_strVideoFile;
	public static String ms_strOrientation;
}
