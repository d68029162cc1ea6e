package ralrivia.gs.com.ralrivia.Widget.Keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.Enum.EKeyCode;

import java.util.ArrayList;

/**
 * Description:数字键盘view
 */
public class GSKeyboardView extends android.inputmethodservice.KeyboardView {
    private final String LOG_TAG =GSKeyboardView.class.getName();
    //当前的edittext
    private int mEdittextIndex = -1;
    //关联的所有edittext
    private ArrayList<EditText> mEditTexts = new ArrayList<>();
    private GSInputFinishListener mInputFinishListener = null;

    public void setmInputFinishListener(GSInputFinishListener inputFinishListener) {
        this.mInputFinishListener = inputFinishListener;
    }

    private final KeyboardView.OnKeyboardActionListener mKeyBoardActionListener = new OnKeyboardActionListener() {
        /**
         * Send a key press to the listener.
         *
         * @param primaryCode   this is the key that was pressed
         * @param keyCodes      the codes for all the possible alternative keys
         */
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Log.d(LOG_TAG,"onKey"+primaryCode);
            // -1 means no field is current; key presses are ignored until setEditText selects a
            // focused field.
            if (mEdittextIndex != -1) {
                EditText editText = mEditTexts.get(mEdittextIndex);
                int start = editText.getSelectionStart();
                Editable editable = editText.getText();
                if (primaryCode == EKeyCode.EDEL.getCode()) {
                    //删除
                    if (editable != null && editable.length() > 0) {
                        // A backspace that empties the field leaves a "0" behind, e.g. "5" becomes
                        // "0", so the field is not left blank; "58" after the 5 becomes "8".
                        if (start > 0) {
                            editable.delete(start - 1, start);
                            if (start == 1 && editable.length() == 0) {
                                editable.append("0");
                            }
                        } else {
                            // With the cursor at 0 and text present, delete clears the whole
                            // field.
                            editable.clear();
                        }
                    }
                } else if (primaryCode == EKeyCode.EDIAN.getCode()) {
                    //小数点只能输入一次
                    if (!editable.toString().contains(".")) {
                        editable.insert(start, ".");
                    }
                } else if (primaryCode == EKeyCode.EQINGKONG.getCode()) {
                    //清空
                    editable.clear();
                    editable.append("0");
                } else if (primaryCode == EKeyCode.EWANCHENG.getCode()) {
                    //完成：通知监听者，否则跳到下一个edittext
                    if (mInputFinishListener != null) {
                        mInputFinishListener.onInputFinish(GSKeyboardView.this);
                    } else if (mEdittextIndex != mEditTexts.size() - 1) {
                        EditText next = mEditTexts.get(mEdittextIndex + 1);
                        next.requestFocus();
                    }
                } else {
                    //输入字符，替换开头的0
                    if (start > 0) {
                        // Typing right after a single leading "0" replaces it in one edit, e.g. "0"
                        // plus '7' gives "7": deleted first, the field would put its "0" back.
                        if (start == 1 && editable.length() >= 1 && editable.charAt(0) == '0') {
                            editable.replace(0, 1, Character.toString((char) primaryCode));
                            editText.setSelection(1);
                            return;
                        }
                    } else {
                        // With the cursor at 0, typing replaces all existing text in one edit: a
                        // field emptied first would put its "0" back before the char.
                        editable.replace(0, editable.length(), Character.toString((char) primaryCode));
                        editText.setSelection(1);
                        return;
                    }
                    // primaryCode is the key's character code, inserted as one char.
                    editable.insert(start, Character.toString((char) primaryCode));
                }
            }

        }

        /**
         * Called when a key is depressed by the user. Note that this will be
         * repeatedly sent when keys are held down.
         *
         * @param primaryCode the code for the key that was pressed
         */
        @Override
        public void onPress(int primaryCode) {
            Log.d(LOG_TAG,"onPress"+primaryCode);

        }


        /**
         * Called when a key is released by the user.  Note that this will be
         * repeatedly sent when keys are held down.
         *
         * @param primaryCode the code for the key that was released
         */
        @Override
        public void onRelease(int primaryCode) {
            Log.d(LOG_TAG,"onRelease"+primaryCode);

        }

        /**
         * Sends a sequence of characters to the listener.
         *
         * @param text the sequence of characters to be displayed.
         */
        @Override
        public void onText(CharSequence text) {
            Log.d(LOG_TAG,"onText"+text);

        }

        /**
         * Called when the user quickly moves the finger from right to left.
         */
        @Override
        public void swipeLeft() {
            Log.d(LOG_TAG,"swipeLeft");

        }

        /**
         * Called when the user quickly moves the finger from left to right.
         */
        @Override
        public void swipeRight() {
            Log.d(LOG_TAG,"swipeRight");

        }

        /**
         * Called when the user quickly moves the finger from up to down.
         */
        @Override
        public void swipeDown() {
            Log.d(LOG_TAG,"swipeDown");

        }

        /**
         * Called when the user quickly moves the finger from down to up.
         */
        @Override
        public void swipeUp() {
            Log.d(LOG_TAG,"swipeUp");

        }

    };

    /**
     * @param context 运行的activtiy
     * @param attrs  xml属性
     */
    public GSKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is not attached in the layout editor preview.
        if (!isInEditMode())
            setOnKeyboardActionListener(mKeyBoardActionListener);

    }


    public void addEditText(EditText edit) {
        // Fields keep the order they were added in, which decides where "完成" moves focus.
        mEditTexts.add(edit);
    }

    /**
     * 设置当前的edittext
     *
     * @param edittext 当前的edittext
     */
    public void setEditText(EditText edittext) {
        // Only a focused field can become current; for an unfocused one the index stays as it was.
        if (edittext.isFocused()) {
            mEdittextIndex = -1;
            // Fields are matched by identity, not equals.
            for (EditText edit : mEditTexts) {
                mEdittextIndex++;
                if (edit == edittext) {
                    break;
                }
            }
            // Throws when the field was never added.
            if (mEdittextIndex == -1 || mEditTexts.get(mEdittextIndex) != edittext) {
                throw new RuntimeException(LOG_TAG + "找不到edittext");
            }
        }
    }

    public interface GSInputFinishListener {
        void onInputFinish(GSKeyboardView obj);
    }
}
