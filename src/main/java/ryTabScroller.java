/*
 * Draws two small bevelled arrow buttons, left and right, in the bottom corner of a strip along
 * the right edge of an area of the given size. The protected state and enabled fields are read but
 * not changed here, so paint shows whatever values they hold. visible starts false, so nothing is
 * drawn until it is set. Each button looks raised unless its state is 2, and drawArrows picks each
 * arrow's color from its enabled flag and state.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class ryTabScroller {
  protected Rectangle scrollBar, leftButton, rightButton;
  private Color lightColor, darkColor, backgroundColor, arrowColor, focusedArrowColor;
  protected int leftState, rightState;
  protected boolean leftEnabled, rightEnabled, visible;

  public ryTabScroller(int width, int height, Color backgroundColor, Color lightColor, Color darkColor, Color arrowColor, Color focusedArrowColor) {
    this.lightColor = lightColor;
    this.darkColor = darkColor;
    this.backgroundColor = backgroundColor;
    this.arrowColor = arrowColor;
    this.focusedArrowColor = focusedArrowColor;

    // For a 200 by 100 area the strip starts at x 168, the left button at 168,83 and the right at
    // 184,83, each 15 pixels square.
    scrollBar = new Rectangle(width - 32, 0, 32, height);
    leftButton = new Rectangle(width - 32, height - 17, 15, 15);
    rightButton = new Rectangle(width - 16, height - 17, 15, 15);

    leftEnabled = false;
    rightEnabled = true;
  }

  public void paint(Graphics g) {
    if (!visible) {
      return;
    }

    // Draw the button backgrounds.
    g.setColor(backgroundColor);
    g.fillRect(leftButton.x, leftButton.y, leftButton.width, leftButton.height);
    g.fillRect(rightButton.x, rightButton.y, rightButton.width, rightButton.height);

    // Buttons that are not pressed (state 2) are drawn raised.
    if (leftState != 2) {
      drawRaised(g, leftButton);
    }
    if (rightState != 2) {
      drawRaised(g, rightButton);
    }

    // Is the left button down?
    if (leftState == 2) {
      drawSunken(g, leftButton);
    }

    // Is the right button down?
    if (rightState == 2) {
      drawSunken(g, rightButton);
    }

    // Draw the arrows.
    drawArrows(g);
  }

  /**
   * Light top and left edges with dark right and bottom edges give a raised look; drawSunken swaps
   * the two colors.
   */
  private void drawRaised(Graphics g, Rectangle r) {
    g.setColor(lightColor);
    g.drawLine(r.x, r.y, r.x + r.width, r.y);
    g.drawLine(r.x, r.y, r.x, r.y + r.height);
    g.setColor(darkColor);
    g.drawLine(r.x + r.width, r.y, r.x + r.width, r.y + r.height);
    g.drawLine(r.x + 1, r.y + r.height, r.x + r.width - 1, r.y + r.height);
  }

  private void drawSunken(Graphics g, Rectangle r) {
    g.setColor(darkColor);
    g.drawLine(r.x, r.y, r.x + r.width              , r.y);
    g.drawLine(r.x, r.y, r.x, r.y + r.height);
    g.setColor(lightColor);
    g.drawLine(r.x + r.width, r.y, r.x + r.width, r.y + r.height);
    g.drawLine(r.x + 1, r.y + r.height, r.x + r.width - 1, r.y + r.height);
  }

  private void drawArrows(Graphics g) {
    // Draw the left arrow (state 0 is at rest, state 2 is pressed).
    g.setColor(leftEnabled ? (leftState == 0 ? arrowColor : (leftState == 2 ? focusedArrowColor.darker() : focusedArrowColor)) : backgroundColor.darker());
    int x = leftButton.x + 5;
    int y = leftButton.y + leftButton.height / 2;
    // Shifting the pressed arrow by one pixel makes it move with the sunken bevel.
    if (leftState == 2) {
      y++;
      x--;
    }
    // Columns grow from 1 to 9 pixels tall going right, so the tip points left.
    g.drawLine(x, y                        , x, y);
    g.drawLine(x + 1, y - 1                , x + 1, y + 1);
    g.drawLine(x + 2, y - 2                , x + 2, y + 2);
    g.drawLine(x + 3, y - 3                , x + 3, y + 3);
    g.drawLine(x + 4, y - 4                , x + 4, y + 4);
    // Draw the right arrow.
    g.setColor(rightEnabled ? (rightState == 0 ? arrowColor : (rightState == 2 ? focusedArrowColor.darker() : focusedArrowColor)) : backgroundColor.darker());
    x = rightButton.x + 7;
    // Starting 3 above center and spanning y-1 to y+7 keeps the 9-pixel column centred on the
    // button.
    y = rightButton.y + rightButton.height / 2 - 3;
    if (rightState == 2) {
      y++;
      x++;
    }
    // Columns shrink from 9 pixels to 1 going right, so this arrow points right.
    g.drawLine(x - 1, y - 1                , x - 1, y + 7);
    g.drawLine(x, y                        , x, y + 6);
    g.drawLine(x + 1, y + 1                , x + 1, y + 5);
    g.drawLine(x + 2, y + 2                , x + 2, y + 4);
    g.drawLine(x + 3, y + 3                , x + 3, y + 3);
  }
}
