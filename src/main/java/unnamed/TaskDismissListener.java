/*
 * When the network-needed dialog from ProgressTask is dismissed, shows the no-network dialog
 * through WidgetHelper on the fragment's activity.
 */
package unnamed;

import android.content.DialogInterface;

final class TaskDismissListener implements DialogInterface.OnDismissListener {

   final ProgressTask task;


   TaskDismissListener(ProgressTask task) {
      this.task = task;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      WidgetHelper.showNoNetworkDialog(this.task.fragment.getActivity());
   }
}
