package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.mobile.bms.batman.operating.BkavDeviceAdminReceiver;
import com.braverex.mobile.bms.batman.ui.AntiTheftFragment;

/**
 * Turns the anti-theft feature of one check box of the panel on or off. The trusted number asks
 * for the number first and updates it on the server; anti-uninstall asks to activate the device
 * administrator.
 */
public final class FeatureToggleListener implements CompoundButton.OnCheckedChangeListener, InputDialogCallback {
    final AntiTheftFragment fragment;
    final CheckBox checkBox;

    public FeatureToggleListener(AntiTheftFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    private String getFeature() {
        if (checkBox == AntiTheftFragment.getTrustedPhoneCheckBox(fragment)) {
            return "com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER";
        } else if (checkBox == AntiTheftFragment.getLocationCheckBox(fragment)) {
            return "UseLocationRemote";
        } else if (checkBox == AntiTheftFragment.getWipeCheckBox(fragment)) {
            return "UseWipeRemote";
        } else if (checkBox == AntiTheftFragment.getScreamCheckBox(fragment)) {
            return "SCREAMMODE";
        } else if (checkBox == AntiTheftFragment.getLockCheckBox(fragment)) {
            return "UseLockRemote";
        } else if (checkBox == AntiTheftFragment.getCallLogCheckBox(fragment)) {
            return "UseCallLog";
        } else if (checkBox == AntiTheftFragment.getCaptureCheckBox(fragment)) {
            return "TakePictureMode";
        } else if (checkBox == AntiTheftFragment.getBackupCheckBox(fragment)) {
            return "BackupDataMode";
        } else if (checkBox == AntiTheftFragment.getSimAlertCheckBox(fragment)) {
            return "com.braverex.mobile.bms.prefs.SIM_NOTIFICATION";
        } else if (checkBox == AntiTheftFragment.getAntiUninstallCheckBox(fragment)) {
            return "DeviceAdmin";
        }
        return null;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String feature = getFeature();
        AntiTheftPreferencesManager prefs = fragment.getAntiTheftPrefs();
        // The panel also sets the boxes from the stored state; nothing to do then.
        if (feature == null || prefs.isEnableFeature(feature) == isChecked) {
            return;
        }
        Context context = fragment.getContext();

        switch (feature) {
            case "com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER":
                if (isChecked) {
                    WidgetHelper.showInputDialog(context, context.getString(R.string.enter_new_phone_number),
                            this);
                } else {
                    prefs.setEnableFeature(feature, false);
                }
                break;
            case "DeviceAdmin": {
                ComponentName admin = new ComponentName(context, BkavDeviceAdminReceiver.class);
                if (isChecked) {
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                            context.getString(R.string.desc_device_admin_activation));
                    fragment.startActivityForResult(intent, 2812);
                } else {
                    prefs.setEnableFeature(feature, false);
                    DevicePolicyManager manager = (DevicePolicyManager) context
                            .getSystemService(Context.DEVICE_POLICY_SERVICE);
                    if (manager.isAdminActive(admin)) {
                        manager.removeActiveAdmin(admin);
                    }
                }
                break;
            }
            default:
                prefs.setEnableFeature(feature, isChecked);
                break;
        }
    }

    @Override
    public final boolean onSubmit(EditText editText) {
        Context context = fragment.getContext();
        WidgetHelper.hideKeyboard(context, editText);
        String number = editText == null ? "" : WidgetHelper.normalizePhoneNumber(context,
                editText.getText().toString());
        if (number == null || number.length() <= 4) {
            checkBox.setChecked(false);
            WidgetHelper.showToast(context, context.getString(R.string.number_not_valid), 1);
            return true;
        }
        if (!number.startsWith("+")) {
            number = AntiTheftFragment.getPreferenceOf(fragment).getString("countrycode", "") + number;
        }
        new Thread(new TrustedNumberUpdateTask(AntiTheftFragment.getFragmentHandler(fragment), number))
                .start();
        return true;
    }

    @Override
    public final void onSkip(EditText editText) {
        onCancel(editText);
    }

    @Override
    public final void onCancel(EditText editText) {
        WidgetHelper.hideKeyboard(fragment.getContext(), editText);
        checkBox.setChecked(false);
    }
}
