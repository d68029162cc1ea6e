/*
 * Binds the sub-type grid, the category image and the layout at append_last of AppendFragment2 by
 * id, and clears them on unbind. The append_last layout is stored in a field and also gets a
 * debounced click listener that calls last, so a tap on it returns the pager to the category page.
 */
package ralrivia.gs.com.ralrivia.UI.Append;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppendFragment2$$ViewBinder<T extends AppendFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.append_categrayGridView2, "field 'mTypesGrid'");
    target.mTypesGrid = finder.castView(view, R.id.append_categrayGridView2, "field 'mTypesGrid'");
    view = finder.findRequiredView(source, R.id.append_typeb, "field 'mTypebImage'");
    target.mTypebImage = finder.castView(view, R.id.append_typeb, "field 'mTypebImage'");
    view = finder.findRequiredView(source, R.id.append_last, "field 'mTypebLayout' and method 'last'");
    target.mTypebLayout = finder.castView(view, R.id.append_last, "field 'mTypebLayout'");
    // Clearing the fields in unbind leaves this listener on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.last();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTypesGrid = null;
    target.mTypebImage = null;
    target.mTypebLayout = null;
  }
}
