/*
 * Holds non-negative whole numbers, optionally capped at a number of digits. On first attach it
 * accepts digits only and installs one TextWatcher. The watcher removes a leading zero, fills
 * empty text with 0, and replaces text longer than the cap with the largest value of that length.
 * getValue parses the result as an int.
 */
package ralrivia.gs.com.ralrivia.Widget.Text;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

public class GSUIntEdittext extends EditText {
    private final String LOG_TAG = GSUIntEdittext.class.getName();
    private TextWatcher mTextWatch = null;
    private int mMaxLen = -1;

    public void setMaxLen(int len) {
        this.mMaxLen = len;
        // For len 3 the largest value is 999.
        mMaxValue = (int) Math.pow(10, len) -1;
    }

    private int mMaxValue = -1;

    public GSUIntEdittext(Context context) {
        super(context);
    }

    public GSUIntEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guards against adding a second watcher on re-attach.
        if (mTextWatch == null) {
            this.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            mTextWatch = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.d(LOG_TAG, "beforeTextChanged" + s);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d(LOG_TAG, "onTextChanged" + s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.d(LOG_TAG, "afterTextChanged" + s);
                    // 05 becomes 5. Each edit made here re-enters this watcher, so the rules run
                    // again on the rewritten text until it settles.
                    if (s.length() > 1 && s.charAt(0) == '0') {
                        s.delete(0, 1);
                    }
                    if (s.length() == 0) {
                        s.append("0");
                    }
                    Log.d(LOG_TAG, "beforeTextChanged" + s);
                    CharSequence text = GSUIntEdittext.this.rejustText(s);
                    if (text != null) {
                        s.clear();
                        s.append(text);
                    }
                }
            };
            this.addTextChangedListener(mTextWatch);
        }
    }

    /**
     * 超过最大长度时返回最大值，否则返回 null
     */
    public CharSequence rejustText(CharSequence text) {
        CharSequence result = null;
        // The default mMaxLen of -1 means no cap. With a cap of 3, 1234 is replaced by 999.
        if (mMaxLen != -1
                && text.length() > mMaxLen) {
            result = "" + (int) (Math.pow(10, mMaxLen) - 1);
        }
        return result;
    }

    public int getValue() {

        try {
            // Text too long for an int, such as 99999999999 with no cap, fails to parse and yields
            // 0.
            return Integer.parseInt(this.getEditableText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
