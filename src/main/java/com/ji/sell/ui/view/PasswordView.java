/*
 * Draws PASSWORD_LENGTH square cells centred in the view and shows a digit in each filled cell,
 * keeping the digits in a StringBuilder. The view acts as its own text editor. A tap focuses it
 * and asks for the soft keyboard, and onCreateInputConnection asks for a number keyboard. Digit
 * and delete keys reach onKeyDown, which edits the builder and redraws. The cell size and the
 * height come only from setPasswordSize and setViewHeight, and both stay 0 until they are set.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.ji.sell.R;

/**
 * 提货码输入框: a row of cells filled with the digits typed on the soft keyboard. A tap opens the
 * keyboard; delete removes the last digit.
 */
public class PasswordView extends View {

    /**
     * Sets both the number of cells drawn and the most digits accepted.
     */
    private static final int PASSWORD_LENGTH = 6;

    /**
     * The digits typed so far, never more than PASSWORD_LENGTH. getPassword returns them as a new
     * String.
     */
    private final StringBuilder password = new StringBuilder();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side of one cell, in px.
     */
    private int passwordSize;
    /**
     * The height requested in onMeasure, in px like passwordSize; it is 0 until setViewHeight is
     * called.
     */
    private int viewHeight;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without focus in touch mode, the requestFocus call in onTouchEvent would fail and the
        // keyboard would not attach to this view.
        setFocusableInTouchMode(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ContextCompat.getColor(context, R.color.dividers));
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_black));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getPassword() {
        return password.toString();
    }

    public void setPasswordSize(int passwordSize) {
        this.passwordSize = passwordSize;
        // Calls requestLayout because the size feeds onMeasure; a redraw alone would keep the old
        // size.
        requestLayout();
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a width of exactly six cells, for example 480 px when passwordSize is 80.
        // resolveSize lets an EXACTLY spec from the parent override that width and an AT_MOST spec
        // cap it.
        setMeasuredDimension(resolveSize(passwordSize * PASSWORD_LENGTH, widthMeasureSpec),
                resolveSize(viewHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cells sit side by side in the middle of the view.
        int left = (getWidth() - passwordSize * PASSWORD_LENGTH) / 2;
        // Centres the cells vertically using one cell's height. If the view is narrower than the
        // row, left goes negative: a 400 px view with 480 px of cells gives -40, and the outer
        // cells are clipped.
        int top = (getHeight() - passwordSize) / 2;
        // The text size is half a cell, for example 40 px for 80 px cells.
        textPaint.setTextSize(passwordSize / 2f);
        // Centres the glyph vertically. The ascent is negative, so subtracting the mean of descent
        // and ascent moves the baseline below the cell's middle.
        float baseline = top + passwordSize / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            int cellLeft = left + i * passwordSize;
            canvas.drawRect(cellLeft, top, cellLeft + passwordSize, top + passwordSize, linePaint);
            // Only the first password.length() cells get a digit; the rest stay empty boxes.
            if (i < password.length()) {
                canvas.drawText(String.valueOf(password.charAt(i)), cellLeft + passwordSize / 2f, baseline, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts on ACTION_UP only, but returns true for every event, so the DOWN event is consumed
        // and the UP event is still delivered.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input method that this view takes text, which it needs before it will show the
        // keyboard for this view.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // A numeric keyboard with no full-screen extract editor in landscape, so the cells stay
        // visible.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // Not a full editor: committed text arrives as key events in onKeyDown.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_7 gives '0' + 7, which is '7'. A
        // seventh digit is ignored, but true is still returned, so the key is consumed.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (password.length() < PASSWORD_LENGTH) {
                password.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                invalidate();
            }
            return true;
        }
        // Delete on an empty password is consumed without any change.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                invalidate();
            }
            return true;
        }
        // Other keys, such as back, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
