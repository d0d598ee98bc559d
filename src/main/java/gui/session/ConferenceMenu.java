package gui.session;

import app.UserInfo;

import gui.ChoiceMenu;
import gui.CommandHandler;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import kom.response.ConfZInfo;

import lang.BaseLanguage;
import lang.Language;

import terminal.VT320;

public class ConferenceMenu
    extends ChoiceMenu
//---------------------------------------------------------------------------
//
//  Class for displaying a list of matching persons and letting the user
//  choose which one to log in as.
//
{
    /**
     * Indexed the same as choices, so a valid list index is also valid here.
     */
    private ConfZInfo[] confInfo;
    private Session session;
    private VT320 emulation;

    //  ConferenceMenu constructor
    //
    //  This class is used while in the process of logging in, so
    //  the commands while choosing the user to log in as are
    //  cancel (back to the login form) and log in.
    //

    public ConferenceMenu(ConfZInfo[] pConfInfo, Session pSession, VT320 emulation)
    //-----------------------------------
    {
        super(Language.__(BaseLanguage.CONFERENCEMENU_TITLE));

        confInfo = pConfInfo;
        session = pSession;
        this.emulation = emulation;

        String[] confNames = new String[confInfo.length];
        for (int i = 0; i < confInfo.length; i++)
            confNames[i] = confInfo[i].name;

        // -1 leaves no item preselected.
        this.populate(confNames, -1);
        // Cancel replaces back, and OK sits alongside the implicit select command.
        this.setCommands(new int[][] { CommandHandler.cancelCommand, CommandHandler.okCommand});
    }

    //
    //  commandAction -- handle command actions
    //

    public void commandAction(Command c, Displayable d)
    //------------------------------------------------
    {
        int selectedIndex = this.getSelectedIndex();
        // Cancel opens a fresh login form that returns to the same previous display, instead of
        // going back.
        int iAct = commandHandler.compare(c);

        //
        //  OK or other command
        //

        if (c == List.SELECT_COMMAND || iAct == CommandHandler.okCommand[0]) {
            if (selectedIndex >= 0 && selectedIndex < choices.length)
                doChosen(selectedIndex);
        }

        //
        //  Cancel -- back to the login form
        //

        else if (iAct == CommandHandler.cancelCommand[0])
            (new LoginForm(session, session.getUserInfo(), "")).activate(back);
    }

    //
    //  doChosen
    //

    protected void doChosen(int n)
    //-----------------------------------------
    {
        ConfZInfo ci = confInfo[n];
        UserInfo ui = session.getUserInfo();
        // Updates the session's user info in place with the chosen name and number before logging
        // in.
        ui.username = ci.name;
        ui.personNumber = ci.confNo;
        emulation.putString("\r\n" + ci.name + "\r\n");
        session.doLogin(ui);
        // Returns to the display given to activate(b).
        super.goBack();
    }
}
