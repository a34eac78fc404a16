/*
 * Represents one tab in a row of tabs, holding its label, colors, link url and target, and its
 * bounds. paint draws a selected tab flush with the top and 2 pixels wider on each side. It draws
 * an unselected tab starting 2 pixels lower with a highlight line under it. Both get a light left
 * edge and a dark right edge. setSelected moves the bounds when the selection changes, and
 * getWidth reports the width that follows from that.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class ryTabs {
  Color borderColor, backgroundColor, highlightColor, shadowColor, textColor, focusedTextColor, selectedTextColor;
  Font font;
  FontMetrics fontMetrics;
  String text;
  Rectangle bounds;
  boolean selected, focused;
  int height;
  String url, target;
  int originX;

  public ryTabs(Color borderColor, Color backgroundColor, Color highlightColor, Color shadowColor, Color textColor, Color focusedTextColor, Color selectedTextColor, Font font, String text, int x, int height, String url, String target) {
    this.borderColor = borderColor;
    this.backgroundColor = backgroundColor;
    this.highlightColor = highlightColor;
    this.shadowColor = shadowColor;
    this.textColor = textColor;
    this.focusedTextColor = focusedTextColor;
    this.selectedTextColor = selectedTextColor;
    this.font = font;
    this.fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
    // Two spaces on each side pad the label, and the padded label's measured width becomes the tab
    // width.
    this.text = "  " + text + "  ";
    this.height = height;
    this.url = url;
    this.target = target;
    bounds = new Rectangle(x, 0, fontMetrics.stringWidth(this.text), this.height);
    // Keeps the constructor's x, because setSelected later shifts bounds.x by 2.
    originX = x;
  }

  /**
   * For an unselected tab the text width equals bounds.width, so the text starts at bounds.x; when
   * selected, x-2 plus half of the extra 4 puts it back in the same spot.
   */
  public void paint(Graphics g) {
    g.setFont(font);

    // Centers the text vertically; for example height 20, font height 14 and ascent 11 give a
    // baseline of 14, or 16 when unselected to follow the lowered tab.
    int theTextY = fontMetrics.getAscent() + (bounds.height - fontMetrics.getHeight()) / 2;
    if (!selected) {
      theTextY += 2;
    }

    // Draw the background rectangle.
    g.setColor(backgroundColor);
    // Both fills end at bounds.height+4, so selected and unselected tabs share a bottom edge, with
    // the selected one starting 2 pixels higher.
    g.fillRect(bounds.x, selected ? bounds.y: bounds.y + 2, bounds.width, selected ? bounds.height + 4 : bounds.height + 2);

    // Draw the border.
    g.setColor(borderColor);

    if (selected) {
      // Draw the top border and corners.
      g.fillRect(bounds.x, bounds.y, bounds.width, 2);
      g.drawLine(bounds.x, bounds.y, bounds.x + 2, bounds.y);
      g.drawLine(bounds.x, bounds.y + 1 , bounds.x + 1, bounds.y + 1);
      g.drawLine(bounds.x + bounds.width, bounds.y, bounds.x + bounds.width - 2, bounds.y);
      g.drawLine(bounds.x + bounds.width, bounds.y + 1, bounds.x + bounds.width - 1, bounds.y + 1);
      // Fill the inner top edge.
      g.setColor(backgroundColor);
      g.drawLine(bounds.x + 2, bounds.y + 1, bounds.x + bounds.width - 2, bounds.y + 1);
      // Draw the left highlight.
      g.setColor(highlightColor);
      // Edge lines end at bounds.height + 1 rather than bounds.y + height; this matches only
      // while bounds.y stays 0.
      g.drawLine(bounds.x, bounds.y + 2, bounds.x, bounds.height + 1);
      g.drawLine(bounds.x + 1, bounds.y + 1, bounds.x + 1, bounds.y + 1);
      g.drawLine(bounds.x + 2, bounds.y, bounds.x + bounds.width - 2, bounds.y);
      // Draw the right shadow.
      g.setColor(shadowColor);
      g.drawLine(bounds.x + bounds.width - 1, bounds.y + 2, bounds.x + bounds.width - 1, bounds.height + 1);
      g.setColor(Color.black);
      g.drawLine(bounds.x + bounds.width - 1, bounds.y + 1, bounds.x + bounds.width - 1, bounds.y + 1);
      g.drawLine(bounds.x + bounds.width, bounds.y + 2, bounds.x + bounds.width, bounds.height + 1);
    } else {
      // Draw the top border and corners.
      g.fillRect(bounds.x, bounds.y, bounds.width, 2);
      g.drawLine(bounds.x, bounds.y + 2, bounds.x + 2, bounds.y + 2);
      g.drawLine(bounds.x, bounds.y + 3, bounds.x + 1, bounds.y + 3);
      g.drawLine(bounds.x + bounds.width, bounds.y + 2, bounds.x + bounds.width - 2, bounds.y + 2);
      g.drawLine(bounds.x + bounds.width, bounds.y + 3, bounds.x + bounds.width - 1, bounds.y + 3);
      // Draw the left highlight.
      g.setColor(highlightColor);
      g.drawLine(bounds.x, bounds.y + 4, bounds.x, bounds.height);
      g.drawLine(bounds.x + 1, bounds.y + 3, bounds.x + 1, bounds.y + 3);
      g.drawLine(bounds.x + 2, bounds.y + 2, bounds.x + bounds.width - 3, bounds.y + 2);
      // Draw the right shadow.
      g.setColor(shadowColor);
      g.drawLine(bounds.x + bounds.width - 2, bounds.y + 4, bounds.x + bounds.width - 2, bounds.height);
      g.setColor(Color.black);
      g.drawLine(bounds.x + bounds.width - 2, bounds.y + 3, bounds.x + bounds.width - 2, bounds.y + 3);
      g.drawLine(bounds.x + bounds.width - 1, bounds.y + 4, bounds.x + bounds.width - 1, bounds.height);
      // Draw the bottom highlight.
      g.setColor(highlightColor);
      // Closes the bottom of an unselected tab with a highlight line one pixel below its height.
      g.drawLine(bounds.x, bounds.height + 1, bounds.x + bounds.width - 1, bounds.height + 1);
    }

    // Set the text color.
    g.setColor(selected ? selectedTextColor : (focused ? focusedTextColor : textColor));
    // Draw the text.
    g.drawString(text, bounds.x + (bounds.width - fontMetrics.stringWidth(text)) / 2, theTextY);
  }

  public void setSelected(boolean theNewSelectedValue) {
    // Only a change adjusts the bounds, so repeated calls with the same value do not keep widening
    // the tab.
    if (selected != theNewSelectedValue) {
      selected = theNewSelectedValue;
      if (selected) {
        // Expand the rectangle.
        bounds.x -= 2;
        bounds.width += 4;
      } else {
        // Reduce the rectangle.
        bounds.x += 2;
        bounds.width -= 4;
      }
    }
  }

  public void setFocused(boolean theNewFocusedValue) {
    focused = theNewFocusedValue;
  }

  public int getWidth() {
    // A selected tab of width 64 reports 62, while an unselected one reports its full width.
    return selected ? bounds.width - 2 : bounds.width;
  }
}
