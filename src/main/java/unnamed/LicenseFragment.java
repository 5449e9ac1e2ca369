package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.license.BuyBMSActivity;
import com.braverex.setup.KeyRequestActivity;
import com.braverex.mobile.bms.batman.R;

import java.util.Date;

/**
 * The licence panel of the main screen: shows whether the licence is active and until when
 * ("active", "date_end"), with the key and purchase screens one tap away.
 */
public class LicenseFragment extends Fragment {
    private TextView statusView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_license_panel, container, false);
        statusView = (TextView) view.findViewById(R.id.txtLicenseStatus);
        Button keyButton = (Button) view.findViewById(R.id.btnLicenseEnterKey);
        keyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), KeyRequestActivity.class));
            }
        });
        Button buyButton = (Button) view.findViewById(R.id.btnLicenseBuy);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuyBMSActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPrefs prefs = AppPrefs.getInstance(getActivity());
        long dateEnd = prefs.getLong("date_end", -1);
        boolean expired = prefs.getBoolean("experied", false)
                || (dateEnd > 0 && dateEnd < System.currentTimeMillis());
        if (dateEnd <= 0) {
            statusView.setText(getString(R.string.license_status_none));
        } else if (expired) {
            statusView.setText(getString(R.string.license_status_expired, WidgetHelper.formatDate(new Date(dateEnd))));
        } else {
            statusView.setText(getString(R.string.license_status_until, WidgetHelper.formatDate(new Date(dateEnd))));
        }
    }
}
