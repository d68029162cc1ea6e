/*
 * Lists the sub-types stored for one category, lets the user check at most one, and copies the
 * checked one into the bag on save. refresh loads the rows for a category number from
 * GSDirectoryDBAdapter and resets the selection. Checking a box runs selectType, which unchecks
 * the previous box and passes the model's expiry to AppendActivity. A trailing "+" cell starts
 * AppendTypeActivity instead of selecting anything.
 */
package ralrivia.gs.com.ralrivia.UI.Append;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ralrivia.gs.com.ralrivia.DB.GSDirectoryDBAdapter;
import ralrivia.gs.com.ralrivia.Data.GSData;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.Model.GSDirectoryModel;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSToastTool;
import ralrivia.gs.com.ralrivia.UI.GSApplication;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class AppendFragment2 extends Fragment {

    /**
     * The checked box, while it shows the selected model.
     */
    private CheckBox mNowCheckedButton = null;
    /**
     * The selected GSDirectoryModel, which save() reads; it outlasts its box being reused.
     */
    private GSDirectoryModel mNowCheckedModel = null;
    /**
     * Rows for the current category, replaced as a whole by refresh.
     */
    private List<GSDirectoryModel> models = new ArrayList<>();
    /**
     * Sub-type number to check on the next rebind, set by refresh; the one-argument refresh passes
     * -1.
     */
    int mNowTypes = -1;

    @Bind(R.id.append_typeb)
    ImageView mTypebImage;
    @Bind(R.id.append_categrayGridView2)
    GridView mTypesGrid;
    @Bind(R.id.append_last)
    RelativeLayout mTypebLayout;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_append2, container, false);

        ButterKnife.bind(this, view);

        mTypesGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // An empty list shows no cells at all, so the "+" cell never needs a first row it
                // cannot find. Three rows give four cells, and the last of them is "+".
                return (models.size() == 0) ? 0 : models.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.append_category_items, null, false);
                }

                CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.append_checkbox);
                // The old listener goes first, so that setting the check below fires nothing.
                checkbox.setOnCheckedChangeListener(null);

                GSDirectoryModel model = null;

                // The extra last position builds a new "+" model on every bind, carrying the
                // category of the first row.
                if (position == models.size()) {
                    model = new GSDirectoryModel(1);
                    model.setmExpire(1);
                    model.setmName("+");
                    model.setTypeb(models.get(0).getTypeb());
                } else {
                    model = models.get(position);
                }

                checkbox.setText(model.getName());

                checkbox.setTag(model);

                // A reused box shows the check of its new model, not of the one it showed before.
                checkbox.setChecked(model == mNowCheckedModel);
                if (model == mNowCheckedModel) {
                    mNowCheckedButton = checkbox;
                } else if (checkbox == mNowCheckedButton) {
                    mNowCheckedButton = null;
                }

                // Captured on each bind, so the listener acts on the model this box shows now.
                final GSDirectoryModel clickedModel = model;

                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // A model is treated as the add cell by its name alone.
                            if (clickedModel.getName().equals("+")) {
                                Intent intent = new Intent();

                                intent.setClass(getActivity(), AppendTypeActivity.class);

                                intent.putExtra("TYPEB", clickedModel.getTypeb());

                                // Started through the activity with code 1, so the result arrives
                                // in AppendActivity.onActivityResult, which reloads this grid.
                                getActivity().startActivityForResult(intent, 1);

                                // Unchecked at once so the add cell never becomes the selection;
                                // the listener ignores the unchecked state.
                                buttonView.setChecked(false);
                            } else {
                                selectType(buttonView);
                            }
                        }
                    }
                });

                // Preselects the matching sub-type. setChecked(true) fires the listener above and
                // so calls selectType. It applies only while nothing is selected.
                if (model.getmTypes() == mNowTypes && mNowCheckedModel == null) {
                    checkbox.setChecked(true);
                }

                return convertView;
            }
        });

        return view;
    }

    public void refresh(int typeb) {
        refresh(typeb, -1);
    }

    public void refresh(int typeb, int types) {
        GSDirectoryDBAdapter directoryDBAdapter = GSApplication.getDirectoryAdapter();

        // The where clause is built from the category number, e.g. typeb 2 gives "typeb=2".
        models = directoryDBAdapter.getAllRecords("typeb=" + typeb, null);

        BaseAdapter adapter = (BaseAdapter) mTypesGrid.getAdapter();

        // This only asks the grid to redraw; the cells are rebuilt on a later layout pass, after
        // the selection fields below are reset.
        adapter.notifyDataSetChanged();

        // Category numbers are one-based, so typeb 1 uses index 0 of the GSData arrays.
        mTypebImage.setImageDrawable(getResources().getDrawable(GSData.CategoryResources[typeb - 1]));

        // Assumes the layout's background is a GradientDrawable, which is recolored to the
        // category color.
        GradientDrawable drawable = (GradientDrawable) mTypebLayout.getBackground();

        drawable.setColor(GSData.CategoryColors[typeb - 1]);

        // Unchecking fires the listener with false, which does nothing.
        if (mNowCheckedButton != null) {
            mNowCheckedButton.setChecked(false);
        }

        mNowCheckedButton = null;
        mNowCheckedModel = null;
        mNowTypes = types;
    }

    /**
     * Runs from the listener after a box is checked. The previous box is unchecked first, so at
     * most one box stays checked, and the new box's tag supplies the selected model.
     */
    public void selectType(View view) {
        if (mNowCheckedButton != null) {
            mNowCheckedButton.setChecked(false);
        }

        mNowCheckedButton = (CheckBox) view;
        mNowCheckedModel = (GSDirectoryModel) view.getTag();

        // The instanceof guard skips the callback when the fragment is hosted elsewhere.
        if (getActivity() instanceof AppendActivity) {
            AppendActivity activity = (AppendActivity) getActivity();

            activity.refresh(mNowCheckedModel);
        }
    }

    /**
     * Returns false after a toast when nothing is selected. Otherwise it copies name, category and
     * sub-type into the bag and returns true, and AppendFragment3 fills the other fields.
     */
    public boolean save(GSBagModel bagModel) {
        if (mNowCheckedModel == null) {
            GSToastTool.ToastMessage(getContext(), "请先选择种类");

            return false;
        }

        bagModel.setmName(mNowCheckedModel.getName());
        bagModel.setmTypeb(mNowCheckedModel.getTypeb());
        bagModel.setmTypes(mNowCheckedModel.getmTypes());

        return true;
    }

    @OnClick(R.id.append_last)
    public void last() {
        if (getActivity() instanceof AppendActivity) {
            AppendActivity activity = (AppendActivity) getActivity();

            activity.last();
        }
    }
}
