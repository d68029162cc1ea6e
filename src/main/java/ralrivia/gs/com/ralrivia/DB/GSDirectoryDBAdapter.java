/*
 * Reads and writes rows of the directory table as GSDirectoryModel objects by filling in
 * GSDBAdapter's hooks for that table. One hook maps a cursor row to a model, and another compiles
 * a REPLACE statement from a model. getCount counts the catalog rows in one typeb group.
 */
package ralrivia.gs.com.ralrivia.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;

import ralrivia.gs.com.ralrivia.Model.GSDirectoryModel;

public class GSDirectoryDBAdapter extends GSDBAdapter<GSDirectoryModel> {

    public GSDirectoryDBAdapter(SQLiteDatabase db)
    {
        super(db, GSDBSchema.DirectoryEntry.TABLE_NAME);
    }


    @Override
    protected GSDirectoryModel buildModelInstance(@NonNull Cursor cursor) {
        // The model is built with the row's _id and then filled column by column by name, so the
        // cursor must include all seven directory columns read here.
        GSDirectoryModel model = new GSDirectoryModel(GSCursorAdapter.getInt(cursor, GSDBSchema.DirectoryEntry.COLUMN_ID));
        model.setmName(GSCursorAdapter.getString(cursor, GSDBSchema.DirectoryEntry.COLUMN_NAME));
        model.setTypeb(GSCursorAdapter.getInt(cursor,GSDBSchema.DirectoryEntry.COLUMN_TYPEB));
        model.setTypes(GSCursorAdapter.getInt(cursor,GSDBSchema.DirectoryEntry.COLUMN_TYPES));
        model.setTag(GSCursorAdapter.getString(cursor,GSDBSchema.DirectoryEntry.COLUMN_TAG));
        model.setVer(GSCursorAdapter.getInt(cursor,GSDBSchema.DirectoryEntry.COLUMN_VER));
        model.setmExpire(GSCursorAdapter.getInt(cursor,GSDBSchema.DirectoryEntry.COLUMN_EXPIRE));

        return model;
    }

    @Override
    protected SQLiteStatement compileReplaceStatement(@NonNull GSDirectoryModel model) {
        // _id and usecount are not listed, so SQLite assigns a new _id and usecount takes its
        // default of 0. The table has no other unique column, so the statement adds a row rather
        // than replacing one. The statement is returned compiled but not executed, and this method
        // does not close it.
        SQLiteStatement statement = mDB.compileStatement(
                "replace into " + mTableName + "(" +
                        GSDBSchema.DirectoryEntry.COLUMN_NAME      + "," +
                        GSDBSchema.DirectoryEntry.COLUMN_TYPEB      + "," +
                        GSDBSchema.DirectoryEntry.COLUMN_TYPES      + "," +
                        GSDBSchema.DirectoryEntry.COLUMN_TAG        + "," +
                        GSDBSchema.DirectoryEntry.COLUMN_VER     + "," +
                        GSDBSchema.DirectoryEntry.COLUMN_EXPIRE
                        + ") VALUES( ?,?,?,?,?,?)");
        // Android's bindString throws IllegalArgumentException on null, so the model's name and
        // tag must be non-null; the table also declares both NOT NULL.
        statement.bindString(1, model.getName());
        statement.bindLong(2,model.getTypeb());
        statement.bindLong(3,model.getmTypes());
        statement.bindString(4,model.getTag());
        statement.bindLong(5, model.getVer());
        statement.bindLong(6,model.getExpire());

        return statement;
    }

    @Override
    protected ContentValues buildUpdateValues(@NonNull GSDirectoryModel model) {
        return null;
    }

    public int getCount(int typeb){
        String sql = "SELECT COUNT(*) from " + mTableName +
                " where "+ GSDBSchema.DirectoryEntry.COLUMN_TYPEB+" = "+typeb;
        SQLiteStatement statement=mDB.compileStatement(sql);
        try {
            // COUNT(*) always yields one row, so a typeb with no rows returns 0. With the seed
            // data, getCount(4) returns 5, for ids 66 to 70. The finally block closes the
            // statement even if the query throws.
            return (int)statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }
}
