/*
 * Draws a bitmap through a matrix that initMatrix resets to cover the centred focus frame whenever
 * the bitmap or the view size changes. Drags and pinches then post translations and scales onto
 * that same matrix. onDraw darkens everything outside the frame and outlines it. getCropBitmap
 * replays the matrix on a canvas shifted to the frame's corner and scaled to the output size, so
 * the output shows what the frame showed.
 */
package com.zero.commonLibrary.widget.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Crop screen view: the picture can be dragged and pinched under a fixed focus frame in the
 * middle; getCropBitmap cuts out what the frame covers.
 */
public class CropImageView extends ImageView {

    // 裁剪框的形状
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private Style style = Style.RECTANGLE;
    /**
     * Set these before the bitmap: initMatrix reads them only when the bitmap or the view size
     * changes.
     */
    private int focusWidth;
    private int focusHeight;
    /**
     * Frame position in view pixels, recomputed by initMatrix.
     */
    private RectF focusRect = new RectF();
    /**
     * Maps bitmap pixels to view pixels; display, gestures and getCropBitmap all share it.
     */
    private Matrix matrix = new Matrix();
    /**
     * Kept so getCropBitmap can redraw the picture through the matrix.
     */
    private Bitmap bitmap;
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScaleGestureDetector scaleDetector;
    /**
     * Previous pointer position, used to turn each move into a drag delta.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes ImageView draw through setImageMatrix instead of fitting the picture
        // itself.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the pinch focus keeps the point under the fingers in place.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setFocusStyle(Style style) {
        this.style = style;
    }

    /**
     * Size of the focus frame in px.
     */
    public void setFocusSize(int width, int height) {
        this.focusWidth = width;
        this.focusHeight = height;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        initMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout, getWidth is 0 and initMatrix returns early; this call sets the matrix
        // once the size is known.
        initMatrix();
    }

    // Centres the frame and scales the picture to just cover it.
    private void initMatrix() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float left = (getWidth() - focusWidth) / 2f;
        float top = (getHeight() - focusHeight) / 2f;
        focusRect.set(left, top, left + focusWidth, top + focusHeight);
        // The larger ratio makes the picture cover the frame on both axes; e.g. an 800x800 frame
        // over 1250x750 picks max(0.64, 1.067), giving 1333x800.
        float scale = Math.max(focusWidth * 1f / bitmap.getWidth(), focusHeight * 1f / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only one-finger moves outside a pinch drag the picture, so lifting a finger
                // mid-pinch does not make it jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                break;
            default:
                break;
        }
        // Updated on every event, including the first touch, so the first move's delta starts from
        // where the finger went down.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Darkens everything outside the frame.
        Path mask = new Path();
        // Even-odd filling turns the frame into a hole in the full-view rectangle, so only the
        // outside is darkened.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        Path frame = new Path();
        if (style == Style.CIRCLE) {
            frame.addOval(focusRect, Path.Direction.CW);
        } else {
            frame.addRect(focusRect, Path.Direction.CW);
        }
        mask.addPath(frame);
        canvas.drawPath(mask, maskPaint);
        canvas.drawPath(frame, borderPaint);
    }

    /**
     * What the frame covers, scaled to outX x outY; a circle frame is cut round unless
     * saveRectangle.
     */
    public Bitmap getCropBitmap(int outX, int outY, boolean saveRectangle) {
        Bitmap out = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The clip is set before scaling, so it is in output pixels and fills the whole output.
        if (style == Style.CIRCLE && !saveRectangle) {
            Path clip = new Path();
            clip.addOval(new RectF(0, 0, outX, outY), Path.Direction.CW);
            canvas.clipPath(clip);
        }
        // Together with the translate, a view point p lands at (p - left) * scale; e.g. an 800 px
        // frame at left 140 with a 400 px output maps 140 to 0 and 940 to 400.
        canvas.scale(outX / focusRect.width(), outY / focusRect.height());
        canvas.translate(-focusRect.left, -focusRect.top);
        // Uses the same matrix as the display, so drags and pinches carry into the crop.
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
