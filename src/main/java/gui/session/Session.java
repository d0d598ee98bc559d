package gui.session;

import app.ServerAlias;
import app.Settings;
import app.UserInfo;
import app.Utilities;

import gui.Activatable;
import gui.MainMenu;
import gui.TextForm;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.TextField;

import kom.Connection;
import kom.ErrorHandler;
import kom.ProtocolException;
import kom.ResponseHandler;
import kom.ServerException;
import kom.async.AsynchronousMessage;
import kom.req.AcceptAsync;
import kom.req.GetTime;
import kom.req.GetVersionInfo;
import kom.req.Login;
import kom.req.LookupZName;
import kom.req.Request;
import kom.req.SetClientVersion;
import kom.req.SetConnectionTimeFormat;

import lang.BaseLanguage;
import lang.Language;

import terminal.Terminal;
import terminal.VT320;

/**
 * The Session class represents a single session on a LysKOM server.
 *
 * A Session has a VT320 emulator as it's displayable container.
 */
public class Session implements Activatable {

    /**
     * The terminal emulation behind the session
     */
    public VT320 emulation;

    private Terminal terminal;

    /**
     * The current connection to the LysKOM server.
     */
    private Connection connection;

    /**
     * This is the thread that connects to the LysKOM server by
     * means of the Connection class.
     */
    private ConnectionThread ct;

    /**
     * The server to log into.
     */
    private ServerAlias hostServer;

    private UserInfo userInfo;

    /**
     * This is the central point of exchange between the events
     * of the user interface and the processing of them.
     */
    private RequestQueue requestQueue;

    /**
     * Cache common information about conferences
     */
    private ConferenceCache confCache;

    private boolean stayConnected;

    public final static boolean beInvisible = true;


    /**
     * This is how long (in milliseconds) the request loop thread
     * should sleep between consecutive runs.
     */
    public final static int rlSleepTime = 100;

    /**
     * All setup happens here, and startup() launches the connection thread, so a Session begins
     * talking to the server as soon as it is built.
     */
    public Session(ServerAlias hostServer) {
        this.hostServer = hostServer;

        // Create empty userInfo to lock against
        userInfo = new UserInfo();

        // This must be true before startup() starts the thread, or requestLoop would exit at once.
        stayConnected = true;

        // Create the request queue
        requestQueue = new RequestQueue();

        // Create the confCache
        confCache = new ConferenceCache(this);

        // Create the terminal emulation
        emulation = new VT320() {
                // Keystrokes in the emulator are dropped. Data reaches the server only through
                // queued requests.
                public void sendData(byte[] toSend, int start, int length)
                throws IOException {
                    // Terminal input is not sent anywhere
                }
                public void beep() {
                    MainMenu.getDisplay().vibrate(200);
                }
            };
        terminal = new Terminal(emulation, this);

        // Let's start
        startup();
    }

    private void startup() {
        // Display the nice welcome message
        emulation.putString(Language.__(BaseLanguage.SESSION_STARTUP) + "\r\n");
        emulation.putString(Language.__(BaseLanguage.SESSION_CONNECTING) + " "
                            + hostServer.host + ".\r\n");
        
        // Initialize a connection to the LysKOM server
        connection = new Connection(hostServer.host, hostServer.port);

        // Start a thread to do the actual connecting
        ct = new ConnectionThread(this);
        // The thread starts before the requests below are queued. They simply wait in the queue
        // until requestLoop pops them, in the order pushed.
        ct.start();

        // Set the time format
        requestQueue.push(new SetConnectionTimeFormat(true), null, null);

        // Accept asynchronous messages
        final int[] WANTED_MESSAGES = {AsynchronousMessage.TYPE_NEW_TEXT_OLD,
                                       AsynchronousMessage.TYPE_SEND_MESSAGE,
                                       AsynchronousMessage.TYPE_REJECTED_CONNECTION,
                                       AsynchronousMessage.TYPE_NEW_TEXT};
        requestQueue.push(new AcceptAsync(WANTED_MESSAGES), null, null);
        GenericAsyncHandler gah = new GenericAsyncHandler(this, emulation);
        connection.addAsyncHandler(Connection.ASYNC_ALL_MESSAGES, gah);

        // Get information about the server
        requestQueue.push(new GetVersionInfo(),
                          new GenericResponseHandler(this, emulation,
                                                     Language.__(BaseLanguage.SESSION_CONNECTED) + " " +
                                                     Language.__(BaseLanguage.SESSION_SERVER_VERSION)), null);

        // Identify the client to the server
        requestQueue.push(new SetClientVersion("LysKOM Midp Client", "0.0.1"));

        // Login or show the form for it
        synchronized(userInfo) {

            System.out.println("autoLogin: "+Settings.autoLogin);
            if(Settings.autoLogin == true) {

                userInfo.username = Settings.loginUsername;
                userInfo.personNumber = Settings.loginPersonNumber;
                userInfo.password = Settings.loginPassword;

                // With a personNumber above zero this logs in directly; otherwise the username is
                // looked up first.
                doLogin();
                activate();
            } else {
                LoginForm loginForm = new LoginForm(this, userInfo, "");
                loginForm.activate(this);
            }
        }

        // A connection that failed before the screen above showed has finished the session
        // already, and its main menu must not stay hidden behind that screen.
        if (!stayConnected)
            MainMenu.goMainMenu();
    }

    // Return a copy of the user info; the data may be stale.
    UserInfo getUserInfo() {
        synchronized(userInfo) {
            return userInfo.copy();
        }
    }


