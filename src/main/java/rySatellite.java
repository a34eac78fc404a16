import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class rySatellite extends Applet {
  private rySleeper sleeper;
  private Font font;
  private FontMetrics fontMetrics;
  private Color defaultEntryColor, backgroundColor;
  private int width, height, entryCount;
  /**
   * One row per entry holding up to 50 wrapped lines; for unwrapped text only slot 0 is filled.
   */
  private String[][] entryLines;
  private Image[] entryImages;
  private Color[] entryColors;
  /**
   * Index into the entry arrays and entryNames, or -1 when nothing is selected, in which case
   * paint shows only the background.
   */
  private int selectedIndex;
  private Vector entryNames;
  private int lineHeight;
  /**
   * Set by loadImage once any image has been queued on the tracker, so loadConfig waits only when
   * there is something to wait for.
   */
  private boolean waitForImages = false;
  private boolean[] entryIsImage;
  private MediaTracker tracker;
  private boolean scaleImages, wrapText;
  private int vMargin, hMargin;
  private Graphics offscreenGraphics;
  private Image offscreenImage;
  /**
   * True while the loading message should show; paint uses it to decide whether to draw that
   * message and run loadConfig.
   */
  private boolean loading;
  private Color loadBgColor, loadTextColor;
  private String loadText1, loadText2;

  private void checkCopyright() {
    if (getParameter("Copyright") == null) {
      throw new SecurityException(" Copyright parameter missing or incorrect ");
    }
    if (!getParameter("Copyright").equals("Satellite \u00a9 1998 Bright Lens [www.brightlens.example]")) {
      if (!getParameter("Copyright").equals("Satellite (c) 1998 Bright Lens [www.brightlens.example]")) {
        throw new SecurityException(" Copyright parameter missing or incorrect ");
      }
    }
  }

  public String getAppletInfo() {
    return "\n\n'Satellite' Remote Applet Display v1.3 by Sam Porter\nCopyright \u00a9 1998-2001 Bright Lens [www.brightlens.example]\n\n";
  }

  public void init() {
    checkCopyright();
    System.out.println(getAppletInfo());
    // Color parameters are hex RGB strings read by readColorParam, with white and black as the
    // defaults here.
    backgroundColor = new Color(readColorParam("BgColor", new Color(255, 255, 255)));
    defaultEntryColor = new Color(readColorParam("DefaultEntryColor", new Color(0, 0, 0)));

    width = size().width;
    height = size().height;

    // The buffer is made once at the initial applet size, and paint fills and copies only that
    // width and height.
    offscreenImage = createImage(width, height);
    offscreenGraphics = offscreenImage.getGraphics();
  }

  public void start() {
    // The loading screen shows when ShowLoad is absent; any value for it makes start load the
    // configuration directly.
    loading = (getParameter("ShowLoad") == null);

    loadBgColor = new Color(readColorParam("LoadBgColor", Color.black));
    loadTextColor = new Color(readColorParam("LoadTextColor", Color.green));
    loadText1 = getStringParam("LoadText1", "Loading Satellite...");
    loadText2 = getStringParam("LoadText2", "");

    if (loading) {
      // Repainting shows the loading text, and that paint then calls loadConfig, so setup runs
      // only after the message has been drawn.
      repaint();
    } else {
      loadConfig();
    }
  }

  private void loadConfig() {
    // Set name and style of font.
    String fontParam = getParameter("Font");
    if (fontParam == null) {
      fontParam = "Helvetica,plain,11";
    }
    // Font is read as name,style,size; for example Helvetica,bold,12 gives 12 point bold
    // Helvetica, and fewer than three tokens make nextToken throw.
    StringTokenizer fontParamTokenizer = new StringTokenizer(fontParam, ",");
    String fontName = fontParamTokenizer.nextToken();
    String fontStyleName = fontParamTokenizer.nextToken();
    // An unrecognised style name leaves 0, which is Font.PLAIN.
    int fontStyle = 0;
    if (fontStyleName.equalsIgnoreCase("plain")) {
      fontStyle = Font.PLAIN;
    }
    if (fontStyleName.equalsIgnoreCase("bold")) {
      fontStyle = Font.BOLD;
    }
    if (fontStyleName.equalsIgnoreCase("italic")) {
      fontStyle = Font.ITALIC;
    }
    if (fontStyleName.equalsIgnoreCase("bolditalic")) {
      fontStyle = Font.BOLD + Font.ITALIC;
    }
    // Set font size.
    int fontSize = Integer.parseInt(fontParamTokenizer.nextToken());
    // Create the font.
    font = new Font(fontName, fontStyle, fontSize);
    // Create font metrics.
    fontMetrics = getFontMetrics(font);
    // Are images scaled?
    if (getParameter("ScaleImages") != null) {
      // Only yes or no, in any case, changes the flag; any other value keeps what the field
      // already held.
      if (getParameter("ScaleImages").equalsIgnoreCase("yes")) {
        scaleImages = true;
      }
      if (getParameter("ScaleImages").equalsIgnoreCase("no")) {
        scaleImages = false;
      }
    } else {
      scaleImages = false;
    }
    // Does text wrap around?
    if (getParameter("WrapText") != null) {
      if (getParameter("WrapText").equalsIgnoreCase("yes")) {
        wrapText = true;
      }
      if (getParameter("WrapText").equalsIgnoreCase("no")) {
        wrapText = false;
      }
    } else {
      wrapText = true;
    }
    // What are the vertical and horizontal margins?
    if (getParameter("VMargin") != null) {
      vMargin = Integer.parseInt(getParameter("VMargin"));
    } else {
      vMargin = 5;
    }
    if (getParameter("HMargin") != null) {
      hMargin = Integer.parseInt(getParameter("HMargin"));
    } else {
      hMargin = 10;
    }
    // Height of one line of text.
    lineHeight = fontMetrics.getHeight() + fontMetrics.getLeading();
    // Create a vector to hold the names of the entries.
    entryNames = new Vector(0, 1);
    // Count the entries.
    entryCount = 0;
    // Counts Entry1, Entry2 and so on until the first missing number, so with Entry1, Entry2 and
    // Entry4 only two entries load.
    while (getParameter("Entry" + (entryCount + 1)) != null) {
      entryCount++;
    }
    entryLines = new String[entryCount][50];
    entryColors = new Color[entryCount];
    entryImages = new Image[entryCount];
    entryIsImage = new boolean[entryCount];
    // Construct media tracker.
    tracker = new MediaTracker(this);

    for (int i = 0; i < entryCount; i++) {
      String entryLine = getParameter("Entry" + (i + 1));
      // Each entry is name#text; the name is lowercased so selectEntry can match it in any case,
      // and a text starting with * names an image file instead.
      StringTokenizer entryLineTokenizer = new StringTokenizer(entryLine, "#");
      entryNames.addElement(entryLineTokenizer.nextToken().toLowerCase());
      String entryText = entryLineTokenizer.nextToken();
      if (entryText.startsWith("*")) {
        entryIsImage[i] = true;
        loadImage(entryText, i);
      } else {
        entryIsImage[i] = false;
        // Get the text and wrap if required.
        if (wrapText) {
          // ryWrap returns lines joined by '|', starting with one; the tokenizer skips empty
          // pieces, so a leading separator yields no blank line.
          ryWrap wrapApplet = new ryWrap(width, height, hMargin);
          String wrappedText = wrapApplet.wrap(entryText, font, '|');
          StringTokenizer st = new StringTokenizer(wrappedText, "|");
          // Fills all 50 slots: once the tokenizer runs out, nextToken throws and the remaining
          // slots become empty strings, while lines past the fiftieth are dropped.
          for (int j = 0; j < 50; j++) {
            try {
              entryLines[i][j] = st.nextToken();
            } catch (Exception e) {
              entryLines[i][j] = "";
            }
          }
        } else {
          entryLines[i][0] = entryText;
        }
        // Get the text colour.
        entryColors[i] = new Color(readColorParam("EntryColor" + (i + 1), defaultEntryColor));
      }
    }
    // Wait for images to load.
    try {
      if (waitForImages) {
        // Blocks for up to 10 seconds on the images queued under id 0; an interrupt just ends the
        // wait.
        tracker.waitForID(0, 10000);
      }
    } catch (InterruptedException e) {
    }
    // Create and start the Sleeper Thread.
    sleeper = new rySleeper(this);
    // The sleeper calls selectEntry, so it is started only after all entry arrays are filled.
    sleeper.start();
    // Set the selected entry.
    selectedIndex = entryNames.indexOf("_blank");
    // Enough loading, already.
    loading = false;

    repaint();
  }

  /**
   * Strips the leading * and resolves the rest against the page's document base; a bad URL leaves
   * the slot null and adds nothing to the tracker.
   */
  private void loadImage(String entryText, int entryNumber) {
    String imageName = entryText.substring(1);

    try {
      entryImages[entryNumber] = getImage(new URL(getDocumentBase(), imageName));
      tracker.addImage(entryImages[entryNumber], 0);
    } catch (Exception e) {
      entryImages[entryNumber] = null;
    }

    if (entryImages[entryNumber] != null) {
      waitForImages = true;
    }
  }

  /**
   * Called from the rySleeper thread; an unknown name falls back to the _blank entry, or to -1 if
   * there is none.
   */
  protected void selectEntry(String entryName) {
    selectedIndex = entryNames.indexOf(entryName.toLowerCase());
    if (selectedIndex == -1) {
      selectedIndex = entryNames.indexOf("_blank");
    }
    repaint();
  }

  public void paint(Graphics g) {
    if (loading) {
      offscreenGraphics.setColor(loadBgColor);
      offscreenGraphics.fillRect(0, 0, width, height);
      offscreenGraphics.setColor(loadTextColor);
      offscreenGraphics.setFont(new Font("Dialog", Font.PLAIN, 12));
      offscreenGraphics.drawString(loadText1, 10, 20);
      offscreenGraphics.drawString(loadText2, 10, 35);
      g.drawImage(offscreenImage, 0, 0, this);

      // Runs the full configuration from inside paint once the loading text is on screen;
      // loadConfig clears loading and repaints, so the next paint draws an entry.
      loadConfig();

      return;
    }

    offscreenGraphics.setFont(font);

    // Clear the screen.
    offscreenGraphics.setColor(backgroundColor);
    offscreenGraphics.fillRect(0, 0, width, height);

    if (selectedIndex != -1) {
      if (entryIsImage[selectedIndex]) {
        // Draw the image, scaled or unscaled.
        if (scaleImages) {
          offscreenGraphics.drawImage(entryImages[selectedIndex], 0, 0, width, height, this);
        } else {
          // Centers the image; for example a 100 by 60 image in a 200 by 100 applet is drawn at
          // 50, 20.
          offscreenGraphics.drawImage(entryImages[selectedIndex], (width - entryImages[selectedIndex].getWidth(this)) / 2, (height - entryImages[selectedIndex].getHeight(this)) / 2, this);
        }
      } else {
        // Set text colour.
        offscreenGraphics.setColor(entryColors[selectedIndex]);
        // Draw the text.
        if (wrapText) {
          // Draws every slot, empty strings included, each one lineHeight below the last.
          for (int j = 0; j < entryLines[selectedIndex].length; j++) {
            offscreenGraphics.drawString(entryLines[selectedIndex][j], hMargin, vMargin + (lineHeight * (j + 1)));
          }
        } else {
          offscreenGraphics.drawString(entryLines[selectedIndex][0], hMargin, vMargin + lineHeight);
        }
      }
    }

    g.drawImage(offscreenImage, 0, 0, this);
  }

  /**
   * Skips the default clear before painting, since paint already fills the whole buffer and copies
   * it over the screen in one step.
   */
  public void update(Graphics g) {
    paint(g);
  }

  private int readColorParam(String param, Color defaultColor) {
    String colorParam = getParameter(param);
    if (colorParam != null) {
      // Parses the value as hexadecimal; for example FF0000 becomes 16711680, which is red, and a
      // non-hex value throws NumberFormatException.
      return Integer.valueOf(colorParam, 16).intValue();
    } else {
      return defaultColor.getRGB();
    }
  }

  private String getStringParam(String param, String defaultText) {
    String textParam = getParameter(param);
    if (textParam == null) {
      textParam = defaultText;
    }
    return textParam;
  }

  /**
   * Ends the polling thread through rySleeper's destroy when the applet stops.
   */
  public void stop() {
    if (sleeper != null) sleeper.destroy();
  }

  public void destroy() {
    System.gc();
  }
}
