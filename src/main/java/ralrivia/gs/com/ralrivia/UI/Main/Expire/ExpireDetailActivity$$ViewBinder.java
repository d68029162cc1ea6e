/*
 * Binds the activity's toolbar_menu view to mPopView and routes its clicks to menu(); unbind
 * clears the field again.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Expire;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExpireDetailActivity$$ViewBinder<T extends ralrivia.gs.com.ralrivia.UI.Main.Expire.ExpireDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, ralrivia.gs.com.ralrivia.R.id.toolbar_menu, "field 'mPopView' and method 'menu'");
    target.mPopView = view;
    // DebouncingOnClickListener drops rapid repeat taps before menu() runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.menu();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mPopView = null;
  }
}
