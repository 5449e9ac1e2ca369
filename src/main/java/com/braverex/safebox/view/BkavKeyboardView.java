package com.braverex.safebox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.KeyEvent;

import java.util.List;

import unnamed.Drawables;

/**
 * The number pad of the PIN lock screen (keys from xml/keyboard, whose codes are KeyEvent key
 * codes). Each key is drawn on keyboard_normal, or keyboard_press while held; the delete key
 * shows the keyboard_delete icon.
 */
public class BkavKeyboardView extends KeyboardView {

    public BkavKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            super.onDraw(canvas);
            return;
        }
        List<Keyboard.Key> keys = keyboard.getKeys();
        for (Keyboard.Key key : keys) {
            Drawable background = getResources().getDrawable(
                    key.pressed ? Drawables.keyboard_press : Drawables.keyboard_normal, null);
            background.setBounds(key.x + getPaddingLeft(), key.y + getPaddingTop(),
                    key.x + getPaddingLeft() + key.width, key.y + getPaddingTop() + key.height);
            background.draw(canvas);
        }
        super.onDraw(canvas);
        for (Keyboard.Key key : keys) {
            if (key.codes.length > 0 && key.codes[0] == KeyEvent.KEYCODE_DEL) {
                Drawable icon = getResources().getDrawable(Drawables.keyboard_delete, null);
                int size = Math.min(key.width, key.height) / 2;
                int left = key.x + getPaddingLeft() + (key.width - size) / 2;
                int top = key.y + getPaddingTop() + (key.height - size) / 2;
                icon.setBounds(left, top, left + size, top + size);
                icon.draw(canvas);
            }
        }
    }
}
