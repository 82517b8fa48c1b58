/*
 * Rejects any inserted chunk of text that contains a code point in one of the listed emoji ranges,
 * by adding one more InputFilter after the view's existing filters; text without such code points
 * passes through unchanged.
 */
package com.welrobex.hyztsport.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 不接受表情符号的输入框：含emoji的输入被整段拒绝，其余照常
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The existing filters are copied first so that appending this one keeps them working.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" replaces the whole inserted range with nothing, and null accepts
                // the source as it is. For example, pasting "hi😀" inserts nothing at all, not
                // "hi".
                return containsEmoji(source, start, end) ? "" : null;
            }
        };
        setFilters(filters);
    }

    /**
     * Steps by code point rather than by char, so a surrogate pair such as U+1F600 is tested as
     * one value; charCount advances by 2 for it and by 1 for a BMP character.
     */
    static boolean containsEmoji(CharSequence s, int start, int end) {
        for (int i = start; i < end; ) {
            int cp = Character.codePointAt(s, i);
            if (isEmoji(cp)) return true;
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // 表情、符号、旗帜等
                || (cp >= 0x2600 && cp <= 0x27BF) // 杂项符号、装饰符号
                || (cp >= 0x2B00 && cp <= 0x2BFF) // 箭头、星形等
                || (cp >= 0xFE00 && cp <= 0xFE0F) // 变体选择符
                || cp == 0x200D || cp == 0x20E3;  // 连接符、组合键帽
    }
}
