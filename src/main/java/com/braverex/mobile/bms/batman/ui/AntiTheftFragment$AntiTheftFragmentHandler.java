package com.braverex.mobile.bms.batman.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import unnamed.AppPrefs;
import unnamed.HandlerDialogNoOpListener;
import unnamed.HandlerNotifyJob;
import unnamed.HandlerNotifyTask;
import unnamed.UrlDecoder;
import unnamed.WidgetHelper;

/**
 * The Class AntiTheftFragmentHandler.
 */
public class AntiTheftFragment$AntiTheftFragmentHandler extends Handler {

    /**
     * The Constant TAG.
     */
    public static final String TAG = "AntiTheftFragmentHandler";

    private static final String SUCCESS = "changePhoneSuccess";

    private static final String ERROR_CLIENT_IMEI_DOESNT_MATCH = "-2";

    private static final String ERROR_NONE_RESPONSE = "-1";

    private static final String ERROR_UNKNOWN = "changePhoneFailure";

    ProgressDialog progressDialog;

    private AntiTheftFragment mAntiTheftFragment;

    private Context mContext;

    private AppPrefs mBMSPreferenceManager;

    public static Context getContext(AntiTheftFragment$AntiTheftFragmentHandler handler) {
        return handler.mContext;
    }

    public static void invokeUpdateTrustedNumber(AntiTheftFragment$AntiTheftFragmentHandler handler, String newPhone) {
        handler.updateTrustedNumber(newPhone);
    }

    /**
     * Instantiates a new anti theft fragment handler.
     *
     * @param antiTheftFragment the BMS anti theft fragment
     */
    AntiTheftFragment$AntiTheftFragmentHandler(@NonNull AntiTheftFragment antiTheftFragment) {
        super(antiTheftFragment.getActivity().getMainLooper());
        mAntiTheftFragment = antiTheftFragment;
        mContext = mAntiTheftFragment.getContext();

        mBMSPreferenceManager = AppPrefs.getInstance(mContext);
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.changing));
    }

    @Override
    public void handleMessage(Message msg) {
        String strDeleteID = (String) msg.obj;
        switch (msg.what) {
            case 3:
                mAntiTheftFragment.getAntiTheftPrefs().setEnableFeature(
                        "com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER", true);
                mAntiTheftFragment.getAntiTheftPrefs().setEnableFeature(
                        "com.braverex.mobile.bms.prefs.SIM_NOTIFICATION", true);
                Intent intent = new Intent("bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
                intent.putExtra("bms_number", mAntiTheftFragment.getAntiTheftPrefs().getTrustedNumber(""));
                mAntiTheftFragment.getActivity().sendBroadcast(intent);
                this.alertMessage(mAntiTheftFragment.getActivity().getString(R.string.change_2phone_success));
                break;

            case 4:
                processUpdateTrustedNumberFailed(msg);
                break;

            case 2:
                if (strDeleteID != null
                        && !"".equals(strDeleteID)) {
                    new Thread(new HandlerNotifyTask(this, strDeleteID))
                            .start();
                }
                break;
            case 5:
                if (strDeleteID != null
                        && !"".equals(strDeleteID)) {
                    new Thread(new HandlerNotifyJob(this, strDeleteID))
                            .start();
                }
                break;

            case 6:
                progressDialog.show();
                break;

            case 7:
                progressDialog.dismiss();
                break;
            default:
                break;
        }

    }

    private void processUpdateTrustedNumberFailed(Message message) {
        String strMessage = (String) message.obj;
        switch (strMessage) {
            case ERROR_CLIENT_IMEI_DOESNT_MATCH:
            case ERROR_NONE_RESPONSE:
                Message dataMessage = new Message();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("data", String.valueOf(message.arg1));
            case ERROR_UNKNOWN:
                dataMessage = new Message();
                bundle = new Bundle();
                bundle.putCharSequence("data", ERROR_UNKNOWN);
                dataMessage.setData(bundle);
                this.alertMessage(this.mAntiTheftFragment.getActivity().getString(R.string.unsuccess));
                break;
            default:
                break;
        }
        mAntiTheftFragment.getAntiTheftPrefs().setEnableFeature(
                "com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER", false);
        AntiTheftFragment.getTrustedPhoneCheckBox(mAntiTheftFragment).setChecked(false);
        mAntiTheftFragment.getAntiTheftPrefs().setEnableFeature(
                "com.braverex.mobile.bms.prefs.SIM_NOTIFICATION", false);
        AntiTheftFragment.getSimAlertCheckBox(mAntiTheftFragment).setChecked(false);

    }

    public void alertMessage(String strMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAntiTheftFragment.getActivity());
        builder.setTitle(mAntiTheftFragment.getActivity().getString(R.string.title));
        builder.setMessage(strMessage);
        builder.setPositiveButton("OK", new HandlerDialogNoOpListener(this));
        builder.show();

    }

    /**
     * Trusted number change event.
     *
     * @param newPhone the new trusted number.
     */
    private void updateTrustedNumber(@NonNull String newPhone) {
        PreferenceManager.getDefaultSharedPreferences(this.mContext);
        this.sendMessage(this.obtainMessage(6));
        String strRequestBody;
        AppPrefs appPrefs;
        try {
            appPrefs = mBMSPreferenceManager;
            strRequestBody = "username=" + URLEncoder.encode(appPrefs.getString("HavePhoneNumber", ""), "utf-8")
                    + "&password=" + URLEncoder.encode(appPrefs.getString("PLAIN_TEXT_PASS", ""), "utf-8")
                    + "&emei=" + URLEncoder.encode(newPhone, "utf-8")
                    + "&imei=" + URLEncoder.encode(WidgetHelper.getImei(mContext), "utf-8");
        } catch (UnsupportedEncodingException ex) {
            AntiTheftFragment.getLogger().error("Error while build params. Should never happen.", ex);
            this.sendMessage(this.obtainMessage(4));
            return;
        }
        String url = UrlDecoder.decryptString("");

        String response = WidgetHelper.postHttpsForm(url, strRequestBody);
        this.sendMessage(this.obtainMessage(7));
        // Response lines look like "result:1"; "result:imei:0" means the IMEIs don't match.
        if (null == response || "".equals(response)) {
            AntiTheftFragment.getLogger().error("Response is null or empty.");
            this.sendMessage(this.obtainMessage(4, ERROR_NONE_RESPONSE));
            return;
        }

        if (response.startsWith("result:imei:0")) {
            AntiTheftFragment.getLogger().error("IMEIs don't match.");
            this.sendMessage(this.obtainMessage(4, ERROR_CLIENT_IMEI_DOESNT_MATCH));
            return;
        }

        response = response.toLowerCase(Locale.getDefault());
        String[] lineArr = response.split("\n");
        for (String line : lineArr) {
            if (!line.startsWith("result:", 0)) {
                AntiTheftFragment.getLogger().error(
                        "Invalid response from server."
                                + "It doesn't start with \"result\" keyword."
                                + "Response line: " + line
                );
                this.sendMessage(this.obtainMessage(4, ERROR_UNKNOWN));
                return;
            }
            String valuePart = line.substring(7);
            if (valuePart.equals("1")) {
                AntiTheftFragment.getLogger().error("Updated trusted number on server.");
                AntiTheftPreferencesManager.getInstance(this.mContext).setTrustedNumber(newPhone);
                this.sendMessage(this.obtainMessage(3, SUCCESS));
                return;
            }
            AntiTheftFragment.getLogger().error("Unknown error. Response line: " + line);
            this.sendMessage(this.obtainMessage(4, ERROR_UNKNOWN));
        }
    }

}
