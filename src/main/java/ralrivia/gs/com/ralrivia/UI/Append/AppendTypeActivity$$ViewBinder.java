/*
 * Wires AppendTypeActivity's layout to the activity. bind looks up the text field and two
 * clickable views in source, stores the field on the target, and sends clicks to save and over.
 * unbind clears the field reference.
 */
package ralrivia.gs.com.ralrivia.UI.Append;

import android.view.View;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppendTypeActivity$$ViewBinder<T extends AppendTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is missing from the layout, and the quoted
    // string names the member in that error.
    view = finder.findRequiredView(source, R.id.append_type_edit, "field 'mEdittext'");
    target.mEdittext = finder.castView(view, R.id.append_type_edit, "field 'mEdittext'");
    view = finder.findRequiredView(source, R.id.append_type_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.append_type_layout, "method 'over'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.over();
      }
    });
  }

  /**
   * Only the field is cleared, and the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mEdittext = null;
  }
}
