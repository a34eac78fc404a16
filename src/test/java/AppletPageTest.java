import static org.junit.Assert.fail;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;

/**
 * Opens the tests' own pages with the browser stand-in, as the program starts, and drives their
 * applets as the browser did: AWT 1.0 events and page-script calls on the event thread.
 */
public abstract class AppletPageTest {
  static final String TAB_RIGHTS = param("Copyright", "iTab (c) 2001 Acme Widgets [www.acmewidgets.example]")
      + param("License", "Licensed to Sample Holdings Inc");
  static final String PANEL_RIGHTS = param("Copyright", "Satellite (c) 1998 Bright Lens [www.brightlens.example]");

  private PrintStream systemOut;
  private ByteArrayOutputStream output = new ByteArrayOutputStream();
  private Vector viewers = new Vector();
  File folder;

  @Before
  public void openFolder() throws Exception {
    systemOut = System.out;
    System.setOut(new PrintStream(output, true));
    // ryRadar is reached by static calls, so its name outlives a test. Clearing it here keeps one
    // test's name out of the next.
    ryRadar.transmitName(null);
    folder = Files.createTempDirectory("page").toFile();
  }

  @After
  public void closePages() {
    // Every page is stopped and destroyed, so its applets' threads end before the next test. The
    // emptied vector lets a second call close nothing.
    for (int i = 0; i < viewers.size(); i++) {
      ((AppletViewer)viewers.elementAt(i)).close();
    }
    viewers.removeAllElements();
    System.setOut(systemOut);
  }

  static String param(String name, Object value) {
    return "<param name=\"" + name + "\" value=\"" + value + "\">\n";
  }

  static String applet(String code, int width, int height, String params) {
    return "<applet code=\"" + code + ".class\" width=\"" + width + "\" height=\"" + height + "\">\n" + params + "</applet>\n";
  }

  /** Writes the page into the test's folder and opens it; returns its applets in page order. */
  Applet[] open(String applets) throws Exception {
    File page = new File(folder, "page.html");
    Files.writeString(page.toPath(), "<html><body>\n" + applets + "</body></html>\n");
    AppletViewer viewer = new AppletViewer(page.toURI().toURL());
    viewers.addElement(viewer);
    return (Applet[])java.util.Collections.list(viewer.getApplets()).toArray(new Applet[0]);
  }

  /** The lines printed since the last call that start with one of the stand-ins' words. */
  String shown() {
    StringBuilder lines = new StringBuilder();
    for (String line : output.toString().split("\n")) {
      if (line.startsWith("showDocument ") || line.startsWith("eval: ")) {
        lines.append(line).append('\n');
      }
    }
    // This also drops every other line, so printed() after this call sees only later output.
    output.reset();
    return lines.toString();
  }

  String printed() {
    return output.toString();
  }

  String document(String path, String target) throws Exception {
    return "showDocument " + new File(folder, path).toURI().toURL() + " " + target + "\n";
  }

  static void onEventThread(Runnable runnable) throws Exception {
    EventQueue.invokeAndWait(runnable);
  }

  static void mouse(Applet applet, int id, int x, int y) throws Exception {
    // Goes through handleEvent, the AWT 1.0 entry, with time, key and modifiers all 0.
    onEventThread(() -> applet.handleEvent(new Event(applet, 0, id, x, y, 0, 0)));
  }

  static void click(Applet applet, int x, int y) throws Exception {
    mouse(applet, Event.MOUSE_DOWN, x, y);
    mouse(applet, Event.MOUSE_UP, x, y);
  }

  /** Width of a tab in the default font: its text with two spaces on each side. */
  static int tabWidth(String text) {
    FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(new Font("Dialog", Font.PLAIN, 12));
    return metrics.stringWidth("  " + text + "  ");
  }

  /** The middle of tab n (1-based) of a strip laid out from x = 3, before any scroll. */
  static int middle(int n, String... texts) {
    int x = 3;
    for (int i = 1; i < n; i++) {
      x += tabWidth(texts[i - 1]);
    }
    // With tabs 40 px wide, tab 2 starts at 3 + 40 = 43, and its middle is 63.
    return x + tabWidth(texts[n - 1]) / 2;
  }

  /** Whether the applet's paint, called as the browser calls it, draws a pixel of the colour. */
  static boolean draws(Applet applet, Color color) throws Exception {
    BufferedImage image = new BufferedImage(applet.getWidth(), applet.getHeight(), BufferedImage.TYPE_INT_RGB);
    onEventThread(() -> applet.paint(image.getGraphics()));
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        // A TYPE_INT_RGB image reads back opaque, so only an exact opaque colour matches.
        if (image.getRGB(x, y) == color.getRGB()) {
          return true;
        }
      }
    }
    return false;
  }

  interface Check {
    boolean holds() throws Exception;
  }

  static void waitFor(String what, Check check) throws Exception {
    long end = System.currentTimeMillis() + 2000;
    // Polls every 20 ms. fail throws, which ends the loop.
    while (!check.holds()) {
      if (System.currentTimeMillis() > end) {
        fail("not seen within 2 seconds: " + what);
      }
      Thread.sleep(20);
    }
  }
}
