/*
 * Supplies SSLight key ring bytes from a public, reassignable static string.
 */
import com.ibm.sslight.SSLightKeyRing;

public class WellKnownTrustedCAs implements SSLightKeyRing {

   public static String keyRingData = "";


   @Override
   public byte[] getKeyRingData() {
      // Encodes with the platform default charset on every call.
      return keyRingData.getBytes();
   }
}
