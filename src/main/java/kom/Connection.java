/*
 * Client end of a text protocol over a MIDP stream socket. connect opens the streams, sends the
 * identification string, checks the greeting and creates the request, response and error queues,
 * so it must run before any request is registered. A caller registers a Request to get an ID, then
 * waitAndDequeue reads and dispatches server messages until that ID's reply or error arrives: '='
 * replies are parsed by the matching Request, '%' errors are queued as code/status pairs, and ':'
 * asynchronous messages go to registered handlers. All reads go through the receive buffer rb, and
 * the public parse helpers let Request and Response objects read their own fields from this
 * connection.
 */
package kom;

import app.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.StreamConnection;

import kom.async.AsynchronousMessage;
import kom.req.Request;
import kom.response.Response;

public class Connection {
    private StreamConnection socket;
    private InputStream in;
    private OutputStream out;
    private String host;
    private int port;
    /**
     * Receive buffer: the unread bytes are rb[rbPosition] up to rb[rbLength - 1];
     * addDataToReceiveBuffer replaces the array and ensureReceiveBufferSize fills it.
     */
    private byte[] rb;
    private int rbLength = 0;
    private int rbPosition = 0;
    /**
     * Last ID handed out; connect resets it to 0, so the first request after a connect gets ID 1.
     */
    private int requestID = 0;
    /**
     * Requests still awaiting a reply, keyed by Integer ID; parseResponse and parseError remove an
     * entry when its reply or error arrives.
     */
    private Hashtable requestQueue;
    private Hashtable responseQueue;
    private Hashtable errorQueue;
    /**
     * Message code to a Vector of AsyncHandler; created in the constructor rather than in connect,
     * so registrations survive a reconnect.
     */
    private Hashtable asyncHandlers;

    public static final int ASYNC_ALL_MESSAGES = -1;
    /**
     * Key under which handlers are called for every asynchronous message, whatever its code.
     */
    private static final Integer asyncAllMessages = new Integer(ASYNC_ALL_MESSAGES);

    /**
     * Byte counters; connect does not reset them, so they add up over all connections made by this
     * object.
     */
    public int nBytesSent = 0;
    public int nBytesReceived = 0;


    /**
     * Only stores the address; nothing touches the network until connect.
     */
    public Connection(String host, int port) {
        this.host = host;
        this.port = port;
        asyncHandlers = new Hashtable();
    }


    public static final String USERNAME = "phone";
    
    public void connect() throws IOException {
        socket = (StreamConnection)Connector.open("socket://" + host + ":" + port, Connector.READ_WRITE, false); 
        in = ((InputConnection)socket).openDataInputStream();
        out = ((OutputConnection)socket).openDataOutputStream();

        requestID = 0;
        requestQueue = new Hashtable();
        responseQueue = new Hashtable();
        errorQueue = new Hashtable();

        // handshake: identify the client to the server
        String userAgent = USERNAME + "%" + System.getProperty("microedition.platform");
        // The identification is sent as a length-prefixed string; for a platform property "abc"
        // the agent is "phone%abc", nine characters, so "A9Hphone%abc\n" is sent.
        sendString("A" + userAgent.length() + "H" + userAgent + "\n");

        // Blocks until exactly seven bytes are buffered, then compares them with the expected
        // greeting.
        String t = receiveString(7); // LysKOM\n
        if (!t.equals("LysKOM\n")) {
            // Closes the streams and socket before throwing, so a failed handshake leaves no open
            // connection.
            disconnect();
            System.out.println("Did not receive LysKOM!");
            throw new IOException("Did not receive LysKOM");
        }
    }

    /**
     * Close errors are ignored and the stream fields are set to null whether or not closing
     * worked.
     */
    public void disconnect() {
        try {
            // Streams that were never opened are null when the connection could not be made.
            if (in != null) in.close();
            if (out != null) out.close();
            if (socket != null) socket.close();
        } catch (IOException e) {
        }
        in = null;
        out = null;
        socket = null;

        System.out.println("Bytes sent: " + nBytesSent);
        System.out.println("Bytes received: " + nBytesReceived);
    }



    /**
     * Handlers are appended in registration order, and the same handler can be added twice and
     * will then be called twice; pass ASYNC_ALL_MESSAGES to receive every message.
     */
    public void addAsyncHandler(int asyncMessage, AsyncHandler a) {
        Integer key = new Integer(asyncMessage);
        if (asyncHandlers.containsKey(key)) {
            Vector v = (Vector)asyncHandlers.get(key);
            v.addElement(a);
        } else {
            Vector v = new Vector();
            v.addElement(a);
            asyncHandlers.put(key, v);
        }
    }


