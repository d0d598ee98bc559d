package gui.settings;

import app.Settings;

import gui.StandardMenu;

import lang.Language;

public class SettingsMenu extends StandardMenu {
	private ServersMenu serversMenu;
	private LanguageMenu languageMenu;
	
	public SettingsMenu() {
		super(Language.__(3001));
		
		// Display order differs from id order; reset (3004) comes last.
		setItems(new int[] {3002, 3003, 3005, 3006, 3007, 3004});
	}
	
	public void doSelect(int itemId) {
		if(itemId == 3002)
			(new InterfaceForm()).activate(this);
		else if(itemId == 3003)
			(new FontsForm()).activate(this);
		else if(itemId == 3005) {
			// Language and server menus are built once and reused; the forms are rebuilt on each
			// selection.
			if(languageMenu == null)
				languageMenu = new LanguageMenu();
			languageMenu.activate(this);
		} else if(itemId == 3006) {
			if(serversMenu == null)
				serversMenu = new ServersMenu(ServersMenu.MODE_EDIT);
			serversMenu.activate(this);
		} else if(itemId == 3007) {
			(new AutoLoginForm()).activate(this);
		} else if(itemId == 3004) {
			// Defaults and language are reset before saving, so the stored settings hold the
			// defaults.
			Settings.defaults();
			Language.resetLanguage();
			Settings.saveSettings();
			goBack();
		}
	}
	
	public void doCommand(int id, int sel) {
		// 2 = back
		if(id == 2)
			goBack();
	}
}
