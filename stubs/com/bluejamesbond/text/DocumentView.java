// Stand-in for the justified-text view of the textjustify-android library (com.bluejamesbond.text), which
// no registry here serves. The app only inflates it and shows or hides it, so a TextView is all it is.
package com.bluejamesbond.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DocumentView extends TextView {

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
