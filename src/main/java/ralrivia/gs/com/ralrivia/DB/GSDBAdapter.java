package ralrivia.gs.com.ralrivia.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;
import android.util.Log;

import ralrivia.gs.com.ralrivia.Model.GSModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A Generic DB Adapter Class which export some most used methods
 * 一个通用适配器类.
 * 具体的构建和更新操作交给子类实现。
 */
public abstract class GSDBAdapter<Model extends GSModel> {

    /**
     * Observers are told to invalidate after every write method below.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    protected final SQLiteDatabase mDB;
    protected final String mTableName;
    private final String LOG_TAG = GSDBAdapter.class.getName();

    public GSDBAdapter(SQLiteDatabase mDB, String tableName) {
        this.mDB = mDB;
        this.mTableName = tableName;
        // Every write method needs an open, writable handle, so a closed or read-only database is
        // rejected here.
        if (!this.mDB.isOpen() || mDB.isReadOnly()) {
            throw new IllegalArgumentException("数据库已经打开或者只读");
        }
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /**
     * manual changed dataSet
     */
    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    /**
     * judge mDB opened
     * @return true if the database is open
     */
    public boolean isOpen() {
        return mDB.isOpen();
    }

    public void addRecord(@NonNull Model model) {
        Log.d(LOG_TAG, String.format("添加 %s 记录到数据库", model.getClass().getSimpleName()));
        SQLiteStatement statement = compileReplaceStatement(model);
        try {
            statement.execute();
        } finally {
            statement.close();
        }
        // Notifies only after execute returns, so observers reload data that already holds the new
        // row.
        notifyDataSetInvalidated();
    }

    /**
     * 添加一堆数据到数据库中
     */
    public long addRecords(@NonNull List<Model> goodsList) {
        long count = 0;
        // An empty list returns 0 without touching the database or notifying observers. The log
        // line below also needs at least one element.
        if (goodsList.isEmpty()) {
            Log.d(LOG_TAG, "添加记录失败，空列表");
            return count;
        }
        Log.i(LOG_TAG, String.format("添加 %d %s 记录",  goodsList.size(), goodsList.get(0).getClass().getSimpleName()));
        try {
            // All rows go in one transaction. If any execute throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every row back.
            mDB.beginTransaction();
            for (Model good : goodsList) {
                // Each statement carries its item's values, so each is closed after it runs.
                SQLiteStatement statement = compileReplaceStatement(good);
                try {
                    statement.execute();
                } finally {
                    statement.close();
                }
                count += 1;
            }
            mDB.setTransactionSuccessful();
        } finally {
            mDB.endTransaction();
        }
        // Not reached when the batch throws, so observers are only notified after a commit.
        notifyDataSetInvalidated();
        return count;
    }

