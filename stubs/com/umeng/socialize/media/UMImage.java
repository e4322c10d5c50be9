// Stand-in for Umeng share's UMImage: a share thumbnail, from a resource or an image URL (the
// stand-in share sends no image, so it keeps none).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
