/*
 * Holds the schema version and the table and column names shared by GSDBHelper and by adapters
 * such as GSDirectoryDBAdapter. GSDBHelper builds the bag, transtion and statis tables from these
 * names, and the adapters read and write through them. Each nested interface groups one table's
 * names and inherits the _id key from BaseColumns.
 */
package ralrivia.gs.com.ralrivia.DB;

public class GSDBSchema {

    /**
     * GSDBHelper passes this to SQLiteOpenHelper. Raising it sends existing databases through
     * onUpgrade rather than onCreate.
     */
    public static final int DATABASE_VERSION = 1;

    public interface BaseColumns{
        /**
         * Every table declares this column as integer primary key autoincrement. _id is also the
         * key column name that Android's CursorAdapter looks for.
         */
        public static final String COLUMN_ID="_id";
    }

    //bag数据表
    public interface BagEntry extends BaseColumns {
        public static final String TABLE_NAME = "bag";

        public static final String COLUMN_TYPEB = "typeb";
        public static final String COLUMN_TYPES = "types";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_COUNT = "count";

        /**
         * The purchase time is stored under the column name buy.
         */
        public static final String COLUMN_BUYTIME = "buy";
        public static final String COLUMN_EXPIRETIME = "expire";
        public static final String COLUMN_PRICE = "price";
        public static final String COLUMN_WEIGHT = "weight";
        public static final String COLUMN_MARK = "mark";
        public static final String COLUMN_BUYER = "buyer";
        public static final String COLUMN_state = "state";
        public static final String COLUMN_tag = "tag";

    }
    //操作日志表
    public interface TranstionEntry extends BaseColumns{
        public static final String TABLE_NAME = "transtion";
        public static final String COLUMN_OPERATION = "operation";
        public static final String COLUMN_TYPEB = "typeb";
        public static final String COLUMN_TYPES = "types";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_COUNT = "count";
        public static final String COLUMN_WEIGHT = "weight";
        public static final String COLUMN_TIME = "time";
        public static final String COLUMN_CONSUMER = "consumer";
    }
    //统计信息表
    public interface StatisEntry extends BaseColumns{
        public static final String TABLE_NAME = "statis";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_MONEY = "money";
        public static final String COLUMN_WEIGHT = "weight";
        public static final String COLUMN_NAME = "name";
    }

    /**
     * GSDBHelper creates the directory table with literal column names, so editing these constants
     * does not rename its columns. The table's usecount column has no constant here.
     */
    public interface DirectoryEntry extends BaseColumns{
        public static final String TABLE_NAME="directory";
        public static final String COLUMN_NAME="name";
        public static final String COLUMN_TYPEB="typeb";
        public static final String COLUMN_TYPES="types";
        public static final String COLUMN_TAG="tag";
        public static final String COLUMN_EXPIRE="expire";
        public static final String COLUMN_VER="ver";
    }
}
