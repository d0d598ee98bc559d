package gui.session;

import app.Time;

import java.util.Calendar;

import kom.ErrorHandler;
import kom.ResponseHandler;
import kom.ServerException;
import kom.req.Request;
import kom.response.KOMTime;
import kom.response.Response;

import lang.BaseLanguage;
import lang.Language;

import terminal.VT320;

public class CommonHandler
    implements ErrorHandler, ResponseHandler
//-------------------------------------------------------------------------
//
//  Handles responses common to the session, such as the server time,
//  by printing them to the terminal.
//
{
    private Session session;
    private VT320 emulation;

    //  CommonHandler Constructor

    public CommonHandler(Session pSession,
                         VT320 pEmulation)
    //-------------------------------------
    {
        session = pSession;
        emulation = pEmulation;
    }

    //
    //  handleResponse -- print recognized responses
    //

    public void handleResponse(Response r, Request req)
    //-------------------------------------------
    {
        // Only KOMTime responses are printed; every other response passes without output.
        switch (r.getType()) {

            //
            //  KOMTime:  print the server time in human readable form
            //

            case Response.TYPE_KOM_TIME:
                handleGetTime((KOMTime) r);
                break;
        }
    }

    //
    //  handleGetTime
    //

    private void handleGetTime(KOMTime p)
    //-----------------------------------
    {
        // The weekday and time are both formatted from this Calendar, and the line ends in CR LF
        // for the terminal.
        Calendar c = p.toCalendar();
        emulation.putString(
              Language.__(BaseLanguage.COMMONHANDLER_THE_TIME_IS) + " " +
              Time.getWeekdayString(c) + " " +
              Time.standardTimeString(c) + " " +
              "(" + Language.__(BaseLanguage.COMMONHANDLER_SERVER_TIME) + ")" + "\r\n"
        );
    }

    //
    //  handleError -- errors are ignored
    //

    public void handleError(ServerException E, Request req)
    //-------------------
    {
    }
}
