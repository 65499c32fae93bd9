// Stand-in for the swipe button library's SwipeButton, which no registry here serves: a plain
// coloured text view that reports a press, and a drag across most of its width as a confirm.
package com.shitij.goyal.slidebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SwipeButton extends TextView {

    public interface Swipe {
        void onButtonPress();
        void onSwipeCancel();
        void onSwipeConfirm();
    }

    private final List<Swipe> callbacks = new ArrayList<>();
    private float downX;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void addOnSwipeCallback(Swipe swipe) {
        callbacks.add(swipe);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            for (Swipe swipe : callbacks) swipe.onButtonPress();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean confirmed = event.getX() - downX > getWidth() * 0.8f;
            for (Swipe swipe : callbacks) {
                if (confirmed) swipe.onSwipeConfirm();
                else swipe.onSwipeCancel();
            }
        }
        return true;
    }
}
