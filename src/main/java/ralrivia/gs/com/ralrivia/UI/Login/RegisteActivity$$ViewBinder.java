/*
 * Connects the registration screen's views to the activity. bind looks up the three text fields by
 * id and stores them on the target, then attaches click handlers: the register button goes to
 * buttonClick, the three delete buttons go to del and the back layout goes to onBackClick. unbind
 * nulls only the three stored fields, and the click listeners stay on the views.
 */
package ralrivia.gs.com.ralrivia.UI.Login;

import android.view.View;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisteActivity$$ViewBinder<T extends RegisteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if the id is absent from the inflated layout, and the quoted text
    // names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.registe_comfirmedit, "field 'mConfirmEditText'");
    target.mConfirmEditText = finder.castView(view, R.id.registe_comfirmedit, "field 'mConfirmEditText'");
    view = finder.findRequiredView(source, R.id.registe_nameedit, "field 'mNameEditText'");
    target.mNameEditText = finder.castView(view, R.id.registe_nameedit, "field 'mNameEditText'");
    view = finder.findRequiredView(source, R.id.registe_passedit, "field 'mPassEditText'");
    target.mPassEditText = finder.castView(view, R.id.registe_passedit, "field 'mPassEditText'");
    view = finder.findRequiredView(source, R.id.registe_regist, "method 'buttonClick'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls buttonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // All three delete buttons share del, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.registe_namedel, "method 'del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registe_passdel, "method 'del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registe_confirmdel, "method 'del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registe_layout, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mConfirmEditText = null;
    target.mNameEditText = null;
    target.mPassEditText = null;
  }
}
