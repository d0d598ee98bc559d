/*
 * Runs the client in the headless emulator against a local server that setUp fills once through
 * the Kom helper. Then it checks connecting, login by name and by person number, the server time,
 * showing texts with headers and comments, personal, group and alarm messages, closing, failed
 * connects and shutdown by the host. setUp empties the record store once for the whole class. The
 * @After method ends any session and returns to the main menu, so every test starts there. The
 * persons, conference and texts made on the server stay for all later tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ServerAlias;
import app.ServerList;
import app.Settings;

import gui.MainMenu;
import gui.session.ConferenceMenu;
import gui.session.LoginForm;
import gui.settings.AutoLoginForm;
import gui.settings.ServersMenu;
import gui.settings.SettingsMenu;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Calendar;
import kom.req.Request;

import javax.microedition.lcdui.StringItem;

import lang.BaseLanguage;
import lang.Language;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import terminal.Terminal;

/**
 * Jobs 4 to 10 against the lyskomd that scripts/lyskomd.sh started.
 */
public class SessionTest {
    /**
     * Author name that the server reports for the texts and messages the Kom helper creates. Its
     * parentheses are regex metacharacters, so the text test swaps them for dots before matching.
     */
    static final String ADMIN = "Administratör (för) LysKOM";
    static Kom kom;
    /**
     * Person number of the first test person and number of the test conference, set once in setUp
     * and used as recipients and for autologin.
     */
    static int anna, conf;

    @BeforeClass
    public static void setUp() throws Exception {
        // Starts from an emptied record store, so saved settings and user servers from earlier
        // runs do not change what the menus show.
        Phone.start();
        kom = new Kom();
        anna = kom.createPerson("Anna Test", "anna");
        // Two persons whose names share a prefix with each other, so logging in by that prefix
        // matches several persons and brings up a chooser.
        kom.createPerson("Pelle Ett", "pelle");
        kom.createPerson("Pelle Två", "pelle");
        conf = kom.createConference("Testmöte");
        kom.addMember(conf, anna);
        ServerList.addServer(new ServerAlias("Local", "localhost"));
        // Gives an explicit port, for the test that expects a connect to this alias to end back at
        // the main menu.
        ServerList.addServer(new ServerAlias("Nowhere", "localhost", 4899));
        // Room for everything a test prints
        Settings.terminalCols = 100;
        Settings.terminalRows = 200;
        // Saved so that sessions use these sizes; 200 rows keep earlier output on the emulated
        // screen, where waitForText can still find it.
        Settings.saveSettings();
    }

    @After
    public void backToMainMenu() throws Exception {
        // Ends whatever session a test left open, including after tests that already closed
        // theirs, so the next test starts with no connection.
        MainMenu.finishSession();
        MainMenu.goMainMenu();
        Phone.waitFor(MainMenu.class);
    }

    static void connect(String server) throws Exception {
        // Uses the language string rather than a literal, so the helper still finds the item after
        // the language is switched.
        Phone.choose(Language.__(BaseLanguage.MAINMENU_CONNECT));
        Phone.waitFor(ServersMenu.class);
        Phone.choose(server);
    }

    static void login(String name, String password) throws Exception {
        connect("Local");
        // The fields are found by their labels in the current language; OK then sends the login.
        Phone.waitFor(LoginForm.class);
        Phone.type(Language.__(BaseLanguage.LOGINFORM_USERNAME), name);
        Phone.type(Language.__(BaseLanguage.LOGINFORM_PASSWORD), password);
        Phone.press("OK");
    }

    static String message(LoginForm form) {
        // On a login form that shows an error, the first item holds the error text.
        return ((StringItem) form.get(0)).getText();
    }

    @Test
    public void connectPrintsTheServerVersionAndShowsTheLoginForm() throws Exception {
        connect("Local");
        Phone.waitFor(LoginForm.class);
        // The prefix stops before the version details, which depend on the server; the screen must
        // begin with the client banner and the host it tries.
        String s = Phone.waitForText("Connection ready. Server version number is <VersionInfo protocol");
        assertTrue(s, s.startsWith("LysKOM Midp Client version 0.0.1\nTrying to connect to localhost.\n"));
        assertTrue(s, s.indexOf(" by lyskomd ") > 0);

        Phone.press("Cancel");
        Phone.waitFor(MainMenu.class);
    }

    @Test
    public void loginByOneMatchingName() throws Exception {
        login("Anna Test", "anna");
        Phone.waitForText("Anna Test\nYou are now logged in.");
        Phone.waitFor(Terminal.class);
    }

