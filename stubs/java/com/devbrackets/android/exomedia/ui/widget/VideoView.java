/*
 * Stand-in for ExoMedia's VideoView (com.devbrackets.android.exomedia), not served: a plain view
 * with no media stack. It records the video address it is given, draws it, and reports the video
 * prepared (on the main thread) once it has both an address and a listener.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Uri uri;
    private boolean playing;
    private OnPreparedListener listener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        Log.i("VideoView", "video " + uri);
        prepared();
        invalidate();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.listener = listener;
        prepared();
    }

    public void start() {
        playing = true;
        invalidate();
    }

    private void prepared() {
        final OnPreparedListener l = listener;
        if (uri != null && l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onPrepared();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (uri != null) {
            canvas.drawText((playing ? "\u25B6 " : "") + uri, 16, getHeight() / 2f, paint);
        }
    }
}
