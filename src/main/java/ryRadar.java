/**
 * Holds one shared name; both accessors synchronize on the class, so a name set on one thread is
 * seen by another.
 */
public abstract class ryRadar {
  private static String name;

  public static synchronized void transmitName(String selectedName) {
    name = selectedName;
  }

  public static synchronized String getName() {
    return name;
  }
}
