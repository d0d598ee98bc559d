package gui.session;

import kom.ResponseHandler;
import kom.req.Request;
import kom.response.Response;

import terminal.VT320;

/**
 * Prints responses to the terminal emulator.  The leading text can be
 * changed with setText, so a single handler can be reused.
 */
public class GenericResponseHandler
    implements ResponseHandler
//---------------------------------------------------------------------------
{
    private Session session;
    private VT320 emulation;
    private String text;

    public GenericResponseHandler(Session session, VT320 emulation, String text) {
        this.session  = session;
        this.emulation = emulation;
        this.text = text;  // set the default
    }
    public GenericResponseHandler setText(String text) {
        this.text = text;
        return this;
    }
    public void handleResponse(Response r, Request req)
    //-------------------------------------------
    {
        String txt = ""; // Assume there is no defined leading text
        // Example: text "Done" gives "Done <response>\r\n", or "Done\r\n" for nullResponse; empty
        // text with nullResponse gives just "\r\n".
        if (text!=null && text.length() > 0) { // the label has to have a length of one or more to be used
            txt += text; //add the leading text label
            // nullResponse is compared by reference, so only that shared instance counts as empty.
            if (r != Request.nullResponse)
                txt += " "; //add a space between the text and the response
        }
        if (r != Request.nullResponse) txt += r.toString(); // an empty response adds nothing
        txt += "\r\n"; 
        
        emulation.putString(txt);
    }
}
