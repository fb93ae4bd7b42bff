/* Stand-in for the vivo ad SDK (an ad service that can't be had here): video callbacks of an ad. */
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface MediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoPlay();

    void onVideoCompletion();

    void onVideoError(VivoAdError error);

    void onVideoCached();
}
