package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The blocking database's upgrades. The app's own file is BAIS; the test upgrades a copy under
 * another name, which nothing the app starts opens meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void aVersionOneDatabaseIsUpgradedWithEveryLaterTable() {
        Application app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("BAIS-version1");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE table nhcBlacklist (_id integer primary key autoincrement,phoneNo text,name text,typeBlock integer);");
        old.execSQL("CREATE table nhcWhitelist (_id integer primary key autoincrement,phoneNo text,name text,typeBlock integer);");
        old.execSQL("CREATE table nhcNewNumbers (_id integer primary key autoincrement,number text);");
        old.setVersion(1);
        old.close();

        DatabaseHelper helper = new DatabaseHelper(app, "BAIS-version1");
        SQLiteDatabase upgraded = helper.getWritableDatabase();
        Cursor tables = upgraded.rawQuery("select name from sqlite_master where type = 'table' and name in ('SMSPrivateStore', 'callBlockPrivateLog', 'report_2')", null);
        assertEquals(3, tables.getCount());
        tables.close();
        assertEquals(5, upgraded.getVersion());
        helper.close();
    }
}
