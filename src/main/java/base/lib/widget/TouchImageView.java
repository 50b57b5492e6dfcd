/*
 * Keeps one Matrix, zoomMatrix, and the scale field in step. Both detectors get every touch event
 * and end in zoomBy or a translation of the matrix. Each change runs keepInside before the matrix
 * is applied to the view. Zooming in from scale 1 switches the view to MATRIX, starting from the
 * matrix the fit produced; returning to 1 puts the saved fitType back.
 */
package base.lib.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable image view of the photo viewer: pinch or double-tap to zoom (up to MAX_SCALE), drag to
 * move the zoomed image. At scale 1 the image shows with the scale type set on the view. A single
 * tap is a click and a long press a long click. While zoomed the pager can't take the drag, except
 * when the image already touches the side it is dragged away from.
 */
public class TouchImageView extends ImageView {
    public static final float MAX_SCALE = 4f;
    public static final float DOUBLE_TAP_SCALE = 2.5f;

    /**
     * Zoom relative to the fitted image, kept by zoomBy within 1..MAX_SCALE; at 1 the view lays
     * the image out by its own scale type.
     */
    public float scale = 1f;
    /**
     * The scale type the view had before zooming in, put back when the scale returns to 1.
     */
    public ScaleType fitType;
    public final Matrix zoomMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, the factor leads back to scale 1 (at scale 3 it is 1/3); at
                // scale 1 it is 2.5, centred on the tapped point.
                zoomBy((scale > 1f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // When not zoomed, a drag moves nothing and is left to the parent.
                if (scale <= 1f) {
                    return false;
                }
                // The distances are the last position minus the new one, so the image moves by
                // their negatives to follow the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                boolean atEdge = keepInside();
                setImageMatrix(zoomMatrix);
                if (getParent() != null) {
                    // The parent may take the drag only while the image is held at a side, so a
                    // pager can turn from an edge.
                    getParent().requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At the start of a touch on a zoomed image, the parent is stopped from intercepting at
        // once; onScroll then hands the drag back at an edge.
        if (scale > 1f && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }

    /** Scales by factor around the focus, keeping the scale within 1..MAX_SCALE; 1 restores the fit. */
    public void zoomBy(float factor, float focusX, float focusY) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // On entering zoom, the matrix starts from the one the fit produced, so the first scale
        // step doesn't jump.
        if (scale == 1f) {
            fitType = getScaleType();
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        // Example: scale 2 and factor 3 give 6, which is clamped to 4; the matrix then scales by 4
        // / 2 = 2 around the focus.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        // Back at 1, the saved scale type lays the image out again; zoomMatrix is reloaded from
        // the image matrix on the next zoom in.
        if (target == 1f) {
            scale = 1f;
            setScaleType(fitType);
            return;
        }
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        keepInside();
        setImageMatrix(zoomMatrix);
    }

    /** Moves the image back to cover the view (centred where it is smaller); true at a side edge. */
    public boolean keepInside() {
        Drawable drawable = getDrawable();
        // Needs a drawable, as zoomBy checks. Its bounds mapped through the matrix give where the
        // image now sits in the view.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        zoomMatrix.mapRect(rect);
        float shiftX = shift(rect.left, rect.right, getWidth());
        float shiftY = shift(rect.top, rect.bottom, getHeight());
        zoomMatrix.postTranslate(shiftX, shiftY);
        // rect still holds the position before the shift. A nonzero horizontal shift means the
        // image had passed a side, and an image no wider than the view counts as at an edge too.
        return shiftX != 0 || rect.width() <= getWidth();
    }

    private static float shift(float start, float end, int size) {
        // Centring example: view 1000 and image 100..700 give (1000 - 600) / 2 - 100 = 100, moving
        // the image to 200..800.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // When the image is larger than the view, a gap at the start is closed first (start 50
        // gives -50), else a gap at the end (image -300..900 in a view of 1000 gives 100).
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
