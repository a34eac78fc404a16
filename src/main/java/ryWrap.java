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
    // String to hold the text after it's been wrapped.
    String wrappedText = "";
    // String variable to store the last known good string.
    String lastGoodString = "";
    // String variable to hold the current word.
    String testString = "";
    // String variable to hold the string appended with a space.
    String newSpaceString = "";
    // Get a FontMetrics class for specified font.
    FontMetrics fontMetrics = getFontMetrics(theFont);
    // Counter for the characters.
    int i = 0;

    try {
      // Reading past the end throws StringIndexOutOfBoundsException, caught below; that is how the
      // last word leaves the loop.
      while (i < theString.length()) {
        // Get the letters one by one until a space or separator.
         while (theString.charAt(i) != ' ' && theString.charAt(i) != theSeparator) {
             testString = testString + theString.charAt(i);
             i++;
         }

         // An explicit separator in the input forces a line break.
         if (theString.charAt(i) == theSeparator) {
          String lineString = lastGoodString + testString;
          // Does the string pass the test?
          if (fontMetrics.stringWidth(lineString) <= width - (2 * margin)) {
            wrappedText = wrappedText + theSeparator + lineString;
            lastGoodString = "";
            newSpaceString = "";
            testString = "";
            i++;
          } else {
            // An over-long line is split before the last word, which goes on its own line.
            wrappedText = wrappedText + theSeparator + newSpaceString + theSeparator + testString;
            lastGoodString = "";
            newSpaceString = "";
            testString = "";
            i++;
          }
         } else if (theString.charAt(i) == ' ') {
          String lineString = lastGoodString + testString;
           // Does the string pass the test?
           if (fontMetrics.stringWidth(lineString) <= width - (2 * margin)) {
             lastGoodString = lineString + " ";
             newSpaceString = lastGoodString;
             testString = "";
             i++;
           } else {
             // The current line is emitted and the overflowing word starts the next one.
             wrappedText = wrappedText + theSeparator + newSpaceString;
             // A single word wider than the limit is still kept whole on its line.
             lastGoodString = testString + " ";
             newSpaceString = testString + " ";
             testString = "";
             i++;
           }
         }
       }
    } catch(Exception e) {
    }

    // Test the final string against the width of the applet.
    String finalTestString = newSpaceString + testString;
    // The final word is appended here because the main loop ends by exception before it is
    // handled.
    if (fontMetrics.stringWidth(finalTestString) <= width - (2 * margin)) {
      wrappedText = wrappedText + theSeparator + newSpaceString + testString;
    } else {
      wrappedText = wrappedText + theSeparator + newSpaceString + theSeparator + testString;
    }

    return wrappedText;
  }
}
