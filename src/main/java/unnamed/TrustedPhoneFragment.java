/*
 * Settings and support screen that lets the user change the trusted phone, switch language, send
 * logs and reach support. Listener classes in the package hold this fragment and read its prefs,
 * resultHandler, hotlineNumber and languageChanging. The statics trustedPhone, loginRequested and
 * phoneChangePending carry a phone-change request across dialogs, the password screen and the
 * contact picker until onResume acts on it. The change runs on a new thread through
 * startPhoneChange and reports back through resultHandler. onCreate must run before onCreateView,
 * because view setup reads prefs.
 */
package unnamed;

import com.braverex.mobile.bms.batman.R;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;

import com.braverex.setting.GetContacts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public final class TrustedPhoneFragment extends Fragment {
    /**
     * When true, onResume either sends the number from GetContacts or, if phoneChangePending, asks
     * for a login first; onResume and LoginDialogOkListener clear it.
     */
    public static boolean loginRequested = false;
    /**
     * Number chosen for the trusted phone, shared by the dialog listeners and onResume, and
     * normalised with the country code before it is sent.
     */
    static String trustedPhone = "";
    /**
     * Set when the contact picker was opened without a login, so onResume asks for a login instead
     * of sending.
     */
    static boolean phoneChangePending = false;
    public Button changeButton;
    public Button sendLogButton;
    public TextView accountView;
    public TextView headerView;
    public TextView locationView;
    public AppPrefs prefs;
    public TextView countryCodeView;
    /**
     * One handler per fragment receives the outcome codes of every ChangePhoneTask started from
     * here.
     */
    ResultHandler resultHandler = new ResultHandler(this);
    String dialogTitle;
    /**
     * Dialled by CallConfirmCallback; onResume reassigns it on every path, so the resource value
     * read first is always replaced.
     */
    String hotlineNumber;
    String supportNumber;
    ProgressDialog progressDialog;
    private TextView titleView;
    private Button logoutButton;
    private TextView statusView;
    private TextView helpView;
    private TextView phoneStatusView;
    private Button removeButton;
    private Button verifyButton;
    private CheckBox rememberCheckBox;
    private Spinner languageSpinner;
    private TextView languageLabelView;
    private TextView nameView;
    private TextView emailView;
    private TextView phoneView;
    private TextView mailView;
    private TextView hotlineView;
    private TextView websiteView;
    private TextView faqView;
    private Button callButton;
    /**
     * True only between a finger lift on the language spinner and the next selection callback,
     * which clears it.
     */
    boolean languageChanging = false;
    /**
     * Attached to callButton in onCreateView, so that button sends the log file.
     */
    View.OnClickListener clickListener = new SendLogClickListener(this);

    /**
     * Shows the update dialog and also posts an ongoing notification. The dialog message places
     * the latest version from WidgetHelper between two string resources, and the negative button
     * has no listener, so it only dismisses.
     */
    static void showUpdateDialog(TrustedPhoneFragment fragment) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        alertDialogBuilder.setTitle(fragment.getString(2131231424));
        alertDialogBuilder.setMessage(fragment.getString(2131231167) + WidgetHelper.latestVersion + fragment.getString(2131231168));
        UpdateDialogListener updateListener = new UpdateDialogListener(fragment);
        alertDialogBuilder.setPositiveButton(fragment.getString(2131231494), updateListener);
        alertDialogBuilder.setNegativeButton(fragment.getString(2131231177), null);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder.show();

        // ongoing notification that opens the store page of this app
        Notification notification = new Notification();
        RemoteViews views;
        // Above API 13 one notification layout is used, otherwise the other.
        if (Build.VERSION.SDK_INT > 13) {
            views = new RemoteViews(fragment.getContext().getPackageName(), 2130968789);
        } else {
            views = new RemoteViews(fragment.getContext().getPackageName(), 2130968793);
        }
        views.setImageViewResource(2131690722, 2130837614);
        views.setTextViewText(2131690724, fragment.getString(2131231962));
        views.setTextViewText(2131690723, fragment.getString(2131231424));
        notification.contentView = views;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + fragment.getContext().getPackageName()));
        // Tapping the notification opens the store details page for this app's package.
        notification.contentIntent = PendingIntent.getActivity(fragment.getContext(), 0, intent, 0);
        notification.icon = 2130837729;
        // Ongoing, so the user cannot swipe it away; posting again under the same id replaces it
        // instead of adding a second one.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Notification priority exists only from API 16.
        if (Build.VERSION.SDK_INT >= 16) {
            notification.priority = Notification.PRIORITY_MIN;
        }
        ((NotificationManager) fragment.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).notify(1411, notification);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here because onCreateView reads the language index from it.
        prefs = AppPrefs.getInstance(getContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968713, container, false);

        titleView = view.findViewById(R.id.bms_logo);
        headerView = view.findViewById(R.id.export_module_title);
        statusView = view.findViewById(R.id.export_module_state_summary);
        helpView = view.findViewById(R.id.scan_types_value);
        phoneStatusView = view.findViewById(R.id.export_module_msg_summary);
        languageLabelView = view.findViewById(R.id.language_title);

        accountView = view.findViewById(R.id.auto_update_title);
        countryCodeView = view.findViewById(R.id.auto_update_summary);
        locationView = view.findViewById(R.id.bms_setting_item_status_duration);
        logoutButton = view.findViewById(R.id.scan_types_title);
        view.findViewById(2131690329);
        changeButton = view.findViewById(R.id.button_logout);
        sendLogButton = view.findViewById(R.id.bms_logo_bg_imv);
        removeButton = view.findViewById(R.id.button_change_phone);
        verifyButton = view.findViewById(R.id.button_send_log);
        languageSpinner = view.findViewById(R.id.bms_setting_item_status_time);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                2131296259, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(2130968843);
        // Cleared before the adapter is set, so any selection callback fired during setup is
        // ignored by LanguageSelectedListener.
        languageChanging = false;
        languageSpinner.setAdapter(adapter);

        final int languageIndex = prefs.getInt("language", 0);
        // Writes the value back, so a missing key is stored as 0.
        prefs.putInt("language", languageIndex);
        // Passing false turns off the selection animation while the stored index becomes the shown
        // item.
        languageSpinner.setSelection(languageIndex, false);

        languageSpinner.setOnTouchListener(new SpinnerTouchListener(this));

        languageSpinner.setOnItemSelectedListener(new LanguageSelectedListener(this));

        rememberCheckBox = view.findViewById(R.id.bms_logo_bg_imv_update);

        logoutButton.setOnClickListener(new UpdateClickListener(this, (byte) 0));
        sendLogButton.setOnClickListener(new LoginClickListener(this, (byte) 0));
        changeButton.setOnClickListener(new TrustedPhoneClickListener(this, (byte) 0));
        removeButton.setOnClickListener(new ChangePhoneClickListener(this, (byte) 0));
        verifyButton.setOnClickListener(new ChangePassClickListener(this, (byte) 0));

        nameView = view.findViewById(R.id.instructions_cb);
        emailView = view.findViewById(R.id.import_dialog_button);
        phoneView = view.findViewById(R.id.main_message);
        mailView = view.findViewById(R.id.unused_icon);
        hotlineView = view.findViewById(R.id.message_canceled_content);
        websiteView = view.findViewById(R.id.import_file_title);
        faqView = view.findViewById(R.id.dialog);
        callButton = view.findViewById(R.id.not_spam_summary);

        callButton.setOnClickListener(clickListener);
        faqView.setOnClickListener(new FaqClickListener(this));

        // Tapping the hotline number asks for confirmation before calling.
        hotlineView.setOnClickListener(new CallSupportClickListener(this));

        websiteView.setOnClickListener(new WebsiteClickListener(this));

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // All texts are reloaded on each resume, so a language switch shows once the screen
        // returns.
        dialogTitle = getString(2131231456);
        hotlineNumber = getString(2131231228);
        supportNumber = getString(2131231008);
        titleView.setText(getString(2131231359));
        logoutButton.setText(getString(2131231447));
        phoneStatusView.setText(getString(2131231225));
        statusView.setText(getString(2131231497));
        helpView.setText(getString(2131230786));
        // A second number counts as set only when it is longer than the country code alone.
        // Example: with countrycode "+84", a stored "+84" (3 characters) is not longer, so the
        // other label is used and countryCodeView gets its text.
        if (prefs.getString("Have2PhoneNumber", "").length() > prefs.getString("countrycode", "").length()) {
            changeButton.setText(getString(2131230918));
        } else {
            changeButton.setText(getString(2131231173));
        }
        removeButton.setText(getString(2131230918));
        verifyButton.setText(getString(2131230918));
        if (prefs.getString("Have2PhoneNumber", "").length() <= prefs.getString("countrycode", "").length()) {
            countryCodeView.setText(getString(2131231013));
        }
        languageLabelView.setText(getString(2131231102));
        nameView.setText(getString(2131231396));
        emailView.setText(getString(2131231399));
        phoneView.setText(getString(2131231397));
        mailView.setText(getString(2131231402));
        // The hotline shown and dialled depends on whether the account is active and not expired,
        // and on the stored location: 1 selects the local number, any other value the
        // international one. The dialled form drops spaces, dots and the plus sign.
        if (prefs.getBoolean("active", false) && !prefs.getBoolean("experied", true)) {
            int location = prefs.getInt("Account's Location", 0);
            if (location == 1) {
                hotlineView.setText("1900 0000");
                hotlineNumber = "19000000";
            } else {
                hotlineNumber = "12025550100";
                hotlineView.setText("+12025550100");
            }
        } else {
            hotlineView.setText(getString(2131231400));
            int location = prefs.getInt("Account's Location", 0);
            if (location == 1) {
                hotlineView.setText("1900 11.11.11");
                hotlineNumber = "1900111111";
            } else {
                hotlineNumber = "12025550100";
                hotlineView.setText("+12025550100");
            }
        }
        websiteView.setText(getString(2131231398));
        faqView.setText(getString(2131231403));
        callButton.setText(getString(2131231336));
        // a trusted phone change was started before logging in
        if (prefs.getBoolean("CHANGING_TRUSTED_PHONE", false) && trustedPhone != null) {
            // Same normalisation as in the dialog listeners: a leading "0" becomes the country
            // code, and a number without "+" gets the code prepended.
            if (trustedPhone.startsWith("0")) {
                trustedPhone = prefs.getString("countrycode", "") + trustedPhone.substring(1, trustedPhone.length());
            } else if (!trustedPhone.startsWith("+")) {
                trustedPhone = prefs.getString("countrycode", "") + trustedPhone;
            }
            startPhoneChange(getContext(), trustedPhone, resultHandler);
            prefs.putBoolean("CHANGING_TRUSTED_PHONE", false);
            changeButton.setText(getString(2131230918));
        }

        // With phoneChangePending set, the login state is reset to 0 and the user is asked to log
        // in; otherwise the number picked in GetContacts is sent and both request flags are
        // cleared.
        if (loginRequested) {
            if (phoneChangePending) {
                prefs.putInt("LoginOk", 0);
                showLoginPrompt();
                phoneChangePending = false;
            } else {
                trustedPhone = GetContacts.phoneNumber;
                if (trustedPhone.startsWith("0")) {
                    trustedPhone = prefs.getString("countrycode", "") + trustedPhone.substring(1, trustedPhone.length());
                } else if (!trustedPhone.startsWith("+")) {
                    trustedPhone = prefs.getString("countrycode", "") + trustedPhone;
                }
                startPhoneChange(getContext(), trustedPhone, resultHandler);
                prefs.putBoolean("CHANGING_TRUSTED_PHONE", false);
                changeButton.setText(getString(2131230918));
                loginRequested = false;
            }
        }
    }

    /**
     * Copies the log at urlStr into a new file named after the current time and account, uploads
     * the copy as multipart form data, and deletes it once the server answers with "result:1". It
     * does blocking network I/O, so it must not run on the main thread. It returns false on every
     * path; success is recorded as SendLogFileSuccess = 1 instead.
     */
    public final boolean sendLogFile(String urlStr, Context context) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        if (appPrefs != null) {
            String username = appPrefs.getString("HavePhoneNumber", "");
            String password = appPrefs.getString("MD5Pass", "123654");
            String email = appPrefs.getString("BMISEmail", "");
            String logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BKAV" + File.separator;
            String sdStatus = Environment.getExternalStorageState();
            Calendar calendar = Calendar.getInstance();
            // Example: at 14:05:09 with HavePhoneNumber "0912345678", the name is
            // "14-05-09-0912345678.txt", in the same folder on external storage.
            String newFileName = String.format("%1$tH", calendar) + "-" + String.format("%1$tM", calendar) + "-" +
                    String.format("%1$tS", calendar) + "-" + prefs.getString("HavePhoneNumber", "") + ".txt";
            File newFile = new File(logFilePath + newFileName);
            // The copy is made only when external storage is mounted.
            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                File logFile = new File(urlStr);
                try {
                    BufferedReader brBuffer = new BufferedReader(new InputStreamReader(
                            new FileInputStream(logFile)));
                    String readString;
                    StringBuffer strBuffer = new StringBuffer();
                    // Lines are joined again with "\n", so every line in the copy, including the
                    // last, ends with a single newline.
                    while ((readString = brBuffer.readLine()) != null) {
                        strBuffer = strBuffer.append(readString + "\n");
                    }
                    brBuffer.close();
                    FileOutputStream fStream = new FileOutputStream(newFile);
                    fStream.write(strBuffer.toString().getBytes());
                    fStream.close();
                } catch (FileNotFoundException e) {
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            DefaultHttpClient httpclient = new DefaultHttpClient();
            httpclient.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.RFC_2109);
            // The upload endpoint is resolved once and cached statically.
            if (ServerConfig.uploadUrl == null) {
                ServerConfig.uploadUrl = UrlDecoder.decryptString("");
            }
            HttpPost post = new HttpPost(ServerConfig.uploadUrl);
            MultipartEntity multiEntity = new MultipartEntity();
            try {
                // With Expect: 100-continue off, the body goes out with the headers in a single
                // request.
                httpclient.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
                // The form carries the copied file plus the email, a fixed TYPE and os_type, the
                // username and the stored MD5Pass value.
                FileBody fileBody = new FileBody(newFile);
                multiEntity.addPart("file", fileBody);
                StringBody emailBody = new StringBody(email);
                multiEntity.addPart("email", emailBody);
                StringBody fileType = new StringBody("text/xml");
                multiEntity.addPart("TYPE", fileType);
                StringBody osbody = new StringBody("2");
                multiEntity.addPart("os_type", osbody);
                StringBody usernameBody = new StringBody(username);
                multiEntity.addPart("username", usernameBody);
                StringBody passwordBody = new StringBody(password);
                multiEntity.addPart("password", passwordBody);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception c) {
                c.getLocalizedMessage();
            }
            post.setEntity(multiEntity);
            try {
                HttpResponse response = httpclient.execute(post);
                int statusCode = response.getStatusLine().getStatusCode();
                // Only a 200 reply whose body contains "result:1" counts as success; otherwise the
                // copy stays on storage.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    String ret = WidgetHelper.readStream(response.getEntity().getContent());
                    if (ret.contains("result:1")) {
                        boolean del = newFile.delete();
                        if (!del) {
                            StringBuilder append = new StringBuilder().append("Delete file error: ").append(newFile);
                        }
                        appPrefs.putInt("SendLogFileSuccess", 1);
                    }
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
        return false;
    }

    /**
     * Login prompt whose positive button continues the phone change through
     * LoginDialogClickListener and whose negative button turns off the reminder.
     */
    public final void showLoginPrompt() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setPositiveButton(getString(2131231205), new LoginDialogClickListener(this));
        alertDialogBuilder.setNegativeButton(getString(2131230914), new RemindLaterListener(this));
        alertDialogBuilder.setTitle(getString(2131231165));
        alertDialogBuilder.show();
    }

    /**
     * Each call starts its own thread, so repeated calls run at the same time; the outcome arrives
     * only through handler.
     */
    public static void startPhoneChange(final Context context, final String phone, final ResultHandler handler) {
        new Thread(new ChangePhoneTask(context, phone, handler)).start();
    }

    /**
     * Shows msg in a dialog tied to the current activity.
     */
    public final void showMessage(String msg) {
        WidgetHelper.showMessageDialog(getActivity(), msg);
    }
}
