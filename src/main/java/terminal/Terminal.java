package terminal;

import app.Settings;

import gui.CommandHandler;
import gui.MainMenu;
import gui.session.Session;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lang.BaseLanguage;

/**
 * Draws a VT320 screen as the Interface and Fonts settings say, and offers the session's
 * commands.
 */
public class Terminal
    extends    Canvas
    implements CommandListener
//---------------------------------------------------------------------------
{
    private VT320 emulation;
    private Session session;
    private CommandHandler commandHandler;

    /**
     * Character cell of each LCD font size, width then height, in FontsForm's order from 2.
     */
    private static final int[][] lcdCells = {
        {3, 6}, {4, 6}, {4, 7}, {5, 9}, {8, 13}
    };

    private Font font;
    private int fontMode = -1;
    private int cellWidth, cellHeight;
    private int rotation;
    private int fg, bg;
    private boolean bgr;

    /**
     * LCD glyphs by character, each the cell's pixels as 0xAARRGGBB.
     */
    private Hashtable glyphs;
    /**
     * The screen drawn upright before it is turned; only used when rotated.
     */
    private Image turned;

    public Terminal(VT320 pEmulation, Session pSession)
    //-------------------------------------------------
    {
        emulation = pEmulation;
        session = pSession;

        commandHandler = new CommandHandler(this, new int[][] {
            {BaseLanguage.ACTION_SEE_TIME, Command.SCREEN, 1},
            {BaseLanguage.ACTION_REVIEW_TEXT, Command.SCREEN, 2},
            CommandHandler.closeCommand
        });
        setCommandListener(this);

        followSettings();
        emulation.setDisplay(this);
    }

    //
    //  followSettings -- take font, colours, orientation and size from Settings
    //

    private void followSettings()
    //---------------------------
    {
        setFullScreenMode(Settings.terminalFullscreen);
        rotation = Settings.terminalRotated;
        // Glyphs made so far stay good while the font and colours are the same.
        if (fontMode != Settings.fontMode || fg != Settings.fgcolor || bg != Settings.bgcolor
            || bgr != (Settings.lcdFontMode == 1))
            glyphs = new Hashtable();
        fontMode = Settings.fontMode;
        fg = Settings.fgcolor;
        bg = Settings.bgcolor;
        bgr = (Settings.lcdFontMode == 1);

        if (fontMode == 1)
            font = Font.getDefaultFont();
        else
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        if (fontMode >= 2) {
            cellWidth = lcdCells[fontMode - 2][0];
            cellHeight = lcdCells[fontMode - 2][1];
        } else {
            cellWidth = font.charWidth('M');
            cellHeight = font.getHeight();
        }

        fitScreen();
    }

    /**
     * Sets the emulation's size; 0 columns or rows means as many as fit the turned screen.
     */
    private void fitScreen()
    //----------------------
    {
        int w = (rotation == 0) ? getWidth() : getHeight();
        int h = (rotation == 0) ? getHeight() : getWidth();

        int cols = Settings.terminalCols;
        int rows = Settings.terminalRows;
        if (cols <= 0)
            cols = Math.max(1, w / cellWidth);
        if (rows <= 0)
            rows = Math.max(1, h / cellHeight);
        emulation.setScreenSize(cols, rows);
    }

    protected void sizeChanged(int w, int h)
    //--------------------------------------
    {
        fitScreen();
        repaint();
    }

    /**
     * In full-screen mode the soft keys come as key presses; they leave full-screen mode so
     * that the commands show. The next activate() applies the setting again.
     */
    protected void keyPressed(int keyCode)
    //------------------------------------
    {
        if (keyCode == -6 || keyCode == -7)
            setFullScreenMode(false);
    }

    //
    //  paint -- draw the screen, turned when rotated
    //

    protected void paint(Graphics g)
    //------------------------------
    {
        int w = getWidth();
        int h = getHeight();

        if (rotation == 0) {
            drawScreen(g, w, h);
            return;
        }

        if (turned == null || turned.getWidth() != h || turned.getHeight() != w)
            turned = Image.createImage(h, w);
        drawScreen(turned.getGraphics(), h, w);
        g.drawRegion(turned, 0, 0, h, w,
                     (rotation == 1) ? Sprite.TRANS_ROT270 : Sprite.TRANS_ROT90,
                     0, 0, Graphics.TOP | Graphics.LEFT);
    }

    private void drawScreen(Graphics g, int w, int h)
    //-----------------------------------------------
    {
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(fg);
        g.setFont(font);

        // MicroEmulator's drawRGB does not clip: cells past w and h are left out, cut at the edge
        for (int y = 0; y < emulation.getRows() && y * cellHeight < h; y++) {
            for (int x = 0; x < emulation.getColumns() && x * cellWidth < w; x++) {
                char c = emulation.getChar(x, y);
                if (c == ' ')
                    continue;
                if (fontMode >= 2)
                    g.drawRGB(lcdGlyph(c), 0, cellWidth, x * cellWidth, y * cellHeight,
                              Math.min(cellWidth, w - x * cellWidth),
                              Math.min(cellHeight, h - y * cellHeight), false);
                else
                    g.drawChar(c, x * cellWidth, y * cellHeight, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Draws c in the small device font, samples it down to three times the cell's width, and
     * gives each pixel three neighbouring samples on its red, green and blue parts (reversed for
     * BGR), blended between the background and foreground colours.
     */
    private int[] lcdGlyph(char c)
    //----------------------------
    {
        Character key = new Character(c);
        int[] pixels = (int[]) glyphs.get(key);
        if (pixels != null)
            return pixels;

        int gw = Math.max(1, font.charWidth(c));
        int gh = font.getHeight();
        Image img = Image.createImage(gw, gh);
        Graphics ig = img.getGraphics();
        ig.setColor(0xFFFFFF);
        ig.fillRect(0, 0, gw, gh);
        ig.setColor(0x000000);
        ig.setFont(font);
        ig.drawChar(c, 0, 0, Graphics.TOP | Graphics.LEFT);
        int[] src = new int[gw * gh];
        img.getRGB(src, 0, gw, 0, 0, gw, gh);

        int samples = cellWidth * 3;
        pixels = new int[cellWidth * cellHeight];
        for (int y = 0; y < cellHeight; y++) {
            int y0 = y * gh / cellHeight;
            int y1 = Math.max(y0 + 1, (y + 1) * gh / cellHeight);
            for (int x = 0; x < cellWidth; x++) {
                int rgb = 0xFF000000;
                for (int k = 0; k < 3; k++) {
                    int s = x * 3 + k;
                    int x0 = s * gw / samples;
                    int x1 = Math.max(x0 + 1, (s + 1) * gw / samples);
                    // How much ink the sample holds, 0 to 255
                    int ink = 0;
                    for (int sy = y0; sy < y1; sy++)
                        for (int sx = x0; sx < x1; sx++)
                            ink += 255 - (src[sy * gw + sx] & 0xFF);
                    ink /= (y1 - y0) * (x1 - x0);

                    int shift = bgr ? 8 * k : 16 - 8 * k;
                    int f = (fg >> shift) & 0xFF;
                    int b = (bg >> shift) & 0xFF;
                    rgb |= (b + (f - b) * ink / 255) << shift;
                }
                pixels[y * cellWidth + x] = rgb;
            }
        }
        glyphs.put(key, pixels);
        return pixels;
    }

    //
    //  commandAction -- the session's commands
    //

    public void commandAction(Command c, Displayable d)
    //-------------------------------------------------
    {
        int iAct = commandHandler.compare(c);

        if (iAct == BaseLanguage.ACTION_SEE_TIME)
            session.actionSeeTime();
        else if (iAct == BaseLanguage.ACTION_REVIEW_TEXT)
            session.actionReviewText();
        else if (iAct == CommandHandler.closeCommand[0])
            session.finish();
    }

    public void activate()
    //--------------------
    {
        commandHandler.checkLanguageChange();
        followSettings();
        MainMenu.setDisplay(this);
    }
}
