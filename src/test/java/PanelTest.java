/*
 * Opens pages holding the display panel through the shared page helper and checks what its paint
 * draws. Each entry is given a colour, and a check passes once paint draws a pixel of exactly that
 * colour within two seconds. The name on ryRadar is shared by every applet in the VM and is reset
 * before each test. The strip and the panel meet only through that name: the strip transmits it
 * and the panel draws the entry it names.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import javax.imageio.ImageIO;
import org.junit.Test;

/** The display panel, rySatellite, alone and on one page with a tab strip. */
public class PanelTest extends AppletPageTest {
  /**
   * These match the EntryColor values in entries() digit for digit, so draws can test for exact
   * pixel equality.
   */
  static final Color BLANK = new Color(0x123456), FIRST = new Color(0x00AA00), SECOND = new Color(0xAA0000);

  /**
   * The names are spelt in mixed case ("Nav1", "nav2"), and the tests transmit "NAV1" and "nav2"
   * and expect those entries to be drawn.
   */
  static String entries() {
    return PANEL_RIGHTS + param("Entry1", "_blank#nothing chosen") + param("EntryColor1", "123456")
        + param("Entry2", "Nav1#first tab") + param("EntryColor2", "00AA00")
        + param("Entry3", "nav2#second tab") + param("EntryColor3", "AA0000");
  }

  @Test
  public void startWrapsTheTextAndShowsTheBlankEntry() throws Exception {
    Font font = new Font("Helvetica", Font.PLAIN, 11);
    FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
    String word = "Unbreakablewordwiderthanthepanel";
    // '|' marks lines both in the input and in the result. The check below allows a line wider
    // than 100 only when it is the single unbreakable word.
    String wrapped = new ryWrap(120, 80, 10).wrap("one two three four five six|seven eight " + word + " nine", font, '|');
    StringTokenizer lines = new StringTokenizer(wrapped, "|");
    String text = "";
    while (lines.hasMoreTokens()) {
      String line = lines.nextToken().trim();
      assertTrue(line, line.equals(word) || metrics.stringWidth(line) <= 100);
      text += line + "/";
    }
    // The forced break after "six" must survive, and the long word must stand on its own line. The
    // join below proves that no word was lost or reordered.
    assertTrue(text, text.contains("six/seven eight/" + word + "/nine/"));
    assertEquals("one two three four five six seven eight " + word + " nine", text.replace('/', ' ').trim());

    Applet[] panels = open(applet("rySatellite", 200, 80, entries()) + applet("rySatellite", 200, 80, entries() + param("ShowLoad", "no"))
        + applet("rySatellite", 200, 80, entries().replace("Lens", "Lense")));
    for (int i = 0; i < 2; i++) {
      Applet panel = panels[i];
      waitFor("the _blank entry", () -> draws(panel, BLANK));
    }
    assertTrue(printed().contains("rySatellite: java.lang.SecurityException:  Copyright parameter missing or incorrect"));
  }

  @Test
  public void panelFollowsTheNameOnTheRadar() throws Exception {
    BufferedImage picture = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics graphics = picture.getGraphics();
    graphics.setColor(Color.MAGENTA);
    graphics.fillRect(0, 0, 20, 10);
    // The image is written into the page's folder so that the entry's value can name it by a
    // relative file name.
    ImageIO.write(picture, "png", new File(folder, "picture.png"));
    Applet panel = open(applet("rySatellite", 200, 80, entries() + param("Entry4", "picture#*picture.png")))[0];
    ryRadar.transmitName("NAV1");
    waitFor("the entry nav1", () -> draws(panel, FIRST));
    // "-^-" is what the strip transmits when the pointer leaves it, and the panel goes back to the
    // _blank entry.
    ryRadar.transmitName("-^-");
    waitFor("the _blank entry", () -> draws(panel, BLANK));
    ryRadar.transmitName("picture");
    waitFor("the picture", () -> draws(panel, Color.MAGENTA));
  }

  /** The rySleeper threads alive now that were not among the threads before. */
  static Set sleepers(Set before) {
    // Threads that existed before the page opened are left out, so sleepers left over from earlier
    // tests are not counted.
    Set sleepers = new HashSet();
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread instanceof rySleeper && !before.contains(thread)) {
        sleepers.add(thread);
      }
    }
    return sleepers;
  }

  @Test
  public void stopAndDestroyStopTheSleeper() throws Exception {
    Set before = Thread.getAllStackTraces().keySet();
    Applet panel = open(applet("rySatellite", 200, 80, entries() + param("ShowLoad", "no")))[0];
    Set first = sleepers(before);
    assertEquals(1, first.size());
    // Leaving the page and coming back: the sleeper stops and a new one starts.
    onEventThread(() -> {
      // Both calls run in one event-thread task, as a browser does when a page is left and
      // revisited.
      panel.stop();
      panel.start();
    });
    // Requiring a different thread object means a restarted old sleeper would fail this check.
    waitFor("one new sleeper", () -> sleepers(before).size() == 1 && !sleepers(before).equals(first));
    // @After calls closePages again, but the viewer list has been emptied by then, so no applet is
    // stopped twice.
    closePages();
    waitFor("the sleeper's end", () -> sleepers(before).isEmpty());
  }

  @Test
  public void hoveringATabShowsItsEntryInThePanel() throws Exception {
    // The strip's Name is "nav", so hovering tab 2 transmits "nav2", which is the panel's third
    // entry.
    Applet[] page = open(applet("ryiTab", 400, 30, TabStripTest.tabs(3, param("Satellites", "yes")))
        + applet("rySatellite", 200, 80, entries()));
    mouse(page[0], Event.MOUSE_MOVE, middle(2, TabStripTest.TABS), 12);
    waitFor("the entry nav2", () -> draws(page[1], SECOND));
  }
}