    @Test
    public void loginByNameWithNoneOrSeveralMatchesOrAWrongPassword() throws Exception {
        login("Nobody", "x");
        Phone.waitFor(LoginForm.class);
        waitForMessage("No person matched that name.");
        Phone.press("Cancel");
        Phone.waitFor(MainMenu.class);

        login("Anna Test", "wrong");
        waitForMessage("Invalid password.");
        Phone.press("Cancel");
        Phone.waitFor(MainMenu.class);

        // The prefix matches both persons, so a chooser with exactly two entries appears instead
        // of a direct login.
        login("Pelle", "pelle");
        ConferenceMenu menu = (ConferenceMenu) Phone.waitFor(ConferenceMenu.class);
        assertEquals("Choose person or conference.", menu.getTitle());
        assertEquals(2, menu.size());
        Phone.choose("Pelle Två");
        Phone.waitForText("Pelle Två\nYou are now logged in.");

        // In Swedish too the list starts at its first person.
        Language.setLanguage(1);
        // The finally puts language 0 back even when an assertion fails, because later tests find
        // items by their English labels.
        try {
            // Called directly to end the logged-in session before the second login.
            backToMainMenu();
            login("Pelle", "pelle");
            // Index 0 selected means the chooser opens at its first person.
            assertEquals(0, ((ConferenceMenu) Phone.waitFor(ConferenceMenu.class)).getSelectedIndex());
        } finally {
            Language.setLanguage(0);
        }
    }

