/*
 * Binds the community screen's pull-to-refresh list and ad image to the fragment by id. bind fails
 * if either view is missing from the layout, and unbind nulls both fields again.
 */
package ralrivia.gs.com.ralrivia.UI.Main;

import android.view.View;
import android.widget.ImageView;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Widget.ListView.GSPullToRefreshListView;

import butterknife.ButterKnife;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.community_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.community_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.community_ad, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.community_ad, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mImageView = null;
  }
}
