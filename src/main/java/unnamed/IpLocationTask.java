package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

public final class IpLocationTask extends AsyncTask<Object, Object, String> {
    public IpLocationTask(String ipAddress, Context context) {
        this.ipAddress = ipAddress;
        this.context = context;
    }

    @Override
    protected final String doInBackground(Object[] params) {
        new IpLocator();
        // queryLocation is static and returns an empty string rather than null when the request
        // fails, so onPostExecute can call replaceAll on the result.
        return IpLocator.queryLocation(ipAddress);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(StringIds3.progress));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @Override
    protected final void onPostExecute(String result) {
        progressDialog.dismiss();
        // Newlines are stripped so the location follows the prefix and address on one line.
        result = result.replaceAll("\n", "");
        WidgetHelper.showToast(context,
                context.getString(StringIds3.ip_location) + ipAddress + ":\n" + result, Toast.LENGTH_SHORT);
    }

    private ProgressDialog progressDialog;
    String ipAddress;
    Context context;
}
