package gui.session;

import app.UserInfo;

import kom.ErrorHandler;
import kom.ResponseHandler;
import kom.ServerException;
import kom.req.Request;
import kom.response.ArrayResponse;
import kom.response.ConfZInfo;
import kom.response.Response;

import lang.BaseLanguage;
import lang.Language;

import terminal.VT320;

/**
 * A simple handler for the response to LookupZName, or Login if
 * the personNumber is known. Selects between bad password, unknown
 * user and the user-choice ConferenceMenu, as appropriate. Handles
 * the response from <tt>Login</tt>.
 */
public class LoginHandler implements ErrorHandler, ResponseHandler {
    
    private Session session;

    private VT320 emulation;

    public LoginHandler(Session session, VT320 emulation) {
        this.session = session;
        this.emulation = emulation;
    }
    
    /**
     * Both the lookup and the login request use this handler, so the response shape tells them
     * apart. An array of conf-z-info elements can only come from LookupZName; any other response
     * is treated as the login reply.
     */
    public void handleResponse(Response response, Request request) {
        int type = response.getType();
        // An array of conf-z-info elements
        if(type == Response.TYPE_ARRAY
           && ((ArrayResponse) response).elementType == Response.TYPE_CONF_Z_INFO) {
            // It's a lookupZName
            handleLookup((ArrayResponse) response);
        } else {
            // It's a login
            handleLogin(response);
        }
    }

    private void handleLookup(ArrayResponse response) {
        Response[] r = response.response;
        // With no matching name, the user goes back to the login form with a message instead of
        // being logged in.
        if(r.length == 0) {
            // None -- back to login form.
            LoginForm loginForm = new LoginForm(session, session.getUserInfo(),
                                                Language.__(BaseLanguage.LOGINHANDLER_NO_MATCH));
            loginForm.activate(session);
        } else if(r.length == 1) {
            // Exactly one -- go on with it.
            ConfZInfo confZInfo = (ConfZInfo) r[0];

            // getUserInfo returns a copy, so the session's user info changes only when doLogin
            // replaces it below.
            final UserInfo newInfo = session.getUserInfo();
            newInfo.username = confZInfo.name;
            newInfo.personNumber = confZInfo.confNo;
            
            emulation.putString("\r\n" + confZInfo.name + "\r\n");

            // personNumber is now set, so doLogin sends a Login rather than another lookup.
            session.doLogin(newInfo);
        } else {
            // Several -- let user chose which one.
            ConfZInfo[] conferences = new ConfZInfo[r.length];
            for(int i = 0; i < r.length; i++)
                conferences[i] = (ConfZInfo) r[i];

            ConferenceMenu choiceForm = new ConferenceMenu(conferences, session, emulation);

            choiceForm.activate(session);
        }

    }

    private void handleLogin(Response response) {
        // Show the connect string
        emulation.putString(Language.__(BaseLanguage.SESSION_IS_LOGGED_IN) + "\r\n");
    }
    
    /**
     * Every error ends with the login form shown again with a message. Error numbers not listed
     * here are also printed to the console.
     */
    public void handleError(ServerException e, Request request) {
        String errorText = "";
        switch(e.errorNo) {
        case ServerException.INVALID_PASSWORD:
            errorText = Language.__(BaseLanguage.LOGINHANDLER_INVALID_PASSWORD); break;
        case ServerException.CONFERENCE_ZERO:
        case ServerException.UNDEFINED_PERSON:
            errorText = Language.__(BaseLanguage.LOGINHANDLER_WRONG_PERSON); break;
        case ServerException.LOGIN_DISALLOWED:
            errorText = Language.__(BaseLanguage.LOGINHANDLER_LOGIN_DISALLOWED); break;
        default:
            errorText = Language.__(BaseLanguage.GENERIC_ERROR);
            System.out.println(e);
            break;
        }

        LoginForm loginForm = new LoginForm(session, session.getUserInfo(), errorText);
        loginForm.activate(session);        
    }
    
}
