/*
 * Shows server aliases in a list and acts on them in one of two modes fixed at construction.
 * Connect mode lists every server and opens a session for the chosen one, while edit mode lists
 * only user servers and offers new, edit and delete through ServerForm. The list is rebuilt from
 * ServerList on every activation, so changes made in ServerForm appear when it returns here, and
 * back holds the screen that goBack reactivates.
 */
package gui.settings;

import app.ServerAlias;
import app.ServerList;

import gui.Activatable;
import gui.CommandHandler;
import gui.MainMenu;
import gui.session.Session;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import lang.BaseLanguage;
import lang.Language;

public class ServersMenu extends List implements CommandListener, Activatable {
	public static final int MODE_CONNECT = 0;
	public static final int MODE_EDIT = 1;

	private int mode = MODE_CONNECT;
	private Activatable back;
	private CommandHandler commandHandler;
	/**
	 * Indexed by mode, so mode must be MODE_CONNECT or MODE_EDIT or the constructor throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] titleIds = { BaseLanguage.SERVERSMENU_CONNECT_TITLE, BaseLanguage.SERVERSMENU_EDIT_TITLE };
	
	public ServersMenu(int mode) {
		super(Language.__(titleIds[mode]), List.IMPLICIT);

		this.mode = mode;

		int[][] commands;
		
		if(this.mode == MODE_CONNECT)
			commands = new int[][] { {BaseLanguage.SERVERSMENU_CMD_CONNECT, Command.ITEM, 3}, CommandHandler.backCommand };
		else
			commands = new int[][] { {BaseLanguage.SERVERSMENU_CMD_NEW, Command.SCREEN, 4}, {BaseLanguage.SERVERSMENU_CMD_EDIT, Command.ITEM, 5},
				{BaseLanguage.SERVERSMENU_CMD_DELETE, Command.ITEM, 6}, CommandHandler.backCommand };
		
		commandHandler = new CommandHandler(this, commands);
		
		setCommandListener(this);
	}
	
	public void deleteAll() {
		while(size() > 0)
			delete(0);
	}
	
	private void setItems() {
		deleteAll();
		
		Vector srv;
		
		if(mode == MODE_CONNECT)
			srv = ServerList.getAllServers();
		else
			srv = ServerList.getUserServers();

		System.out.println("setItems: " + srv.size());
		
		Enumeration e = srv.elements();
		
		while (e.hasMoreElements()) {
			ServerAlias sa = (ServerAlias)e.nextElement();
			
			append(sa.alias, null);
		}
	}
	
	public void checkLanguageChange() {
		commandHandler.checkLanguageChange();
	}
	
	public void commandAction(Command cmd, Displayable disp) {
		int sel = getSelectedIndex();

		// SELECT_COMMAND is what an IMPLICIT list fires when an entry is picked directly; other
		// commands are mapped to label ids by commandHandler, and a negative result is ignored.
		if(cmd == List.SELECT_COMMAND) {
			doSelect(sel);
		} else {
			int id = commandHandler.compare(cmd);
			
			if(id >= 0)
				doCommand(id, sel);
		}
	}
	
	public void doSelect(int sel) {
		if(mode == MODE_CONNECT)
			doConnect(sel);
		else
			doEdit(sel);
	}
	
	public void doCommand(int id, int sel) {
		if(id == CommandHandler.backCommand[0])
			goBack();
		else if(id == BaseLanguage.SERVERSMENU_CMD_CONNECT)
			doConnect(sel);
		else if(id == BaseLanguage.SERVERSMENU_CMD_NEW)
			doNew();
		else if(id == BaseLanguage.SERVERSMENU_CMD_EDIT)
			doEdit(sel);
		else if(id == BaseLanguage.SERVERSMENU_CMD_DELETE)
			doDelete(sel);
	}
	
	public void doConnect(int index) {
		Session session = new Session(ServerList.getServer(index));
		MainMenu.openSession(session);
	}
	
	public void doNew() {
		ServerAlias sa = new ServerAlias();
		ServerForm form = new ServerForm();
		// Passing -1 tells ServerForm to add rather than replace, and passing this as back makes
		// the form return here, which reloads the list.
		form.activate(this, sa, -1);
	}
	
	public void doEdit(int index) {
		// Edit mode lists getUserServers, so the selected position is looked up with
		// getUserServer.
		ServerAlias sa = ServerList.getUserServer(index);
		ServerForm form = new ServerForm();
		form.activate(this, sa, index);
	}
	
	public void doDelete(int index) {
		ServerList.deleteServer(index);
		// Reloads at once so the list shows the deletion.
		setItems();
	}
		
	public void setCommands(int[][] cmds) {
		commandHandler.setCommands(cmds);
	}
	
	public void activate() {
		setItems();
		checkLanguageChange();
		MainMenu.setDisplay(this);
	}
	
	public void activate(Activatable back) {
		this.back = back;
		activate();
	}
	
	public void goBack() {
		back.activate();
	}
}
