package gui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import lang.BaseLanguage;
import lang.Language;

/**
 * Owns the Command objects shown on a Displayable and maps each one back to the label constant of
 * its triple.
 */
public class CommandHandler
    //-------------------------
{
    private int[][] intCommands;
    private Command[] commands;

    private Displayable displayable;
    private int icLanguage;

    //  Command constants
    //
    //  First integer is the label for international string constant,
    //  second integer is the Command type, and third is the priority.
    //

    public static final int[] backCommand = {
        BaseLanguage.COMMAND_BACK, Command.BACK, 99
    };
    public static final int[] cancelCommand = {
        BaseLanguage.COMMAND_CANCEL, Command.CANCEL, 98
    };
    public static final int[] closeCommand = {
        BaseLanguage.COMMAND_CLOSE, Command.STOP, 97
    };
    /**
     * Lower priority values rank higher in MIDP, so OK (1) is placed ahead of back (99).
     */
    public static final int[] okCommand = {
        BaseLanguage.COMMAND_OK, Command.OK, 1
    };
    public static final int[] quitCommand = {
        BaseLanguage.COMMAND_QUIT, Command.EXIT, 2
    };

    //
    //  Constructor
    //

    public CommandHandler(Displayable d)
    //-----------------------------------------------
    {
        displayable = d;
        setCommands(new int[][] { backCommand });
    }

    public CommandHandler(Displayable d, int[][] pIntCommands)
    //--------------------------------------------------------
    {
        displayable = d;
        setCommands(pIntCommands);
    }

    //
    //  Delete commands
    //

    public void deleteAllCommands()
    //-----------------------------
    {
        // commands is still null the first time, when a constructor calls setCommands.
        if (commands == null)
            return;

        for (int i = 0; i < commands.length; i++)
            displayable.removeCommand(commands[i]);
        // Emptied so that a repeated call has nothing left to remove.
        commands = new Command[0];
    }

    //
    //  (Re)append commands -- update labels when language changes
    //

    public void reAppendCommands()
    //------------------------
    {
        deleteAllCommands();

        // Recorded so checkLanguageChange rebuilds only after the language differs.
        icLanguage = Language.iGetLanguage();
        commands = new Command[intCommands.length];
        for (int i = 0; i < intCommands.length; i++) {
            // Fresh Command objects are made on every rebuild, so references taken before a
            // rebuild no longer match in compare.
            Command c = new Command(
                           Language.__(intCommands[i][0]),
                           intCommands[i][1],
                           intCommands[i][2]
            );
            displayable.addCommand(c);
            commands[i] = c;
        }
    }

    //
    //  setCommands
    //
    //  setCommands(accCommands)
    //
    //  Set up command list to return commands as defined in accCommands
    //  (see Command constants, above, for format)
    //

    public void setCommands(int[][] pIntCommands)
    //-------------------------------------------
    {
        // The array is kept, not copied, and is turned into commands immediately.
        intCommands = pIntCommands;
        reAppendCommands();
    }

    //  checkLanguageChange -- update commands if language has changed
    //

    public void checkLanguageChange()
    //-------------------------------
    {
        if (icLanguage != Language.iGetLanguage())
            reAppendCommands();
    }

    //  compare -- compare command with command list
    //
    //      return (labelConstant)         Label constant of matching command
    //      return -1                      Unrecognized command
    //

    public int compare(Command c)
    //---------------------------
    {
        // Matches by identity and returns the first hit, so two entries with the same label
        // constant cannot be told apart.
        for (int i = 0; i < intCommands.length; i++)
            if (commands[i] == c)
                return intCommands[i][0];
        return -1;
    }
}
