/*
 * Background task that runs behind a progress dialog. It registers the stored phone number through
 * AppUtils.sendPhoneNumber and, when an app id comes back, saves it in PrefStore under APP_ID. On
 * completion, a missing app id leads to a network-needed dialog; otherwise the LoginOk preference
 * decides whether the login layout or the menu layout is shown.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

final class ProgressTask extends AsyncTask {

   final PrivateContentFragment fragment;
   ProgressDialog progressDialog;


   private ProgressTask(PrivateContentFragment fragment) {
      this.fragment = fragment;
   }

   ProgressTask(PrivateContentFragment fragment, byte ignored) {
      this(fragment);
   }

   @Override
   protected final Object doInBackground(Object... params) {
      String phoneNumber = this.fragment.prefs.getString("HavePhoneNumber", "");
      String appId = AppUtils.sendPhoneNumber(phoneNumber);
      if (appId != null) {
         PrefStore prefStore = PrefStore.getInstance(this.fragment.getActivity());
         prefStore.putBytes("APP_ID", appId.getBytes());
         AppUtils.onUninstall(this.fragment.getActivity());
      }

      return null;
   }

   @Override
   protected final void onPostExecute(Object result) {
      super.onPostExecute((String)result);
      this.progressDialog.dismiss();
      // A zero-length app id, whether this run stored none or none was ever stored, leads to the
      // network dialog.
      int appIdLength = AppIdReader.readAppId(this.fragment.getActivity()).length;
      if (appIdLength == 0) {
         String message = this.fragment.getString(StringIds.need_network_for_access);
         RecommendDialog dialog = new RecommendDialog(this.fragment.getActivity(), message);
         dialog.setOnDismissListener(new TaskDismissListener(this));
         dialog.show();
      } else {
         int loginOk = this.fragment.prefs.getInt("LoginOk", 0);
         // LoginOk of 0, which is also the default when the key is unset, shows the login layout.
         // The password field is focused, and SoftInputShower opens the keyboard 500 ms later.
         if (loginOk == 0) {
            this.fragment.loginLayout.setVisibility(View.VISIBLE);
            this.fragment.passwordEdit.requestFocus();
            this.fragment.passwordEdit.postDelayed(new SoftInputShower(this), 500L);
         } else {
            this.fragment.menuLayout.setVisibility(View.VISIBLE);
         }
      }
   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.progressDialog = new ProgressDialog(this.fragment.getActivity());
      this.progressDialog.setMessage(this.fragment.getString(StringIds.progress));
      this.progressDialog.show();
   }
}
