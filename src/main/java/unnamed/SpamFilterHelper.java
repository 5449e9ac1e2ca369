package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braverex.mobile.bms.batman.R;
import com.braverex.networkmoniter.Networkmoniter;

/**
 * The "Firewall" tab of the main screen (FirewallTabListener adds it, the other two tab
 * listeners remove it): leads to the network monitor, where the apps that use the network are
 * listed with their traffic.
 */
public final class SpamFilterHelper extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds4.fragment_firewall, container, false);
        v.findViewById(R.id.firewall_open_monitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Networkmoniter.class));
            }
        });
        return v;
    }
}
