// Stand-in for Unity's com.unity3d.player.UnityPlayerActivity, the game's activity: like Unity's,
// it makes itself UnityPlayer.currentActivity when created.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Unity's, this creates no player or game view.
        UnityPlayer.currentActivity = this;
    }
}
