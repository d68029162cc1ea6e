/*
 * Helpers for EditText fields. One sends typing to the in-app GSKeyboardView instead of the system
 * keyboard, and the other caps the text length.
 */
package ralrivia.gs.com.ralrivia.Tools;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.Widget.Keyboard.GSKeyboardView;

/**
 * 输入框工具
 */
public final class GSEdittextTool {

    private GSEdittextTool() {
        throw new RuntimeException("不能实例化GSEdittextTool");
    }

    /**
     * The system keyboard never opens for editText; the in-app keyboard types into it while it
     * has focus.
     */
    public static void hideInputMethod(final EditText editText, final GSKeyboardView keyboardView) {
        // setShowSoftInputOnFocus needs API 21 or later.
        editText.setShowSoftInputOnFocus(false);
        keyboardView.addEditText(editText);
        // This replaces any focus listener the field already had.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboardView.setEditText(editText);
                }
            }
        });
    }

    /** 限制最大长度 */
    public static void setEdittextMaxLen(EditText editText, int maxLen) {
        // setFilters replaces any existing filters. With maxLen 11, typing stops at 11 characters
        // and longer pasted text is cut to 11.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
    }
}
