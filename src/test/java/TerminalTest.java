/*
 * Sets interface and font options through the settings forms, then builds Terminal objects on a
 * VT320 whose output and beep do nothing, and checks cell counts and drawn pixels. draw calls the
 * terminal's protected paint into an off-screen image. inked counts the pixels in a rectangle that
 * differ from a colour, so the assertions can say where glyphs landed. SettingsTest also uses the
 * two form helpers. Each helper must be called at the settings menu and leaves it there again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gui.settings.FontsForm;
import gui.settings.InterfaceForm;
import gui.settings.SettingsMenu;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import terminal.Terminal;
import terminal.VT320;

/**
 * Jobs 11 and 12: the terminal follows the Interface and Fonts settings saved through the forms.
 */
public class TerminalTest {
    /**
     * Made fresh for each test; every new Terminal built on it sets its columns and rows from the
     * current settings.
     */
    VT320 vt;

    @Before
    public void start() throws Exception {
        Phone.start();
        Phone.choose("Settings");
        Phone.waitFor(SettingsMenu.class);
        vt = new VT320() {
            public void sendData(byte[] b, int start, int length) {
            }
            public void beep() {
            }
        };
    }

    static void setInterface(int fullscreen, int orientation, String columns, String rows) throws Exception {
        Phone.choose("Interface");
        Phone.waitFor(InterfaceForm.class);
        Phone.select("Fullscreen", fullscreen);
        Phone.select("Orientation", orientation);
        Phone.type("Columns", columns);
        Phone.type("Rows", rows);
        Phone.press("OK");
        Phone.waitFor(SettingsMenu.class);
    }

    static void setFonts(int size, int mode, String fg, String bg) throws Exception {
        Phone.choose("Fonts");
        Phone.waitFor(FontsForm.class);
        Phone.select("Font size", size);
        Phone.select("LCD font mode", mode);
        Phone.type("Foreground colour", fg);
        Phone.type("Background colour", bg);
        Phone.press("OK");
        Phone.waitFor(SettingsMenu.class);
    }

    /** The terminal drawn into an image of its size, as 0xRRGGBB pixels. */
    static int[] draw(Terminal t) throws Exception {
        Image img = Image.createImage(t.getWidth(), t.getHeight());
        java.lang.reflect.Method paint = Terminal.class.getDeclaredMethod("paint",
            new Class[] {javax.microedition.lcdui.Graphics.class});
        paint.setAccessible(true);
        paint.invoke(t, new Object[] {img.getGraphics()});
        int[] rgb = new int[t.getWidth() * t.getHeight()];
        img.getRGB(rgb, 0, t.getWidth(), 0, 0, t.getWidth(), t.getHeight());
        for (int i = 0; i < rgb.length; i++)
            rgb[i] &= 0xFFFFFF;
        return rgb;
    }

    /** How many pixels in the rectangle differ from colour. */
    static int inked(int[] rgb, int width, int x0, int y0, int w, int h, int colour) {
        int n = 0;
        // Row-major indexing by the image width: pixel (x, y) is at y * width + x.
        for (int y = y0; y < y0 + h; y++)
            for (int x = x0; x < x0 + w; x++)
                if (rgb[y * width + x] != colour)
                    n++;
        return n;
    }

