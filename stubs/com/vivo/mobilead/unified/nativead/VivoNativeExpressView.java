/*
 * Stand-in for the vivo ad SDK (an ad service that can't be had here): a placeholder ad view,
 * one solid box with "Ad" and the position id, and a small "close" control.
 * It reports onAdShow once it is attached to a window, onAdClick on a click and onAdClose from its close control.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    private UnifiedVivoNativeExpressAdListener listener;
    private boolean shown;

    public VivoNativeExpressView(Context context, String positionId, UnifiedVivoNativeExpressAdListener adListener) {
        super(context);
        this.listener = adListener;
        TextView box = new TextView(context);
        box.setText("Ad " + positionId);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(0xFF3F51B5);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        addView(box);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClick(VivoNativeExpressView.this);
            }
        });
        TextView close = new TextView(context);
        close.setText("close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF424242);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClose(VivoNativeExpressView.this);
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(this);
        }
    }

    /** The placeholder has no video: the listener is never called. */
    public void setMediaListener(MediaListener mediaListener) {
    }

    /** Takes the view away and stops its callbacks. */
    public void destroy() {
        listener = null;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
