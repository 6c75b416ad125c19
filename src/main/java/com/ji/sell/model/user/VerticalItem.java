/*
 * Holds one line of text with a color and a position, and extends BaseBean. A toString prints all
 * three fields.
 */
package com.ji.sell.model.user;

import com.ji.sell.R;
import com.ji.sell.model.BaseBean;

public class VerticalItem extends BaseBean{
    @Override
    public String toString() {
        return "VerticalItem{" +
                "content='" + content + '\'' +
                ", colorInt=" + colorInt +
                ", position=" + position +
                '}';
    }

    private String content;
    /**
     * Defaults to a color resource id, not a color value; the two-argument constructor replaces
     * it, and nothing checks which kind is passed.
     */
    private int colorInt = R.color.text_black;
    /**
     * Neither constructor sets this, so it reads 0 until setPosition is called.
     */
    private int position;

    public int getColorInt() {
        return colorInt;
    }

    public String getContent() {
        return content;
    }

    public int getPosition() {
        return position;
    }

    public void setColorInt(int colorInt) {
        this.colorInt = colorInt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Leaves colorInt at its default and position at 0.
     */
    public VerticalItem(String content) {
        this.content = content;
    }

    public VerticalItem(String content, int colorInt) {
        this.content = content;
        this.colorInt = colorInt;
    }
}
