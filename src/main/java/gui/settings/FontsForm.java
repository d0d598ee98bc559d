/*
 * Edits display font settings: a font size, an RGB or BGR order for LCD fonts, and foreground and
 * background colours typed as hexadecimal. Activation loads the choices from Settings, OK writes
 * them back, saves and returns, and Back leaves Settings untouched.
 */
package gui.settings;

import app.Settings;
import app.Utilities;

import gui.CommandHandler;
import gui.StandardForm;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import lang.BaseLanguage;
import lang.Language;

public class FontsForm extends StandardForm {
	protected ChoiceGroup cgFont = new ChoiceGroup(Language.__(BaseLanguage.FONTSFORM_FONTSIZE),ChoiceGroup.EXCLUSIVE);
	protected ChoiceGroup cgLCDFontMode = new ChoiceGroup(Language.__(BaseLanguage.FONTSFORM_FONTMODE),ChoiceGroup.EXCLUSIVE);

	protected TextField tfFg = new TextField(Language.__(BaseLanguage.FONTSFORM_FOREGROUND), "", 6, TextField.ANY);
	protected TextField tfBg = new TextField(Language.__(BaseLanguage.FONTSFORM_BACKGROUND), "", 6, TextField.ANY);
	
	public FontsForm() {
		super(Language.__(BaseLanguage.FONTSFORM_TITLE));

		// Entry positions are the stored Settings.fontMode values: 0 tiny, 1 device font, and 2
		// through 6 the LCD sizes from 3x6 up to 8x13, so reordering these lines changes what
		// saved values mean.
		cgFont.append(Language.__(BaseLanguage.FONTSFORM_FONT_TINY), null);
		cgFont.append(Language.__(BaseLanguage.FONTSFORM_FONT_DEVICE), null);
		String s = Language.__(BaseLanguage.FONTSFORM_FONT_LCD);
		cgFont.append(s + " 3x6", null);
		cgFont.append(s + " 4x6", null);
		cgFont.append(s + " 4x7", null);
		cgFont.append(s + " 5x9", null);
		cgFont.append(s + " 8x13", null);
		append(cgFont);
		
		// Position 0 is RGB and 1 is BGR, matching the byte kept in Settings.lcdFontMode.
		cgLCDFontMode.append("RGB", null);
		cgLCDFontMode.append("BGR", null);
		append(cgLCDFontMode);

		append(tfFg);
		append(tfBg);
		
		setCommands(new int[][] {
			CommandHandler.backCommand,
			CommandHandler.okCommand
		});
	}
	
	public void setDefaults() {
		// A stored index outside the group's entries makes setSelectedIndex throw
		// IndexOutOfBoundsException.
		cgFont.setSelectedIndex(Settings.fontMode, true);
		cgLCDFontMode.setSelectedIndex(Settings.lcdFontMode, true);
		tfFg.setString(Utilities.toHexZeros(Settings.fgcolor));
		tfBg.setString(Utilities.toHexZeros(Settings.bgcolor));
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
		Settings.fontMode = cgFont.getSelectedIndex();
		Settings.lcdFontMode = (byte)cgLCDFontMode.getSelectedIndex();
		// Text is parsed in radix 16 with a fallback of 0x00FFFFFF for the foreground and
		// 0x00000000 for the background; the six-character limit fits one RRGGBB value such as
		// FF8000.
		Settings.fgcolor = Utilities.parseIntDefault(tfFg.getString(), 16, 0x00FFFFFF);
		Settings.bgcolor = Utilities.parseIntDefault(tfBg.getString(), 16, 0x00000000);

		return true;
	}
	
	public void activate() {
		setDefaults();
		super.activate();
	}
}
