// Stand-in for Room's RoomDatabase: an SQLite database behind the platform's open helper, the
// executor its transactions run on, and a map where helpers keep values for it.
package room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import executors.TransactionExecutor;

public class RoomDatabase {
    public final Map backingFieldMap = Collections.synchronizedMap(new HashMap());
    public TransactionExecutor internalTransactionExecutor = new TransactionExecutor(Executors.newSingleThreadExecutor());
    private final SQLiteOpenHelper openHelper;

    public RoomDatabase(Context context, String name) {
        openHelper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public boolean isOpen() {
        // Opens the database to answer, so this is true unless opening throws; Room only checks
        // one already open.
        return openHelper.getWritableDatabase().isOpen();
    }
}
