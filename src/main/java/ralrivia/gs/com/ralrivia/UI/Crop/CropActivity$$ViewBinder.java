/*
 * Wires CropActivity's three view fields and its save click to the inflated layout. bind looks
 * each id up in source, casts it to the field's type and stores it on the target, and unbind
 * clears the same three fields. Every lookup is required, so bind must run after the layout is
 * set.
 */
package ralrivia.gs.com.ralrivia.UI.Crop;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Widget.Crop.GSCropView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CropActivity$$ViewBinder<T extends CropActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.crop_layout, "field 'mCropView'");
        target.mCropView = finder.castView(view, R.id.crop_layout, "field 'mCropView'");
        view = finder.findRequiredView(source, R.id.crop_switch, "field 'mSwitch'");
        target.mSwitch = finder.castView(view, R.id.crop_switch, "field 'mSwitch'");
        view = finder.findRequiredView(source, R.id.crop_text, "field 'mHintText'");
        target.mHintText = finder.castView(view, R.id.crop_text, "field 'mHintText'");
        view = finder.findRequiredView(source, R.id.toolbar_save, "method 'save'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, which helps keep a quick double tap from calling save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.save();
          }
        });
    }

    /**
     * Only the fields are cleared; the click listener set in bind stays on the save view.
     */
    @Override public void unbind(T target) {
        target.mCropView = null;
        target.mSwitch = null;
        target.mHintText = null;
    }
}
