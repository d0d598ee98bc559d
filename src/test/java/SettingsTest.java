/*
 * Works the settings screens end to end and checks several things. Switching the language relabels
 * menus and commands. User servers can be added, edited and deleted. Restoring defaults resets
 * values and the language. Interface and font settings persist. Each test starts from an emptied
 * record store at the settings menu. Persistence is checked in three ways: by reloading Settings
 * in place, by restarting in the same JVM, or through Phone.startAnew, which starts a second JVM
 * on the same store and returns the lines of its main menu and its server list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ServerList;
import app.Settings;

import gui.MainMenu;
import gui.settings.InterfaceForm;
import gui.settings.LanguageMenu;
import gui.settings.ServerForm;
import gui.settings.ServersMenu;
import gui.settings.SettingsMenu;

import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 13 to 16: language, user servers, restore defaults and settings kept across a start.
 */
public class SettingsTest {
    /**
     * The main menu returned by start; the same object is read later to see its items relabelled.
     */
    MainMenu menu;

    @Before
    public void start() throws Exception {
        menu = Phone.start();
        Phone.choose("Settings");
        Phone.waitFor(SettingsMenu.class);
    }

    static String items(List l) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < l.size(); i++)
            sb.append(l.getString(i)).append('\n');
        return sb.toString();
    }

    static void chooseLanguage(String language) throws Exception {
        // Looks up the item's label through the language table, so the language menu is reached in
        // whichever language is active.
        Phone.choose(lang.Language.__(3005));
        Phone.waitFor(LanguageMenu.class);
        Phone.choose(language);
        Phone.waitFor(SettingsMenu.class);
    }

    @Test
    public void languageChangesMenusAndCommandsAndIsSaved() throws Exception {
        chooseLanguage("Svenska");
        assertEquals("Gränssnitt\nTypsnitt\nSpråk\nEgna servrar\nInloggning\nÅterställ standardvärden\n",
                     items((List) Phone.current()));
        Phone.press("Tillbaka");
        Phone.waitFor(MainMenu.class);
        assertEquals("Anslut\nInställningar\nHjälp\nOm\nAvsluta\n", items(menu));

        // A fresh JVM sees only what was saved, so Swedish items there prove that the language
        // choice was stored.
        String shown = Phone.startAnew();
        assertTrue(shown, shown.startsWith("Anslut\nInställningar\n"));
    }

    static void editServer(String alias, String host) throws Exception {
        Phone.waitFor(ServerForm.class);
        Phone.type("Alias", alias);
        Phone.type("Host", host);
        Phone.press("OK");
        Phone.waitFor(ServersMenu.class);
    }

    @Test
    public void userServersAreAddedEditedDeletedAndListedSortedAfterTheStandardOnes() throws Exception {
        Phone.choose("User servers");
        ServersMenu servers = (ServersMenu) Phone.waitFor(ServersMenu.class);
        Phone.press("New");
        editServer("Zeta", "zeta.example");
        Phone.press("New");
        editServer("Beta", "beta.example");
        Phone.press("New");
        editServer("Alpha", "alpha.example");
        // In this list new servers stay in creation order; sorting shows only in the connect list
        // checked below.
        assertEquals("Zeta\nBeta\nAlpha\n", items(servers));

        servers.setSelectedIndex(1, true);
        Phone.press("Edit");
        editServer("Gamma", "localhost");
        // After the edit the list reads Zeta, Gamma, Alpha, so index 2 deletes Alpha.
        servers.setSelectedIndex(2, true);
        Phone.press("Delete");
        assertEquals("Zeta\nGamma\n", items(servers));
        assertEquals("localhost", ServerList.getUserServer(1).host);
        // No port was typed in the form, so this is the port the edited server is expected to get
        // by default.
        assertEquals(4894, ServerList.getUserServer(1).port);

        String shown = Phone.startAnew();
        // In the connect list the user servers come after the standard ones, sorted by alias:
        // Gamma before Zeta.
        assertTrue(shown, shown.endsWith("SnoppKOM\nMysKOM\nGamma\nZeta\n"));
        assertTrue(shown, shown.indexOf("\nLysKOM\nLysCOM (LysKOM in English)\n") > 0);
    }

    @Test
    public void restoreDefaultsResetsSettingsAndLanguageAndSavesThem() throws Exception {
        chooseLanguage("Svenska");
        Phone.choose("Gränssnitt");
        Phone.waitFor(InterfaceForm.class);
        Phone.type("Kolumner", "40");
        Phone.press("OK");
        Phone.waitFor(SettingsMenu.class);
        assertEquals(40, Settings.terminalCols);

        Phone.choose("Återställ standardvärden");
        Phone.waitFor(MainMenu.class);
        assertEquals("Connect\nSettings\nHelp\nAbout\nQuit\n", items(menu));
        Settings.loadSettings();
        // loadSettings rereads the store, so these zeros show that restore defaults saved its
        // values rather than only setting them in memory.
        assertEquals(0, Settings.terminalCols);
        assertEquals(0, Settings.language);
    }

    @Test
    public void interfaceAndFontSettingsAreKeptAcrossAStart() throws Exception {
        TerminalTest.setInterface(0, 2, "30", "12");
        TerminalTest.setFonts(4, 1, "00ff00", "102030");

        // Resetting memory first makes the checks after the restart depend only on what was saved.
        Settings.defaults();
        Phone.restart();
        assertTrue(Settings.terminalFullscreen);
        assertEquals(2, Settings.terminalRotated);
        assertEquals(30, Settings.terminalCols);
        assertEquals(12, Settings.terminalRows);
        assertEquals(4, Settings.fontMode);
        assertEquals(1, Settings.lcdFontMode);
        assertEquals(0x00ff00, Settings.fgcolor);
        assertEquals(0x102030, Settings.bgcolor);
    }
}
