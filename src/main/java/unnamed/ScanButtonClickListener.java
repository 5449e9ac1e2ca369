/*
 * Drives the main scan button. When idle, it resets the result area and ensures the signature
 * database is present, installing the bundled copy if the count is zero. It then builds a
 * ScanManager over the fragment's views and starts it, first asking for confirmation when there is
 * no network. While a scan runs, the same button asks whether to stop it and hands the answer to
 * StopScanCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.io.FileOutputStream;
import java.io.InputStream;

final class ScanButtonClickListener implements View.OnClickListener {
    final ScanFragment fragment;

    private ScanButtonClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-visible constructor that delegates to the private one. The byte argument is ignored.
     */
    ScanButtonClickListener(ScanFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onClick(View view) {
        // The button label selects the action. The scan_button text starts a scan; any other label
        // leads to the stop prompt in the else branch.
        if (fragment.scanButton.getText().toString().equals(fragment.getString(StringResources.scan_button))) {
            fragment.resultLayout.setVisibility(View.VISIBLE);
            fragment.virusCountView.setText(fragment.getString(StringResources.virus_found));
            fragment.virusCountView.setVisibility(View.INVISIBLE);
            fragment.statusView.setVisibility(View.GONE);
            // Both option radios are disabled for the scan that is about to start.
            fragment.optionRadioA.setEnabled(false);
            fragment.optionRadioB.setEnabled(false);
            fragment.progressBar.setProgress(0);
            // Any failure while opening or counting the database is swallowed by the outer catch,
            // and the scan is still set up below.
            try {
                DatabaseAdapter adapter = new DatabaseAdapter(fragment.getActivity().getApplicationContext());
                adapter.openFileDatabase(fragment.getActivity().getApplicationContext());
                long signatures = adapter.countVirusSignatures();
                adapter.close();
                if (signatures == 0) {
                    // No signatures yet: copy the bundled database into app storage
                    try {
                        InputStream input = fragment.getResources().openRawResource(RawResources.bmbsvrdb);
                        FileOutputStream output = fragment.getActivity().openFileOutput("bmbsvrdb",
                                Context.MODE_PRIVATE);
                        // Copies in chunks of up to 500000 bytes. read returns -1 at end of
                        // stream, and 0 is treated as the end too.
                        byte[] buffer = new byte[500000];
                        while (true) {
                            int read = input.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        input.close();
                        output.close();
                        // Reopens the copied file to count its signatures. The count is stored
                        // under "size_data" and "changedatalocation" is set to 1.
                        DatabaseAdapter copiedAdapter = new DatabaseAdapter(
                                fragment.getActivity().getApplicationContext());
                        copiedAdapter.openFileDatabase(fragment.getActivity().getApplicationContext());
                        long dataSize = copiedAdapter.countVirusSignatures();
                        fragment.prefs.putLong("size_data", dataSize);
                        fragment.prefs.putInt("changedatalocation", 1);
                        copiedAdapter.close();
                    } catch (Exception e) {
                        // A failed copy is only printed, and the scan continues with whatever
                        // database is present.
                        e.printStackTrace();
                    }
                }
            } catch (Exception ignored) {
            }
            ScanManager scanManager;
            // The shared scan mode is set to 2 before the manager is built.
            ScanUtils.scanMode = 2;
            scanManager = new ScanManager(fragment.getActivity(),
                    fragment.titleView, fragment.virusCountView,
                    fragment.statusView, fragment.scanButton,
                    fragment.progressBar, fragment.resultLayout,
                    fragment.optionRadioA, fragment.optionRadioB);
            boolean isNetworkConnected = ScanUtils
                    .isNetworkConnected(fragment.getActivity());
            // Offline: the scan starts only when the warning dialog calls
            // ScanStartCallback.onAccepted. Otherwise it starts immediately.
            if (!isNetworkConnected) {
                AlertDialogCustom dialog = new AlertDialogCustom(
                        fragment.getActivity(),
                        fragment.getString(StringResources.recommendation),
                        fragment.getString(StringResources.recommend_turm_on_internet));
                dialog.diaryActionListener = new ScanStartCallback(this, scanManager);
                dialog.show();
            } else {
                scanManager.startScan();
            }
        } else {
            // Yes/no confirmation. StopScanCallback carries out the stop on yes and ignores no.
            WidgetHelper.showDialogWithButtons(
                    fragment.getActivity(),
                    fragment.getString(StringResources.stop_virus_scan_progress),
                    fragment.getString(StringResources.yes), fragment.getString(StringResources.no),
                    new StopScanCallback(this));
        }
    }
}
