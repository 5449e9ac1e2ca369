/*
 * Private-area screen that shows either a password login panel or a grid of shortcuts to private
 * messages, calls, contacts, backup, settings, app lock, media, files and notes. Login state is
 * the "LoginOk" value in AppPrefs: 0 or missing shows the login panel, and any other value shows
 * the menu. onViewCreated binds the views and gives each control its own small listener class, and
 * onResume chooses the panel. onPause resets the AppUtils status to 0. A tap on the content area
 * runs the app-id, network and login checks. The helper listeners reach back into the
 * package-private fields passwordEdit, loginLayout, menuLayout and prefs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braverex.safebox.applock.BkavPhoneUnlockReceiver;
import com.braverex.safebox.backup.BackupMainActivity;
import com.braverex.safebox.call.BkavCallLogPrivateActivity;
import com.braverex.safebox.contact.ContactPrivateActivity;
import com.braverex.safebox.message.BkavThreadActivity;
import com.braverex.safebox.setting.BkSettingsActivity;

public final class PrivateContentFragment extends Fragment {
    private RelativeLayout contentLayout;
    RelativeLayout menuLayout;
    RelativeLayout loginLayout;
    EditText passwordEdit;
    AppPrefs prefs;
    private TextView promptText;
    private Button loginButton;
    private Button forgotPassButton;
    private ImageButton smsButton;
    private TextView smsText;
    private ImageButton callButton;
    private TextView callText;
    private ImageButton contactButton;
    private TextView contactText;
    private ImageButton backupButton;
    private TextView backupText;
    private ImageButton settingButton;
    private TextView settingText;
    private ImageButton lockAppButton;
    private TextView lockAppText;
    private ImageButton pictureVideoButton;
    private TextView pictureVideoText;
    private ImageButton fileButton;
    private TextView fileText;
    private ImageButton noteButton;
    private TextView noteText;

    //store the entered password, clear the field and verify it
    static void submitPassword(PrivateContentFragment fragment) {
        String password = fragment.passwordEdit.getText().toString();
        // The raw text is stored under "PLAIN_TEXT_PASS" before verification starts. The field is
        // then cleared, so LoginVerifier works only from the copied string and the two panels
        // passed to it.
        fragment.prefs.putString("PLAIN_TEXT_PASS", password);
        fragment.passwordEdit.setText("");
        new LoginVerifier(fragment.getActivity(), password, fragment.loginLayout, fragment.menuLayout).verify();
    }

    /**
     * The view is inflated without attaching (false) because the fragment manager adds it to the
     * container itself.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        //inflate lay out
        return inflater.inflate(LayoutIds5.fragment_private_content_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //map between variable and view id
        loginLayout = (RelativeLayout) view.findViewById(ResourceIds5.private_content_layout_login);
        promptText = (TextView) view.findViewById(ResourceIds5.enter_your_pass_private_content_login);
        passwordEdit = (EditText) view.findViewById(ResourceIds5.private_content_login_edittext);
        loginButton = (Button) view.findViewById(ResourceIds5.private_content_login_button);
        forgotPassButton = (Button) view.findViewById(ResourceIds5.private_content_forgotpass_button);
        contentLayout = (RelativeLayout) view.findViewById(ResourceIds5.private_content_layout);
        menuLayout = (RelativeLayout) view.findViewById(ResourceIds5.private_content_menu_layout);
        smsButton = (ImageButton) view.findViewById(ResourceIds5.sms_private_button);
        smsText = (TextView) view.findViewById(ResourceIds5.sms_private_textview);
        callButton = (ImageButton) view.findViewById(ResourceIds5.call_private_button);
        callText = (TextView) view.findViewById(ResourceIds5.call_private_textview);
        contactButton = (ImageButton) view.findViewById(ResourceIds5.contact_private_button);
        contactText = (TextView) view.findViewById(ResourceIds5.contact_private_textview);
        backupButton = (ImageButton) view.findViewById(ResourceIds5.backup_private_button);
        backupText = (TextView) view.findViewById(ResourceIds5.backup_private_textview);
        settingButton = (ImageButton) view.findViewById(ResourceIds5.setting_private_button);
        lockAppButton = (ImageButton) view.findViewById(ResourceIds5.lockapp_private_button);
        lockAppText = (TextView) view.findViewById(ResourceIds5.lockapp_private_textview);
        pictureVideoButton = (ImageButton) view.findViewById(ResourceIds5.picture_video_private_button);
        pictureVideoText = (TextView) view.findViewById(ResourceIds5.picture_video_private_textview);
        fileButton = (ImageButton) view.findViewById(ResourceIds5.file_private_button);
        fileText = (TextView) view.findViewById(ResourceIds5.file_private_textview);
        noteButton = (ImageButton) view.findViewById(ResourceIds5.note_private_button);
        noteText = (TextView) view.findViewById(ResourceIds5.note_private_textview);
        settingText = (TextView) view.findViewById(ResourceIds5.setting_private_textview);

        // prefs must be set here because onResume, which runs after onViewCreated, reads LoginOk
        // from it.
        prefs = AppPrefs.getInstance(getActivity());

        //set event
        smsButton.setOnClickListener(new SmsButtonListener(this));
        callButton.setOnClickListener(new CallButtonListener(this));
        contactButton.setOnClickListener(new ContactButtonListener(this));
        backupButton.setOnClickListener(new BackupButtonListener(this));
        settingButton.setOnClickListener(new SettingButtonListener(this));
        lockAppButton.setOnClickListener(new AppLockButtonListener(this));
        pictureVideoButton.setOnClickListener(new GalleryButtonListener(this));
        noteButton.setOnClickListener(new NoteButtonListener(this));
        fileButton.setOnClickListener(new FileButtonListener(this));
        contentLayout.setOnClickListener(new ContentLayoutClickListener(this));
        passwordEdit.setOnEditorActionListener(new EditorActionListener(this, (byte) 0));
        loginButton.setOnClickListener(new SendButtonListener(this, (byte) 0));
        forgotPassButton.setOnClickListener(new SendClickListener(this, (byte) 0));

        //set text
        promptText.setText(getString(StringIds.enter_pass_for_access));
        loginButton.setText(getString(StringIds.login));
        forgotPassButton.setText(getString(StringIds.forgot_pass));
        smsText.setText(getString(StringIds.sms_private_content_title));
        callText.setText(getString(StringIds.call_log_title));
        contactText.setText(getString(StringIds.contact_title));
        backupText.setText(getString(StringIds.backup_private_content_title));
        settingText.setText(getString(StringIds.setting_title));
        lockAppText.setText(getString(StringIds.lock_app_title));
        // Only this label is parsed as HTML, so markup in the image_video string renders as styled
        // text.
        pictureVideoText.setText(Html.fromHtml(getString(StringIds.image_video)));
        fileText.setText(getString(StringIds.file_folder_private));
        noteText.setText(getString(StringIds.note_private));

        //default state
        menuLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);

        //set focus changed
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each shortcut listener sets this flag to true when it launches a screen, so it is false
        // again whenever the user returns here.
        BkavPhoneUnlockReceiver.isRegistered = false;

        //show appropriate view based on login state
        if (prefs.getInt("LoginOk", 0) == 0) {
            loginLayout.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
        } else {
            menuLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }

        //status 1: mark as logged in and show menu screen
        if (AppUtils.getStatus() == 1) {
            prefs.putInt("LoginOk", 1);
            menuLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Resetting the status here means the override in onResume works again only if something
        // sets the status back to 1.
        AppUtils.setStatus(0);
    }

    /**
     * Each of these five handlers opens one private screen; the listener classes call them and
     * then set BkavPhoneUnlockReceiver.isRegistered.
     */
    public final void onSmsPrivateButtonClick(View view) {
        startActivity(new Intent(getActivity(), BkavThreadActivity.class));
    }

    public final void onCallPrivateButtonClick(View view) {
        startActivity(new Intent(getActivity(), BkavCallLogPrivateActivity.class));
    }

    public final void onContactPrivateButtonClick(View view) {
        startActivity(new Intent(getActivity(), ContactPrivateActivity.class));
    }

    public final void onBackupPrivateButtonClick(View view) {
        startActivity(new Intent(getActivity(), BackupMainActivity.class));
    }

    public final void onSettingPrivateButtonClick(View view) {
        startActivity(new Intent(getActivity(), BkSettingsActivity.class));
    }

    /**
     * The outcome depends on three things: whether an app id is stored, whether the network is
     * available, and the LoginOk value.
     */
    public final void onPrivateContentLayoutClick(View view) {
        //hide both login and menu screen first
        menuLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);

        //no app id stored yet
        if (AppIdReader.readAppId(getActivity()).length == 0) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                // ProgressTask is started with an empty string argument. Without a network, a
                // RecommendDialog is shown instead, and dismissing it opens the no-network dialog.
                // On both paths the two panels stay hidden.
                new ProgressTask(this, (byte) 0).execute("");
            } else {
                RecommendDialog dialog = new RecommendDialog(getActivity(),
                        getString(StringIds.need_network_for_access));
                dialog.setOnDismissListener(new MenuDismissListener(this));
                dialog.show();
            }
        } else {
            //check current state
            new Thread(new LoginCheckRunnable(this)).start();

            // The LoginCheckRunnable thread started just before this is not awaited, so this reads
            // LoginOk as it stands now.
            if (prefs.getInt("LoginOk", 0) == 0) {
                //ask for login
                loginLayout.setVisibility(View.VISIBLE);
                //ask for input method
                passwordEdit.requestFocus();
                // The method hides the keyboard right after this branch, and the show is posted
                // 500 ms later, so it runs after that hide and the keyboard ends up open for the
                // login panel.
                passwordEdit.postDelayed(new ShowKeyboardRunnable(this), 500L);
            } else {
                menuLayout.setVisibility(View.VISIBLE);
            }
        }

        //hide keyboard
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(passwordEdit.getWindowToken(), 2);
    }
}
