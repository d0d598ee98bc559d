package gui;

import javax.microedition.lcdui.TextField;

import lang.Language;

/** Text entry form with cancel and okay commands.  Subclass
 *  and implement the doOk function.
 */
public abstract class TextForm
    extends StandardForm
//---------------------------------------------------------------------------
{
    /**
     * Exposed so subclasses can read or adjust the field outside doOk.
     */
    protected TextField tf;

    public TextForm(
        int titleCode,
        int labelCode,
        String defaultText,
        int maxSize,
        int constraints
    )
    //------------------------------------------------------------
    {
        super(Language.__(titleCode));

        // TextField throws IllegalArgumentException if defaultText is longer than maxSize.
        tf = new TextField(Language.__(labelCode), defaultText,
                           maxSize, constraints);
        this.append(tf);
        // Cancel and OK replace the default back command.
        this.setCommands(new int[][] { CommandHandler.cancelCommand,
            CommandHandler.okCommand });
    }

    protected void doCommand(int accActionCode)
    //------------------------------------------
    //
    //  Handle commands
    //
    {
        if (accActionCode == CommandHandler.cancelCommand[0])
            goBack();

        else if (accActionCode == CommandHandler.okCommand[0]) {
            // OK does not leave the form; doOk decides where to go next.
            doOk(tf.getString());

        }
    }

    /**
     * Called when okay is pressed.  Implemented by the subclass
     * @param s String the user has entered.
     */
    protected abstract void doOk(String s);
}
