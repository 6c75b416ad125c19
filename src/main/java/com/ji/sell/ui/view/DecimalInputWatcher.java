/*
 * Used as a TextWatcher on an EditText, it limits input to a plain decimal number. On each change
 * it cuts extra decimals, puts a 0 before a lone ".", and drops a digit typed after a leading 0.
 * Each fix calls setText, which runs onTextChanged again with the fixed text.
 */
package com.ji.sell.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {

    private EditText editText;

    private int decimalDigits = 2;

    public DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    public DecimalInputWatcher setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    //动态限制值输入
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //删除“.”后面超过指定位数的数据
        if (charSequence.toString().contains(".")) {
            // Counts the digits after the point. With 2 allowed, "1.234" has 5-1-1=3, so it is cut
            // at index 1+2+1=4, giving "1.23".
            if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > decimalDigits) {
                charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + decimalDigits + 1);
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
        }
        //只输入“.”时在前面补0
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            editText.setText(charSequence);
            editText.setSelection(2);
        }
        //如果第一个数字为0，第二个不为点，就不允许输入
        if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
            // "05" falls back to "0", while "0.5" is kept.
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                editText.setText(charSequence.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }
}