    /**
     * A personNumber of zero or below means the number is not known yet. In that case the name is
     * looked up, and LoginHandler calls doLogin(UserInfo) once exactly one match is found.
     */
    private void doLogin() {
        synchronized(userInfo) {
            LoginHandler loginHandler = new LoginHandler(this, emulation);
            if(userInfo.personNumber <= 0) {
                requestQueue.push(new LookupZName(userInfo.username, true, false), loginHandler, loginHandler);
            } else {
                requestQueue.push(new Login(userInfo.personNumber, userInfo.password, true), loginHandler, loginHandler);
            }
        }
    }

    public void doLogin(UserInfo newConfUserInfo) {
        synchronized(userInfo) {
            // This replaces the stored object instead of copying fields into it.
            userInfo = newConfUserInfo;
            doLogin();
        }
    }

    public void addToRequestQueue(Request request,
                                  ResponseHandler responseHandler,
                                  ErrorHandler errorHandler) {
        requestQueue.push(request, responseHandler, errorHandler);
    }

    public ConferenceCache getConfCache() {
        return confCache;
    }
    

    /**
     * Get current time.
     */
    public void actionSeeTime() {
        CommonHandler commonHandler = new CommonHandler(this, emulation);
        requestQueue.push(new GetTime(),
                          commonHandler, null);
    }

    /**
     * Ask for a text number and print that text.
     */
    public void actionReviewText() {
        (new TextForm(BaseLanguage.ACTION_REVIEW_TEXT, BaseLanguage.ACTION_REVIEW_TEXT_TEXTNO, "", 32,
                      TextField.NUMERIC) {
                public void doOk(String text) {
                    // Input that does not parse becomes text number 0.
                    int textNo = Utilities.parseIntDefault(text, 0);
                    actionReviewText(textNo);
                    this.goBack();
                }
            }).activate(this);
    }
    
    /**
     * Print a text.
     *
     * @param textNo The text number of the (own) text to be printed.
     */
    public void actionReviewText(int textNo) {
        // The handler queues its own GetText and GetTextStat requests in its constructor, so
        // creating it is enough to fetch and print the text.
        TextHandler textHandler = new TextHandler(this, emulation, textNo);
        
    }

    public void activate() {
        terminal.activate();
    }

    public void activate(Activatable o) {
        activate();
    }


    public void error(String errorMsg) {
        // Terminate
        System.out.println(errorMsg);
        finish();
    }

    public void finish() {
        // This works as a once-only flag. The first call disconnects and returns to the main menu;
        // later calls, such as the one from ConnectionThread after error() has already run, do
        // nothing.
        boolean proceed = stayConnected;
        stayConnected = false;

        if (proceed) {
            connection.disconnect();
            MainMenu.goMainMenu();
        }
    }


    /**
     * Send the queued requests, handle their responses and parse
     * the data from the server until the session is finished.
     */
    private void requestLoop() {
        Request request;
        // Sent requests are kept here so that their responses are read back in the order they were
        // sent.
        Vector sentRequests = new Vector();


        while (stayConnected) {
            // Pop a bunch of requests
            while ((request = requestQueue.pop()) != null) {
                try {
                    request.sendRequest(connection);
                } catch (IOException e) {
                    error("Error while sending a request to the server.");
                    continue;
                }
                sentRequests.addElement(request);
            }

            // Parse all the responses that are present
            Enumeration e = sentRequests.elements();
            while (e.hasMoreElements()) {
                request = (Request) e.nextElement();

                try {
                    // A server error goes to the request's own error handler. Protocol errors are
                    // only printed, and I/O errors end the session through error().
                    request.handleResponse(request.response());
                } catch (ServerException se) {
                    request.handleError(se);
                } catch (ProtocolException pe) {
                    System.out.println("Protocol error while getting a " +
                                       "response from the server: " + pe);

                } catch (IOException ioe) {
                    // error() clears stayConnected, so the outer loop stops after this pass.
                    error("Error while getting a response from the server.");
                }
            }
            // Every request sent in this pass has had its response or error handled, so the list
            // starts empty next time.
            sentRequests.removeAllElements();

            // Parse data that's present, and send out buffered data
            try {
                // Asynchronous messages and other buffered input are handled here, between request
                // passes.
                connection.parsePresentData();
            } catch (ProtocolException se) {
                System.out.println("Protocol error while parsing data from " +
                                    "server: " + se);
            } catch (IOException ioe) {
                error("Error while parsing data from server.");
                continue;
            }

            // And then sleep a while
            try {
                // The loop waits 100 ms between passes, so a newly pushed request waits about that
                // long at most before being sent.
                Thread.sleep(rlSleepTime);
            } catch (InterruptedException ie) {
                // Somebody told us to wake up, just go with it.
            }

        }

    }

    /**
     * The connection thread is there to connect to the LysKOM
     * server in the background and then run the request loop.
     */
    private static class ConnectionThread extends Thread {
        private final Session session;

        private ConnectionThread(Session session) {
            this.session = session;
        }

        public void run() {
            try {
                session.connection.connect();
            } catch (Exception e) {
                // A failed connect clears stayConnected, so requestLoop returns at once and
                // finish() below does nothing more.
                session.error("Unable to establish connection.");
            }
            session.requestLoop();

            // This is reached however the loop ends; finish() only acts the first time it is
            // called.
            session.finish();
        }
    }

}
