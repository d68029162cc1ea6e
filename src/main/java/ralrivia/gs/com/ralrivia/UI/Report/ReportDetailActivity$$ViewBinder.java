/*
 * Butter Knife binder for ReportDetailActivity. bind finds the view with id expire_wgq, casts it
 * to ListView and stores it in mListView; unbind sets mListView back to null.
 */
package ralrivia.gs.com.ralrivia.UI.Report;

import android.view.View;
import android.widget.ListView;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ReportDetailActivity$$ViewBinder<T extends ralrivia.gs.com.ralrivia.UI.Report.ReportDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required view, so bind fails if the layout has no expire_wgq.
    view = finder.findRequiredView(source, R.id.expire_wgq, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.expire_wgq, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
