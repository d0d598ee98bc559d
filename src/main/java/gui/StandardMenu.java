package gui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import lang.Language;

/**
 * Menu whose items are label constants; doSelect and doCommand receive the selected constant, not
 * its position.
 */
public abstract class StandardMenu
    extends    List
    implements CommandListener, Activatable
//---------------------------------------------------------------------------
{
    /**
     * setItems must run before activate, because a language change detected there rebuilds the
     * list from this array.
     */
    private     int[] intItems;
    private     int icLanguage;
    private Activatable back;      // Display to return to
    private CommandHandler commandHandler;

    //
    //  Constructor
    //

    public StandardMenu(String pTitle)
    //---------------------
    {
        super (pTitle, IMPLICIT);

        commandHandler = new CommandHandler(this);
        this.setCommandListener(this);
    }

    //
    //  deleteAll -- remove all items from list
    //

    public void deleteAll()
    //---------------------
    {
        while (this.size() > 0)
            this.delete(0);
    }

    //
    //  (Re)append items -- update labels when language changes
    //

    public void reAppendItems()
    //------------------------
    {
        // Rebuilding clears the list, so the current selection is lost.
        deleteAll();

        // Recorded so checkLanguageChange rebuilds only when the language has changed since.
        icLanguage = Language.iGetLanguage();
        for (int i = 0; i < intItems.length; i++)
            this.append(Language.__(intItems[i]), null);
    }

    //
    //  setItems -- clear and populate list with menu items
    //

    public void setItems(int[] pIntItems)
    //-----------------------------------
    {
        intItems = pIntItems;
        reAppendItems();
    }

    //  checkLanguageChange -- update items if language has changed
    //

    public void checkLanguageChange()
    //-------------------------------
    {
        if (icLanguage != Language.iGetLanguage())
            reAppendItems();
        // Commands are checked separately because they track their own language.
        commandHandler.checkLanguageChange();
    }

    //
    //  commandAction -- handle command actions
    //

    public void commandAction(Command c, Displayable d)
    //------------------------------------------------
    {
        // Stays -1 when nothing is selected or the index is outside intItems.
        int selectedItem = -1;
        int selectedIndex = this.getSelectedIndex();
        // With an empty list getSelectedIndex returns -1, so intItems is not read before setItems.
        if (selectedIndex >= 0 && selectedIndex < intItems.length)
            selectedItem = intItems[selectedIndex];

        //
        //  OK or other command
        //

        if (c == List.SELECT_COMMAND)
            doSelect(selectedItem);

        else {
            int iCommand = commandHandler.compare(c);
            // Commands outside the current set are ignored.
            if (iCommand >= 0)
                doCommand(iCommand, selectedItem);
        }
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
        // Refreshes the labels first, so a language changed elsewhere shows up on return.
        checkLanguageChange();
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

    //
    //  doSelect --
    //
    //  This is defined in the subclass, and called with the selected item's
    //  label constant, or -1, when an item is selected.
    //

    protected abstract void doSelect(int n);

    //
    //  doCommand --
    //
    //  This is defined in the subclass, and called with the command code,
    //  and current selection or -1, if a command is chosen.
    //

    protected abstract void doCommand(int commandCode,
                                      int selected);

}
