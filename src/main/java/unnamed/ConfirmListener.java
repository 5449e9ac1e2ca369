package unnamed;

/**
 * The answer to a two-button dialog (AlertDialogCustom, WidgetHelper.showDialog*): confirmed or cancelled.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
