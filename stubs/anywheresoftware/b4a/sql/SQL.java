// Stand-in for the B4A runtime's SQL library (anywheresoftware.b4a.sql.SQL), on android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.io.File;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
    public void Initialize(String dir, String fileName, boolean createIfNeeded) {
        setObject(SQLiteDatabase.openDatabase(new File(dir, fileName).getPath(), null,
                createIfNeeded ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
    }

    public void ExecNonQuery(String sql) { getObject().execSQL(sql); }

    public void ExecNonQuery2(String sql, List args) { getObject().execSQL(sql, args.getObject().toArray()); }

    public Cursor ExecQuery(String sql) { return getObject().rawQuery(sql, null); }

    public String ExecQuerySingleResult(String sql) { return ExecQuerySingleResult2(sql, null); }

    public String ExecQuerySingleResult2(String sql, String[] args) {
        try (Cursor c = getObject().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
        public boolean NextRow() { return getObject().moveToNext(); }
        public int GetInt(String column) { return getObject().getInt(getObject().getColumnIndexOrThrow(column)); }
        public String GetString(String column) { return getObject().getString(getObject().getColumnIndexOrThrow(column)); }
        public void Close() { getObject().close(); }
    }
}
