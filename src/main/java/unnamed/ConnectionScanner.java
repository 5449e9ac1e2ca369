package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.io.IOUtils;

// This class reads the OS TCP/UDP connection table.
// Each entry in the table is a connection, which is represented by a ConnectionInfo structure.
public final class ConnectionScanner {
    Context context;

    int pid;
    Process process = null;
    BufferedReader reader = null;
    String line = "";

    NetworkMonitorDatabase database;

    // The folder of the connection tables (tcp, udp, tcp6, udp6).
    static String procNet = "/proc/net/";

    public ConnectionScanner(Context context) {
        this.context = context;
        this.pid = findPid();
        this.database = NetworkMonitorDatabase.getInstance(this.context);
        this.database.deleteTable("iptable");
    }

    public void refreshConnections() {
        // calls methods to read the /proc/net tcp
        readProcNet6("tcp6");
        readProcNet6("udp6");
        readProcNet("udp");
        readProcNet("tcp");
    }

    private int findPid() {
        //Get this application PID
        int pid = -1;
        final String pkg = this.context.getPackageName();
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo i : list) {
            pid = (i.processName.equals(pkg)) ? i.pid : pid;
        }
        return pid;
    }

    private void readProcNet(String file) {
        ConnectionInfo conn = new ConnectionInfo();
        // /proc/net example
        // sl  local_address rem_address   st tx_queue rx_queue tr tm->when retrnsmt   uid  timeout inode uid ref pointer drops
        // 1: 00000000000000000000000000000000:0050 00000000000000000000000000000000:0000 0A 00000000:00000000 00:00000000 00000000  1000        0 2974708 1 bf830a80 298 0 0 10 -1
        // 16: 0100007F:0277 00000000:0000 0A 00000000:00000000 00:00000000 00000000     0        0 3039375 1 00000000 300 0 0 2 -1
        // 139: 030110AC:0277 F904C80A:04DE 06 00000000:00000000 03:00000EAF 00000000     0        0 0 3 00000000
        try
        {

            process = Runtime.getRuntime().exec("cat " + procNet + file);
        }
        catch (IOException e) {
            WidgetHelper.logEvent("E", e.getMessage());

            e.printStackTrace();
        }
        if (process == null) {
            return;
        }
        reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8 * 5007);
        String line_counter = "-1";
        int lnCounter = -1;
        int tokenCounter = 0;
        try
        {

            while ((line = reader.readLine()) != null) {
                // lnCounter > 0 is to ignore the 1st line !!!
                lnCounter ++;
                if ((lnCounter == 0 ) || (line.length() == 0))
                    continue;
                StringTokenizer st = new StringTokenizer(line, ": ");

                tokenCounter = 0;
                String IPaddress = "";
                while (st.hasMoreTokens()) {

                    if (tokenCounter == 1) {
                        //local address
                            st.nextToken();

                    } else if (tokenCounter == 2) {
                        //local port

                            st.nextToken();
                    } else if (tokenCounter == 3) {
                        //remote address

                            IPaddress = st.nextToken();
                            conn.remoteIp = NetUtils.parseHex(IPaddress);

                    } else if (tokenCounter == 4) {
                        //remote port

                            IPaddress = st.nextToken();
                            conn.remotePort = Integer.parseInt(IPaddress, 16);

                    }else if (tokenCounter == 5) {
                        //st
                            st.nextToken();
                    } else if (tokenCounter == 11) {
                        //uid
                            line_counter = st.nextToken();

                            conn.uid = Integer.parseInt(line_counter, 10);

                    } else {
                        st.nextToken();

                    }
                    tokenCounter++;
                }
                // Insert trasaction into the database, unless the uid is trusted.
                if (!NetUtils.isTrustedUid(context, conn.uid)) {
                    NetworkMonitorDatabase.insertConnection(conn);
                }

            }
        }
        catch (IOException e) {
            WidgetHelper.logEvent("E", e.getMessage());

            e.printStackTrace();
        }
        finally {
            IOUtils.closeQuietly(reader);
            process.destroy();
        }

    }

    private void readProcNet6(String file) {
        ConnectionInfo conn = new ConnectionInfo();


        // /proc/net example
        // sl  local_address rem_address   st tx_queue rx_queue tr tm->when retrnsmt   uid  timeout inode uid ref pointer drops
        // 1: 00000000000000000000000000000000:0050 00000000000000000000000000000000:0000 0A 00000000:00000000 00:00000000 00000000  1000        0 2974708 1 bf830a80 298 0 0 10 -1
        // 16: 0100007F:0277 00000000:0000 0A 00000000:00000000 00:00000000 00000000     0        0 3039375 1 00000000 300 0 0 2 -1
        // 139: 030110AC:0277 F904C80A:04DE 06 00000000:00000000 03:00000EAF 00000000     0        0 0 3 00000000
        try
        {
            process = Runtime.getRuntime().exec("cat " + procNet + file);
        }
        catch (IOException e) {

            e.printStackTrace();
        }
        if (process == null) {
            return;
        }
        reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8 * 5007);
        String line_counter = "-1";
        int lnCounter = -1;
        int tokenCounter = 0;
        try
        {

            while (true) {
                line = reader.readLine();
                WidgetHelper.logEvent("OUT", line);
                if (line == null) {
                    break;
                }

                // lnCounter > 0 is to ignore the 1st line !!!
                lnCounter ++;
                if ((lnCounter == 0 ) || (line.length() == 0))
                    continue;
                StringTokenizer st = new StringTokenizer(line, ": ");
                tokenCounter = 0;
                while (st.hasMoreTokens()) {

                    if (tokenCounter == 1) {
                        //local address
                        st.nextToken();

                    } else if (tokenCounter == 2) {
                        //local port
                        st.nextToken();

                    } else if (tokenCounter == 3) {
                        //remote address, IPv4 part of the last 8 hex digits

                        line_counter = st.nextToken().substring(24);

                        conn.remoteIp = NetUtils.parseHex(line_counter);

                    } else if (tokenCounter == 4) {
                        //remote port
                        line_counter = st.nextToken();

                        conn.remotePort = Integer.parseInt(line_counter, 16);

                    }else if (tokenCounter == 5) {
                        //st
                        st.nextToken();
                    } else if (tokenCounter == 11) {
                        //uid
                        line_counter = st.nextToken();

                        conn.uid = Integer.parseInt(line_counter, 10);

                    } else {
                        st.nextToken();

                    }
                    tokenCounter++;
                }
                // Insert trasaction into the database, unless the uid is trusted.
                if (!NetUtils.isTrustedUid(this.context, conn.uid)) {
                    NetworkMonitorDatabase.insertConnection(conn);
                }

            }
        }
        catch (IOException e) {

            e.printStackTrace();
        }
        finally {
            IOUtils.closeQuietly(reader);
            process.destroy();
        }

    }


}
