package app;

import gui.MainMenu;

import javax.microedition.midlet.MIDlet;

import lang.Language;

/**
 * The MIDlet: loads the settings and shows the main menu.
 */
public class Main extends MIDlet {

    private MainMenu mainMenu;

    protected void startApp() {
        // A resumed MIDlet keeps the screen it had.
        if (mainMenu == null) {
            Settings.loadSettings();
            Language.init();
            mainMenu = new MainMenu(this);
            mainMenu.activate();
        }
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        MainMenu.finishSession();
    }
}
