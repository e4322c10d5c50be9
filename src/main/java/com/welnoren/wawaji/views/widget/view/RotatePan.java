package com.welnoren.wawaji.views.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

/**
 * The wheel's face: eight slots, each with its label and picture. Slot i is centred i * 45 degrees
 * clockwise from the top, so turning the pan by -i * 45 degrees brings it under the pointer. It
 * draws plain slots until the labels and pictures arrive.
 */
public class RotatePan extends View {

    static final int COUNT = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String[] strs = new String[0];
    private List<Bitmap> images;

    public RotatePan(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void setStr(String[] strs) {
        this.strs = strs;
        invalidate();
    }

    public void setImages(List<Bitmap> images) {
        this.images = images;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        float s = r / 5;
        paint.setTextSize(r / 9);
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i % 2 == 0 ? Color.parseColor("#FFE200") : Color.WHITE);
            rect.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(rect, -90 - 180f / COUNT + i * 360f / COUNT, 360f / COUNT, true, paint);
            canvas.save();
            canvas.rotate(i * 360f / COUNT, cx, cy);
            paint.setColor(Color.parseColor("#FF783E"));
            if (i < strs.length) canvas.drawText(strs[i], cx, cy - r * 0.72f, paint);
            if (images != null && i < images.size()) {
                rect.set(cx - s, cy - r * 0.62f, cx + s, cy - r * 0.62f + 2 * s);
                canvas.drawBitmap(images.get(i), null, rect, paint);
            }
            canvas.restore();
        }
    }
}
