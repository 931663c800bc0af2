/*
 * Shared constants: flags 0, 1 and 2, plus durations 2000 and 5000 named as milliseconds.
 */
package unnamed;

public class TimingConstants {
  
  public static final int FLAG_NONE = 0;
  public static final int FLAG_ONE = 1;
  public static final int FLAG_TWO = 2;
  
  public static final long DELAY_MS = 2000L;
  
  public static final int TIMEOUT_MS = 5000;  
  
}
