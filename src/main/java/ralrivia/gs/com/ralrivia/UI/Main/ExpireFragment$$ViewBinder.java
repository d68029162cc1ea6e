/*
 * Binds the expire screen's list view and view switcher to the fragment by id. bind fails if
 * either view is absent, and unbind sets both fields back to null. No listeners are attached here.
 */
package ralrivia.gs.com.ralrivia.UI.Main;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;

public class ExpireFragment$$ViewBinder<T extends ExpireFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expire_wgq, "field 'mExpireListView'");
    target.mExpireListView = finder.castView(view, R.id.expire_wgq, "field 'mExpireListView'");
    view = finder.findRequiredView(source, R.id.expire_switch, "field 'mSwitcher'");
    target.mSwitcher = finder.castView(view, R.id.expire_switch, "field 'mSwitcher'");
  }

  @Override
  public void unbind(T target) {
    target.mExpireListView = null;
    target.mSwitcher = null;
  }
}
