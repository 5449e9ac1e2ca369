package unnamed;

/**
 * A dual-SIM API that the device does not offer, or a send through it that failed.
 */
public final class SmsSendException extends Exception {
   public SmsSendException(String message) {
      super(message);
   }
}