    static void waitForMessage(String text) throws Exception {
        for (int i = 0; i < 200; i++) {
            // A login form with three items is taken as one that shows an error, whose text is its
            // first item. Polling covers the reply arriving on another thread: 200 tries of 50 ms
            // make about ten seconds.
            if (Phone.current() instanceof LoginForm && ((LoginForm) Phone.current()).size() == 3) {
                assertEquals(text, message((LoginForm) Phone.current()));
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no login form with " + text);
    }

    @Test
    public void autologinByPersonNumberElseByName() throws Exception {
        Phone.choose("Settings");
        Phone.waitFor(SettingsMenu.class);
        Phone.choose("Login");
        Phone.waitFor(AutoLoginForm.class);
        // Choice index 0 turns autologin on; the finally later sets autoLogin back to false.
        Phone.select("Enable autologin", 0);
        // The username and the person number name different persons, so the check that the other
        // name never shows proves the number wins.
        Phone.type("Username", "Pelle Ett");
        Phone.type("Person number", "" + anna);
        Phone.type("Password", "anna");
        Phone.press("OK");
        Phone.waitFor(SettingsMenu.class);
        Phone.press("Back");
        Phone.waitFor(MainMenu.class);
        try {
            connect("Local");
            Phone.waitFor(Terminal.class);
            String screen = Phone.waitForText("You are now logged in.");
            assertTrue(screen, screen.indexOf("Pelle") < 0);
            backToMainMenu();

            // With the number cleared and the password changed to that person's, autologin must
            // fall back to logging in by the username.
            Settings.loginPersonNumber = 0;
            Settings.loginPassword = "pelle";
            connect("Local");
            Phone.waitForText("Pelle Ett\nYou are now logged in.");
        } finally {
            // Autologin is turned off and saved even on failure; otherwise every later connect
            // would log in by itself.
            Settings.autoLogin = false;
            Settings.saveSettings();
        }
    }

    @Test
    public void seeTimePrintsTheServersDateAndWeekday() throws Exception {
        login("Anna Test", "anna");
        Phone.waitForText("You are now logged in.");
        Phone.press("See time");
        String s = Phone.waitForText("(according to the server)");
        Calendar now = Calendar.getInstance();
        String[] days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        // Builds the expected weekday and date from the local clock. DAY_OF_WEEK starts at 1 for
        // Sunday, hence the minus one, and a Calendar month of 0 becomes 01 through two().
        String date = days[now.get(Calendar.DAY_OF_WEEK) - 1] + " " + now.get(Calendar.YEAR) + "-"
            + two(now.get(Calendar.MONTH) + 1) + "-" + two(now.get(Calendar.DAY_OF_MONTH));
        assertTrue(s, s.indexOf("It is " + date + " ") >= 0);
    }

    static String two(int n) {
        // Pads to two digits: 7 gives "07", 12 stays "12".
        return (n < 10 ? "0" : "") + n;
    }

    @Test
    public void reviewTextPrintsHeadersBodyAndComments() throws Exception {
        // The second argument lists pairs of type and number. The expected headers show the
        // meaning of each type: 0 gives a To line, 1 gives a Cc line and 2 links the text as a
        // comment to another.
        int t1 = kom.createText("Första\nDet första.", "0 " + anna);
        int t2 = kom.createText("Svar\nRad ett\nRad två", "0 " + anna + " 1 " + conf + " 2 " + t1);
        int t3 = kom.createText("Kommentar\nJa.", "0 " + anna + " 2 " + t2);

        login("Anna Test", "anna");
        Phone.waitForText("You are now logged in.");
        review("" + t2);
        Calendar now = Calendar.getInstance();
        String today = now.get(Calendar.YEAR) + "-" + two(now.get(Calendar.MONTH) + 1) + "-"
            + two(now.get(Calendar.DAY_OF_MONTH));
        String s = Phone.waitForText("Comment in text " + t3);
        // Cuts the screen at the second text's header line, so the login lines and other earlier
        // output take no part in the match.
        s = s.substring(s.indexOf(t2 + " " + today + " "));
        // The time of day varies, so it is matched with \d patterns; the trailing (?s).* lets any
        // output follow the comment line.
        assertTrue(s, s.matches(t2 + " " + today + " \\d\\d:\\d\\d:\\d\\d " + ADMIN.replaceAll("[()]", ".") + "\n"
            + "Comment to text " + t1 + " by " + ADMIN.replaceAll("[()]", ".") + "\n"
            + "To: Anna Test\n"
            + "Cc: Testmöte\n"
            + "Subject: Svar\n"
            + "--------------------\n"
            + "Rad ett\n"
            + "Rad två\n"
            + "\\(" + t2 + "\\) /" + ADMIN.replaceAll("[()]", ".") + "/\n"
            + "Comment in text " + t3 + " by " + ADMIN.replaceAll("[()]", ".") + "\n(?s).*"));

        // A comment to a text she may not read still shows, without that text's author.
        int closed = Integer.parseInt(kom.call("88 " + Request.getHollerith("Stängt möte") + " 1000 0 { }"));
        int t4 = kom.createText("Dold\nx", "0 " + closed);
        // This text goes to her and comments the hidden one, so its header must name that text
        // without an author.
        int t5 = kom.createText("Om dold\ny", "0 " + anna + " 2 " + t4);
        review("" + t5);
        Phone.waitForText("Comment to text " + t4 + "\nTo: Anna Test\nSubject: Om dold\n");

        // A number far above the texts made here, for which the terminal must print No such text.
        review("99999");
        Phone.waitForText("No such text");
    }

    /**
     * Opens the text number form from the terminal command, enters the number and waits for the
     * terminal again, so its output can be polled.
     */
    static void review(String number) throws Exception {
        Phone.press("Review text");
        Phone.waitFor(gui.TextForm.class);
        Phone.type("Text number", number);
        Phone.press("OK");
        Phone.waitFor(Terminal.class);
    }

    @Test
    public void messagesPrintWithTheNamesOfSenderAndRecipient() throws Exception {
        login("Anna Test", "anna");
        Phone.waitForText("You are now logged in.");

        // Messages arrive asynchronously, so each check polls the screen rather than reading it
        // once.
        kom.sendMessage(anna, "Hej Anna");
        Phone.waitForText("Personal message from " + ADMIN + "\n\nHej Anna\n-------------------\n");

        kom.sendMessage(conf, "Hej alla");
        Phone.waitForText("Group message to Testmöte\nfrom " + ADMIN + "\n\nHej alla\n");

        // A text to her brings asynchronous messages that the client skips, and the responses
        // after them still arrive.
        kom.createText("Brev\nHej.", "0 " + anna);
        Phone.press("See time");
        Phone.waitForText("(according to the server)");
        // The sender's name is known now, so these two may come in one read.
        kom.sendMessage(anna, "Igen");
        // Recipient 0 gives an alarm message; going by the expected text, it is printed with an
        // empty sender line.
        kom.sendMessage(0, "Larm");
        Phone.waitForText("+++++++++++++++++++\nAlarm message from\n\nLarm\n");
    }

    @Test
    public void closeAndAFailedConnectionEndAtTheMainMenu() throws Exception {
        login("Anna Test", "anna");
        Phone.waitForText("You are now logged in.");
        Phone.press("Close");
        Phone.waitFor(MainMenu.class);

        connect("Nowhere");
        // Without the pause, waitFor would return at once because the main menu is still showing
        // before the failed connect has run.
        Thread.sleep(500);
        Phone.waitFor(MainMenu.class);

        // A server that does not greet as LysKOM does, after the login form has shown.
        final ServerSocket other = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
        ServerList.addServer(new ServerAlias("Other", "localhost", other.getLocalPort()));
        new Thread() {
            public void run() {
                try {
                    Socket s = other.accept();
                    Thread.sleep(300);
                    s.getOutputStream().write("HTTP/1.0 400 Bad Request\n".getBytes());
                    Thread.sleep(2000);
                    s.close();
                } catch (Exception e) {
                }
            }
        }.start();
        connect("Other");
        Phone.waitFor(LoginForm.class);
        // Same reason for the pause as above: the login form is already up, and the client must
        // drop it only after it has read the bad greeting.
        Thread.sleep(500);
        Phone.waitFor(MainMenu.class);
        other.close();
    }

    @Test
    public void theHostClosingTheMidletFinishesTheSession() throws Exception {
        login("Anna Test", "anna");
        Phone.waitForText("You are now logged in.");
        // Counts the person's sessions on the server: one after the login.
        assertEquals(1, kom.sessionsOf(anna));
        try {
            // Destroys the MIDlet as the emulator host would. Within the 500 ms pause the client
            // must end its server session.
            MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).destroyApp(true);
            Thread.sleep(500);
            assertEquals(0, kom.sessionsOf(anna));
        } finally {
            // Restarted in finally so that later tests find a running MIDlet at its main menu;
            // restart keeps the record store.
            Phone.restart();
        }
    }
}
