/*
 * Shows a titled form holding one translated message and only an OK command; OK returns to
 * whichever display was passed to activate.
 */
package gui;

import javax.microedition.lcdui.StringItem;

import lang.Language;

public class MessageForm
    extends StandardForm
//---------------------------------------------------------------------------
{
    public MessageForm(
        int titleCode,
        final int messageCode
    )
    //------------------------------------------------------------
    {
        super(Language.__(titleCode));

        this.append(new StringItem(null, Language.__(messageCode)));
        // Replaces StandardForm's default Back command, so OK is the only command.
        this.setCommands(new int[][] { CommandHandler.okCommand });
    }

    protected void doCommand(int accActionCode)
    //------------------------------------------
    //
    //  Handle commands
    //
    {
        if (accActionCode == CommandHandler.okCommand[0])
            goBack();
    }

}
