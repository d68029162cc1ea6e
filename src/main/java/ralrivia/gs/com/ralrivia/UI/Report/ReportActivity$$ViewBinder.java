/*
 * Butter Knife view binder for ReportActivity. bind finds each of the activity's three bound views
 * by id in source and casts it to its field's type: the radio group, the view switcher and the
 * switcher's text. unbind sets the same three fields back to null.
 */
package ralrivia.gs.com.ralrivia.UI.Report;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ReportActivity$$ViewBinder<T extends ralrivia.gs.com.ralrivia.UI.Report.ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the field in its message, so the layout
    // must contain all three ids before bind is called.
    view = finder.findRequiredView(source, R.id.report_radiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.report_radiogroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.report_switch, "field 'mViewSwitch'");
    target.mViewSwitch = (ViewSwitcher) finder.castView(view, R.id.report_switch, "field 'mViewSwitch'");
    view = finder.findRequiredView(source, R.id.switch_text, "field 'mSwitchText'");
    target.mSwitchText = (TextView) finder.castView(view, R.id.switch_text, "field 'mSwitchText'");
  }

  /**
   * Clearing the fields stops the activity from holding references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRadioGroup = null;
    target.mViewSwitch = null;
    target.mSwitchText = null;
  }
}
