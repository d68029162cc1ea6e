/*
 * Maps rows of the bag table to GSBagModel objects and back, and builds per-category reports from
 * that table. The base GSDBAdapter calls buildModelInstance when reading rows,
 * compileReplaceStatement when adding them and buildUpdateValues when updating them. All three use
 * the database and table name set in the constructor. Each report method runs one query grouped by
 * typeb and fills a float array indexed by typeb minus one.
 */
package ralrivia.gs.com.ralrivia.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;

import ralrivia.gs.com.ralrivia.Model.GSBagModel;

/**
 * 物品背包数据库
 */
public class GSBagDBAdapter extends GSDBAdapter<GSBagModel> {

    public GSBagDBAdapter(SQLiteDatabase mDB) {
        // The base constructor rejects a closed or read-only database, so this adapter can only be
        // built on an open, writable one.
        super(mDB, "bag");
    }

    @Override
    protected GSBagModel buildModelInstance(@NonNull Cursor cursor) {
        // Each column is read by name, so the order of the setter calls does not matter.
        GSBagModel model = new GSBagModel(GSCursorAdapter.getInt(cursor, "_id"));

        model.setmName(GSCursorAdapter.getString(cursor, "name"));

        model.setmBuyer(GSCursorAdapter.getInt(cursor, "buyer"));

        model.setmBuyTime(GSCursorAdapter.getLong(cursor, "buy"));

        model.setmCount(GSCursorAdapter.getInt(cursor, "count"));

        model.setmExpireTime(GSCursorAdapter.getInt(cursor, "expire"));

        model.setmMark(GSCursorAdapter.getString(cursor, "mark"));

        model.setmPrice(GSCursorAdapter.getDouble(cursor, "price"));

        model.setmState(GSCursorAdapter.getInt(cursor, "state"));

        model.setmTypeb(GSCursorAdapter.getInt(cursor, "typeb"));

        model.setmTypes(GSCursorAdapter.getInt(cursor, "types"));

        model.setmWeight(GSCursorAdapter.getDouble(cursor, "weight"));

        model.setmTag(GSCursorAdapter.getString(cursor, "tag"));

        return model;
    }

    @Override
    protected SQLiteStatement compileReplaceStatement(@NonNull GSBagModel model) {
        // The column list leaves out _id, so the table supplies the id. Placeholders 1 to 12 are
        // bound below in exactly this column order, so adding a column means changing the list,
        // the placeholder count and the indices together.
        String stmt = "replace into " + mTableName +
                "(typeb,types,name,count,buy,expire,price,weight,mark,buyer,tag,state)" +
                " VALUES( ?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement ret = mDB.compileStatement(stmt);
        ret.bindLong(1, model.getmTypeb());
        ret.bindLong(2, model.getmTypes());
        // bindString rejects null, so name, mark and tag must be non-null before a record is
        // added.
        ret.bindString(3, model.getmName());
        ret.bindLong(4, model.getmCount());
        ret.bindLong(5, model.getmBuyTime());
        ret.bindLong(6, model.getmExpireTime());
        ret.bindDouble(7, model.getmPrice());
        ret.bindDouble(8, model.getmWeight());
        ret.bindString(9, model.getmMark());
        ret.bindLong(10, model.getmBuyer());
        ret.bindString(11, model.getmTag());
        ret.bindLong(12, model.getmState());

        return ret;
    }

    @Override
    protected ContentValues buildUpdateValues(@NonNull GSBagModel model) {
        // No _id is put here because updateRecord matches the row by the model's id in its where
        // clause.
        ContentValues values = new ContentValues();
        values.put("buyer", model.getmBuyer());
        values.put("buy", model.getmBuyTime());
        values.put("count", model.getmCount());
        values.put("expire", model.getmExpireTime());
        values.put("mark", model.getmMark());
        values.put("name", model.getmName());
        values.put("price", model.getmPrice());
        values.put("state", model.getmState());
        values.put("tag", model.getmTag());
        values.put("typeb", model.getmTypeb());
        values.put("types", model.getmTypes());
        values.put("weight", model.getmWeight());
        return values;
    }

    /**
     * getCostReport
     * 返回每种分类的花费
     * @param typeBigCount 大分类一共有多少种
     * @return 返回值为float 数组，数组的第 i 个元素表示第 i + 1 种分类的花费
     *          比如 n = [9, 32, 5, 10....]
     *          表示第一种分类的花费是9， 第二种 是32 第三种是5
     *          n[i] = 0f 的时候表示第i + 1种分类没数据
     */
    public float[] getCostReport(int typeBigCount) {
        float[] result = new float[typeBigCount];
        // Groups every row by typeb, whatever its state, and sums price. For example, rows with
        // typeb 2 priced 3.5 and 2.0 give result[1] = 5.5, and categories with no rows stay 0.
        Cursor cs = mDB.query(mTableName,
                new String[]{"typeb", "sum(price)"},
                null, null, "typeb",
                null, "typeb ASC", null);
        try {
            while (cs.moveToNext()) {
                int index = GSCursorAdapter.getInt(cs, "typeb");
                // Every stored typeb must lie between 1 and typeBigCount, otherwise the array
                // index throws; the finally block still closes the cursor.
                result[index - 1] = GSCursorAdapter.getFloat(cs, "sum(price)");
            }
        } finally {
            cs.close();
        }

        return result;
    }

    /**
     * 返回各个类型的个数
     * @param typeBigCount 总共有多少种类型
     * @return 数组表示该种类型的元素个数 索引为 1 --> typeBigCount 得到n，则0 --> n - 1
     *          表示每种类型的元素一共有多少个
     */
    public float[] getCountReport(int typeBigCount) {
        float[] result = new float[typeBigCount];
        // Counts only rows with state 0 in each category; getWasteCountReport below does the same
        // for state 1, so together the two split the counts by state.
        Cursor cs = mDB.query(mTableName,
                new String[] {"typeb", "count(*)"},
                "state = 0",
                null,
                "typeb",
                null,
                "typeb ASC", null);
        try {
            while (cs.moveToNext()) {
                int index = GSCursorAdapter.getInt(cs, "typeb");
                result[index - 1] = GSCursorAdapter.getFloat(cs, "count(*)");
            }
        } finally {
            cs.close();
        }
        return result;
    }

    public float[] getWasteCountReport(int typeBigCount) {
        float[] result = new float[typeBigCount];
        Cursor cs = mDB.query(mTableName,
                new String[] {"typeb", "count(*)"},
                "state = 1",
                null,
                "typeb",
                null,
                "typeb ASC", null);
        try {
            while (cs.moveToNext()) {
                int index = GSCursorAdapter.getInt(cs, "typeb");
                result[index - 1] = GSCursorAdapter.getFloat(cs, "count(*)");
            }
        } finally {
            cs.close();
        }
        return result;
    }
}