    /**
     * Needs a prior connect, since requestQueue is created there; the returned ID is what the
     * server's reply or error carries back.
     */
    public int registerRequest(Request req) {
        requestID++;
        requestQueue.put(new Integer(requestID), req);
        return requestID;
    }


    /**
     * While waiting, parseServerMessage may store replies to other IDs and run asynchronous
     * handlers; the reply for this ID is removed once returned, and an error entry becomes a
     * ServerException with its code and status.
     */
    public Response waitAndDequeue(int id) throws IOException, ServerException, ProtocolException {
        Integer key = new Integer(id);
        while (     (!responseQueue.containsKey(key))
                 && (!errorQueue.containsKey(key)) ) {
            parseServerMessage();
        }

        if (responseQueue.containsKey(key)) {
            Response r = (Response)responseQueue.get(key);
            responseQueue.remove(key);
            return r;
        } else {
            BasicIntInt e = (BasicIntInt)errorQueue.get(key);
            errorQueue.remove(key);
            System.out.println("Server Error, number: " + e.theInt1 + " status: " + e.theInt2);
            throw new ServerException(e.theInt1, e.theInt2);
        }
    }


    public void parsePresentData() throws IOException, ProtocolException {
        char c;
        // Data already read into the buffer counts too, or a message read along with another
        // waits for the next data to arrive.
        while (in.available() > 0 || rbPosition < rbLength) {
            // Drains complete messages without waiting for new ones once both the socket and the
            // buffer are empty; a message only partly received still blocks until its rest
            // arrives.
            c = receiveChar();
            if (Utilities.charArrayContains(whitespace, c)) {
                ;
            } else if (c == '=') {
                parseResponse();
            } else if (c == '%') {
                parseError();
            } else if (c == ':') {
                parseAsynchronousMessage();
            } else {
                throw new ProtocolException("erroneous data");
            }
        }
    }


    /**
     * Blocks until one whole server message has been read and dispatched.
     */
    void parseServerMessage() throws IOException, ProtocolException {
        switch (parseFirstNonWs()) {
        case '=':
            parseResponse();
            break;
        case '%':
            parseError();
            break;
        case ':':
            parseAsynchronousMessage();
            break;
        default:
            throw new ProtocolException("erroneous data");
        }
    }


    /**
     * The leading '=' is already consumed; the matching Request reads its own payload, and the
     * parsed Response waits in responseQueue for waitAndDequeue. An unknown ID is only logged.
     */
    void parseResponse() throws IOException, ProtocolException {
        int rid = parseInt();
        Integer rkey = new Integer(rid);
        if (requestQueue.containsKey(rkey)) {
            Response r = ((Request)requestQueue.get(rkey)).parseResponse();
            requestQueue.remove(rkey);
            responseQueue.put(rkey, r);
        } else {
            System.out.println("parseResponse(): BadRequestId " + rkey);
        }
        return;
    }


    /**
     * The leading '%' is already consumed; "%3 11 5" reads ID 3, code 11 and status 5, and stores
     * the pair under key 3, which waitAndDequeue(3) turns into ServerException(11, 5).
     */
    void parseError() throws IOException, ProtocolException {
        int rid = parseInt();
        Integer rkey = new Integer(rid);
        int ee = parseInt();
        int es = parseInt();
        if (requestQueue.containsKey(rkey)) {
            requestQueue.remove(rkey);
            errorQueue.put(rkey, new BasicIntInt(ee, es));
        } else {
            System.out.println("parseError(): BadRequestId " + rkey);
        }
        return;
    }


    /**
     * Reads two integers, the first mid and the second the message code;
     * AsynchronousMessage.create returns null for a code it does not know.
     */
    void parseAsynchronousMessage() throws IOException, ProtocolException {
        int mid = parseInt();
        int code = parseInt();

        AsynchronousMessage m = AsynchronousMessage.create(code);

        if (m == null) {
            // Unknown asynchronous message: mid is its number of parameters.
            for (int i = 0; i < mid; i++) {
                // With mid 2 and parameters "5 3Habc", the first call reads "5" and stops at the
                // space, and the second reads "3", meets 'H' and consumes the three bytes "abc".
                skipParameter(parseFirstNonWs());
            }
        } else {
            m.parse(this);

            // call users' handlers.
            Integer key = new Integer(code);
            // Handlers for this exact code run first, then the catch-all ones; a handler
            // registered both ways sees the message twice.
            if (asyncHandlers.containsKey(key)) {
                Vector handlers = (Vector)asyncHandlers.get(key);
                Enumeration e = handlers.elements();
                while (e.hasMoreElements()) {
                    AsyncHandler a = (AsyncHandler)e.nextElement();
                    a.handleMessage(m);
                }
            }
            if (asyncHandlers.containsKey(asyncAllMessages)) {
                Vector handlers = (Vector)asyncHandlers.get(asyncAllMessages);
                Enumeration e = handlers.elements();
                while (e.hasMoreElements()) {
                    AsyncHandler a = (AsyncHandler)e.nextElement();
                    a.handleMessage(m);
                }
            }
        }

    }


