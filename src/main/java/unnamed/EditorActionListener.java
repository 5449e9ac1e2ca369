/*
 * Editor-action listener for the password field of PrivateContentFragment: the done action submits
 * the password through the fragment.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {

   final PrivateContentFragment fragment;


   private EditorActionListener(PrivateContentFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The byte parameter is unused; it only gives this package-visible constructor a signature
    * distinct from the private one.
    */
   EditorActionListener(PrivateContentFragment fragment, byte ignored) {
      this(fragment);
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // 6 is the "done" IME action
      if(actionId == 6) {
         PrivateContentFragment.submitPassword(this.fragment);
      }

      // Returning false lets the editor's default handling of the action still run.
      return false;
   }
}