    /**
     * get one specific record with @param id
     * @param id GSModel's id
     * @return GSModel object
     */
    public Model getRecord(long id) {
        Log.i(LOG_TAG, "get record with ID " + id);
        Cursor cursor = fetchRecord(id);
        try {
            // A missing id throws here, while getRecord(selection, args) returns null instead.
            if (!cursor.moveToFirst()) {
                throw new IllegalArgumentException("Record with " + id + " does not exist");
            }
            return buildModelInstance(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * 从数据库获得一条指定条件的记录，相当于：
     * SELECT * FROM tableName WHERE selection = selectionArgs
     * 只返回第一条记录,千万别瞎用
     * @param selection  为特殊的数据指定查询条件，如果指定 nil，则返回所有数据
     *                   格式 size = ?
     * @param selectionArgs  为指定的数据定义变量，他可以被 ？ 顺序替换
     *                       填充内容 {field,}
     * @return 第一条符合条件的记录，没有则返回 null
     */
    public Model getRecord(String selection, String[] selectionArgs) {
        // Loads every matching row and keeps only the first, so broad selections cost a full read.
        List<Model> list = getAllRecords(selection, selectionArgs);
        if (list.size() >= 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Return all records in the database.
     */
    public List<Model> getAllRecords() {
        return getAllRecords(null, null);
    }

    /**
     * @param selection  为特殊的数据指定查询条件，如果指定 nil，则返回所有数据
     *                   格式 size = ?
     * @param selectionArgs  为指定的数据定义变量，他可以被 ？顺序替换
     *                       填充内容 {field,}
     * @return 符合要求的列表
     */
    public List<Model> getAllRecords(String selection, String[] selectionArgs) {
        return getAllRecords(null, selection, selectionArgs, null, null, null);
    }

    /**
     * @see getAllRecords 排序输出，可以兼容前面的getAllRecords使用姿势
     * @param selection 同上述的
     * @param selectionArgs 同上述的
     * @param orderBy 排序的字段 like age ASC，升序
     *                           age DESC, 降序
     * @return 同 getAllRecords
     */
    public List<Model> getAllRecordsWithOrder(String selection, String[] selectionArgs, String orderBy) {
        return getAllRecords(null, selection, selectionArgs, null, null, orderBy);
    }

    /**
     * Return all records in the database.
     */
    public List<Model> getAllRecords(String[] columns, String selection, String[] selectionArgs,
                                           String groupBy, String having, String orderBy) {
        Log.i(LOG_TAG, "get all records");
        List<Model> modelRecords = new ArrayList<Model>();
        Cursor cursor = fetchALLRecords(columns, selection, selectionArgs, groupBy, having, orderBy);
        try {
            // The finally block closes the cursor even when buildModelInstance throws partway
            // through.
            while (cursor.moveToNext()) {
                modelRecords.add(buildModelInstance(cursor));
            }
        } finally {
            cursor.close();
        }
        return modelRecords;
    }

    /**
     * Delete the record with specify id.
     * 删除指定ID的model 更新 数据库对应 notifyDataSetInvalidated
     * @param id GSModel's id
     * @return true if deleted, false otherwise
     */
    public boolean deleteRecord(long id) {
        Log.v(LOG_TAG, "Fetching all records");
        // Observers are notified even when no row matched and the method returns false.
        boolean ret = mDB.delete(mTableName, "_id=" + id, null) > 0;
        notifyDataSetInvalidated();
        return ret;
    }

    /**
     * delete the specify table's all records
     * 删除这个表的所有数据
     * @return true if deleted, false otherwise
     */
    public boolean deleteAllRecords() {
        Log.v(LOG_TAG, "Fetching all records");
        // Returns false on an already empty table, but still notifies observers.
        boolean ret = mDB.delete(mTableName, null, null) > 0;
        notifyDataSetInvalidated();
        return ret;
    }

    /**
     *  更新相应记录
     * @param model 更新的记录
     * @return 返回更新影响参数
     * @see android.database.sqlite.SQLiteDatabase#update()
     */
    public int updateRecord(@NonNull Model model) {
        ContentValues args = buildUpdateValues(model);
        // Matches on the model's id, and returns 0 when no row has that id.
        int result = mDB.update(mTableName, args, "_id=" + model.getmId(), null);
        notifyDataSetInvalidated();
        return result;
    }

    /**
     * 返回数据库一共多少条记录
     * @return 返回一张表记录的个数
     */
    public long getRecordsCount() {
        String sql = "SELECT COUNT(*) from "+ mTableName;
        SQLiteStatement statement = mDB.compileStatement(sql);
        // COUNT(*) always yields one row, so an empty table gives 0 rather than an error.
        long count = statement.simpleQueryForLong();
        statement.close();
        return count;
    }
    /**
     * @see SQLiteDatabase#beginTransaction()
     */
    public void beginTransaction() {
        // Callers pair this with setTransactionSuccessful and call endTransaction in a finally
        // block. Without the success call, endTransaction rolls back.
        mDB.beginTransaction();
    }

    /**
     * @see SQLiteDatabase#setTransactionSuccessful()
     */
    public void setTransactionSuccessful() {
        mDB.setTransactionSuccessful();
    }

    /**
     * @see SQLiteDatabase#endTransaction()
     */
    public void endTransaction() {
        mDB.endTransaction();
    }

    /**
     * Build a instance of specify model type from cursor
     * 从cursor 构建一个指定类型的modelInstance
     * @param cursor 指向当前记录的cursor
     * @return 构建好的model
     */
    protected abstract Model buildModelInstance(@NonNull Cursor cursor);

    /**
     * Returns a statement with every parameter already bound. addRecord and addRecords execute it
     * straight away and close it.
     */
    protected abstract SQLiteStatement compileReplaceStatement(@NonNull Model model);

    /**
     *
     * @param model 需要更新的mode
     * @return 更新的values
     */
    protected abstract ContentValues buildUpdateValues(@NonNull Model model);

    /**
     * Fetch a cursor with speficy ID record.
     */
    private Cursor fetchRecord(long id) {
        Log.v(LOG_TAG, "Fetching all records");
        return mDB.query(
                mTableName,
                null,
                "_id=?",
                new String[] {"" + id},
                null,
                null,
                null);
    }

    /**
     * Fetch all recrods from database.
     */
    private Cursor fetchALLRecords(String[] columns, String selection, String[] selectionArgs,
                                   String groupBy,String having, String orderBy) {
        return mDB.query(mTableName, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
}
