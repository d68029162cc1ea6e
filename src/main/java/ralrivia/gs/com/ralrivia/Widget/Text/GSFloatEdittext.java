/*
 * Holds a non-negative decimal with at most two fraction digits. On first attach it limits input
 * to digits and a point and installs one TextWatcher. The watcher rewrites the text after each
 * change and swaps the key listener so only one point can be typed. getValue parses the text as a
 * float.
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

public class GSFloatEdittext extends EditText {
    private final String LOG_TAG = GSFloatEdittext.class.getName();
    private TextWatcher mTextWatch = null;

    public GSFloatEdittext(Context context) {
        super(context);
    }

    public GSFloatEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSFloatEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a re-attached view from stacking a second watcher.
        if (mTextWatch == null) {
            this.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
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
                    // Edits to s re-enter this watcher, so extra leading zeros go one per pass:
                    // 000 becomes 00, then 0.
                    if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) == '0') {
                        s.delete(0, 1);
                    }
                    if (s.length() == 0) {
                        s.append("0");
                    }
                    // keep at most two digits after the decimal point
                    int index = s.toString().indexOf('.');
                    // For 1.2345 the point is at 1 and count is 5, so characters from index 3 on
                    // are removed, leaving 1.23. Without a point, index is -1 and nothing is cut.
                    int count = s.length() - index;
                    if (index >= 0 && count > 3) {
                        s.delete(index + 3, s.length());
                    }
                    // While a point is present only digits are accepted, so a second point cannot
                    // be typed.
                    if (s.toString().contains(".")) {
                        GSFloatEdittext.this.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    } else {
                        GSFloatEdittext.this.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    }
                }
            };
            this.addTextChangedListener(mTextWatch);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public float getValue() {

        String s = this.getEditableText().toString();
        int index = s.indexOf('.');
        // A trailing point is dropped, so 12. reads as 12. Empty text also matches here because -1
        // equals length - 1.
        if (index == s.length() - 1) {
            s = s.replace(".", "");
        }
        // A lone point leaves nothing, which reads as 0.
        return s.length() == 0 ? 0 : Float.parseFloat(s);
    }

}
