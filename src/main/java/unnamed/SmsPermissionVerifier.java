/*
 * Result callback that checks one package after the server task finishes and writes its verdict
 * into ScanUtils.scanResult. A missing response or a missing account name gives type 6; when the
 * server permission list and the local permission check disagree about SEND_SMS, it records type 5
 * under the account name. When both sides agree it leaves the field untouched.
 */
package unnamed;

import android.Manifest;
import android.content.Context;

import java.util.List;

final class SmsPermissionVerifier implements ResultCallback {

	final String packageName;
	final Context context;

	SmsPermissionVerifier(String packageName_, Context context_) {
		packageName = packageName_;
		context = context_;
	}

	@Override
	public final void onResult(Object result) {
		// The result must be a ServerResponse; any other type throws a ClassCastException.
		ServerResponse response = (ServerResponse) result;
		String accountId;
		if (response == null) {
			ScanUtils.scanResult = new ScanResult2(6, packageName);
		} else {
			if (response.getPayload() != null) {
				accountId = response.getPayload().getAccountName();
			} else {
				accountId = null;
			}

			if (accountId == null) {
				ScanUtils.scanResult = new ScanResult2(6, packageName);
			} else {
				List<String> permission_list = response.getPayload().details.permissions;

				boolean sendSmsLocal = ScanUtils.hasSendSmsPermission(packageName, context);
				boolean sendSmsServer = permission_list.contains(Manifest.permission.SEND_SMS);

				boolean sendSmsIncorrect = false;
				// local and server permission lists disagree on SEND_SMS
				sendSmsIncorrect = ((!sendSmsLocal && sendSmsServer) || (sendSmsLocal && !sendSmsServer)) ? true : false;

				if (sendSmsIncorrect) {
					// The account name, not the package name, is stored with type 5.
					ScanUtils.scanResult = new ScanResult2(5, accountId);
				}
			}
		}
	}
}
