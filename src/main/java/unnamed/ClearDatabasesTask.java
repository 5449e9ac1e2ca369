/*
 * Runnable that calls DatabaseCopier.prepareDatabase with the application context for two database
 * files in turn, the virus diary database first and then the ignored-apps database.
 */
package unnamed;

import com.braverex.ui.activity.BMSActivity;

public final class ClearDatabasesTask
    implements Runnable
{

    final BMSActivity activity;

    public ClearDatabasesTask(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void run()
    {
        DatabaseCopier.prepareDatabase(activity.getApplicationContext(), "virus_diary.db");
        DatabaseCopier.prepareDatabase(activity.getApplicationContext(), "ignoreapps.db");
    }
}
