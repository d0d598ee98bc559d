package gui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Plain-string menu that returns to the previous display after a choice; subclasses override
 * doChosen to act on the chosen index.
 */
public class ChoiceMenu
    extends    List
    implements CommandListener, Activatable
//---------------------------------------------------------------------------
{
    protected Activatable  back;        // Display to return to
    /**
     * Holds the strings last passed to populate, indexed like the list positions; it is empty
     * until then.
     */
    protected String[]     choices;
    protected CommandHandler commandHandler;

    //
    //  Constructor
    //

    public ChoiceMenu(String pTitle)
    //-----------------------------------
    {
        super (pTitle, IMPLICIT);
        choices = new String[0];

        // Each entry is a label/type/priority triple in the format defined in CommandHandler.
        int[][] accCommands = {
            CommandHandler.backCommand,
            CommandHandler.okCommand
        };
        commandHandler = new CommandHandler(this, accCommands);
        this.setCommandListener(this);
    }

    //
    //  deleteAll -- remove all items from list
    //

    public void deleteAll()
    //---------------------
    {
        // Deletes from the front until the list is empty, so it works whatever the current size.
        while (this.size() > 0)
            this.delete(0);
    }

    //
    //  populate -- clear and populate list with menu items
    //

    public void populate(String[] pChoices, int pCurrent)
    //---------------------------------------------------
    {
        deleteAll();

        // The array is kept, not copied; commandAction bounds-checks selections against its
        // length.
        choices = pChoices;
        for (int i = 0; i < choices.length; i++)
            this.append(choices[i], null);
        // An out-of-range pCurrent, such as -1, leaves the default selection untouched.
        if (pCurrent >= 0 && pCurrent < choices.length)
            this.setSelectedIndex(pCurrent, true);
    }

    //
    //  commandAction -- handle command actions
    //

    public void commandAction(Command c, Displayable d)
    //-------------------------------------------------
    {
        int selectedIndex = this.getSelectedIndex();
        int iAct = commandHandler.compare(c);

        //
        //  OK or other command
        //

        if (c == List.SELECT_COMMAND || iAct == CommandHandler.okCommand[0]) {
            // The bounds check also covers an empty list, where getSelectedIndex returns -1.
            if (selectedIndex >= 0 && selectedIndex < choices.length)
                doChosen(selectedIndex);
        }
        else if (iAct == CommandHandler.backCommand[0])
            goBack();
    }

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
        // The selection stays as populate or the user left it.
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
        // back is only set by activate(b); calling this before that fails with a null reference.
        back.activate();
    }

    //
    //  doChosen -- selected item number n from list
    //

    protected void doChosen(int n)
    //----------------------------
    {
        goBack();
    }
}
