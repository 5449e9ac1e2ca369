/*
 * Holds the data about one package that OnlineScanThread posts to the scan server, and formats the
 * signatures and the Play flag as form values.
 */
package unnamed;

public final class ScanRequest
{
  private boolean ggplayFlag = false;
  String md5 = "";
  String packageName = "";
  char[] permission = new char[0];
  String[] signatures = new String[0];

  public ScanRequest(String packageName, char[] permission, String md5, String[] signatures)
  {
    this.packageName = packageName;
    this.permission = permission;
    this.md5 = md5;
    this.signatures = signatures;
    // Every instance built through this constructor has the flag set, so getGgplayFlag returns 1
    // for it.
    this.ggplayFlag = true;
  }

  public final String getSignature()
  {
    StringBuilder builder = new StringBuilder();
    String signature = "";
    // A single signature is returned as it is. Otherwise each one is followed by ";", so {"a","b"}
    // gives "a;b;" and an empty array gives "".
    if (this.signatures.length == 1) {
      signature = this.signatures[0];
    } else {
      String[] signatureArray = this.signatures;
      int len = signatureArray.length;

      for (int i = 0; i < len; i ++) {
          String sig = signatureArray[i];
          builder.append(sig).append(";");
      }
      signature = builder.toString();
    }

    return signature;
  }

  public final int getGgplayFlag() {
    if (this.ggplayFlag) {
      return 1;
    }
    return 0;
  }
}
