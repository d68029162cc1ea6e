/*
 * Serializable page of community posts that wraps an ArrayList and offers size, indexed access and
 * insertion; pageSize is only read here.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Community;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSCommunityList implements Serializable {

    private List<GSCommutinyData> mList = new ArrayList<>();
    private Integer pageSize;

    public int getPageSize() {
        return this.pageSize;
    }

    public int size() {
        return mList.size();
    }

    public void add(GSCommutinyData data) {
        mList.add(data);
    }

    public GSCommutinyData get(int index) {
        return mList.get(index);
    }

    /**
     * Inserts the whole batch starting at index, so index 0 puts it ahead of existing items and
     * index size() appends it.
     */
    public void add(int index, List<GSCommutinyData> datas) {
        mList.addAll(index, datas);
    }

    public List<GSCommutinyData> getAll() {
        return mList;
    }
}
