/*
 * Drives the MIDlet through the Phone helper and checks its main menu. It checks the title and the
 * five items in order. It checks that About and Help each open a message form whose OK command
 * goes back to the same menu object. It also checks that Quit leaves the emulator with a current
 * MIDlet that is no longer Main.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.Main;

import gui.MainMenu;
import gui.MessageForm;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {

    @Test
    public void startShowsTheMainMenu() throws Exception {
        MainMenu menu = Phone.start();
        assertEquals("LysKOM Midp Client", menu.getTitle());
        String[] items = {"Connect", "Settings", "Help", "About", "Quit"};
        assertEquals(items.length, menu.size());
        for (int i = 0; i < items.length; i++)
            assertEquals(items[i], menu.getString(i));
    }

    @Test
    public void aboutAndHelpShowTheirTextAndOkReturns() throws Exception {
        MainMenu menu = Phone.start();
        Phone.choose("About");
        // Phone.waitFor polls for up to ten seconds, so the form may appear on another thread
        // after choose has returned.
        MessageForm about = (MessageForm) Phone.waitFor(MessageForm.class);
        assertEquals("About LysKOM Midp Client", about.getTitle());
        assertTrue(((StringItem) about.get(0)).getText().startsWith("Version 0.0.1"));
        Phone.press("OK");
        // assertSame, not assertEquals: OK must bring back the existing menu instance, not build a
        // new one.
        assertSame(menu, Phone.waitFor(MainMenu.class));

        Phone.choose("Help");
        MessageForm help = (MessageForm) Phone.waitFor(MessageForm.class);
        assertEquals("Help", help.getTitle());
        assertEquals("Informative help message.", ((StringItem) help.get(0)).getText());
        Phone.press("OK");
        assertSame(menu, Phone.waitFor(MainMenu.class));
    }

    @Test
    public void quitEndsTheMidlet() throws Exception {
        Phone.start();
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Main);
        Phone.choose("Quit");
        // Choosing Quit is expected to have ended the MIDlet by the time choose returns, since
        // there is no wait before this check.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
    }
}
