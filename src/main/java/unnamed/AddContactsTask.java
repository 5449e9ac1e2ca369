package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Adds numbers as private contacts, named as the phone book names them (or by the number). Numbers
 * already in the box are left as they are.
 */
public final class AddContactsTask extends AsyncTask<Void, Void, Integer> {
    final Activity activity;
    final ArrayList<String> numbers;

    public AddContactsTask(Activity activity, ArrayList<String> numbers) {
        this.activity = activity;
        this.numbers = numbers;
    }

    @Override
    protected final Integer doInBackground(Void... params) {
        Context context = activity.getApplicationContext();
        ContactDatabase.getInstance(context);
        int added = 0;
        for (String number : numbers) {
            if (number == null || number.length() == 0) {
                continue;
            }
            String normalized = AppUtils.normalizePhone(number);
            if (ContactDatabase.getContactByNumber(context, normalized) != null) {
                continue;
            }
            String name = AddressResolver.resolveName(context, number);
            if (ContactDatabase.insert(context, new ContactInfo(name, normalized)) > 0) {
                added++;
            }
        }
        return added;
    }

    @Override
    protected final void onPostExecute(Integer added) {
        if (added != null && added > 0) {
            new DatabaseCopyTask(activity.getApplicationContext()).execute(new Void[]{null, null, null});
        }
    }
}
