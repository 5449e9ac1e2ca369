/*
 * Declares a Binder-style interface, extending Android's IInterface, with five calls keyed by an
 * int plus string arguments: three return a Bundle and two return an int.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {
	Bundle execute(int cmd, String arg1, String arg2, Bundle data) throws RemoteException;
	int getCode(int code, String val, String val2) throws RemoteException;
	int setCode(int code, String val, String val2) throws RemoteException;
	Bundle fetchData(int code, String val, String val2, String val3) throws RemoteException;
	Bundle fetchDataWithExtras(int request, String val, String val2, String val3, String val4);
}
