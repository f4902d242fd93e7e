// Stand-in for pl.pawelkleczkowski.customgauge:CustomGauge (the library is not served): a plain
// view that draws a grey ring and, over it, an arc for value out of endValue.
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomGauge extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int endValue = 100;
    private int value;

    public CustomGauge(Context context) {
        this(context, null);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        // The attributes only reach View. The library reads its angles, colours, stroke and value
        // range from them, while this stub always draws from 135° over 270° in grey and blue, from
        // 0.
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getEndValue() {
        return endValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, 135, 270, false, paint);
        float part = endValue > 0 ? Math.max(0, Math.min(value, endValue)) / (float) endValue : 0f;
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawArc(rect, 135, 270 * part, false, paint);
    }
}
