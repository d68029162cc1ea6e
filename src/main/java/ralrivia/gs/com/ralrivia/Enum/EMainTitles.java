/*
 * Describes the five main-screen tabs by fixed ids 0 to 4, and turns an id into that tab's
 * fragment, title text or icon resource. Each lookup is an if-else chain comparing a raw int
 * against each constant's getId, and an unhandled id throws IllegalArgumentException. The add tab
 * is special: it has an empty title, the same icon in both states, and no fragment.
 */
package ralrivia.gs.com.ralrivia.Enum;

import android.content.Context;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.Main.CommunityFragment;
import ralrivia.gs.com.ralrivia.UI.Main.ExpireFragment;
import ralrivia.gs.com.ralrivia.UI.Main.GSFragment;
import ralrivia.gs.com.ralrivia.UI.Main.HomeFragment;
import ralrivia.gs.com.ralrivia.UI.Main.UserFragment;

public enum EMainTitles {
    EPAGE_HOME(0),
    EPAGE_EXPIRE(1),
    EPAGE_ADD(2),
    EPAGE_COMMUNITY(3),
    EPAGE_USER(4),;


    /**
     * Equals the number of constants above; ids run from 0 to MAINTITLESCOUNT - 1.
     */
    public static final int MAINTITLESCOUNT = 5;
    private int mId;

    EMainTitles(int mId) {
        this.mId = mId;
    }

    public int getId() {
        return mId;
    }

    /**
     * Builds a new fragment on every call and runs its init with the context before returning it.
     * Id 2 (EPAGE_ADD) has no branch here, so asking for it throws just like an unknown id.
     */
    public static GSFragment getFragment(int index, Context context) {
        GSFragment fragment;
        if (index == EPAGE_HOME.getId()) {
            fragment = new HomeFragment();
        } else if (index == EPAGE_EXPIRE.getId()) {
            fragment = new ExpireFragment();
        } else if (index == EPAGE_COMMUNITY.getId()) {
            fragment = new CommunityFragment();
        } else if (index == EPAGE_USER.getId()) {
            fragment = new UserFragment();
        } else {
            throw new IllegalArgumentException("找不到Maintitles id" + index);
        }
        fragment.init(context);
        return fragment;
    }

    /**
     * Home and community titles come from string resources, the user tab's title is a fixed
     * literal, and the add tab gets an empty string.
     */
    public static String getTitleString(Context context, int index) {
        String title;
        if (index == EPAGE_EXPIRE.getId()) {
            title = context.getString(R.string.main_title_expire);
        } else if (index == EPAGE_HOME.getId()) {
            title = context.getString(R.string.main_title_fridge);
        } else if (index == EPAGE_COMMUNITY.getId()) {
            title = context.getString(R.string.main_title_statis);
        } else if (index == EPAGE_USER.getId()) {
            title = "我的";
        } else if (index == EPAGE_ADD.getId()) {
            title = "";
        } else {
            throw new IllegalArgumentException("找不到Maintitles id" + index);
        }
        return title;
    }

    /**
     * Returns the unselected-state icon; getTitleIconSelect gives the selected one, and only
     * EPAGE_ADD uses the same resource for both.
     */
    public static int getTitleIcon(Context context, int index) {
        int icon;
        if (index == EPAGE_EXPIRE.getId()) {
            icon = R.mipmap.home_07;
        } else if (index == EPAGE_HOME.getId()) {
            icon = R.mipmap.home_15;
        } else if (index == EPAGE_COMMUNITY.getId()) {
            icon = R.mipmap.home_13;
        } else if (index == EPAGE_USER.getId()) {
            icon = R.mipmap.home_11;
        } else if (index == EPAGE_ADD.getId()) {
            icon = R.mipmap.home_09;
        } else {
            throw new IllegalArgumentException("找不到Maintitles id" + index);
        }
        return icon;
    }

    public static int getTitleIconSelect(Context context, int index) {
        int icon;
        if (index == EPAGE_EXPIRE.getId()) {
            icon = R.mipmap.home_08;
        } else if (index == EPAGE_HOME.getId()) {
            icon = R.mipmap.home_14;
        } else if (index == EPAGE_COMMUNITY.getId()) {
            icon = R.mipmap.home_12;
        } else if (index == EPAGE_USER.getId()) {
            icon = R.mipmap.home_10;
        } else if (index == EPAGE_ADD.getId()) {
            icon = R.mipmap.home_09;
        } else {
            throw new IllegalArgumentException("找不到Maintitles id" + index);
        }
        return icon;
    }
}
