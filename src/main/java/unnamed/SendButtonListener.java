package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SendButtonListener implements View.OnClickListener {

   final PrivateContentFragment fragment;


   private SendButtonListener(PrivateContentFragment fragment) {
      this.fragment = fragment;
   }

   SendButtonListener(PrivateContentFragment fragment, byte ignored) {
      this(fragment);
   }

   @Override
   public final void onClick(View view) {
      // The attempt is recorded below whether or not the submitted password was accepted.
      PrivateContentFragment.submitPassword(this.fragment);
      InputMethodManager inputManager = (InputMethodManager)this.fragment.getActivity().getSystemService("input_method");
      inputManager.hideSoftInputFromWindow(this.fragment.passwordEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      // count this attempt in today's record, or start a new one
      ReportRecord record = new ReportRecord(System.currentTimeMillis());
      ReportDao recordDb = new ReportDao(this.fragment.getActivity());
      ReportRecord stored = recordDb.findReport(record.type, record.detail);
      // Records are keyed by type and detail. A record from an earlier day is not incremented; a
      // new one is inserted with count "1" instead.
      if(stored != null && AppUtils2.isSameDay(record.date, stored.date)) {
         if(stored != null) {
            stored.phoneNumCrypted++;
            recordDb.updateReport(stored);
         }
      } else {
         recordDb.insertReportIfAbsent(record.type, record.detail, record.date, "1");
      }
   }
}
