/*
 * Holds the user's settings in static fields and keeps them as a single record through
 * MyRecordStore. loadSettings first sets the defaults, then the inherited load calls read for each
 * stored record, and read writes straight into the fields. saveSettings hands save a one-element
 * Vector, and write puts the fields out again. read and write must list the same fields in the
 * same order and with the same types.
 */
package app;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The user's settings, kept as one record in the record store.
 */
public class Settings extends MyRecordStore {

    /**
     * Exists only so the inherited instance methods load and save can run; its record methods act
     * on the static fields, not on the object.
     */
    private static Settings instance = new Settings();
    private static final String RMS_NAME = "kom_settings";

    /** Index into Language's list; 0 is English. */
    public static int language;

    public static boolean autoLogin;
    public static String loginUsername;
    public static int loginPersonNumber;
    public static String loginPassword;

    /** FontsForm's order: 0 Tiny, 1 Device, 2 to 6 the LCD sizes. */
    public static int fontMode;
    /** 0 RGB, 1 BGR. */
    public static byte lcdFontMode;
    public static int fgcolor;
    public static int bgcolor;

    public static boolean terminalFullscreen;
    /** InterfaceForm's order: 0 portrait, 1 landscape, 2 seascape. */
    public static int terminalRotated;
    /** 0 means as many as fit. */
    public static int terminalCols;
    public static int terminalRows;

    public static void defaults() {
        language = 0;

        autoLogin = false;
        loginUsername = "";
        loginPersonNumber = 0;
        loginPassword = "";

        fontMode = 1;
        lcdFontMode = 0;
        fgcolor = 0x00FFFFFF;
        bgcolor = 0x00000000;

        terminalFullscreen = false;
        terminalRotated = 0;
        terminalCols = 0;
        terminalRows = 0;
    }

    /**
     * Starts from the defaults, then reads the saved settings over them.
     */
    public static void loadSettings() {
        defaults();
        // The returned Vector is dropped, since read has already set the fields; with no saved
        // record, or one that fails partway, the fields not yet read keep their defaults.
        instance.load(RMS_NAME, false);
    }

    public static void saveSettings() {
        Vector v = new Vector();
        v.addElement(instance);
        instance.save(RMS_NAME, v);
    }

    protected int compare(Object e1, Object e2) {
        // Never decides anything: there is only one record, and load is called here with sort
        // false.
        return 0;
    }

    protected Object read(DataInputStream dis) throws IOException {
        language = dis.readInt();

        autoLogin = dis.readBoolean();
        loginUsername = dis.readUTF();
        loginPersonNumber = dis.readInt();
        loginPassword = dis.readUTF();

        fontMode = dis.readInt();
        lcdFontMode = dis.readByte();
        fgcolor = dis.readInt();
        bgcolor = dis.readInt();

        terminalFullscreen = dis.readBoolean();
        terminalRotated = dis.readInt();
        terminalCols = dis.readInt();
        terminalRows = dis.readInt();
        return this;
    }

    /**
     * Ignores o and writes the static fields, in the order read expects.
     */
    protected void write(DataOutputStream dos, Object o) throws IOException {
        dos.writeInt(language);

        dos.writeBoolean(autoLogin);
        dos.writeUTF(loginUsername);
        dos.writeInt(loginPersonNumber);
        dos.writeUTF(loginPassword);

        dos.writeInt(fontMode);
        dos.writeByte(lcdFontMode);
        dos.writeInt(fgcolor);
        dos.writeInt(bgcolor);

        dos.writeBoolean(terminalFullscreen);
        dos.writeInt(terminalRotated);
        dos.writeInt(terminalCols);
        dos.writeInt(terminalRows);
    }
}
