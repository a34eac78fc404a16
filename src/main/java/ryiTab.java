/*
 * Draws a row of clickable tabs in an applet, configured entirely from applet parameters that init
 * reads once. init builds one ryTabs per EntryN parameter, laid out left to right, plus a
 * ryTabScroller whose buttons appear only when the tabs overflow the applet width. The AWT mouse
 * handlers update the shared hoverTab, selectedTab and firstVisible state and then repaint through
 * an offscreen image; clicking a tab opens its URL through the applet context or evaluates it as
 * page JavaScript. Scrolling shifts every tab's bounds by one tab width, so firstVisible and
 * firstVisibleTab must move in step with each shift. When satellites is on, hover and selection
 * changes are passed to ryRadar.transmitName.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import netscape.javascript.JSObject;

public class ryiTab extends Applet {
    /**
     * True only when a non-empty Name parameter is given and Satellites is "yes"; it gates every
     * ryRadar.transmitName call.
     */
    private boolean satellites;
    /**
     * Set to true as the last step of init, once tabs, scroller and selection all exist.
     */
    public boolean ready;
    /**
     * Set by checkVm from the java.vendor and java.version system properties.
     */
    private boolean scriptable;
    /**
     * When true, the strip under the tabs spans the whole applet; otherwise it stops at
     * getTabsRight.
     */
    private boolean fullWidth = true;
    private Color bgColor;
    private Color textColor;
    private Color focusTextColor;
    private Color selectTextColor;
    private Color tabColor;
    private Color tabHighlightColor;
    private Color tabShadowColor;
    private int width;
    private int height;
    /**
     * Index of the leftmost visible tab; tabs before it are scrolled off to the left and are
     * skipped by paint and by the mouse handlers.
     */
    private int firstVisible;
    private int tabHeight;
    private String satelliteName;
    private String defaultTarget;
    private Font font;
    private FontMetrics fontMetrics;
    /**
     * The offscreen buffer is sized once in init; paint draws everything here and then copies it
     * in one drawImage call.
     */
    private Image offscreenImage;
    private Graphics offscreenGraphics;
    /**
     * Tabs in left-to-right order; element i belongs to the parameters EntryN, URLN and TargetN
     * with N = i + 1.
     */
    private Vector tabs;
    /**
     * Kept equal to tabs.elementAt(firstVisible) by every scroll step.
     */
    private ryTabs firstVisibleTab;
    /**
     * Null whenever the pointer is over no unselected, visible tab.
     */
    private ryTabs hoverTab;
    private ryTabs selectedTab;
    /**
     * The last tab added in init; its right edge decides whether the scroller is shown and when
     * scrolling right is disabled.
     */
    private ryTabs lastTab;
    private ryTabScroller scroller;

    private void checkCopyright(){
        if (getParameter("Copyright")==null ||
            (!getParameter("Copyright").equals("iTab \u00a9 2001 Acme Widgets [www.acmewidgets.example]") &&
             !getParameter("Copyright").equals("iTab (c) 2001 Acme Widgets [www.acmewidgets.example]"))){
            throw new SecurityException(" Copyright parameter missing or incorrect ");
        }
    }

    /**
     * The License parameter must equal tos exactly, including case; otherwise init stops with a
     * SecurityException.
     */
    private void checkLicense(){
        String tos="Licensed to Sample Holdings Inc";
        String license=getParameter("License");
        if (license==null || !license.equals(tos)){
            throw new SecurityException("License information missing or incorrect ");
        }
    }

    /**
     * Parses the parameter as hexadecimal RGB, for example "FF0000" gives 0xFF0000, red. Text that
     * is not hex throws NumberFormatException out of init.
     */
    private int getColorParameter(String parameterName, Color defaultColor){
        String parameter = getParameter(parameterName);
        if (parameter!=null) {
            return Integer.valueOf(parameter,16).intValue();
        } else {
            return defaultColor.getRGB();
        }
    }

    /**
     * Only a missing parameter falls back to defaultValue.
     */
    private String getStringParameter(String paramName,String defaultValue){
        String retVal = getParameter(paramName);
        if (retVal==null){
            retVal=defaultValue;
        }
        return retVal;
    }


    /**
     * init prints this text to standard output at startup.
     */
    public String getAppletInfo(){
        return "\n\n" +
        "iTab v2.0a by Jane Doe\n" +
        "Custom Edition for Sample Holdings Inc\n" +
        "Copyright \u00a9 2001-2002 Acme Widgets [www.acmewidgets.example]\n\n"
        ;
    }

    public void init(){

        checkLicense();

        checkCopyright();

        checkVm();

        System.out.println(getAppletInfo());

        int tabXPos;
        // The size is read once, so the offscreen image and scroller keep these dimensions even if
        // the applet is resized later.
        width = size().width;
        height = size().height;
        offscreenImage    = createImage(width, height);
        offscreenGraphics = offscreenImage.getGraphics();
        bgColor = new Color(getColorParameter("BgColor", new Color(255,255,0)));
        tabColor = new Color(getColorParameter("TabColor", new Color(192, 192, 192)));
        tabHighlightColor = new Color(getColorParameter("TabHighlightColor", new Color(224, 224, 224)));
        tabShadowColor = new Color(getColorParameter("TabShadowColor", new Color(127, 127, 127)));
        textColor = new Color(getColorParameter("TextColor", new Color(0, 0, 0)));
        focusTextColor = new Color(getColorParameter("FocusTextColor", new Color(0, 0, 255)));
        selectTextColor = new Color(getColorParameter("SelectTextColor", new Color(255, 0, 0)));
        setBackground(bgColor);
        String strDefaultTarget = getParameter("DefaultTarget");
        if (strDefaultTarget == null)
            strDefaultTarget = "_top";
        defaultTarget = strDefaultTarget;
        String strFont = getParameter("Font");
        if (strFont == null)
            strFont = "Dialog,plain,12";
        // The Font parameter has the form name,style,size; with fewer than three tokens nextToken
        // throws NoSuchElementException, and a non-numeric size throws NumberFormatException.
        StringTokenizer tokenFont = new StringTokenizer(strFont, ",");
        String fontName = tokenFont.nextToken();
        String fontStyle = tokenFont.nextToken();
        // An unknown style stays Font.PLAIN.
        int style = Font.PLAIN;
        if (fontStyle.equalsIgnoreCase("plain"))
            style = Font.PLAIN;
        if (fontStyle.equalsIgnoreCase("bold"))
            style = Font.BOLD;
        if (fontStyle.equalsIgnoreCase("italic"))
            style = Font.ITALIC;
        if (fontStyle.equalsIgnoreCase("bolditalic"))
            style = Font.BOLD + Font.ITALIC;
        int fontSize = Integer.parseInt(tokenFont.nextToken());
        font = new Font(fontName, style, fontSize);
        fontMetrics = getFontMetrics(font);
        // Any value other than yes or no leaves fullWidth at its initial true.
        String strFullWidth = getStringParameter("FullWidth","yes");
        if (strFullWidth.equalsIgnoreCase("yes"))
            fullWidth = true;
        if (strFullWidth.equalsIgnoreCase("no"))
            fullWidth = false;
        // The tab height follows the font size, for example a 12-point font gives tabHeight 21.
        tabHeight = 9 + fontSize;
        tabs = new Vector(0, 1);
        // The first tab starts at x = 3, and each later tab starts where the previous one ends.
        tabXPos = 3;
        String tabText;
        int tabCount = 0;
        // Reads Entry1, Entry2 and so on until the first missing number, so a gap in the numbering
        // ends the list.
        while (true){
            tabText = getParameter("Entry" + (tabCount + 1));
            if (tabText == null) {
                if (tabCount != 0)
                    break;
                // without any entries a single placeholder tab is shown
                tabText = "No tabs specified!";
            }
            // Without a URLN parameter the URL stays null, and clicking that tab only selects it.
            String strURL = getStringParameter("URL" + (tabCount + 1),null);
            String strTarget = getStringParameter("Target" + (tabCount + 1), defaultTarget);
            ryTabs tab = new ryTabs(bgColor, tabColor, tabHighlightColor, tabShadowColor, textColor, focusTextColor, selectTextColor, font, tabText, tabXPos, tabHeight, strURL, strTarget);
            tabs.addElement(tab);
            tabXPos += tab.getWidth();
            if (tabCount == 0) {
                firstVisibleTab = tab;
                firstVisible = 0;
            }
            lastTab = tab;
            tabCount++;
        }

        // Satellite transmission needs both a Name and Satellites set to yes.
        satelliteName = getStringParameter("Name",""); 
        if (satelliteName != ""){
            if (getStringParameter("Satellites","no").equalsIgnoreCase("yes"))
                satellites = true;
            else
                satellites = false;
        } else
            satellites = false;

        scroller = new ryTabScroller(width, tabHeight, tabColor, tabHighlightColor, tabShadowColor, textColor, focusTextColor);
        // The scroller is shown only on overflow, for example with width 300 and a last tab at x
        // 250 and width 80 the right edge 330 exceeds 300.
        scroller.visible = lastTab.bounds.x + lastTab.getWidth() > width;

        // SelectedTab is 1-based; non-numeric text falls back to 1, and after the decrement any
        // out-of-range index, such as "0" becoming -1, selects the first tab.
        String strSelectedTab = getStringParameter("SelectedTab","1");
        int selectedTabInt;
        try{
            selectedTabInt=Integer.parseInt(strSelectedTab);
        }catch (Exception e){
            selectedTabInt=1;
        }
        selectedTabInt--;
        if (selectedTabInt>=tabs.size() || selectedTabInt<0){
            selectedTabInt=0;
        }
        this.selectedTab=(ryTabs)tabs.elementAt(selectedTabInt);
        this.selectedTab.setSelected(true);

        ready=true;
    }

    /**
     * Draws the background, then the base strip, then the unselected visible tabs, and the
     * selected tab last so it overlaps its neighbours, then the scroller, and copies the finished
     * buffer to the screen.
     */
    public void paint(Graphics g) {
        offscreenGraphics.setColor(bgColor);
        offscreenGraphics.fillRect(0, 0, width, height);
        offscreenGraphics.setColor(tabColor);
        // The strip is 3 pixels high and starts one pixel below the tabs, with a highlight line
        // along its top edge.
        offscreenGraphics.fillRect(fullWidth?0:3, tabHeight + 1, fullWidth?width:getTabsRight() - 2, 3);
        offscreenGraphics.setColor(tabHighlightColor);
        offscreenGraphics.drawLine(fullWidth?0:3, tabHeight + 1, fullWidth?width:getTabsRight() - 3, tabHeight + 1);
        for (int i = 0; i < tabs.size(); i++) {
            ryTabs tab = (ryTabs)tabs.elementAt(i);
            if (tab != selectedTab && i >= firstVisible)
                tab.paint(offscreenGraphics);
        }

        if (tabs.indexOf(selectedTab) >= firstVisible)
            selectedTab.paint(offscreenGraphics);
        scroller.paint(offscreenGraphics);
        g.drawImage(offscreenImage, 0, 0, this);
    }

    /**
     * Overridden so AWT does not clear the background before paint; paint already covers the whole
     * area.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Marks only selectedTab as selected; the satellite name is sent only when the selected tab is
     * also the hovered one, and focus is refreshed afterwards.
     */
    private void updateSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            ryTabs tab = (ryTabs)tabs.elementAt(i);
            if (tab != selectedTab) {
                tab.setSelected(false);
            } else {
                tab.setSelected(true);
                if (satellites && tab == hoverTab){
                    try{
                        ryRadar.transmitName(satelliteName + (i + 1));
                    } catch (Exception e){
                    }
                }
            }
        }
        updateFocus();
    }

    /**
     * The selected tab's focus flag is left untouched; every other tab is focused only if it is
     * hoverTab.
     */
    private void updateFocus() {
        for (int i = 0; i < tabs.size(); i++) {
            ryTabs tab = (ryTabs)tabs.elementAt(i);
            if (tab != selectedTab) {
                if (tab != hoverTab)
                    tab.setFocused(false);
                else
                    tab.setFocused(true);
            }
        }
    }

    /**
     * Right edge of the last tab, one pixel less when that tab is unselected.
     */
    private int getTabsRight() {
        ryTabs tab = (ryTabs)tabs.elementAt(tabs.size() - 1);
        if (tab.selected)
            return tab.bounds.x + tab.bounds.width;
        else
            return tab.bounds.x + tab.bounds.width - 1;
    }


    /**
     * The scroller is checked before the tabs, so the scroller takes the pointer wherever it
     * overlaps tabs; every path returns true to consume the event.
     */
    public boolean mouseMove(Event event, int x, int y) {
        if (scroller.visible) {
            if (scroller.scrollBar.inside(x, y)) {
                if (hoverTab != null) {
                    hoverTab = null;
                    updateFocus();
                    repaint();
                }
                // A state of 1 marks the button under the pointer; mouseDown raises it to 2, and
                // the other button is reset to 0.
                if (scroller.leftButton.inside(x, y) && scroller.leftState == 0) {
                    scroller.leftState = 1;
                    scroller.rightState = 0;
                    repaint(scroller.scrollBar.x, scroller.scrollBar.y, scroller.scrollBar.width, scroller.scrollBar.height);
                    if (satellites){
                        try {
                            ryRadar.transmitName("-^-");
                        }catch (Exception e){
                        }
                    }
                    return true;
                }
                if (scroller.rightButton.inside(x, y) && scroller.rightState == 0) {
                    scroller.rightState = 1;
                    scroller.leftState = 0;
                    repaint(scroller.scrollBar.x, scroller.scrollBar.y, scroller.scrollBar.width, scroller.scrollBar.height);
                    if (satellites){
                        try {
                            ryRadar.transmitName("-^-");
                        }catch (Exception e){
                        }    
                    }        
                    return true;
                }
                return true;
            }
            // Once the pointer leaves the scroller area, both buttons drop back to state 0.
            if (scroller.leftState > 0 || scroller.rightState > 0) {
                scroller.leftState = 0;
                scroller.rightState = 0;
                repaint(scroller.scrollBar.x, scroller.scrollBar.y, scroller.scrollBar.width, scroller.scrollBar.height);
            }
        }
        for (int i = 0; i < tabs.size(); i++) {
            ryTabs tab = (ryTabs)tabs.elementAt(i);
            // Over the selected tab, any hover highlight is cleared, because the selected tab is
            // never focused.
            if (tab == selectedTab && tab.bounds.inside(x, y)) {
                if (satellites){
                    try{
                        ryRadar.transmitName(satelliteName + (i + 1));
                    } catch (Exception e){
                    }
                }
                if (hoverTab != null) {
                    hoverTab = null;
                    updateFocus();
                    repaint();
                }
                return true;
            }
            // Moving within the tab that is already hovered needs no repaint.
            if (tab == hoverTab && tab.bounds.inside(x, y))
                return true;
            if (tab != hoverTab && tab.bounds.inside(x, y)) {
                // A tab left of firstVisible is hidden, so the pointer is treated as being over no
                // tab.
                if (i < firstVisible) {
                    hoverTab = null;
                    updateFocus();
                    repaint();
                    if (satellites){
                        try {
                            ryRadar.transmitName("-^-");
                        }catch (Exception e){
                        }
                    }
                    return true;
                }
                hoverTab = tab;
                updateFocus();
                repaint();

                if (satellites){
                    try {
                        ryRadar.transmitName(satelliteName + (i + 1));
                    } catch (Exception e){
                    }
                }
                return true;
            }
        }

        // Over no tab at all, hover is cleared and the whole applet is repainted on each such
        // move.
        hoverTab = null;
        updateFocus();
        repaint();
        return true;
    }

    public boolean mouseDown(Event event, int x, int y) {
        // Every press inside scroller.scrollBar is consumed, even when neither flag allows a scroll.
        if (scroller.visible && scroller.scrollBar.inside(x, y)) {
            // Pressing an enabled button scrolls by one tab at once; a disabled button only
            // consumes the press.
            if (scroller.leftButton.inside(x, y) && scroller.leftEnabled) {
                scroller.leftState = 2;
                repaint(scroller.scrollBar.x, scroller.scrollBar.y, scroller.scrollBar.width, scroller.scrollBar.height);
                scrollLeft(true);
            }
            if (scroller.rightButton.inside(x, y) && scroller.rightEnabled) {
                scroller.rightState = 2;
                repaint(scroller.scrollBar.x, scroller.scrollBar.y, scroller.scrollBar.width, scroller.scrollBar.height);
                scrollRight(true);
            }
            return true;
        }

        for (int i = 0; i < tabs.size(); i++) {
            ryTabs tab = (ryTabs)tabs.elementAt(i);
            if (tab == selectedTab && tab.bounds.inside(x, y))
                return true;
            // Hidden tabs left of firstVisible cannot be selected by a click.
            if (tab != selectedTab && tab.bounds.inside(x, y) && i >= firstVisible) {
                // Selection is updated before scrollToTab, which then scrolls the new tab into
                // full view.
                selectedTab = tab;
                updateSelection();
                scrollToTab(selectedTab);
                repaint();

                if (satellites){
                    try {
                        ryRadar.transmitName(satelliteName + (i + 1));
                    } catch (Exception e){
                    }
                }

                // A tab without a URL only changes the selection.
                if (tab.url == null)
                    return true;
                    // A URL longer than ten characters that starts with "javascript" (in any
                    // case) is evaluated in the page instead of being opened.
                    if (tab.url.length() > 10 && tab.url.substring(0, 10).equalsIgnoreCase("javascript")) {
                        runScript(tab.url);
                        return true;
                    }
                if (tab.url != null)
                {
                    URL url = null;
                    try{
                        // Relative URLs resolve against the page's document base; a malformed URL
                        // leaves the new selection in place but opens nothing.
                        url = new URL(getDocumentBase(), tab.url);
                    } catch (Exception e) {
                        return true;
                    }
                    // The target comes from TargetN, else DefaultTarget, which defaults to "_top".
                    getAppletContext().showDocument(url, tab.target);
                }
                return true;
            }
        }

        return true;
    }



    /**
     * Returns a pressed button to state 1 and, once its end of the row is reached, disables it and
     * resets it to 0.
     */
    public boolean mouseUp(Event event, int x, int y) {
        if (scroller.visible && scroller.scrollBar.inside(x, y)) {
            if (scroller.leftButton.inside(x, y) && scroller.leftEnabled) {
                scroller.leftState = 1;
                // Clearing scroller.leftEnabled once the first tab is visible stops mouseDown from calling
                // scrollLeft.
                if (firstVisibleTab == tabs.elementAt(0))
                {
                    scroller.leftEnabled = false;
                    scroller.leftState = 0;
                }
                repaint(scroller.scrollBar.x, scroller.scrollBar.y, scroller.scrollBar.width, scroller.scrollBar.height);
            }
            if (scroller.rightButton.inside(x, y) && scroller.rightEnabled) {
                scroller.rightState = 1;
                // When the last tab ends at or before scroller.scrollBar.x, scroller.rightEnabled is cleared so that
                // no further scrollRight follows.
                if (lastTab.bounds.x + lastTab.getWidth() <= scroller.scrollBar.x)
                {
                    scroller.rightEnabled = false;
                    scroller.rightState = 0;
                }
                repaint(scroller.scrollBar.x, scroller.scrollBar.y, scroller.scrollBar.width, scroller.scrollBar.height);
            }
        }
        return true;
    }

    /**
     * Leaving the applet clears hover and both button states, so no highlight stays behind.
     */
    public boolean mouseExit(Event event, int x, int y) {
        if (hoverTab != null) {
            hoverTab = null;
            updateFocus();
            repaint();
        }
        scroller.leftState = 0;
        scroller.rightState = 0;
        if (scroller.visible) {
            repaint(scroller.scrollBar.x, scroller.scrollBar.y, scroller.scrollBar.width, scroller.scrollBar.height);
        }
        if (satellites){
            try {
                ryRadar.transmitName("-^-");
            } catch (Exception e){
            }
        }
        return true;
    }

    /**
     * Sets scriptable from the vendor prefix and the version; for the first two prefixes the first
     * three characters of java.version are parsed, for example "1.4.2" gives 1.4, which is at
     * least 1.1.
     */
    private void checkVm(){
        scriptable=System.getProperty("java.vendor").startsWith("Microsoft") ||
                   System.getProperty("java.vendor").startsWith("Sun Micro");
        if (scriptable){
            scriptable=Float.valueOf(System.getProperty("java.version").substring(0,3)).floatValue()>=1.1f;
        }
        if (!scriptable){
            scriptable=System.getProperty("java.vendor").startsWith("Netscape");
            if (scriptable){
                String javaVersion=System.getProperty("java.version");
                // For the third prefix, a version with only one dot is not scriptable; otherwise
                // the text from index 2 is parsed, for example "1.1.5" gives "1.5", which meets
                // 1.5.
                if (javaVersion.lastIndexOf(".")==javaVersion.indexOf(".")){
                    scriptable=false;
                } else {
                    scriptable=Float.valueOf(System.getProperty("java.version").substring(2)).floatValue()>=1.5f;
                }
            }
        }
    }

    /**
     * Text starting with "$" is skipped; otherwise everything after the first colon is evaluated
     * in the page window, for example "javascript:alert(1)" runs "alert(1)", and text with no
     * colon is evaluated whole.
     */
    private void runScript(String strScript)
    {
        if (strScript == null || strScript == "$" || strScript.startsWith("$")) {
            return;
        }

        JSObject window = JSObject.getWindow(this);
        window.eval(strScript.substring(strScript.indexOf(":")+1));
    }

    /**
     * The tab number is 1-based. Numbers above the tab count, and 0 or less, are ignored.
     */
    public void selectTab(int tab) {
        // Converts to the 0-based index; the steps then match a click, except that no URL is
        // opened.
        int tabNumber = tab - 1;
        if (tabNumber >= tabs.size() || tabNumber < 0)
            return;

        selectedTab = (ryTabs)tabs.elementAt(tabNumber);
        updateSelection();
        scrollToTab(selectedTab);
        repaint();
    }


    /**
     * Writes the message to window.status through JSObject, and falls back to the applet context
     * if that call throws.
     */
    public void showStatus(String msg) {
         try {
                // keep the message inside the quoted JavaScript string
                String safeMsg = msg == null ? null : msg.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                JSObject window = JSObject.getWindow(this);
                window.eval("window.status='" + safeMsg + "';");
        } catch (Exception e) {
            getAppletContext().showStatus(msg);
        }
    }


    /**
     * This shifts every tab right by the width of the tab just before firstVisible. It does
     * nothing when firstVisible is 0.
     */
    private void scrollLeft(boolean updateScroller) {
        if (!scroller.visible || firstVisible == 0)
            return;
        // The shift equals the width of the hidden tab just before firstVisible, for example 60
        // when that tab is 60 wide, which brings that tab back into view.
        ryTabs tab = (ryTabs)tabs.elementAt(firstVisible - 1);
        for (int i = 0; i < tabs.size(); i++)
        {
            ((ryTabs)tabs.elementAt(i)).bounds.translate(tab.bounds.width, 0);
        }

        firstVisible--;
        firstVisibleTab = (ryTabs)tabs.elementAt(firstVisible);
        // After a left scroll, at least one tab lies to the right of firstVisible, so scrolling
        // right is possible again.
        scroller.rightEnabled = true;
        if (updateScroller)
            repaint();
    }

    /**
     * This shifts every tab left by the width of the current first visible tab. It does nothing
     * when the last tab is the first visible one.
     */
    private void scrollRight(boolean updateScroller) {
        if (!scroller.visible || firstVisible == tabs.size() - 1)
            return;
        // Every tab moves left by the width of the current first visible tab, for example a first
        // tab at x 3 and 80 wide moves to -77, and the next tab takes its place at 3.
        for (int i = 0; i < tabs.size(); i++)
        {
            ((ryTabs)tabs.elementAt(i)).bounds.translate(-firstVisibleTab.bounds.width, 0);
        }


        firstVisible++;
        firstVisibleTab = (ryTabs)tabs.elementAt(firstVisible);
        // After a right scroll a hidden tab exists on the left, so the left button is enabled.
        scroller.leftEnabled = true;
        if (updateScroller)
            repaint();
    }

    /**
     * Clears every selected flag while scrolling and marks selectedTab again at the end; tab
     * positions change but the tab order stays the same.
     */
    private void scrollToTab(ryTabs tab) {
        if (!scroller.visible)
            return;
        for (int i = 0; i < tabs.size(); i++)
            ((ryTabs)tabs.elementAt(i)).setSelected(false);

        // The tab's right edge passes the scroller's left edge, so it is partly covered by the
        // scroller.
        if (tab.bounds.x + tab.getWidth() > scroller.scrollBar.x) {
            // Scrolling one tab at a time continues until the tab's right edge is at or before
            // scroller.scrollBar.x, or the tab is the first visible one.
            while (tab != firstVisibleTab && tab.bounds.x + tab.getWidth() > scroller.scrollBar.x) {
                scrollRight(false);
            }
            // Once the last tab fits left of the scroller, scrolling further right is disabled.
            if (lastTab.bounds.x + lastTab.getWidth() <= scroller.scrollBar.x)
            {
                scroller.rightEnabled = false;
                scroller.rightState = 0;
            }
        } else if (tab.bounds.x < 0) {

            if (tabs.indexOf(tab) > 0) {
                // One tab at a time is revealed until the tab's left edge is at 0 or beyond.
                while (tab.bounds.x < 0) {
                    scrollLeft(false);
                }
            } else {
                // For the first tab, every tab is moved back to x = originX. An x of -2 is then moved to
                // 0.
                for (int i = 0; i < tabs.size(); i++) {
                    ryTabs tmpTab=((ryTabs)tabs.elementAt(i));
                    tmpTab.bounds.move(tmpTab.originX,tmpTab.bounds.y);
                    if (tmpTab.bounds.x==-2){
                        tmpTab.bounds.translate(2,0);
                    }
                }
                // The row is now back at its initial layout, so the first tab is the first visible
                // one.
                firstVisible = 0;
                firstVisibleTab = tab;
                scroller.rightEnabled = true;
            }
            // With the first tab visible, nothing is left to reveal on the left.
            if (firstVisibleTab == tabs.elementAt(0))
            {
                scroller.leftEnabled = false;
                scroller.leftState = 0;
            }
        }
        // Marks the selected tab again after all flags were cleared above.
        selectedTab.setSelected(true);
    }
}
