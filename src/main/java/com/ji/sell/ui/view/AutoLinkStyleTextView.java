/*
 * Scans the text for 《…》 pairs and wraps each one in a ClickableSpan that reports its index to a
 * single listener. The result is set as spannable text. The LinkMovementMethod set in the
 * constructor is what lets those spans receive taps.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text whose 《…》 parts are tappable links, numbered 0, 1, ... in the order they appear.
 */
public class AutoLinkStyleTextView extends AppCompatTextView {

    private OnLinkClickListener onLinkClickListener;

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight, so a tapped link is not painted with the default selection
        // colour.
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setOnClickCallBack(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text is passed straight through, with no spans.
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String content = text.toString();
        int position = 0;
        int start = content.indexOf('《');
        while (start >= 0) {
            // Searches from start, so each opening mark pairs with the nearest 》 after it. An
            // unclosed 《 ends the scan and leaves it, and everything after it, as plain text.
            int end = content.indexOf('》', start);
            if (end < 0) {
                break;
            }
            // The index is fixed when the span is made, while the listener is read at tap time.
            // setOnClickCallBack can therefore be called before or after setText.
            final int linkPosition = position++;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onLinkClickListener != null) {
                        onLinkClickListener.onLinkClick(linkPosition);
                    }
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resumes the search after the closing mark. In 《a《b》 the first link runs from 0 to 4,
            // and the inner 《 is skipped as part of it.
            start = content.indexOf('《', end);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }

    public interface OnLinkClickListener {
        void onLinkClick(int position);
    }
}
