import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import kom.req.Request;

/**
 * Test helper: a plain protocol A connection to the lyskomd on localhost, logged in as the
 * administrator, person 5, for making persons, conferences, texts and messages.
 */
public class Kom {
    private Socket socket;
    private InputStream in;
    private OutputStream out;
    private int id;

    public Kom() throws IOException {
        socket = new Socket("localhost", 4894);
        in = new BufferedInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        out.write("A4Htest\n".getBytes("ISO-8859-1"));
        if (!readLine().equals("LysKOM"))
            throw new IOException("not a LysKOM server");
        call("62 5 " + Request.getHollerith("gazonk") + " 0");
    }

    private String readLine() throws IOException {
        StringBuffer sb = new StringBuffer();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0)
                throw new IOException("connection closed");
            sb.append((char) c);
        }
        return sb.toString();
    }

    /**
     * Sends one call and returns what follows "=id" in its reply; an error reply throws.
     */
    public String call(String request) throws IOException {
        int n = ++id;
        out.write((n + " " + request + "\n").getBytes("ISO-8859-1"));
        while (true) {
            String line = readLine();
            if (line.startsWith("=" + n))
                return line.substring(("=" + n).length()).trim();
            if (line.startsWith("%" + n))
                throw new IOException("error reply " + line);
        }
    }

    public int createPerson(String name, String password) throws IOException {
        return Integer.parseInt(call("89 " + Request.getHollerith(name) + " "
                                     + Request.getHollerith(password) + " 00000000 0 { }"));
    }

    public int createConference(String name) throws IOException {
        return Integer.parseInt(call("88 " + Request.getHollerith(name) + " 0000 0 { }"));
    }

    public void addMember(int conf, int person) throws IOException {
        call("100 " + conf + " " + person + " 100 1 00000000");
    }

    /**
     * miscInfo is the misc-info list's body, such as "0 6 1 7" for recipient 6 and cc 7.
     */
    public int createText(String text, String miscInfo) throws IOException {
        int n = miscInfo.trim().split(" +").length / 2;
        return Integer.parseInt(call("86 " + Request.getHollerith(text) + " " + n
                                     + " { " + miscInfo + " } 0 { }"));
    }

    public void sendMessage(int recipient, String message) throws IOException {
        call("53 " + recipient + " " + Request.getHollerith(message));
    }

    /**
     * How many sessions are logged in as person, visible or not.
     */
    public int sessionsOf(int person) throws IOException {
        String[] t = call("83 1 1 0").split(" ");
        int n = 0;
        // Six fields an entry after the count and "{"; no client here sets what-am-i-doing.
        for (int i = 2; i + 1 < t.length; i += 6)
            if (Integer.parseInt(t[i + 1]) == person)
                n++;
        return n;
    }

    public void close() throws IOException {
        socket.close();
    }
}
