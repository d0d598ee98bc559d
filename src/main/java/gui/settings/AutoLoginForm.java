/*
 * Edits the automatic-login settings: an on/off choice plus username, person number and password
 * fields. Each activation copies the current Settings values into the fields. OK copies them back,
 * persists them with Settings.saveSettings and returns to the previous screen, while Back returns
 * without writing anything.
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

public class AutoLoginForm extends StandardForm {
	protected ChoiceGroup cgAutoLogin 	= new ChoiceGroup(Language.__(BaseLanguage.AUTOLOGINFORM_AUTOLOGIN), ChoiceGroup.EXCLUSIVE);
	
	protected TextField tfUsername		= new TextField(Language.__(BaseLanguage.AUTOLOGINFORM_USERNAME), "", 128, TextField.ANY);
	protected TextField tfPersonNumber	= new TextField(Language.__(BaseLanguage.AUTOLOGINFORM_PERSON_NUMBER), "", 10, TextField.NUMERIC);
	protected TextField tfPassword		= new TextField(Language.__(BaseLanguage.AUTOLOGINFORM_PASSWORD), "", 64, TextField.PASSWORD);
	
	public AutoLoginForm() {
		super(Language.__(BaseLanguage.AUTOLOGINFORM_TITLE));

		booleanChoiceGroup(cgAutoLogin);
		append(cgAutoLogin);
		
		append(new StringItem(Language.__(BaseLanguage.AUTOLOGINFORM_INFO_TITLE), Language.__(BaseLanguage.AUTOLOGINFORM_INFO_BODY)));
		
		append(tfUsername);
		append(tfPersonNumber);
		append(tfPassword);
		
		setCommands(new int[][] {
			CommandHandler.backCommand,
			CommandHandler.okCommand
		});
	}
	
	public void setDefaults() {
		// Index 0 of the boolean group stands for on and index 1 for off; doSave reads the group
		// the same way.
		cgAutoLogin.setSelectedIndex((Settings.autoLogin ? 0 : 1), true);
		
		tfUsername.setString(Settings.loginUsername);
		
		int persNr = Settings.loginPersonNumber;
		
		// A stored number of 0 or below shows as an empty field rather than "0", so an unset value
		// is left blank.
		if(persNr > 0)
			tfPersonNumber.setString(String.valueOf(persNr));
		else
			tfPersonNumber.setString("");
		
		tfPassword.setString(Settings.loginPassword);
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
		Settings.autoLogin = (cgAutoLogin.getSelectedIndex() == 0);
		
		Settings.loginUsername = tfUsername.getString();
		Settings.loginPersonNumber = Utilities.parseIntDefault(tfPersonNumber.getString(), 0);
		Settings.loginPassword = tfPassword.getString();
		
		return true;
	}
	
	public void activate() {
		// Loading the fields before the form is shown keeps them in step with Settings every time
		// it opens.
		setDefaults();
		super.activate();
	}
}
