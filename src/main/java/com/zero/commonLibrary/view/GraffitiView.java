package com.zero.commonLibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Music-score board: a Fresco picture that can be drawn on. Stroke points are kept in the
 * picture's own pixels (origWidth x origHeight), so both sides of the live room draw them at the
 * same place whatever the size of their screens.
 */
public class GraffitiView extends SimpleDraweeView {

    // Status once the picture has loaded; only then can it be drawn on.
    private static final int STATUS_READY = 2;

    private static final int ACTION_PAINT = 1;
    private static final int ACTION_ERASE = 2;
    private static final int ACTION_UNDO = 3;

    private GraffitiListener listener;
    private boolean isErase;
    private int graffitiStatus;
    private int origWidth;
    private int origHeight;
    private int graffitiWidth;
    private int graffitiHeight;

    // Pen and eraser strokes in drawing order; the eraser clears strokes only, not the picture.
    private List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private Paint paint;
    private Paint erasePaint;
    private Gson gson = new Gson();

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3 * density);
        erasePaint = new Paint(paint);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStrokeWidth(20 * density);
    }

    public void setListener(GraffitiListener listener) {
        this.listener = listener;
    }

    public void setIsErase(boolean erase) {
        this.isErase = erase;
    }

    public void setGraffitiStatus(int status) {
        this.graffitiStatus = status;
    }

    public void setOrigWidth(int px) {
        this.origWidth = px;
    }

    public void setOrigHeight(int px) {
        this.origHeight = px;
    }

    public void setGraffitiWidth(int px) {
        this.graffitiWidth = px;
    }

    public void setGraffitiHeight(int px) {
        this.graffitiHeight = px;
    }

    public int getGraffitiWidth() {
        return graffitiWidth;
    }

    public int getGraffitiHeight() {
        return graffitiHeight;
    }

    /**
     * Draws a pen stroke received from the other side.
     */
    public void paint(List<PointF> path) {
        strokes.add(new Stroke(false, path));
        invalidate();
    }

    /**
     * Draws an eraser stroke received from the other side.
     */
    public void erase(List<PointF> path) {
        strokes.add(new Stroke(true, path));
        invalidate();
    }

    /**
     * Undoes the last stroke here and tells the other side to do the same.
     */
    public void undo() {
        doActionUndo();
        if (listener != null) {
            listener.sendAction(ACTION_UNDO, null);
        }
    }

    /**
     * Undo asked by the other side; it is not sent back.
     */
    public void doActionUndo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    public void cleanPath() {
        strokes.clear();
        current = null;
        invalidate();
    }

    /**
     * Renders the picture with its strokes, at the picture's own size when known, into a JPEG.
     */
    public File saveGraffiti() {
        Bitmap bitmap = Bitmap.createBitmap(Math.round(getWidth() * scaleX()), Math.round(getHeight() * scaleY()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scaleX(), scaleY());
        draw(canvas);
        File file = new File(getContext().getCacheDir(), "graffiti_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("GraffitiView", "save graffiti failed", e);
        }
        bitmap.recycle();
        return file;
    }

    // Picture pixels per view pixel.
    private float scaleX() {
        return origWidth > 0 && graffitiWidth > 0 ? origWidth * 1f / graffitiWidth : 1f;
    }

    private float scaleY() {
        return origHeight > 0 && graffitiHeight > 0 ? origHeight * 1f / graffitiHeight : 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (graffitiStatus != STATUS_READY) {
            return super.onTouchEvent(event);
        }
        PointF point = new PointF(event.getX() * scaleX(), event.getY() * scaleY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(isErase, new ArrayList<PointF>());
                current.points.add(point);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.points.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.points.add(point);
                    // The finished stroke goes to the other side as JSON of its points.
                    if (listener != null) {
                        listener.sendAction(current.erase ? ACTION_ERASE : ACTION_PAINT, gson.toJson(current.points));
                    }
                    current = null;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokes.isEmpty()) {
            return;
        }
        // Strokes go on their own layer, so the eraser leaves the picture below intact.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : strokes) {
            Path path = new Path();
            for (int i = 0; i < stroke.points.size(); i++) {
                float x = stroke.points.get(i).x / scaleX();
                float y = stroke.points.get(i).y / scaleY();
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, stroke.erase ? erasePaint : paint);
        }
        canvas.restoreToCount(count);
    }

    private static class Stroke {
        boolean erase;
        List<PointF> points;

        Stroke(boolean erase, List<PointF> points) {
            this.erase = erase;
            this.points = points;
        }
    }

    public interface GraffitiListener {
        /**
         * action 1 = pen stroke, 2 = eraser stroke (path = JSON list of points), 3 = undo.
         */
        void sendAction(int action, String path);
    }
}
