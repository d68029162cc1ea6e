/*
 * Binds the three views of BudgetDetaiActivity's layout to its fields. bind finds each id in
 * source, casts the view to the field's type and assigns it. unbind nulls all three, so the
 * activity no longer holds its views.
 */
package ralrivia.gs.com.ralrivia.UI.Budget;

import android.view.View;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Widget.Keyboard.GSKeyboardView;
import ralrivia.gs.com.ralrivia.Widget.Text.GSUIntEdittext;

import butterknife.ButterKnife;

public class BudgetDetaiActivity$$ViewBinder<T extends BudgetDetaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when an id is missing, and castView fails when the
    // view's class does not match the field's type. The quoted string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'mKeyboardView'");
    target.mKeyboardView = finder.castView(view, R.id.keyboard_view, "field 'mKeyboardView'");
    view = finder.findRequiredView(source, R.id.budget_detail_edit, "field 'mEdittext'");
    target.mEdittext = finder.castView(view, R.id.budget_detail_edit, "field 'mEdittext'");
    view = finder.findRequiredView(source, R.id.budget_detail_text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.budget_detail_text, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mKeyboardView = null;
    target.mEdittext = null;
    target.mTextView = null;
  }
}
