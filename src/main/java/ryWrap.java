import java.applet.Applet;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

/**
 * Extends Applet only to reach getFontMetrics; it is never shown as an applet.
 */
public class ryWrap extends Applet {
  private int width, height, margin;
  private char separator;
  private StringTokenizer tokenizer;

  public ryWrap(int width, int height, int margin) {
    this.width = width;
    this.height = height;
    this.margin = margin;
  }

  /**
   * Returns the text with theSeparator before every line, so the result starts with a separator
   * and tokenizers skip the empty first field.
   */
  public final String wrap(String theString, Font theFont, char theSeparator) {
    char separator = theSeparator;
    StringBuffer stringBuffer = new StringBuffer(theString);

    // String to hold the text after it's been wrapped.
    String wrappedText = new String("");
    // String variable to store the last known good string.
    String lastGoodString = new String("");
    // String variable to hold the current word.
    String testString = new String("");
    // String variable to hold the string appended with a space.
    String newSpaceString = new String("");
    // Get a FontMetrics class for specified font.
    FontMetrics fontMetrics = getFontMetrics(theFont);
    // Counter for the characters.
    int i = 0;

    try {
      // Reading past the end throws StringIndexOutOfBoundsException, caught below; that is how the
      // last word leaves the loop.
      while (i < stringBuffer.length()) {
        // Get the letters one by one until a space or separator.
         while (stringBuffer.charAt(i) != ' ' && stringBuffer.charAt(i) != theSeparator) {
             testString = new StringBuffer(String.valueOf(testString)).append(stringBuffer.charAt(i)).toString();
             i++;
         }

         // An explicit separator in the input forces a line break.
         if (stringBuffer.charAt(i) == theSeparator) {
          String lineString = new StringBuffer(String.valueOf(lastGoodString)).append(testString).toString();
          // Does the string pass the test?
          if (fontMetrics.stringWidth(lineString) <= width - (2 * margin)) {
            wrappedText = new StringBuffer(String.valueOf(wrappedText)).append(separator).append(lineString).toString();
            lastGoodString = "";
            newSpaceString = "";
            testString = "";
            i++;
          } else {
            // An over-long line is split before the last word, which goes on its own line.
            wrappedText = new StringBuffer(String.valueOf(wrappedText)).append(separator).append(newSpaceString).append(separator).append(testString).toString();
            lastGoodString = "";
            newSpaceString = "";
            testString = "";
            i++;
          }
         } else if (stringBuffer.charAt(i) == ' ') {
          String lineString = new StringBuffer(String.valueOf(lastGoodString)).append(testString).toString();
           // Does the string pass the test?
           if (fontMetrics.stringWidth(lineString) <= width - (2 * margin)) {
             lastGoodString = new StringBuffer(String.valueOf(lineString)).append(" ").toString();
             newSpaceString = lastGoodString;
             testString = "";
             i++;
           } else {
             // The current line is emitted and the overflowing word starts the next one.
             wrappedText = new StringBuffer(String.valueOf(wrappedText)).append(separator).append(newSpaceString).toString();
             // A single word wider than the limit is still kept whole on its line.
             lastGoodString = new StringBuffer(String.valueOf(testString)).append(" ").toString();
             newSpaceString = new StringBuffer(String.valueOf(testString)).append(" ").toString();
             testString = "";
             i++;
           }
         }
       }
    } catch(Exception e) {
    }

    // Test the final string against the width of the applet.
    String finalTestString = new StringBuffer(String.valueOf(newSpaceString)).append(testString).toString();
    // The final word is appended here because the main loop ends by exception before it is
    // handled.
    if (fontMetrics.stringWidth(finalTestString) <= width - (2 * margin)) {
      wrappedText = new StringBuffer(String.valueOf(wrappedText)).append(separator).append(newSpaceString).append(testString).toString();
    } else {
      wrappedText = new StringBuffer(String.valueOf(wrappedText)).append(separator).append(newSpaceString).append(separator).append(testString).toString();
    }

    return wrappedText;
  }
}
