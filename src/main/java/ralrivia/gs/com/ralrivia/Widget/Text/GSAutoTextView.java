/*
 * Shrinks the drawn size of this TextView as its text grows, choosing a scale from the text length
 * each time text is set.
 */
package ralrivia.gs.com.ralrivia.Widget.Text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GSAutoTextView extends TextView {

    public GSAutoTextView(Context context) {
        super(context);
    }

    public GSAutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSAutoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Text shorter than 7 chars, or none, leaves the current scale unchanged.
        if (text == null) {
            return;
        }
        // Lengths 7 to 9 give 0.8, 10 to 11 give 0.7, and 12 or more give 0.6, so an 11-character
        // text is drawn at 0.7. Scaling changes drawing, not the measured size.
        if (text.length() >= 12) {
            this.setScaleX(0.6f);
            this.setScaleY(0.6f);
        } else if (text.length() >= 10) {
            this.setScaleX(0.7f);
            this.setScaleY(0.7f);
        } else if (text.length() >= 7) {
            this.setScaleX(0.8f);
            this.setScaleY(0.8f);
        }

    }

}
