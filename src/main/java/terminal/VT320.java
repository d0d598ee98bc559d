package terminal;

import java.io.IOException;

/**
 * The character screen behind a session. Printable characters are put at the cursor and wrap at
 * the last column; CR returns to the first column, LF moves down a line and scrolls at the bottom
 * row, and BEL calls beep().
 */
public abstract class VT320 {

    private char[][] screen;
    private int columns, rows;
    private int cursorX, cursorY;

    /**
     * Repainted after each putString; null until a Terminal shows this screen.
     */
    private Terminal display;

    public VT320() {
        setScreenSize(80, 24);
    }

    /**
     * Called with what the user types on the terminal.
     */
    public abstract void sendData(byte[] b, int start, int length) throws IOException;

    public abstract void beep();

    public void putString(String s) {
        synchronized (this) {
            for (int i = 0; i < s.length(); i++)
                putChar(s.charAt(i));
        }
        if (display != null)
            display.repaint();
    }

    private void putChar(char c) {
        if (c == '\r')
            cursorX = 0;
        else if (c == '\n')
            lineFeed();
        else if (c == 7)
            beep();
        else if (c >= ' ') {
            // The wrap happens when the next character comes, so a full line leaves no blank one.
            if (cursorX >= columns) {
                cursorX = 0;
                lineFeed();
            }
            screen[cursorY][cursorX++] = c;
        }
    }

    private void lineFeed() {
        if (cursorY < rows - 1) {
            cursorY++;
            return;
        }
        char[] top = screen[0];
        System.arraycopy(screen, 1, screen, 0, rows - 1);
        for (int i = 0; i < columns; i++)
            top[i] = ' ';
        screen[rows - 1] = top;
    }

    /**
     * Keeps the text that fits, with the cursor's line still on the screen.
     */
    public synchronized void setScreenSize(int pColumns, int pRows) {
        if (pColumns == columns && pRows == rows)
            return;
        char[][] newScreen = new char[pRows][pColumns];
        int offset = Math.max(0, cursorY - (pRows - 1));
        for (int y = 0; y < pRows; y++) {
            for (int x = 0; x < pColumns; x++)
                newScreen[y][x] = ' ';
            if (screen != null && y + offset < rows)
                System.arraycopy(screen[y + offset], 0, newScreen[y], 0,
                                 Math.min(columns, pColumns));
        }
        screen = newScreen;
        columns = pColumns;
        rows = pRows;
        cursorY -= offset;
        cursorX = Math.min(cursorX, columns);
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public synchronized char getChar(int x, int y) {
        return screen[y][x];
    }

    void setDisplay(Terminal t) {
        display = t;
    }
}
