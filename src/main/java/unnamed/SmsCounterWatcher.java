/*
 * Text watcher that keeps an SMS length counter. On each change it decides whether the text is
 * plain or Unicode and stores the number of message parts on the activity. It then shows the
 * characters left in the last part alongside that part count.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.braverex.safebox.message.BkavMessageActivity;

public final class SmsCounterWatcher implements TextWatcher {

   final BkavMessageActivity activity;
   final TextView counterView;


   public SmsCounterWatcher(BkavMessageActivity activity, TextView counterView) {
      this.activity = activity;
      this.counterView = counterView;
   }

   @Override
   public final void afterTextChanged(Editable editable) {}

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      boolean plainText = false;
      int index = 0;

      while(true) {
         if(index >= text.length()) {
            plainText = true;
            break;
         }

         // Any character above U+0080 switches to the 70-character Unicode part size; U+0080
         // itself still counts as plain.
         if(text.charAt(index) > '\u0080') {
            break;
         }

         ++index;
      }

      // a plain-text part holds 160 characters, a Unicode part 70
      if(plainText) {
         // With 165 plain characters there are 2 parts and 2*160-165 = 155 characters
         // left, shown as "155/2". An empty box shows "160/1".
         BkavMessageActivity.setPartCount(this.activity, Math.max(1, (text.length() + 159) / 160));
         this.counterView.setText(BkavMessageActivity.getPartCount(this.activity) * 160 - text.length() + "/" + BkavMessageActivity.getPartCount(this.activity));
      } else {
         // For example, 75 Unicode characters give (75+69)/70 = 2 parts and 2*70-75 = 65
         // characters left, shown as "65/2".
         BkavMessageActivity.setPartCount(this.activity, Math.max(1, (text.length() + 69) / 70));
         this.counterView.setText(BkavMessageActivity.getPartCount(this.activity) * 70 - text.length() + "/" + BkavMessageActivity.getPartCount(this.activity));
      }
   }
}
