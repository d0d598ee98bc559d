/*
 * Edits terminal layout settings: fullscreen on or off, screen rotation, and a column and row
 * count. Activation loads the values from Settings into the controls, OK stores them back, saves
 * and returns, and Back discards the edits.
 */
package gui.settings;

import app.Settings;
import app.Utilities;

import gui.CommandHandler;
import gui.StandardForm;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import lang.BaseLanguage;
import lang.Language;

public class InterfaceForm extends StandardForm {
	protected ChoiceGroup cgFullscreen	= new ChoiceGroup(Language.__(BaseLanguage.INTERFACEFORM_FULLSCREEN), ChoiceGroup.EXCLUSIVE);

	protected ChoiceGroup cgRotated 	= new ChoiceGroup(Language.__(BaseLanguage.INTERFACEFORM_ROTATED), ChoiceGroup.EXCLUSIVE);
	
	protected TextField tfColumns		= new TextField(Language.__(BaseLanguage.INTERFACEFORM_COLUMNS), "", 3, TextField.NUMERIC);
	protected TextField tfRows			= new TextField(Language.__(BaseLanguage.INTERFACEFORM_ROWS), "", 3, TextField.NUMERIC);
	
	public InterfaceForm() {
		super(Language.__(BaseLanguage.INTERFACEFORM_TITLE));

		booleanChoiceGroup(cgFullscreen);
		append(cgFullscreen);
		
		// Entries are ordered to match Settings.terminalRotated: 0 normal, 1 rotated 270, 2
		// rotated 90.
		cgRotated.append(Language.__(BaseLanguage.INTERFACEFORM_ROT_NORMAL),null);
		cgRotated.append(Language.__(BaseLanguage.INTERFACEFORM_ROT_270),null);
		cgRotated.append(Language.__(BaseLanguage.INTERFACEFORM_ROT_90),null);
		append(cgRotated);
		
		append(new StringItem(Language.__(BaseLanguage.INTERFACEFORM_TERMSIZE_INFO_TITLE),
			Language.__(BaseLanguage.INTERFACEFORM_TERMSIZE_INFO_BODY)));
		
		append(tfColumns);
		append(tfRows);
		
		setCommands(new int[][] {
			CommandHandler.backCommand,
			CommandHandler.okCommand
		});
	}
	
	public void setDefaults() {
		cgFullscreen.setSelectedIndex((Settings.terminalFullscreen ? 0 : 1), true);
		
		// Only stored values 0, 1 and 2 pick an entry; any other value leaves the group's current
		// selection as it was.
		switch(Settings.terminalRotated) {
			case 0:
				cgRotated.setSelectedIndex(0, true);
				break;
			case 1:
				cgRotated.setSelectedIndex(1, true);
				break;
			case 2:
				cgRotated.setSelectedIndex(2, true);
				break;
		}
		
		int cols = Settings.terminalCols;
		int rows = Settings.terminalRows;
		
		// Zero or negative counts show as blank fields, so a blank entry and a stored 0 look the
		// same.
		if(cols > 0)
			tfColumns.setString(String.valueOf(cols));
		else
			tfColumns.setString("");
		
		if(rows > 0)
			tfRows.setString(String.valueOf(rows));
		else
			tfRows.setString("");
	}
	
	protected void doCommand(int c) {
		if(c == CommandHandler.backCommand[0])
			goBack();
		else if(c == CommandHandler.okCommand[0] && doSave()) {
			Settings.saveSettings();
			goBack();
		}
	}
	
	protected boolean doSave() {
		Settings.terminalFullscreen = (cgFullscreen.getSelectedIndex() == 0);
		
		// Maps the selected position back to the stored code; a position outside 0 to 2 leaves
		// terminalRotated unchanged.
		switch(cgRotated.getSelectedIndex()) {
			case 0:
				Settings.terminalRotated = 0x0;
				break;
			case 1:
				Settings.terminalRotated = 0x1;
				break;
			case 2:
				Settings.terminalRotated = 0x2;
				break;
		}
		
		// The three-digit numeric fields cap entries at 999, and 0 is passed as the default for
		// text that does not parse, which setDefaults later shows as blank.
		Settings.terminalCols = Utilities.parseIntDefault(tfColumns.getString(), 0);
		Settings.terminalRows = Utilities.parseIntDefault(tfRows.getString(), 0);
		
		return true;
	}
	
	public void activate() {
		setDefaults();
		super.activate();
	}
}