    /**
     * Skips one parameter that starts with c: a number, a string nH..., or a whole array block
     * { ... } or *.
     */
    private void skipParameter(char c) throws IOException {
        // Nested blocks are skipped by recursion until the matching closing brace.
        if (c == '{') {
            for (c = parseFirstNonWs(); c != '}'; c = parseFirstNonWs())
                skipParameter(c);
        } else if (c != '*') {
            String s = "";
            // Collects a number, sign, dot or exponent characters; the character that ends the run
            // has already been consumed.
            while (Utilities.charArrayContains(doubleChars, c)) {
                s += c;
                c = receiveChar();
            }
            // Only an 'H' right after the number marks a string; parseIntDefault yields 0 for text
            // that is not an integer, so nothing more is read then.
            if (c == 'H')
                receiveString(Utilities.parseIntDefault(s, 0));
        }
    }


    /**
     * Creates an empty Response of the given type and lets it read its fields from this
     * connection.
     */
    public Response parseObject(int type) throws IOException, ProtocolException {
        Response o = Response.create(type);
        o.parse(this);
        return o;
    }


    public Response parseObject(Response o) throws IOException, ProtocolException {
        o.parse(this);
        return o;
    }


    /**
     * Like parseObject, but calls the two-argument parse with true.
     */
    public Response parseOldObject(int type) throws IOException, ProtocolException {
        Response o = Response.create(type);
        o.parse(this, true);
        return o;
    }


    public Response parseOldObject(Response o) throws IOException, ProtocolException {
        o.parse(this, true);
        return o;
    }



    /**
     * An array is a count followed by '{' elements '}' or by '*'; "2 { a b }" yields two
     * Responses, while "3 *" and "0 *" both yield an empty array. A count of 0 must be followed by
     * '*', otherwise a ProtocolException is thrown.
     */
    public Response[] parseArray(int type) throws IOException, ProtocolException {
        char c;
        int size = parseInt();
        if (size > 0) {
            c = parseFirstNonWs();
            if (c == '*') {
                return new Response[0];
            } else if (c == '{') {
                Vector parsed = new Vector();
                for (int i = 0; i < size; i++) {
                    Response o = Response.create(type);
                    o.parse(this);
                    parsed.addElement(o);
                }
                c = parseFirstNonWs();
                if (c == '}') {
                    // The elements are collected in a Vector and then copied into a typed array of
                    // the same length.
                    Response[] objects = new Response[parsed.size()];
                    parsed.copyInto(objects);
                    return objects;
                } else {
                    throw new ProtocolException("erroneous end of array: " + c);
                }
            } else {
                throw new ProtocolException("erroneous start of array: " + c);
            }
        } else {
            c = parseFirstNonWs();
            if (c == '*') {
                return new Response[0];
            } else {
                throw new ProtocolException("erroneous empty array: " + c);
            }
        }
    }


    /**
     * Leading whitespace is skipped only before the first digit, and one character after the last
     * digit is read and dropped; size 3 with "101 " gives {true, false, true} and consumes the
     * space.
     */
    public boolean[] parseBitstring(int size) throws IOException, ProtocolException {
        boolean[] bits = new boolean[size];
        char c = parseFirstNonWs();
        for (int i = 0; i < size; i++) {
            if (c == '0') {
                bits[i] = false;
            } else if (c == '1') {
                bits[i] = true;
            } else {
                throw new ProtocolException("erroneous bitstring: " + c);
            }
            c = receiveChar();
        }
        return bits;
    }


    /**
     * Blocks until a non-whitespace byte arrives and consumes it.
     */
    public char parseFirstNonWs() throws IOException {
        char c = receiveChar();
        while (Utilities.charArrayContains(whitespace, c)) {
            c = receiveChar();
        }
        return c;
    }


    /**
     * Returns the consumed character that ended the digits; "12H" gives (12, 'H'), and input with
     * no leading digit, such as "-5", gives 0 with '-'.
     */
    public BasicIntChar parseIntAndNext() throws IOException {
        char c = parseFirstNonWs();
        String s = "";
        while (Utilities.charArrayContains(digits, c)) {
            s += c;
            c = receiveChar();
        }
        return (new BasicIntChar(Utilities.parseIntDefault(s, 0), c));
    }


