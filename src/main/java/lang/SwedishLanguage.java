/*
 * Supplies the Swedish text for the string ids declared in BaseLanguage, through one switch in
 * getString. Each id listed here returns its Swedish text. Every other id goes to the default
 * branch, which returns the English string from BaseLanguage, so a missing translation shows
 * English rather than failing. The about text is built again on each call from system properties.
 */
package lang;

/**
 * Swedish strings. Ids not translated here fall back to the English ones in BaseLanguage.
 */
public class SwedishLanguage extends BaseLanguage {
  /**
   * The language's name in Swedish itself, so a speaker can find it in a list of languages.
   */
  public String getLangDescription() {
    return "Svenska";
  }

  /**
   * Ids come from BaseLanguage's constants, so this switch and BaseLanguage must agree on them.
   */
  public String getString(int i) {
    switch (i) {
      // Labels of the soft-key commands shared by many screens.
      case COMMAND_OK: return "OK";
      case COMMAND_BACK: return "Tillbaka";
      case COMMAND_QUIT: return "Avsluta";
      case COMMAND_CANCEL: return "Avbryt";
      case COMMAND_CLOSE: return "Stäng";

      case GENERIC_ERROR: return "Ett allmänt fel har inträffat.";

      // MainMenu uses these ids as its items, so these texts are what the main menu lists.
      case MAINMENU_CONNECT: return "Anslut";
      case MAINMENU_ABOUT: return "Om";
      case MAINMENU_HELP: return "Hjälp";
      case MAINMENU_QUIT: return "Avsluta";
      case MAINMENU_OK: return "OK";
      case MAINMENU_BACK: return "Tillbaka";
      case MAINMENU_SETTINGS: return "Inställningar";
      case MAINMENU_ABOUT_TITLE: return "Om LysKOM Midp Client";
      // The platform, encoding, configurations and profiles are read on every call. A property the
      // device does not define comes back null, and StringBuffer.append then writes the word null.
      case MAINMENU_ABOUT_BODY: return new StringBuffer()
              .append("Version 0.0.1\n\n")
              .append("LysKOM Midp Client utvecklas av Alex Example.\n\n")
              .append("Copyright (c) 2006 Alex Example\n")
              .append("Utgiven under villkoren i GNU GPL.\n\n")
              .append("Plattform: ").append(System.getProperty("microedition.platform")).append("\n")
              .append("Teckenkodning: ").append(System.getProperty("microedition.encoding")).append("\n")
              .append("Konfigurationer: ").append(System.getProperty("microedition.configurations")).append("\n")
              .append("Profiler: ").append(System.getProperty("microedition.profiles")).toString();
      case MAINMENU_HELP_TITLE: return "Hjälp";
      case MAINMENU_HELP_BODY: return "Informativt hjälpmeddelande.";

      // Labels for a two-way switch on the settings forms.
      case STANDARDFORM_ON: return "På";
      case STANDARDFORM_OFF: return "Av";

      // Entries of the settings menu, one for each settings screen.
      case SETTINGSMENU_TITLE: return "Inställningar";
      case SETTINGSMENU_INTERFACE: return "Gränssnitt";
      case SETTINGSMENU_FONTS: return "Typsnitt";
      case SETTINGSMENU_RESTORE_DEFAULTS: return "Återställ standardvärden";
      case SETTINGSMENU_LANGUAGE: return "Språk";
      case SETTINGSMENU_SERVERS: return "Egna servrar";
      case SETTINGSMENU_AUTOLOGIN: return "Inloggning";

      case LANGUAGEMENU_TITLE: return "Språk";

      case INTERFACEFORM_TITLE: return "Gränssnitt";
      case INTERFACEFORM_FULLSCREEN: return "Helskärm";
      case INTERFACEFORM_ROTATED: return "Orientering";
      case INTERFACEFORM_COLUMNS: return "Kolumner";
      case INTERFACEFORM_ROWS: return "Rader";
      // Three orientations, in the order Settings.terminalRotated counts them: 0 portrait, 1
      // landscape, 2 the landscape turned the other way.
      case INTERFACEFORM_ROT_NORMAL: return "Stående";
      case INTERFACEFORM_ROT_270: return "Liggande";
      case INTERFACEFORM_ROT_90: return "Liggande, vänd";
      case INTERFACEFORM_TERMSIZE_INFO_TITLE: return "Terminalstorlek";
      // Explains why 0 columns or rows is the default: the terminal then fits as many as the
      // screen holds.
      case INTERFACEFORM_TERMSIZE_INFO_BODY: return "Standard är att använda så stor del av skärmen som möjligt.";

      case FONTSFORM_TITLE: return "Typsnitt";
      case FONTSFORM_FONTSIZE: return "Teckenstorlek";
      case FONTSFORM_FONTMODE: return "LCD-läge";
      case FONTSFORM_FOREGROUND: return "Förgrundsfärg";
      case FONTSFORM_BACKGROUND: return "Bakgrundsfärg";
      // The font choices in FontsForm's order: 0 tiny, 1 the device's font, and from 2 the LCD
      // sizes.
      case FONTSFORM_FONT_TINY: return "Pytteliten";
      case FONTSFORM_FONT_DEVICE: return "Enhetens";
      case FONTSFORM_FONT_LCD: return "LCD";

      // The servers menu shows a different title depending on whether it was opened to connect or
      // to edit servers.
      case SERVERSMENU_CONNECT_TITLE: return "Anslut till";
      case SERVERSMENU_EDIT_TITLE: return "Servrar";
      case SERVERSMENU_CMD_CONNECT: return "Anslut";
      case SERVERSMENU_CMD_NEW: return "Ny";
      case SERVERSMENU_CMD_EDIT: return "Ändra";
      case SERVERSMENU_CMD_DELETE: return "Ta bort";

      case SERVERFORM_TITLE: return "Ändra server";
      case SERVERFORM_ALIAS: return "Namn";
      case SERVERFORM_HOST: return "Värd";

      case AUTOLOGINFORM_TITLE: return "Automatisk inloggning";
      case AUTOLOGINFORM_AUTOLOGIN: return "Logga in automatiskt";
      case AUTOLOGINFORM_USERNAME: return "Användarnamn";
      case AUTOLOGINFORM_PERSON_NUMBER: return "Personnummer";
      case AUTOLOGINFORM_PASSWORD: return "Lösenord";
      case AUTOLOGINFORM_INFO_TITLE: return "Automatisk inloggning";
      // Tells the user that a given person number is used for login in place of the user name.
      case AUTOLOGINFORM_INFO_BODY: return "Personnumret används om det är angivet, annars användarnamnet.";

      // Lines the session writes to the terminal as it starts, connects and logs in.
      case SESSION_STARTUP: return "LysKOM Midp Client version 0.0.1";
      case SESSION_CONNECTING: return "Försöker ansluta till";
      case SESSION_CONNECTED: return "Förbindelsen klar.";
      case SESSION_SERVER_VERSION: return "Serverns versionsnummer är";
      case SESSION_IS_LOGGED_IN: return "Du är nu inloggad.";

      case LOGINFORM_TITLE: return "Logga in";
      case LOGINFORM_USERNAME: return "Användarnamn";
      case LOGINFORM_PASSWORD: return "Lösenord";
      case LOGINFORM_ERROR_TITLE: return "Fel";

      // Messages for failed login attempts, one for each kind of failure.
      case LOGINHANDLER_NO_MATCH: return "Ingen person matchade det namnet.";
      case LOGINHANDLER_WRONG_PERSON: return "Det finns ingen sådan person.";
      case LOGINHANDLER_INVALID_PASSWORD: return "Felaktigt lösenord.";
      case LOGINHANDLER_LOGIN_DISALLOWED: return "Du får inte logga in.";

      case CONFERENCEMENU_TITLE: return "Välj person eller möte.";

      // Phrase fragments that are joined with the time, so they carry no full stop.
      case COMMONHANDLER_THE_TIME_IS: return "Klockan är";
      case COMMONHANDLER_SERVER_TIME: return "enligt servern";

      case TEXTHANDLER_NO_SUCH_TEXT: return "Det finns ingen sådan text";
      case TEXTHANDLER_RECIPIENT: return "Mottagare";
      case TEXTHANDLER_CC_RECIPIENT: return "Extra kopiemottagare";
      case TEXTHANDLER_BCC_RECIPIENT: return "Dold kopia";
      case TEXTHANDLER_SUBJECT: return "Ärende";
      case TEXTHANDLER_COMMENT_IN_TEXT: return "Kommentar i text";
      case TEXTHANDLER_COMMENT_TO_TEXT: return "Kommentar till text";
      case TEXTHANDLER_COMMENT_BY: return "av";

      // Headings that come before the sender's or the group's name in a received message.
      case ASYNC_PERSONAL_MESSAGE: return "Personligt meddelande från";
      case ASYNC_ALARM_MESSAGE: return "Alarmmeddelande från";
      case ASYNC_GROUP_MESSAGE: return "Gruppmeddelande till";
      case ASYNC_GROUP_FROM: return "från";

      // Commands on the terminal screen and the prompt for a text number.
      case ACTION_SEE_TIME: return "Se tiden";
      case ACTION_REVIEW_TEXT: return "Återse text";
      case ACTION_REVIEW_TEXT_TEXTNO: return "Textnummer";

      // Swedish writes month names in lower case, so they are not capitalised here.
      case MONTH_JANUARY: return "januari";
      case MONTH_FEBRUARY: return "februari";
      case MONTH_MARCH: return "mars";
      case MONTH_APRIL: return "april";
      case MONTH_MAY: return "maj";
      case MONTH_JUNE: return "juni";
      case MONTH_JULY: return "juli";
      case MONTH_AUGUST: return "augusti";
      case MONTH_SEPTEMBER: return "september";
      case MONTH_OCTOBER: return "oktober";
      case MONTH_NOVEMBER: return "november";
      case MONTH_DECEMBER: return "december";

      // Weekday names, Monday first, also in lower case.
      case WEEKDAY_MONDAY: return "måndag";
      case WEEKDAY_TUESDAY: return "tisdag";
      case WEEKDAY_WEDNESDAY: return "onsdag";
      case WEEKDAY_THURSDAY: return "torsdag";
      case WEEKDAY_FRIDAY: return "fredag";
      case WEEKDAY_SATURDAY: return "lördag";
      case WEEKDAY_SUNDAY: return "söndag";

      // Falls back to BaseLanguage for any id not translated above.
      default: return super.getString(i);
    }
  }
}
