package gui.settings;

import app.Settings;

import gui.ChoiceMenu;

import lang.BaseLanguage;
import lang.Language;

public class LanguageMenu extends ChoiceMenu {
	public LanguageMenu() {
		super(Language.__(BaseLanguage.LANGUAGEMENU_TITLE));
		
		// Preselects the current language.
		populate(Language.listLanguages(), Language.iGetLanguage());
	}
	
	protected void doChosen(int id) {
		// Saved right when chosen, with no confirm step.
		Language.setLanguage(id);
		Settings.saveSettings();
		goBack();
	}
	
	public void activate() {
		// Settings.language is used as a list index; Restore defaults may have changed it.
		setSelectedIndex(Settings.language, true);
		super.activate();
	}
}
