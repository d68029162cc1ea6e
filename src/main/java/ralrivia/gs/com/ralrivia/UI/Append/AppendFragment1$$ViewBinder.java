/*
 * Stores the category grid found in the given source into mCategoryGrid on bind, failing if the id
 * is missing, and clears the field on unbind.
 */
package ralrivia.gs.com.ralrivia.UI.Append;

import android.view.View;
import android.widget.GridView;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;

public class AppendFragment1$$ViewBinder<T extends AppendFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.append_categrayGridView1, "field 'mCategoryGrid'");
    target.mCategoryGrid = finder.castView(view, R.id.append_categrayGridView1, "field 'mCategoryGrid'");
  }

  @Override public void unbind(T target) {
    target.mCategoryGrid = null;
  }
}
