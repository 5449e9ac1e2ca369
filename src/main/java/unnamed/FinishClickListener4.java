/*
 * Click handler that closes the import activity it was given by calling its finish method, with no
 * other effect.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.video.SendActionVideoImportActivity;

public final class FinishClickListener4 implements View.OnClickListener {
    final SendActionVideoImportActivity activity;
    
    public FinishClickListener4(SendActionVideoImportActivity importActivity){
      this.activity = importActivity;
    }
    
    @Override
    public final void onClick(View view){
        this.activity.finish();
    }
}
