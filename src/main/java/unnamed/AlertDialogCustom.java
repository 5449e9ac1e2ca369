package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

/**
 * The app's message dialog. With a message alone, or a title and a message, it has one OK button, which
 * calls diaryActionListener when one is set. The forms with a (byte)/(char) marker ask a question: two
 * buttons (OK / Cancel, or the texts of setButtons) that answer confirmListener.
 */
public class AlertDialogCustom {
    private final Context context;
    private final String title;
    private final String message;
    private final boolean question;
    private String confirmText;
    private String cancelText;
    public ConfirmListener confirmListener;
    public DiaryActionListener diaryActionListener;

    public AlertDialogCustom(Context context, String message) {
        this(context, null, message, false);
    }

    public AlertDialogCustom(Context context, String title, String message) {
        this(context, title, message, false);
    }

    public AlertDialogCustom(Context context, String message, byte question) {
        this(context, null, message, true);
    }

    public AlertDialogCustom(Context context, String title, String message, byte question) {
        this(context, title, message, true);
    }

    public AlertDialogCustom(Context context, String title, String message, char question) {
        this(context, title, message, true);
    }

    private AlertDialogCustom(Context context, String title, String message, boolean question) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.question = question;
    }

    /** The texts of the confirming and the cancelling button. */
    public void setButtons(String confirmText, String cancelText) {
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(Html.fromHtml(message));
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(confirmText != null ? confirmText : context.getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                        if (diaryActionListener != null) {
                            diaryActionListener.onAccepted();
                        }
                    }
                });
        if (question) {
            builder.setNegativeButton(cancelText != null ? cancelText : context.getString(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (confirmListener != null) {
                                confirmListener.onCancel();
                            }
                        }
                    });
        }
        builder.show();
    }
}
