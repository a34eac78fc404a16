import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Event;
import org.junit.Test;

/** The tab strip, ryiTab, on pages that carry its Copyright and License. */
public class TabStripTest extends AppletPageTest {
  /**
   * These labels equal the Entry texts that tabs() writes, so middle(n, TABS) falls inside tab n.
   */
  static final String[] TABS = {"Tab1", "Tab2", "Tab3", "Tab4"};

  /**
   * Tab i gets label "Tabi" and URL "tabi.html". The extra parameters come before the entries.
   */
  static String tabs(int count, String more) {
    String params = TAB_RIGHTS + param("Name", "nav") + more;
    for (int i = 1; i <= count; i++) {
      params += param("Entry" + i, "Tab" + i) + param("URL" + i, "tab" + i + ".html");
    }
    return params;
  }

  ryiTab strip(int width, String params) throws Exception {
    return (ryiTab)open(applet("ryiTab", width, 30, params))[0];
  }

  void clickTabs(Applet strip, int... numbers) throws Exception {
    for (int n : numbers) {
      click(strip, middle(n, TABS), 12);
    }
  }

  @Test
  public void startLaysOutTheTabsAndChecksItsParameters() throws Exception {
    // With SelectedTab 3, the first click on tab 3 prints nothing, so clicking the selected tab
    // does not show its document again.
    ryiTab strip = strip(400, tabs(4, param("SelectedTab", "3")));
    assertTrue(strip.ready);
    clickTabs(strip, 3, 1, 2, 3, 4);
    assertEquals(document("tab1.html", "_top") + document("tab2.html", "_top") + document("tab3.html", "_top")
        + document("tab4.html", "_top"), shown());

    // A SelectedTab that is not a number, or that is past the last tab, leaves tab 1 selected:
    // clicking 1 prints nothing and clicking 2 prints tab2.
    for (String selected : new String[] {"x", "5"}) {
      strip = strip(400, tabs(4, param("SelectedTab", selected)));
      clickTabs(strip, 1, 2);
      assertEquals(document("tab2.html", "_top"), shown());
    }

    // With no Entry parameters, the strip lays out one tab reading "No tabs specified!". The
    // pointer is placed 4 pixels inside that tab's right edge, and the strip transmits "nav1".
    strip = strip(400, TAB_RIGHTS + param("Name", "nav") + param("Satellites", "yes"));
    mouse(strip, Event.MOUSE_MOVE, 3 + tabWidth("No tabs specified!") - 4, 12);
    assertEquals("nav1", ryRadar.getName());

    strip = strip(400, tabs(2, "").replace("Acme", "Acne"));
    assertFalse(strip.ready);
    assertTrue(printed().contains("ryiTab: java.lang.SecurityException:  Copyright parameter missing or incorrect"));
    strip = strip(400, tabs(2, "").replace("Licensed", "Lent"));
    assertFalse(strip.ready);
    assertTrue(printed().contains("ryiTab: java.lang.SecurityException: License information missing or incorrect"));
  }

  @Test
  public void hoverPublishesTheTabUnderThePointer() throws Exception {
    ryiTab strip = strip(400, tabs(3, param("Satellites", "yes")));
    mouse(strip, Event.MOUSE_MOVE, middle(2, TABS), 12);
    assertEquals("nav2", ryRadar.getName());
    mouse(strip, Event.MOUSE_EXIT, 500, 12);
    assertEquals("-^-", ryRadar.getName());

    // ryRadar is shared by every strip in the VM, so it is cleared here; otherwise the first
    // strip's "-^-" would still be there when checking the second strip.
    ryRadar.transmitName(null);
    strip = strip(400, tabs(3, param("Satellites", "no")));
    mouse(strip, Event.MOUSE_MOVE, middle(2, TABS), 12);
    mouse(strip, Event.MOUSE_EXIT, 500, 12);
    assertNull(ryRadar.getName());
  }

