package netscape.javascript;

import java.applet.Applet;

/**
 * Stand-in for the script object of the browser's Java plug-in, which no longer exists. The page's
 * script engine is not rebuilt: eval prints the script it is given on one line and returns null.
 */
public class JSObject {
  /**
   * Ignores the applet, unlike the plug-in, which gave its page's window.
   */
  public static JSObject getWindow(Applet applet) {
    return new JSObject();
  }

  public Object eval(String script) {
    System.out.println("eval: " + script);
    return null;
  }
}
