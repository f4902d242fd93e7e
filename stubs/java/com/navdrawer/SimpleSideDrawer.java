/*
 * Stand-in for SimpleSideDrawer (com.navdrawer), not served: a working side drawer. It lays a
 * shade over the activity's content with a left and a right menu panel; toggling shows one panel,
 * a tap on the shade closes it.
 */
package com.navdrawer;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer extends FrameLayout {

    private final FrameLayout left, right;

    public SimpleSideDrawer(Activity act) {
        super(act);
        int width = (int) (act.getResources().getDisplayMetrics().widthPixels * 0.8f);
        left = side(width, Gravity.START);
        right = side(width, Gravity.END);
        setBackgroundColor(0x66000000);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        ((ViewGroup) act.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private FrameLayout side(int width, int gravity) {
        FrameLayout f = new FrameLayout(getContext());
        f.setBackgroundColor(Color.WHITE);
        f.setClickable(true); // a tap inside a menu does not close it
        f.setVisibility(GONE);
        addView(f, new LayoutParams(width, LayoutParams.MATCH_PARENT, gravity));
        return f;
    }

    public View setLeftBehindContentView(int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, left, true);
    }

    public View setRightBehindContentView(int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, right, true);
    }

    public View getLeftBehindView() {
        return left;
    }

    public View getRightBehindView() {
        return right;
    }

    public void toggleLeftDrawer() {
        toggle(left, right);
    }

    public void toggleRightDrawer() {
        toggle(right, left);
    }

    public boolean isClosed() {
        return getVisibility() != VISIBLE;
    }

    private void toggle(View side, View other) {
        if (!isClosed() && side.getVisibility() == VISIBLE) {
            close();
        } else {
            other.setVisibility(GONE);
            // The panel appears at once, over a dimmed shade that covers the content. The
            // SimpleSideDrawer library instead slides the activity's content aside with an
            // animation to reveal the behind view.
            side.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            bringToFront();
        }
    }

    private void close() {
        left.setVisibility(GONE);
        right.setVisibility(GONE);
        setVisibility(GONE);
    }
}
