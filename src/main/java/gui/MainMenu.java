package gui;

import gui.session.Session;
import gui.settings.ServersMenu;
import gui.settings.SettingsMenu;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import app.Main;

import lang.Language;

/**
 * The first screen of the MIDlet. It also holds the MIDlet's Display, through which every screen
 * shows itself, and the open session.
 */
public class MainMenu
    extends StandardMenu
//---------------------------------------------------------------------------
{
    private static Main midlet;
    private static Display display;
    private static MainMenu instance;
    private static Session session;

    public MainMenu(Main pMidlet)
    //---------------------------
    {
        super(Language.__(1008));

        midlet = pMidlet;
        display = Display.getDisplay(pMidlet);
        instance = this;

        setItems(new int[] {1001, 1007, 1003, 1002, 1004});
        setCommands(new int[][] { CommandHandler.quitCommand });
    }

    protected void doSelect(int n)
    //----------------------------
    {
        if (n == 1001)
            (new ServersMenu(ServersMenu.MODE_CONNECT)).activate(this);
        else if (n == 1007)
            (new SettingsMenu()).activate(this);
        else if (n == 1003)
            (new MessageForm(1011, 1012)).activate(this);
        else if (n == 1002)
            (new MessageForm(1009, 1010)).activate(this);
        else if (n == 1004)
            quit();
    }

    protected void doCommand(int commandCode, int selected)
    //-----------------------------------------------------
    {
        if (commandCode == CommandHandler.quitCommand[0])
            quit();
    }

    private static void quit()
    //------------------------
    {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }

    //
    //  Static access for the other screens
    //

    public static void setDisplay(Displayable d)
    //------------------------------------------
    {
        display.setCurrent(d);
    }

    public static Display getDisplay()
    //--------------------------------
    {
        return display;
    }

    public static void goMainMenu()
    //-----------------------------
    {
        instance.activate();
    }

    /**
     * Keeps the session so that it can be finished when the MIDlet ends. The session has shown
     * its own screen already.
     */
    public static void openSession(Session s)
    //---------------------------------------
    {
        session = s;
    }

    public static void finishSession()
    //--------------------------------
    {
        if (session != null)
            session.finish();
    }
}
