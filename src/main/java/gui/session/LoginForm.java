package gui.session;

import app.UserInfo;

import gui.CommandHandler;
import gui.StandardForm;

import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import lang.BaseLanguage;
import lang.Language;

public class LoginForm
    extends StandardForm
//---------------------------------------------------------------------------
//
//  Form for the user to login with a name and password
//
{
    Session session;  // Session to handle the login

    /**
     * Field initializers run after the superclass constructor, so the labels use the language
     * current at construction.
     */
    protected TextField tfUsername =
        new TextField(Language.__(BaseLanguage.LOGINFORM_USERNAME), "", 128, TextField.ANY);
    protected TextField tfPassword =
        new TextField(Language.__(BaseLanguage.LOGINFORM_PASSWORD), "", 64, TextField.PASSWORD);

    //  LoginForm Constructor
    //

    public LoginForm(Session pSession, UserInfo ui, String messageText)
    //----------------------------------------
    {
        super(Language.__(BaseLanguage.LOGINFORM_TITLE));
        // messageText must not be null; an empty string adds no message item.
        session = pSession;

        //
        //  If a message is specified, display it above the two
        //  fields (username and password)
        //


        if (messageText.length() > 0)
            this.append(new StringItem(Language.__(BaseLanguage.LOGINFORM_ERROR_TITLE),
                                       messageText));

        //
        //  Username and password text fields
        //

        tfUsername.setString(ui.username);
        // setString throws IllegalArgumentException for values longer than the field size, 128 for
        // the name and 64 for the password; null empties the field.
        tfPassword.setString(ui.password);
        this.append(tfUsername);
        this.append(tfPassword);
        this.setCommands(new int[][] { CommandHandler.cancelCommand, CommandHandler.okCommand});
    }


    protected void doCommand(int selectedCommand)
    //-----------------------------------------
    {
        //
        //  Log in with username, password
        //

        if (selectedCommand == CommandHandler.okCommand[0]) {
            String u = tfUsername.getString();
            String p = tfPassword.getString();
            // The new UserInfo is built from the two fields alone.
            session.doLogin(new UserInfo(u, p));

            session.activate();
        }

        //
        //  Cancel (exit)
        //

        else if (selectedCommand == CommandHandler.cancelCommand[0]) {
            // Cancel ends the session rather than returning to a previous display.
            session.finish();
        }
    }
}
