/*
 * Binds WizardActivity's pager, tab row and start image to their fields by view id, and hooks a
 * click on the start image to target.start(); unbind clears the three fields again.
 * findRequiredView fails with an error naming the field when the layout lacks one of the ids.
 */
package ralrivia.gs.com.ralrivia.UI.Wizard;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WizardActivity$$ViewBinder<T extends ralrivia.gs.com.ralrivia.UI.Wizard.WizardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wizard_viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.wizard_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.wizard_tablayout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.wizard_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.wizard_start, "field 'mStartButton' and method 'start'");
    target.mStartButton = (ImageView) finder.castView(view, R.id.wizard_start, "field 'mStartButton'");
    // The debouncing listener drops repeat clicks that arrive before the first has been handled,
    // so a double tap runs start() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.start();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mStartButton = null;
  }
}
