// Stand-in for the LayaAir engine's script bridge (not the engine): logs the script that the game
// would run, under the tag ConchJNI.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