    @Test
    public void fullscreenOrientationAndSizeAreFollowed() throws Exception {
        // Fullscreen index 1 gives the non-fullscreen height, which the later index 0 must exceed.
        setInterface(1, 0, "", "");
        // Red ink on a blue background, so any pixel that is not blue belongs to a glyph.
        setFonts(3, 0, "ff0000", "0000ff");
        int normalHeight = new Terminal(vt, null).getHeight();

        // Landscape, LCD 4x6: the first cell lands at the bottom left
        setInterface(0, 1, "", "5");
        Terminal t = new Terminal(vt, null);
        int w = t.getWidth(), h = t.getHeight();
        assertTrue(h > normalHeight);
        // Rotated, the lines run along the screen height, and each cell takes 4 pixels of it: a
        // height of 320 would give 80 columns.
        assertEquals(h / 4, vt.getColumns());
        assertEquals(5, vt.getRows());
        vt.putString("#");
        int[] rgb = draw(t);
        // A '#' in the first cell must ink the 6 by 4 block at the bottom left and leave
        // everything from x = 6 onward blank.
        assertTrue(inked(rgb, w, 0, h - 4, 6, 4, 0x0000ff) > 0);
        assertEquals(0, inked(rgb, w, 6, 0, w - 6, h, 0x0000ff));
        boolean red = false;
        for (int i = 0; i < rgb.length; i++)
            red |= (rgb[i] >> 16) > 0x80;
        assertTrue(red);

        // A soft key leaves full-screen mode so the commands show; activate() restores it
        javax.microedition.lcdui.Displayable menu = Phone.current();
        t.activate();
        Phone.waitFor(Terminal.class);
        java.lang.reflect.Method key = javax.microedition.lcdui.Canvas.class.getDeclaredMethod("keyPressed",
            new Class[] {int.class});
        key.setAccessible(true);
        // keyPressed is protected on Canvas, so it is called by reflection; afterwards the height
        // must drop back to the normal one.
        key.invoke(t, new Object[] {new Integer(-6)});
        assertEquals(normalHeight, t.getHeight());
        t.activate();
        assertEquals(h, t.getHeight());
        // activate made the terminal current, so the settings menu is put back for the next
        // setInterface.
        gui.MainMenu.setDisplay(menu);
        Phone.waitFor(SettingsMenu.class);

        // Seascape: top right; columns as set
        setInterface(1, 2, "7", "");
        t = new Terminal(vt, null);
        assertEquals(7, vt.getColumns());
        // In seascape the rows run across the width, so their count is the width divided by the
        // 6-pixel cell height.
        assertEquals(t.getWidth() / 6, vt.getRows());
        rgb = draw(t);
        // The first cell now lands at the top right, from x = w - 6.
        assertTrue(inked(rgb, w, w - 6, 0, 6, 4, 0x0000ff) > 0);
        assertEquals(0, inked(rgb, w, 0, 0, w - 6, t.getHeight(), 0x0000ff));
    }

    @Test
    public void fontSizesGiveTheirCellsAndBgrMirrorsRgb() throws Exception {
        setInterface(1, 0, "", "");
        setFonts(6, 0, "ffffff", "000000");
        Terminal t = new Terminal(vt, null);
        int w = t.getWidth();
        // Font size 6 gives cells 8 wide and 13 high, so a width of 240 would give 30 columns.
        assertEquals(w / 8, vt.getColumns());
        assertEquals(t.getHeight() / 13, vt.getRows());
        vt.putString("Wi");
        int[] rgb = draw(t);
        // On black, each of the two 8-pixel cells holding W and i must show ink, and nothing may
        // appear from x = 16 onward.
        assertTrue(inked(rgb, w, 0, 0, 8, 13, 0) > 0);
        assertTrue(inked(rgb, w, 8, 0, 8, 13, 0) > 0);
        assertEquals(0, inked(rgb, w, 16, 0, w - 16, t.getHeight(), 0));

        setFonts(6, 1, "ffffff", "000000");
        int[] bgr = draw(new Terminal(vt, null));
        boolean coloured = false;
        for (int i = 0; i < rgb.length; i++) {
            int p = rgb[i];
            // LCD mode 1 must equal the RGB drawing with red and blue swapped: 0x112233 becomes
            // 0x332211.
            assertEquals((p & 0xFF) << 16 | (p & 0xFF00) | (p >> 16), bgr[i]);
            // Requires some pixel whose red and blue differ; otherwise the swap check would prove
            // nothing.
            coloured |= (p >> 16) != (p & 0xFF);
        }
        assertTrue(coloured);

        setFonts(1, 0, "ffffff", "000000");
        new Terminal(vt, null);
        javax.microedition.lcdui.Font device = javax.microedition.lcdui.Font.getDefaultFont();
        // Font size 1 uses the device's default font, whose 'M' width and line height set the cell
        // size.
        assertEquals(w / device.charWidth('M'), vt.getColumns());
        assertEquals(t.getHeight() / device.getHeight(), vt.getRows());
    }

    @Test
    public void lcdCellsPastTheScreenAreLeftOut() throws Exception {
        setInterface(1, 0, "60", "");
        setFonts(6, 0, "ffffff", "000000");
        Terminal t = new Terminal(vt, null);
        int w = t.getWidth();
        // Sixty 8-pixel cells are wider than the screen, so the line cannot fit.
        assertTrue(60 * 8 > w);
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < 60; i++)
            line.append('W');
        vt.putString(line.toString());
        int[] rgb = draw(t);
        // Ink in the last four pixel columns shows that cells up to the right edge are still
        // drawn.
        assertTrue(inked(rgb, w, w - 4, 0, 4, 13, 0) > 0);
    }
}
