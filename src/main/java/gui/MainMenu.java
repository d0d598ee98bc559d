/*
 * Builds the first menu and keeps the MIDlet, its Display, the one MainMenu and the open session
 * in static fields, so that any screen can show itself, return here or register a session without
 * holding a reference. The constructor fills these fields, so it must run before any static method
 * is called. Main builds the menu once and activates it. Choosing an item opens the next screen
 * with this menu as the screen to come back to. Quitting goes through destroyApp, which finishes a
 * registered session.
 */
package gui;

import gui.session.Session;
import gui.settings.ServersMenu;
import gui.settings.SettingsMenu;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import app.Main;

import lang.BaseLanguage;
import lang.Language;

/**
 * The first screen of the MIDlet. It also holds the MIDlet's Display, through which every screen
 * shows itself, and the open session.
 */
public class MainMenu
    extends StandardMenu
//---------------------------------------------------------------------------
{
    /**
     * Set only by the constructor. Until a MainMenu exists, setDisplay, getDisplay, goMainMenu and
     * quit find these null, and all but getDisplay would throw NullPointerException.
     */
    private static Main midlet;
    private static Display display;
    private static MainMenu instance;
    private static Session session;

    public MainMenu(Main pMidlet)
    //---------------------------
    {
        // The title is looked up once, in the language active when the menu is built.
        super(Language.__(BaseLanguage.MAINMENU_TITLE));

        midlet = pMidlet;
        display = Display.getDisplay(pMidlet);
        instance = this;

        // The items are BaseLanguage string ids, and doSelect compares n with these same ids.
        setItems(new int[] {BaseLanguage.MAINMENU_CONNECT, BaseLanguage.MAINMENU_SETTINGS,
                             BaseLanguage.MAINMENU_HELP, BaseLanguage.MAINMENU_ABOUT,
                             BaseLanguage.MAINMENU_QUIT});
        setCommands(new int[][] { CommandHandler.quitCommand });
    }

    protected void doSelect(int n)
    //----------------------------
    {
        // Each screen gets this menu as its back screen, so Back returns here.
        if (n == BaseLanguage.MAINMENU_CONNECT)
            (new ServersMenu(ServersMenu.MODE_CONNECT)).activate(this);
        else if (n == BaseLanguage.MAINMENU_SETTINGS)
            (new SettingsMenu()).activate(this);
        else if (n == BaseLanguage.MAINMENU_HELP)
            (new MessageForm(BaseLanguage.MAINMENU_HELP_TITLE,
                             BaseLanguage.MAINMENU_HELP_BODY)).activate(this);
        else if (n == BaseLanguage.MAINMENU_ABOUT)
            (new MessageForm(BaseLanguage.MAINMENU_ABOUT_TITLE,
                             BaseLanguage.MAINMENU_ABOUT_BODY)).activate(this);
        else if (n == BaseLanguage.MAINMENU_QUIT)
            quit();
    }

    protected void doCommand(int commandCode, int selected)
    //-----------------------------------------------------
    {
        if (commandCode == CommandHandler.quitCommand[0])
            quit();
    }

    /**
     * destroyApp(true) runs first so that the session is finished; notifyDestroyed then tells the
     * platform, which does not call destroyApp again after it.
     */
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
        // Shows the single instance again without changing its back screen.
        instance.activate();
    }

    /**
     * Keeps the session so that it can be finished when the MIDlet ends. The session has shown
     * its own screen already.
     */
    public static void openSession(Session s)
    //---------------------------------------
    {
        // Holds one session; a later call replaces the reference.
        session = s;
    }

    public static void finishSession()
    //--------------------------------
    {
        // Null if no session was ever opened, for example when the user quits before connecting.
        if (session != null)
            session.finish();
    }
}