  @Test
  public void clickShowsTheTabsUrlInItsTarget() throws Exception {
    // Trace of the clicks: 2 shows sub/two.html in its own target main, and 3 falls back to
    // DefaultTarget side. Tab 4 has no URL, so both clicks on it print nothing, yet it becomes
    // selected, because the next click on 3 shows three.html again. The final click on 3 prints
    // nothing.
    ryiTab strip = strip(400, TAB_RIGHTS + param("DefaultTarget", "side") + param("Entry1", "Tab1")
        + param("Entry2", "Tab2") + param("URL2", "sub/two.html") + param("Target2", "main")
        + param("Entry3", "Tab3") + param("URL3", "three.html") + param("Entry4", "Tab4"));
    clickTabs(strip, 2, 3, 4, 4, 3, 3);
    assertEquals(document("sub/two.html", "main") + document("three.html", "side") + document("three.html", "side"), shown());
  }

  @Test
  public void javascriptUrlIsEvaluatedInThePage() throws Exception {
    // Only the leading "javascript:" is removed; the rest, including the second colon, reaches
    // eval unchanged.
    ryiTab strip = strip(400, tabs(1, "") + param("Entry2", "Tab2") + param("URL2", "javascript:go(2):x"));
    clickTabs(strip, 2);
    assertEquals("eval: go(2):x\n", shown());
  }

  @Test
  public void scrollButtonsShiftTheStripByOneTab() throws Exception {
    // Three tabs in the width of three: after one scroll the last tab clears the buttons.
    int width = 3 * tabWidth("Tab1");
    ryiTab strip = strip(width, tabs(3, param("Satellites", "yes")));
    // Both points lie in the scroll buttons at the strip's right end. Hovering over them transmits
    // "-^-" instead of a tab name.
    int right = width - 9, left = width - 25;
    mouse(strip, Event.MOUSE_MOVE, right, 12);
    assertEquals("-^-", ryRadar.getName());
    click(strip, right, 12);
    click(strip, right, 12);
    clickTabs(strip, 2);
    click(strip, left, 12);
    clickTabs(strip, 2);
    assertEquals(document("tab3.html", "_top") + document("tab2.html", "_top"), shown());

    // Released off the buttons, they still stop at the first and the last tab.
    ryiTab released = strip(width, tabs(3, ""));
    // Each press on a button is released at x = 5, off the buttons. Three presses each way must
    // leave the strip at the front, since the click on tab 2 then shows tab2.
    for (int x : new int[] {right, right, right, left, left, left}) {
      mouse(released, Event.MOUSE_DOWN, x, 12);
      mouse(released, Event.MOUSE_UP, 5, 12);
    }
    clickTabs(released, 2);
    // A last tab wider than the room left of the buttons is scrolled only to the front.
    ryiTab wide = strip(width, tabs(2, "") + param("Entry3", "A third tab wider than the strip"));
    onEventThread(() -> wide.selectTab(3));
    click(wide, left, 12);
    click(wide, 3 + tabWidth("Tab2") / 2, 12);
    assertEquals(document("tab2.html", "_top") + document("tab2.html", "_top"), shown());
  }

  @Test
  public void selectTabSelectsOnlyATabThatExists() throws Exception {
    // Only selectTab(2) takes effect: clicking 2 prints nothing and clicking 1 shows tab1.
    ryiTab strip = strip(400, tabs(3, ""));
    onEventThread(() -> {
      strip.selectTab(2);
      strip.selectTab(4);
      strip.selectTab(0);
    });
    clickTabs(strip, 2, 1);
    assertEquals(document("tab1.html", "_top"), shown());
  }

  @Test
  public void showStatusSetsTheWindowStatus() throws Exception {
    // The text reaches the page script as a quoted assignment, with its apostrophe escaped by a
    // backslash.
    ryiTab strip = strip(400, tabs(1, ""));
    onEventThread(() -> strip.showStatus("it's"));
    assertEquals("eval: window.status='it\\'s';\n", shown());
  }
}
