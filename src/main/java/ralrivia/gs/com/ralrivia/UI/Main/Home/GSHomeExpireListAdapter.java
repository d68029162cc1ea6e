/*
 * Draws each row of the home screen's list of expiring items. It takes the data and inflater from
 * the expire-list adapter, which is set up in quick mode with -1 as its last argument, and changes
 * only how a row is built. Each row's background colour, category label, icon, second icon and
 * decorated panel come from parallel GSData arrays, all indexed by the item's category number.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.Data.GSData;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.Main.Expire.GSExpireListAdapter;

public class GSHomeExpireListAdapter extends GSExpireListAdapter {
    /**
     * 首页使用的过期列表
     *
     * @param context 上下文
     */
    public GSHomeExpireListAdapter(Context context) {
        super(context, state_quick, -1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_main_expire_item, null);
        }
        GSBagModel model = mBagModels.get(position);
        // getmTypeb() is 1-based, so subtracting 1 gives the index into every GSData category
        // array; a typeb of 3 reads element 2 of each. A typeb of 0, or one past the arrays'
        // length, throws ArrayIndexOutOfBoundsException.
        convertView.setBackgroundColor(GSData.CategoryColors[model.getmTypeb() - 1]);

        TextView name = (TextView) convertView.findViewById(R.id.main_expire_item_name);
        String type = GSData.CategoryNames[model.getmTypeb() - 1];
        name.setText(type + "•" + model.getmName());  //  取类别名

        TextView data = (TextView) convertView.findViewById(R.id.main_expire_item_data);
        // Math.abs drops the countdown's sign, so a countdown of -3 and one of 3 both show as
        // "3天".
        data.setText(Math.abs(model.getmCutDown()) + "天");
        ImageView image = (ImageView) convertView.findViewById(R.id.main_expire_item_iamge);  //  取图片
        image.setImageDrawable(mContext.getResources().getDrawable(GSData.CategoryResources[model.getmTypeb() - 1]));
        ImageView image2 = (ImageView) convertView.findViewById(R.id.main_expire_item_iamge2);  //  取图片
        image2.setImageDrawable(mContext.getResources().getDrawable(GSData.CategoryResources2[model.getmTypeb() - 1]));
        LinearLayout image3 = (LinearLayout) convertView.findViewById(R.id.main_expire_item_iamge3);  //  取图片
        image3.setBackgroundDrawable(mContext.getResources().getDrawable(GSData.CategoryResources3[model.getmTypeb() - 1]));
        return convertView;
    }
}
