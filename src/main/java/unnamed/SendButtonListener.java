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
      TimeRecord record = new TimeRecord(System.currentTimeMillis());
      TimeRecordDb recordDb = new TimeRecordDb(this.fragment.getActivity());
      TimeRecord stored = recordDb.findReport(record.category, record.code);
      // Records are keyed by category and code. A record from an earlier day is not incremented; a
      // new one is inserted with count "1" instead.
      if(stored != null && TimeUtil.isSameDay(record.time, stored.time)) {
         if(stored != null) {
            stored.count++;
            recordDb.updateReport(stored);
         }
      } else {
         recordDb.insertReportIfAbsent(record.category, record.code, record.time, "1");
      }
   }
}
