import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the host of these applets, a web browser's Java plug-in, which no longer exists.
 * It reads a page's applet and param tags, creates its applets in this one VM, shows them in one
 * Frame and does the browser's part of AppletStub and AppletContext. The browser's navigation and
 * status line are not rebuilt: showDocument and showStatus print one line each.
 */
public class AppletViewer implements AppletContext {
  private static final Pattern APPLET = Pattern.compile("<applet\\s([^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern PARAM = Pattern.compile("<param\\s([^>]*)>", Pattern.CASE_INSENSITIVE);
  private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

  private Frame frame = new Frame();
  private Vector applets = new Vector();
  private boolean active;

  public static void main(String[] args) throws Exception {
    final AppletViewer viewer = new AppletViewer(new File(args[0]).toURI().toURL());
    viewer.frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        viewer.close();
        System.exit(0);
      }
    });
  }

  /** Opens the page: creates, inits and starts its applets and shows them in one window. */
  public AppletViewer(URL page) throws Exception {
    String html;
    try (InputStream in = page.openStream()) {
      html = new String(in.readAllBytes(), "UTF-8");
    }
    frame.setTitle(page.toString());
    frame.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    Matcher tag = APPLET.matcher(html);
    while (tag.find()) {
      // As browsers did, the tag's own attributes are parameters too, and names ignore case.
      Hashtable parameters = attributes(tag.group(1));
      Matcher param = PARAM.matcher(tag.group(2));
      while (param.find()) {
        Hashtable nameAndValue = attributes(param.group(1));
        if (nameAndValue.containsKey("name") && nameAndValue.containsKey("value")) {
          parameters.put(((String)nameAndValue.get("name")).toLowerCase(), nameAndValue.get("value"));
        }
      }
      String code = ((String)parameters.get("code")).replaceFirst("\\.class$", "");
      Applet applet = (Applet)Class.forName(code).getDeclaredConstructor().newInstance();
      applet.setStub(new Stub(applet, page, parameters));
      Dimension size = new Dimension(Integer.parseInt((String)parameters.get("width")), Integer.parseInt((String)parameters.get("height")));
      applet.setPreferredSize(size);
      applet.setSize(size);
      applet.setVisible(false);
      frame.add(applet);
      applets.addElement(applet);
    }
    // The window gets its resources before init, as init creates offscreen images; paint waits
    // until the window is shown, after every start.
    frame.addNotify();
    active = true;
    for (int i = 0; i < applets.size(); i++) {
      Applet applet = (Applet)applets.elementAt(i);
      try {
        applet.init();
        applet.setVisible(true);
        applet.start();
      } catch (Exception e) {
        applet.setVisible(false);
        System.out.println(applet.getClass().getName() + ": " + e);
      }
    }
    frame.pack();
    frame.setVisible(true);
  }

  /** Closes the page as the browser did: stops and destroys every applet, then the window. */
  public void close() {
    active = false;
    for (int i = 0; i < applets.size(); i++) {
      ((Applet)applets.elementAt(i)).stop();
      ((Applet)applets.elementAt(i)).destroy();
    }
    frame.dispose();
  }

  private static Hashtable attributes(String text) {
    Hashtable attributes = new Hashtable();
    Matcher attribute = ATTRIBUTE.matcher(text);
    while (attribute.find()) {
      attributes.put(attribute.group(1).toLowerCase(), attribute.group(2));
    }
    return attributes;
  }

  private class Stub implements AppletStub {
    private Applet applet;
    private URL page;
    private Hashtable parameters;

    Stub(Applet applet, URL page, Hashtable parameters) {
      this.applet = applet;
      this.page = page;
      this.parameters = parameters;
    }

    public boolean isActive() {
      return active;
    }

    public URL getDocumentBase() {
      return page;
    }

    public URL getCodeBase() {
      try {
        return new URL(page, ".");
      } catch (Exception e) {
        return page;
      }
    }

    public String getParameter(String name) {
      return (String)parameters.get(name.toLowerCase());
    }

    public AppletContext getAppletContext() {
      return AppletViewer.this;
    }

    public void appletResize(int width, int height) {
      applet.setSize(width, height);
    }
  }

  public Image getImage(URL url) {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public Applet getApplet(String name) {
    for (int i = 0; i < applets.size(); i++) {
      Applet applet = (Applet)applets.elementAt(i);
      if (name.equalsIgnoreCase(applet.getParameter("name"))) {
        return applet;
      }
    }
    return null;
  }

  public Enumeration getApplets() {
    return applets.elements();
  }

  public void showDocument(URL url) {
    showDocument(url, "_self");
  }

  public void showDocument(URL url, String target) {
    System.out.println("showDocument " + url + " " + target);
  }

  public void showStatus(String status) {
    System.out.println("status: " + status);
  }

  /**
   * This stub always gives null, where the browser's context returned a clip for the URL.
   */
  public AudioClip getAudioClip(URL url) {
    return null;
  }

  /**
   * This stub drops streams. getStream and getStreamKeys give null, unlike the real context, which
   * kept the streams by key.
   */
  public void setStream(String key, InputStream stream) {
  }

  public InputStream getStream(String key) {
    return null;
  }

  public Iterator getStreamKeys() {
    return null;
  }
}
