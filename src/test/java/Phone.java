import gui.MainMenu;
import gui.session.Session;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.microemu.app.Headless;

/**
 * Test helper: runs the MIDlet in MicroEmulator's headless host, with the file record store in a
 * home folder of its own, and works its screens as a user would.
 */
public class Phone {
    static final File home = new File("target/phone-home").getAbsoluteFile();
    static boolean started;

    /**
     * Starts the MIDlet with an empty record store and waits for its main menu.
     */
    public static MainMenu start() throws Exception {
        deleteAll(home);
        return restart();
    }

    /**
     * Starts the MIDlet again, keeping the record store.
     */
    public static MainMenu restart() throws Exception {
        System.setProperty("user.home", home.getPath());
        Displayable before = started ? current() : null;
        Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "app.Main"});
        started = true;
        for (int i = 0; i < 200; i++) {
            if (MainMenu.getDisplay() != null && current() instanceof MainMenu && current() != before)
                return (MainMenu) current();
            Thread.sleep(50);
        }
        throw new AssertionError("no main menu");
    }

    /**
     * Starts the MIDlet in a JVM of its own on the record store left here, and returns what its
     * main menu and its Connect list show, a line each.
     */
    public static String startAnew() throws Exception {
        Process p = new ProcessBuilder(new String[] {
            System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-Dfile.encoding=ISO-8859-1",
            "-cp", System.getProperty("java.class.path"), "Phone"}).redirectErrorStream(true).start();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        for (int c = p.getInputStream().read(); c >= 0; c = p.getInputStream().read())
            bytes.write(c);
        p.waitFor();
        String out = new String(bytes.toByteArray(), "ISO-8859-1");
        return out.substring(out.indexOf("--\n") + 3);
    }

    public static void main(String[] args) throws Exception {
        restart();
        StringBuffer sb = new StringBuffer("--\n");
        List l = (List) current();
        for (int i = 0; i < l.size(); i++)
            sb.append(l.getString(i)).append('\n');
        choose(l.getString(0));
        l = (List) waitFor(gui.settings.ServersMenu.class);
        for (int i = 0; i < l.size(); i++)
            sb.append(l.getString(i)).append('\n');
        System.out.print(sb);
        System.exit(0);
    }

    static void deleteAll(File f) {
        File[] files = f.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            deleteAll(files[i]);
        f.delete();
    }

    public static Displayable current() {
        return MainMenu.getDisplay().getCurrent();
    }

    /**
     * Waits up to ten seconds for a screen of class c.
     */
    public static Displayable waitFor(Class c) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (c.isInstance(current()))
                return current();
            Thread.sleep(50);
        }
        throw new AssertionError("waited for " + c.getName() + ", have " + current());
    }

    /**
     * Chooses the item that starts with label in the current list.
     */
    public static void choose(String label) {
        List l = (List) current();
        for (int i = 0; i < l.size(); i++) {
            if (l.getString(i).startsWith(label)) {
                l.setSelectedIndex(i, true);
                ((CommandListener) l).commandAction(List.SELECT_COMMAND, l);
                return;
            }
        }
        throw new AssertionError("no item " + label + " in " + l.getTitle());
    }

    /**
     * Presses the command with this label on the current screen.
     */
    public static void press(String label) throws Exception {
        Displayable d = current();
        Method m = Displayable.class.getDeclaredMethod("getCommands", new Class[0]);
        m.setAccessible(true);
        Vector commands = (Vector) m.invoke(d, new Object[0]);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                ((CommandListener) d).commandAction(c, d);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + d.getTitle());
    }

    /**
     * Types text into the field with this label on the current form.
     */
    public static void type(String label, String text) {
        Form f = (Form) current();
        for (int i = 0; i < f.size(); i++) {
            if (f.get(i) instanceof TextField && label.equals(f.get(i).getLabel())) {
                ((TextField) f.get(i)).setString(text);
                return;
            }
        }
        throw new AssertionError("no field " + label);
    }

    /**
     * Selects the entry at index in the choice group with this label on the current form.
     */
    public static void select(String label, int index) {
        Form f = (Form) current();
        for (int i = 0; i < f.size(); i++) {
            if (f.get(i) instanceof ChoiceGroup && label.equals(f.get(i).getLabel())) {
                ((ChoiceGroup) f.get(i)).setSelectedIndex(index, true);
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /**
     * The open session's terminal, its lines joined with newlines.
     */
    public static String screen() throws Exception {
        Field f = MainMenu.class.getDeclaredField("session");
        f.setAccessible(true);
        terminal.VT320 e = ((Session) f.get(null)).emulation;
        StringBuffer sb = new StringBuffer();
        for (int y = 0; y < e.getRows(); y++) {
            StringBuffer line = new StringBuffer();
            for (int x = 0; x < e.getColumns(); x++)
                line.append(e.getChar(x, y));
            sb.append(line.toString().trim()).append('\n');
        }
        return sb.toString();
    }

    /**
     * Waits up to ten seconds for the terminal to show text, and returns the screen.
     */
    public static String waitForText(String text) throws Exception {
        for (int i = 0; i < 200; i++) {
            String s = screen();
            if (s.indexOf(text) >= 0)
                return s;
            Thread.sleep(50);
        }
        throw new AssertionError("waited for \"" + text + "\" in:\n" + screen());
    }
}
