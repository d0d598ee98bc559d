/*
 * Top-level settings menu that opens each settings screen with itself as the return target, or
 * restores defaults. Forms are built fresh on every choice, while the language and servers menus
 * are created on first use and reused afterwards.
 */
package gui.settings;

import app.Settings;

import gui.CommandHandler;
import gui.StandardMenu;

import lang.BaseLanguage;
import lang.Language;

public class SettingsMenu extends StandardMenu {
	private ServersMenu serversMenu;
	private LanguageMenu languageMenu;
	
	public SettingsMenu() {
		super(Language.__(BaseLanguage.SETTINGSMENU_TITLE));
		
		// Display order differs from id order; reset comes last.
		setItems(new int[] {BaseLanguage.SETTINGSMENU_INTERFACE, BaseLanguage.SETTINGSMENU_FONTS,
			BaseLanguage.SETTINGSMENU_LANGUAGE, BaseLanguage.SETTINGSMENU_SERVERS,
			BaseLanguage.SETTINGSMENU_AUTOLOGIN, BaseLanguage.SETTINGSMENU_RESTORE_DEFAULTS});
	}
	
	public void doSelect(int itemId) {
		if(itemId == BaseLanguage.SETTINGSMENU_INTERFACE)
			(new InterfaceForm()).activate(this);
		else if(itemId == BaseLanguage.SETTINGSMENU_FONTS)
			(new FontsForm()).activate(this);
		else if(itemId == BaseLanguage.SETTINGSMENU_LANGUAGE) {
			// A reused instance keeps its list between visits, so each activation has to refresh
			// its own items and selection.
			if(languageMenu == null)
				languageMenu = new LanguageMenu();
			languageMenu.activate(this);
		} else if(itemId == BaseLanguage.SETTINGSMENU_SERVERS) {
			if(serversMenu == null)
				serversMenu = new ServersMenu(ServersMenu.MODE_EDIT);
			serversMenu.activate(this);
		} else if(itemId == BaseLanguage.SETTINGSMENU_AUTOLOGIN) {
			(new AutoLoginForm()).activate(this);
		} else if(itemId == BaseLanguage.SETTINGSMENU_RESTORE_DEFAULTS) {
			// Settings are reset first, then the language, and only then saved, so the stored copy
			// holds both sets of defaults.
			Settings.defaults();
			Language.resetLanguage();
			Settings.saveSettings();
			goBack();
		}
	}
	
	public void doCommand(int id, int sel) {
		if(id == CommandHandler.backCommand[0])
			goBack();
	}
}