    /**
     * The terminating character is discarded, which is fine when it is the separator after a
     * number.
     */
    public int parseInt() throws IOException {
        return parseIntAndNext().theInt;
    }


    /**
     * Accepts a sign, dot and exponent; text that does not parse gives 0.0, and the terminating
     * character is consumed.
     */
    public double parseDouble() throws IOException {
        char c = parseFirstNonWs();
        String s = "";
        while (Utilities.charArrayContains(doubleChars, c)) {
            s += c;
            c = receiveChar();
        }
        return Utilities.parseDoubleDefault(s, 0.0);
    }


    /**
     * Strings are a byte count, 'H', then that many bytes; "5Hhello" yields "hello", and any other
     * character after the count is a ProtocolException.
     */
    public String parseString() throws IOException, ProtocolException {
        BasicIntChar b = parseIntAndNext();
        if (b.theChar == 'H') {
            return receiveString(b.theInt);
        } else {
            throw new ProtocolException("erroneous string");
        }
    }


    /**
     * Counts bytes in the platform default encoding, and flushes on every call so the server gets
     * the text at once.
     */
    public void sendString(String s) throws IOException {
        nBytesSent += s.getBytes().length;
        out.write(s.getBytes());
        out.flush();
    }




    private void addDataToReceiveBuffer(byte[] b, int len) {
        // Keeps only the unread tail: with rbLength 10, rbPosition 7 and 5 new bytes, the new
        // array holds 3 + 5 = 8 bytes and rbPosition returns to 0.
        int nLeft = Math.max(0, rbLength - rbPosition);
        byte[] newrb = new byte[nLeft + len];
        if (nLeft > 0) {
            System.arraycopy(rb, rbPosition, newrb, 0, nLeft);
        }
        System.arraycopy(b, 0, newrb, nLeft, len);
        rb = newrb;
        rbPosition = 0;
        rbLength = nLeft + len;
    }


    private static final int MIN_DATA = 128;
    private static final int MAX_DATA = 4096;
    private static byte[] data = new byte[MAX_DATA];
    /**
     * Reads until at least size bytes are unread; data is a static scratch array that is copied
     * into rb after each read.
     */
    private void ensureReceiveBufferSize(int size) throws IOException {
        int n = rbLength - rbPosition;
        while (n < size) {
            // Each read asks for the missing bytes, but at least 128 and at most 4096; needing
            // 5000 with nothing buffered asks for 4096, then for 904 if the first read filled it.
            int len = Math.min(Math.max(size - n, MIN_DATA), MAX_DATA);
            int nread = in.read(data, 0, len);
            nBytesReceived += nread;

            // No data at all: give up instead of looping forever.
            if (nread <= 0) {
                throw new IOException("No data read.");
            }

            addDataToReceiveBuffer(data, nread);
            n = rbLength - rbPosition;
        }
    }


    /**
     * Blocks until i bytes are buffered and decodes them with the platform default encoding.
     */
    private String receiveString(int i) throws IOException {
        ensureReceiveBufferSize(i);

        String s;
        byte[] b = new byte[i];
        System.arraycopy(rb, rbPosition, b, 0, i);
        rbPosition += i;
        s = new String(b);

        return s;
    }


    /**
     * Decodes a single byte on its own, so each byte read becomes one char.
     */
    private char receiveChar() throws IOException {
        ensureReceiveBufferSize(1);

        String s;
        byte[] b = new byte[1];
        b[0] = rb[rbPosition];
        rbPosition += 1;
        s = new String(b);

        return s.charAt(0);
    }


    /**
     * Separators skipped between tokens and between messages.
     */
    public final char[] whitespace = { ' ', '\t', '\r', '\n' };

    public final char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

    /**
     * Characters of a number or a decimal number; skipParameter also uses them to find the length
     * before 'H'.
     */
    public final char[] doubleChars = { '0', '1', '2', '3', '4', '5', '6',
                                        '7', '8', '9', 'e', 'E', '.', '-',
                                        '+', };

    /**
     * Error code and status pair stored in errorQueue.
     */
    public class BasicIntInt {
        public int theInt1 = 0;
        public int theInt2 = 0;

        public BasicIntInt() {
        }

        public BasicIntInt(int i1, int i2) {
            theInt1 = i1;
            theInt2 = i2;
        }
    }

    /**
     * Parsed integer plus the character that ended it, so callers such as parseString can check
     * for 'H'.
     */
    public class BasicIntChar {
        public int  theInt  = 0;
        public char theChar = ' ';

        public BasicIntChar() {
        }

        public BasicIntChar(int i, char c) {
            theInt  = i;
            theChar = c;
        }
    }
}
