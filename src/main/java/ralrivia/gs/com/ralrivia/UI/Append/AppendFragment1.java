/*
 * Shows the main categories as a grid and reports the tapped one to AppendActivity. Each cell
 * takes its name from GSCategoryTool and its icon and tint color from GSData at the same position.
 * Its checkbox carries the one-based category number that chooseCategory passes to next.
 */
package ralrivia.gs.com.ralrivia.UI.Append;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.Data.GSCategoryTool;
import ralrivia.gs.com.ralrivia.Data.GSData;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSImageTool;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class AppendFragment1 extends Fragment {

    @Bind(R.id.append_categrayGridView1)
    GridView mCategoryGrid;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_append1, container, false);

        ButterKnife.bind(this, view);

        // The number of names sets the cell count, so GSData.CategoryResources and CategoryColors
        // need at least as many entries as there are names.
        final ArrayList<String> categoryNames = GSCategoryTool.getCategorys(getContext());

        mCategoryGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return categoryNames.size();
            }

            @Override
            public Object getItem(int position) {
                // Cells are built from the position alone; getItem and getItemId return
                // placeholders.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A reused convertView may have shown another category, so its content is set
                // again.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.append_category_itemb, null, false);
                }

                ImageView checkbox = (ImageView) convertView.findViewById(R.id.append_checkbox);
                // One-based: position 0 is tagged 1, which next stores as the category and
                // AppendFragment2 turns back into index 0 with typeb - 1.
                checkbox.setTag(position + 1);
                checkbox.setImageDrawable(getResources().getDrawable(GSData.CategoryResources[position]));

                TextView textView = (TextView) convertView.findViewById(R.id.append_text);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.append_img);

                String key = categoryNames.get(position);
                textView.setText(key);

                // The listener reads the tag at click time, so a reused cell reports the category
                // it now shows.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseCategory(v);
                    }
                });

                // The shared home_42 drawable and this category's color go to
                // GSImageTool.setImageColor to make the cell image.
                imageView.setImageDrawable(GSImageTool.setImageColor(GSData.CategoryColors[position], getResources().getDrawable(R.mipmap.home_42)));

                return convertView;
            }
        });

        return view;
    }

    /**
     * Assumes the host is AppendActivity; in any other activity the cast fails.
     */
    public void chooseCategory(View view) {
        AppendActivity activity = (AppendActivity) getActivity();

        // The tag holds the category number as an Integer.
        activity.next((Integer) view.getTag());
    }
}
