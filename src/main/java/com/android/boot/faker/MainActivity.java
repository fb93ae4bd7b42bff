/*
 * Sets a UnityPlayer as the activity's whole content view when the activity is created, and hands
 * it out so other code can add views inside the player.
 */
package com.android.boot.faker;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class MainActivity extends Activity {
    private UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }
}
