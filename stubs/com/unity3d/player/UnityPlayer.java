/* Stand-in for the Unity engine's player view (Unity can't be had here): a plain FrameLayout that holds the views added to it. */
package com.unity3d.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    /** Adds the view over the whole player. */
    public void addViewToPlayer(View view, boolean requestFocus) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
