/*
 * Binds AppendFragment3's two edit fields, the date button, the keyboard container and the
 * GSKeyboardView from the given source, and clears all five on unbind. Each lookup fails if its id
 * is absent.
 */
package ralrivia.gs.com.ralrivia.UI.Append;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Widget.Keyboard.GSKeyboardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppendFragment3$$ViewBinder<T extends AppendFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.append_expireEdit, "field 'mExpireEdit'");
    target.mExpireEdit = finder.castView(view, R.id.append_expireEdit, "field 'mExpireEdit'");
    view = finder.findRequiredView(source, R.id.append_priceText, "field 'mPriceEdit'");
    target.mPriceEdit = finder.castView(view, R.id.append_priceText, "field 'mPriceEdit'");
    view = finder.findRequiredView(source, R.id.append_calenderButton, "field 'mCalendarButton' and method 'openCalendar'");
    target.mCalendarButton = finder.castView(view, R.id.append_calenderButton, "field 'mCalendarButton'");
    // A debounced tap on the date button calls openCalendar with the tapped view, whose tag holds
    // the date being edited.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openCalendar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.append_keyboard, "field 'mKeyBoardParent'");
    // Stored as a plain View, so no cast is needed.
    target.mKeyBoardParent = view;
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'mKeyboardView'");
    // The cast needs the view at keyboard_view to be a GSKeyboardView, whose setEditText the
    // fragment calls.
    target.mKeyboardView = finder.castView(view, R.id.keyboard_view, "field 'mKeyboardView'");
  }

  @Override public void unbind(T target) {
    target.mExpireEdit = null;
    target.mPriceEdit = null;
    target.mCalendarButton = null;
    target.mKeyBoardParent = null;
    target.mKeyboardView = null;
  }
}
