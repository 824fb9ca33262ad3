/*
 * Stand-in for TouchImageView, which no registry here serves: an ImageView whose zoom scales the
 * image about the view's centre, never below the minimum zoom. Only the members the app calls.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Handles no touch: there is no pinch, pan or double-tap zoom as in TouchImageView, so the zoom
 * changes only through setZoom and setMinZoom.
 */
public class TouchImageView extends AppCompatImageView {

    private float minZoom = 1f;
    private float zoom = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setMinZoom(float min) {
        minZoom = min;
        setZoom(zoom);
    }

    public void setZoom(float scale) {
        zoom = Math.max(scale, minZoom);
        applyZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        applyZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom();
    }

    /** Fits the image in the view, centred, then scales it by the zoom about the view's centre. */
    private void applyZoom() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float fit = Math.min(width / (float) drawable.getIntrinsicWidth(),
                height / (float) drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(fit, fit);
        matrix.postTranslate((width - drawable.getIntrinsicWidth() * fit) / 2f,
                (height - drawable.getIntrinsicHeight() * fit) / 2f);
        matrix.postScale(zoom, zoom, width / 2f, height / 2f);
        setImageMatrix(matrix);
    }
}
