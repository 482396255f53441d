/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves.
 * The plan screens inflate it and set their plan's image on it; this one shows that image as a
 * plain image view, without the library's zoom gestures.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
