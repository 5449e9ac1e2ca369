package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Privacy scan screen: shows a scan button and progress bar, then per-category counts whose rows
 * open detail lists.
 */
public final class PrivacyFragment extends Fragment {
    TextView securityWarningText, trackNumberText, infoNumberText, msgNumberText, trackCallNumberText, accessInternetNumberText, mobileDataNumberText, contactsNumberText;
    Button scanButton;
    RelativeLayout scanLayout, privacyLayout;
    ProgressBar progressBar;

    /**
     * Static counts are shared by all instances and survive the fragment being recreated.
     */
    public static int trackCount = 0, infoCount = 0, msgCount = 0, contactsCount = 0, trackCallCount = 0, accessInternetCount = 0, mobileDataCount = 0, securityWarningCount = 0, locationCount = 0;
    int progress = 0;
    boolean scanFinished = false;
    /**
     * Filled in by the scan and copied to the text views by ProgressUpdater2. The click listeners
     * parse the text back as integers.
     */
    String trackNumber, infoNumber, msgNumber, contactsNumber, trackCallNumber, accessInternetNumber, mobileDataNumber, warningMessage;
    private RelativeLayout trackNumberLayout, infoNumberLayout, securityWarningLayout, msgNumberLayout, contactsNumberLayout, trackCallNumberLayout, accessInternetLayout, mobileDataLayout;
    private CheckBox safeWebCheckBox;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds4.fragment_privacy, container, false);
        scanLayout = (RelativeLayout) v.findViewById(ViewIds4.privacy_layout_scan);
        privacyLayout = (RelativeLayout) v.findViewById(ViewIds4.privacy_layout);
        progressBar = (ProgressBar) v.findViewById(ViewIds4.progressbar_privacy_Horizontal);
        scanButton = (Button) v.findViewById(ViewIds4.button_privacy_scan);
        securityWarningText = (TextView) v.findViewById(ViewIds4.security_warning_textview);
        trackNumberText = (TextView) v.findViewById(ViewIds4.privacy_tracknumber_textview);
        infoNumberText = (TextView) v.findViewById(ViewIds4.privacy_infonumber_textview);
        msgNumberText = (TextView) v.findViewById(ViewIds4.privacy_msgnumber_textview);
        contactsNumberText = (TextView) v.findViewById(ViewIds4.privacy_contactsnumber_textview);
        trackCallNumberText = (TextView) v.findViewById(ViewIds4.privacy_trackcallnumber_textview);
        accessInternetNumberText = (TextView) v.findViewById(ViewIds4.access_internet_number_textview);
        mobileDataNumberText = (TextView) v.findViewById(ViewIds4.mobile_data_number_textview);
        securityWarningLayout = (RelativeLayout) v.findViewById(ViewIds4.security_warning_layout);
        trackNumberLayout = (RelativeLayout) v.findViewById(ViewIds4.track_number_layout);
        accessInternetLayout = (RelativeLayout) v.findViewById(ViewIds4.access_internet_layout);
        mobileDataLayout = (RelativeLayout) v.findViewById(ViewIds4.mobile_data_layout);

        // From API 23 on, the mobile data row is hidden.
        if (Build.VERSION.SDK_INT >= 23) {
            mobileDataLayout.setVisibility(View.GONE);
            //Neu la B-Phone
            if (AppPrefs.getInstance(getActivity()).getBuildBphone(false)) {
                securityWarningLayout.setVisibility(View.GONE);
                // A fixed pixel height is set for the privacy layout.
                privacyLayout.getLayoutParams().height = 1500;
            }
        }

        infoNumberLayout = (RelativeLayout) v.findViewById(ViewIds4.info_number_layout);
        msgNumberLayout = (RelativeLayout) v.findViewById(ViewIds4.msg_number_layout);
        contactsNumberLayout = (RelativeLayout) v.findViewById(ViewIds4.contacts_number_layout);
        trackCallNumberLayout = (RelativeLayout) v.findViewById(ViewIds4.trackcall_number_layout);
        safeWebCheckBox = (CheckBox) v.findViewById(ViewIds4.safeWeb_checkbox);

        scanButton.setOnClickListener(new ScanButtonListener(this));
        securityWarningLayout.setOnClickListener(new SecurityWarningClickListener(this));
        trackNumberLayout.setOnClickListener(new PrivacyTypeOneClickListener(this));
        accessInternetLayout.setOnClickListener(new NetworkMonitorClickListener(this));
        mobileDataLayout.setOnClickListener(new PrivacyMobileDataClickListener(this));
        infoNumberLayout.setOnClickListener(new PrivacyInfoClickListener(this));
        msgNumberLayout.setOnClickListener(new PrivacyMsgClickListener(this));
        contactsNumberLayout.setOnClickListener(new PrivacyContactsClickListener(this));
        trackCallNumberLayout.setOnClickListener(new PrivacyClickListener(this));
        safeWebCheckBox.setOnCheckedChangeListener(new SafeWebCheckListener(this));

        // The back button belongs to the activity layout and is found by name. If it is absent,
        // backButton is null and the next line throws.
        int backId = getResources().getIdentifier("ib_layout_privacy_back", "id", getActivity().getPackageName());
        backButton = (ImageButton) getActivity().findViewById(backId);
        backButton.setOnClickListener(new BackButtonListener(this));

        progressBar.setProgress(0);
        // Setting the checkbox after its listener is attached makes SafeWebCheckListener write the
        // value back when the state changes.
        if (AppPrefs.getInstance(getActivity()).getBoolean("enablesafeweb", false))
            safeWebCheckBox.setChecked(true);
        else
            safeWebCheckBox.setChecked(false);
        return v;
    }

    PrivacyHandler uiHandler = new PrivacyHandler(this);
    ImageButton backButton;
    AppPrefs prefs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so prefs is set before any click listener can use it.
        prefs = AppPrefs.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // progressBar is set in onCreateView, which runs before onResume.
        progressBar.setProgress(0);
    }

    final Runnable progressUpdater = new ProgressUpdater2(this);

    /**
     * Percent shown is progress * 100 / maxProgress, e.g. 15 of 30 gives 50. The field is static,
     * so a change affects every instance.
     */
    public static int maxProgress = 30;

    public final void showMessage(String message) {
        WidgetHelper.showMessageDialog(getActivity(), message);
    }

}
