package gui;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import lang.BaseLanguage;
import lang.Language;

/**
 * Base form that turns commands into label constants for doCommand and remembers which display to
 * return to.
 */
public abstract class StandardForm
    extends    Form
    implements CommandListener, Activatable
//---------------------------------------------------------------------------
{
    private Activatable back;      // Display to return to
    private CommandHandler commandHandler;

    //
    //  Constructor
    //

    public StandardForm(String pTitle)
    //---------------------
    {
        super(pTitle);
        // Starts with only the back command; subclasses replace the set through setCommands.
        commandHandler = new CommandHandler(this);
        this.setCommandListener(this);
    }

    //
    //  commandAction -- handle command actions
    //

    public void commandAction(Command c, Displayable d)
    //------------------------------------------------
    {
        int iAct = commandHandler.compare(c);
        // Commands outside the current set give -1 and are ignored.
        if (iAct >= 0)
            doCommand(iAct);
    }

    //
    //  doCommand --
    //
    //  This is defined in the subclass, and called with the command code
    //  after the command action is translated.
    //

    protected abstract void doCommand(int commandCode);

    //
    //  Set commands to include in menu
    //
    //      setCommands(accCommands)
    //
    //  The accCommands parameter is the list of accCommands to include in the
    //  menu.  Each command is specified as an array of three integers
    //  (language constant label, Command constant type, priority).
    //

    public void setCommands(int[][] accCommands)
    //------------------------------------------
    {
        commandHandler.setCommands(accCommands);
    }

    //
    //  activate -- make display the current screen
    //
    //      activate(back)      Change to or refresh this display
    //      activate()          Refresh current display
    //

    public void activate()
    //--------------------
    {
        MainMenu.setDisplay(this);
    }

    public void activate(Activatable b)
    //---------------------------------
    {
        back = b;
        activate();
    }

    //
    //  Go to display we came from
    //

    public void goBack()
    //------------------
    {
        // back is null until activate(b) has run.
        back.activate();
    }

    /**
     * Append items to choice group for a boolean answer
     */
    public void booleanChoiceGroup(ChoiceGroup answer) {
        // The two labels land at indices 0 and 1 in this order, so a selection index maps directly
        // to them.
        answer.append(Language.__(BaseLanguage.STANDARDFORM_ON), null);
        answer.append(Language.__(BaseLanguage.STANDARDFORM_OFF), null);
    }
}
