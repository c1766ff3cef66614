/*
 * Stand-in for shizhefei's LargeImageView (com.shizhefei:LargeImageView, not served by the
 * reachable registries): only the members the app calls. It shows the whole bitmap of the image
 * source given to setImage, scaled to fit, instead of decoding it region by region.
 */
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

public class LargeImageView extends ImageView {

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(BitmapDecoderFactory factory) {
        Bitmap bitmap = factory == null ? null : factory.decode();
        setImageBitmap(bitmap);
    }
}
