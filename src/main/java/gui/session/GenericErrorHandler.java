package gui.session;

import kom.ErrorHandler;
import kom.ServerException;
import kom.req.Request;

import terminal.VT320;

public class GenericErrorHandler
    implements ErrorHandler
//---------------------------------------------------------------------------
//
//  Prints server errors to the terminal emulator, optionally preceded
//  by a leading text.
//
{
    private Session session;
    private VT320 emulation;
    private String text;

    public GenericErrorHandler(Session session, VT320 emulation, String text) {
        this.session  = session;
        this.emulation = emulation;
        this.text = text;  // set the default
    }
    /**
     * Define a text error label to show for failed requests.
     */
    public GenericErrorHandler setText(String text) {
        // Returns this so a handler can be relabelled inline.
        this.text = text;
        return this;
    }
    public void handleError(ServerException e, Request r)
    //---------------------------------------------------
    {
		// Null or empty text prints only the error, with no leading space.
		if (text!=null && text.length() != 0) { // optional leading text
        	emulation.putString(text + " " + e.toString() + "\r\n");
		}
		else {
        	emulation.putString(e.toString() + "\r\n");
		}
    }
}
