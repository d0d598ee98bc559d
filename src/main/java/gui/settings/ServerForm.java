/*
 * Edits one server alias, its display name and host, either as a new list entry or as a
 * replacement for an existing one. The caller passes the starting values and an index through
 * activate. OK writes a new ServerAlias into ServerList and returns, and Back returns without
 * changes.
 */
package gui.settings;

import app.ServerAlias;
import app.ServerList;

import gui.Activatable;
import gui.CommandHandler;
import gui.StandardForm;

import javax.microedition.lcdui.TextField;

import lang.BaseLanguage;
import lang.Language;

public class ServerForm extends StandardForm {
	protected TextField tfAlias = new TextField(Language.__(BaseLanguage.SERVERFORM_ALIAS), "", 20, TextField.ANY);
	protected TextField tfHost	= new TextField(Language.__(BaseLanguage.SERVERFORM_HOST), "", 127, TextField.ANY);
	/**
	 * Position in the user server list to replace, or negative when the form adds a new server.
	 */
	private int editIndex;

	public ServerForm() {
		super(Language.__(BaseLanguage.SERVERFORM_TITLE));
		append(tfAlias);
		append(tfHost);

		setCommands(new int[][] {
			CommandHandler.backCommand,
			CommandHandler.okCommand
		});
	}

	public void setDefaults(ServerAlias data) {
		tfAlias.setString(data.alias);
		tfHost.setString(data.host);
	}

	protected void doCommand(int c) {
		if(c == CommandHandler.backCommand[0])
			goBack();
		else if(c == CommandHandler.okCommand[0]) {
			doSave();
			goBack();
		}
	}

	protected void doSave() {
		ServerAlias sa = new ServerAlias(tfAlias.getString(), tfHost.getString());

		// a negative index means a new entry
		if(editIndex < 0)
			ServerList.addServer(sa);
		else
			ServerList.replaceServer(sa, editIndex);
	}

	public void activate(Activatable back, ServerAlias data, int editIndex) {
		this.editIndex = editIndex;
		setDefaults(data);

		super.activate(back);
	}
}
