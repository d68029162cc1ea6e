/*
 * Fills a community item view from a GSCommutinyData, for list rows and the detail screen alike.
 * The first call on a view looks up its child views once and stores them in a ListItemHolder as
 * the view's tag. Later calls on the same recycled view reuse that holder and only rewrite the
 * texts, the avatar and the title's visibility.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Community;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSHeadTool;
import ralrivia.gs.com.ralrivia.Tools.GSStringTool;

public class GSCommunityItemTool {

    public static void refreshItem(View view, GSCommutinyData commutinyData, boolean isDetail) {
        if (view.getTag() == null) {
            ListItemHolder holder = new ListItemHolder();
            holder.contentText = (TextView)view.findViewById(R.id.community_item_content);
            holder.dayText = (TextView)view.findViewById(R.id.community_item_week);
            holder.image = (ImageView)view.findViewById(R.id.community_item_userface);
            holder.nameText = (TextView)view.findViewById(R.id.community_item_username);
            holder.titleText = (TextView)view.findViewById(R.id.community_item_title);

            // isDetail takes effect only on the first call for a view, because the layout change
            // sits inside the holder-creation branch; a view that is already tagged keeps the
            // layout it got then.
            if (isDetail) {
                LinearLayout viewGroup = (LinearLayout)view.findViewById(R.id.community_item_layout);
                viewGroup.setLayoutParams(new LinearLayout.LayoutParams(
                        GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.MATCH_PARENT));
            }
            view.setTag(holder);
        }
        ListItemHolder holder = (ListItemHolder)view.getTag();
        GSHeadTool.getsInstance().loadBitmap(commutinyData.getAuthor(), holder.image);
        holder.nameText.setText(commutinyData.getAuthor());
        holder.contentText.setText(commutinyData.getBody());
        holder.dayText.setText(commutinyData.getWeek());
        // The title is hidden when empty and explicitly made visible otherwise, because a recycled
        // view may still be GONE from an earlier item.
        if (GSStringTool.isEmpty(commutinyData.getTitle())) {
            holder.titleText.setVisibility(View.GONE);
        }
        else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(commutinyData.getTitle());
        }
    }

    private static class ListItemHolder {
        public ImageView image;
        public TextView nameText;
        public TextView dayText;
        public TextView contentText;
        public TextView titleText;

    }
}
