/*
 * Static helpers that read one typed value from the cursor's current row by column name. Each call
 * looks the column index up again with getColumnIndexOrThrow, and the private constructor throws,
 * so the class is only used through its static methods.
 */
package ralrivia.gs.com.ralrivia.DB;

import android.database.Cursor;

/**
 * 按列名读取游标当前行
 */
public final class GSCursorAdapter {

    private GSCursorAdapter() {
        throw new RuntimeException("不能实例化GSCursorAdapter");
    }

    // A column missing from the query throws IllegalArgumentException.
    public static int getInt(Cursor cursor, String column) {
        // The cursor must already sit on a row, for example after moveToFirst returned true.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static float getFloat(Cursor cursor, String column) {
        return cursor.getFloat(cursor.getColumnIndexOrThrow(column));
    }

    public static double getDouble(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
    }

    public static String getString(Cursor cursor, String column) {
        // A SQL NULL in the column comes back as null here.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
