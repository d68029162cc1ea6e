/*
 * Connects AppendActivity's annotated fields and its save click to views in the given source. bind
 * looks up each id, casts the view to the field's type and stores it, and unbind clears the three
 * fields again. findRequiredView fails when an id is absent, so the layout must hold all four
 * views.
 */
package ralrivia.gs.com.ralrivia.UI.Append;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppendActivity$$ViewBinder<T extends AppendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.append_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.append_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.append_viewswitch, "field 'mViewSwitch'");
    target.mViewSwitch = finder.castView(view, R.id.append_viewswitch, "field 'mViewSwitch'");
    view = finder.findRequiredView(source, R.id.switch_text, "field 'mSwitchText'");
    target.mSwitchText = finder.castView(view, R.id.switch_text, "field 'mSwitchText'");
    view = finder.findRequiredView(source, R.id.toolbar_save, "method 'onSaveClick'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on save does not reach onSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mViewSwitch = null;
    target.mSwitchText = null;
  }
}
