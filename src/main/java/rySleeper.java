/**
 * Polls ryRadar every 100 milliseconds and, when the published name is non-null and differs from
 * the last one seen, passes it to the satellite's selectEntry, looping until stopped.
 */
public class rySleeper extends Thread {
  private rySatellite satellite;
  private ryRadar radar;
  private String lastName = "";

  public rySleeper(rySatellite satellite) {
    this.satellite = satellite;
  }

  public void run() {
    while (true) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {};
      String currentName = ryRadar.getName();
      if (currentName != null) {
        if (!currentName.equals(lastName)) {
           satellite.selectEntry(currentName);
           lastName = currentName;
        }
      }
    }
  }

  public void destroy() {
    stop();
    System.gc();
  }
}
