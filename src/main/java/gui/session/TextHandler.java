package gui.session;

import app.LineGenerator;
import app.Time;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import kom.ErrorHandler;
import kom.ResponseHandler;
import kom.ServerException;
import kom.req.GetText;
import kom.req.GetTextStat;
import kom.req.Request;
import kom.response.Conference;
import kom.response.CookedMiscInfo;
import kom.response.MiscInfo;
import kom.response.Response;
import kom.response.StringResponse;
import kom.response.TextStat;
import kom.response.Uconference;

import lang.BaseLanguage;
import lang.Language;

import terminal.VT320;

/**
 * Handles the steps needed to display a text. Ask for a
 * GetText and a GetTextStat with itself as the handler. Change
 * the states of the internal data in its response/error handling
 * methods and call the handleText() method in turn.
 *
 * In order to display a text we need to poll several other
 * pieces of data before we may display it.
 */
public class TextHandler implements ErrorHandler, ResponseHandler,
                                    ConferenceCallback {
    private Session session;
    
    private VT320 emulation;

    /**
     * The number of the original text to fetch.
     */
    private int textNo;
    
    /**
     * The text stats for the original text.
     */
    private TextStat textStat;

    /**
     * The original text.
     */
    private String text;
    
    /**
     * Stores info about the conferences referenced in commentInList,
     * commentToList and the recipient lsts.
     */
    private Hashtable confInfo;

    /**
     * The number of conferences we have already got.
     */
    private int nConfGot;
    
    /**
     * The number of conferences we want to get before we may display
     * the text. This number might change, so we can't rely on just
     * decrementing it.
     */
    private int nConfWant;

    /**
     * Stores data about the other texts referenced in commentInList and
     * commentToList.
     */
    private Hashtable otherTextStats;

    /**
     * The number of text stats we have already got.
     */
    private int nTextStatGot;

    /**
     * The number of text stats we want, but the number may
     * change.
     */
    private int nTextStatWant;
    

    /**
     * Both wanted counters start at 100000, so handleText cannot display anything before the real
     * counts are known from the text stat.
     */
    public TextHandler(Session session, VT320 emulation, int textNo) {
        this.session = session;
        this.emulation = emulation;

        // Initialize internal data
        this.textNo = textNo;
        textStat = null;
        text = null;

        confInfo = new Hashtable();
        nConfGot = 0;
        nConfWant = 100000;

        otherTextStats = new Hashtable();
        nTextStatGot = 0;
        nTextStatWant = 100000;

        // Start the stuff
        this.session.addToRequestQueue(new GetText(this.textNo), this, this);
        this.session.addToRequestQueue(new GetTextStat(this.textNo), this, this);
    }

    public synchronized void handleResponse(Response response, Request request) {
        switch (response.getType()) {
            case Response.TYPE_STRING:
                text = ((StringResponse) response).response;
                text.trim();
                break;

            case Response.TYPE_TEXT_STAT:
                // The first text stat to arrive belongs to textNo itself. The constructor queues
                // it, and the stats for referenced texts are queued only after it arrives; later
                // stats are for those referenced texts.
                if (textStat == null) {

                    // Prepare for getting the other stats
                    textStat = (TextStat) response;
                    getConfInfo();
                    getTextInfo();

                } else {

                    // Store this stat in our hash
                    Integer textNoInt = new Integer(
                                            ((GetTextStat) request).textNumber);
                    TextStat ts = (TextStat) response;
                    otherTextStats.put(textNoInt, response);
                    nTextStatGot++;

                    // Get author of the other text
                    nConfWant++;
                    session.getConfCache().getUconfStat(ts.author, this);
                }
                break;

            default:
                break;
        }

        handleText();
        
    }

    /**
     * Get conference names and other information in the
     * TextStat.
     */
    private synchronized void getConfInfo() {
        // Sanity check
        if (textStat == null) {
            return;
        }

        // Quick reference to the misc info
        Vector mis = textStat.miscInfo.recipientList;

        // Get the info for each recipient
        nConfWant = mis.size() + 1;
        session.getConfCache().getUconfStat(textStat.author, this);
        for (Enumeration e = mis.elements(); e.hasMoreElements(); ) {
            CookedMiscInfo.MIRecipient mir =
                        (CookedMiscInfo.MIRecipient) e.nextElement();
            session.getConfCache().getUconfStat(mir.recipient, this);
        }

    }

    /**
     * Get the stats for the texts referenced in TextStat.
     */
    private synchronized void getTextInfo() {
        // Sanity check
        if (textStat == null) {
            return;
        }

        // Quick references to the misc infos
        Vector cil = textStat.miscInfo.commentInList;
        Vector ctl = textStat.miscInfo.commentToList;

        // Tell how much stuff we wants
        nTextStatWant = cil.size() + ctl.size();

        // Ask for textStats with this as the handler
        for (Enumeration e = cil.elements(); e.hasMoreElements(); ) {
            CookedMiscInfo.MICommentIn ci =
                (CookedMiscInfo.MICommentIn) e.nextElement();
            session.addToRequestQueue(new GetTextStat(ci.textNo), this, this);
        }
        for (Enumeration e = ctl.elements(); e.hasMoreElements(); ) {
            CookedMiscInfo.MICommentTo ct =
                (CookedMiscInfo.MICommentTo) e.nextElement();
            session.addToRequestQueue(new GetTextStat(ct.textNo), this, this);
        }

    }

    /**
     * Display the text if possible.
     */
    private synchronized void handleText() {
        
        // Sanity check
        if (textStat == null ||
            text == null ||
            nConfGot != nConfWant ||
            nTextStatGot != nTextStatWant) {
            return;
        }

        // Ok, now create the text to show.
        nConfGot = 100000;
        nTextStatGot = 100000;

        // 1. Write info about text
        Uconference author = (Uconference) confInfo.get(new Integer(textStat.author));
        String s = textNo + " "
                    + Time.standardTimeString(textStat.creationTime.toCalendar())
                    + " " + author.name + "\r\n";

        // 2. Write who this text is comment to.
        for (Enumeration e = textStat.miscInfo.commentToList.elements(); e.hasMoreElements(); ) {
            CookedMiscInfo.MICommentTo ct =
                (CookedMiscInfo.MICommentTo) e.nextElement();
            // handleText waits for all comment-to and comment-in stats; one that could not be
            // read is missing, and its line has no author.
            TextStat ts = (TextStat) otherTextStats.get(new Integer(ct.textNo));
            s += Language.__(BaseLanguage.TEXTHANDLER_COMMENT_TO_TEXT) + " " + ct.textNo;
            if (ts != null)
                s += " " + Language.__(BaseLanguage.TEXTHANDLER_COMMENT_BY) + " "
                     + ((Uconference) confInfo.get(new Integer(ts.author))).name;
            s += "\r\n";
        }
        
        // 3. Write who this text is sent to.
        String toString = "";
        String ccString = "";
        String bccString = "";
        // Recipients are grouped into to, cc and bcc lines in that order, whatever order they are
        // listed in. Other recipient types print nothing.
        for (Enumeration e = textStat.miscInfo.recipientList.elements();
                e.hasMoreElements(); ) {
            CookedMiscInfo.MIRecipient mir =
                (CookedMiscInfo.MIRecipient) e.nextElement();
            Uconference r = (Uconference) confInfo.get(new Integer(mir.recipient));
            switch (mir.type) {
            case MiscInfo.RECIPIENT:
                toString += Language.__(BaseLanguage.TEXTHANDLER_RECIPIENT) + ": " + r.name + "\r\n"; break;
            case MiscInfo.CC_RECIPIENT:
                ccString += Language.__(BaseLanguage.TEXTHANDLER_CC_RECIPIENT) + ": " + r.name + "\r\n"; break;
            case MiscInfo.BCC_RECIPIENT:
                bccString += Language.__(BaseLanguage.TEXTHANDLER_BCC_RECIPIENT) + ": " + r.name + "\r\n"; break;
            }
        }
        s += toString + ccString + bccString;

        // 4. The subject line...
        LineGenerator lg = new LineGenerator(text);
        s += Language.__(BaseLanguage.TEXTHANDLER_SUBJECT) + ": " + lg.nextLine()
             + "\r\n";
        s += "--------------------\r\n";
        while(lg.hasMoreLines()) {
            s += lg.nextLine() + "\r\n";
        }

        // 5. Signature
        Uconference ua = (Uconference) confInfo.get(new Integer(textStat.author));
        s += "(" + textNo + ") /" + ua.name + "/" + "\r\n";

        // 6. Write which texts are comments to this one.
        for (Enumeration e = textStat.miscInfo.commentInList.elements(); e.hasMoreElements(); ) {
            CookedMiscInfo.MICommentIn ci =
                (CookedMiscInfo.MICommentIn) e.nextElement();
            TextStat ts = (TextStat) otherTextStats.get(new Integer(ci.textNo));
            s += Language.__(BaseLanguage.TEXTHANDLER_COMMENT_IN_TEXT) + " " + ci.textNo;
            if (ts != null)
                s += " " + Language.__(BaseLanguage.TEXTHANDLER_COMMENT_BY) + " "
                     + ((Uconference) confInfo.get(new Integer(ts.author))).name;
            s += "\r\n";
        }
               
        // That's it, display the text
        emulation.putString(s);
    }


    public synchronized void handleError(ServerException error, Request request) {
        // A referenced text that cannot be read counts as got, so the text itself still shows.
        if (textStat != null && request instanceof GetTextStat) {
            nTextStatGot++;
            handleText();
            return;
        }
        // Any other error only prints something. The counters stay unchanged.
        switch (error.errorNo) {
            case ServerException.NO_SUCH_TEXT:
            case ServerException.TEXT_ZERO:
                emulation.putString(Language.__(BaseLanguage.TEXTHANDLER_NO_SUCH_TEXT) + "\r\n");
                break;
            default:
                System.out.println(error);
                break;
        }
    }

    public void conferenceResult(int confNo, Conference conf) {};


    /**
     * The conference cache calls this for the author, each recipient and each referenced author. A
     * conference number that repeats overwrites the same entry but still counts once per call
     * toward nConfWant.
     */
    public synchronized void uconferenceResult(int confNo, Uconference uconf) {
        Integer i = new Integer(confNo);
        confInfo.put(i, uconf);
        nConfGot++;
        handleText();
    }


}
