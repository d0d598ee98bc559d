/*
 * Defines the ids for all user-visible text and supplies English text for each one through
 * getString. Ids are grouped by screen or handler in separate numeric ranges: commands below 100,
 * the main menu in the 1000s, settings forms in the 3000s, session and handler messages in the
 * 4000s, actions in the 5000s, and month and weekday names in the 6000s. A subclass must supply
 * getLangDescription, and any id getString does not know falls back to a fixed text.
 */
package lang;

public abstract class BaseLanguage {
  /**
   * Generic command labels. The main menu has its own ids with the same English text
   * (MAINMENU_QUIT also gives "Quit"), so one can be translated separately from the other.
   */
  public static final int COMMAND_OK = 1;
  public static final int COMMAND_BACK = 2;
  public static final int COMMAND_QUIT = 3;
  public static final int COMMAND_CANCEL = 4;
  public static final int COMMAND_CLOSE = 5;

  /**
   * Sits at 100, outside every other range, so it cannot clash with a screen's ids.
   */
  public static final int GENERIC_ERROR = 100;

  /**
   * Main menu ids 1001 to 1012; the ABOUT and HELP pairs give a dialog's title and body.
   */
  public static final int MAINMENU_CONNECT = 1001;
  public static final int MAINMENU_ABOUT = 1002;
  public static final int MAINMENU_HELP = 1003;
  public static final int MAINMENU_QUIT = 1004;
  public static final int MAINMENU_OK = 1005;
  public static final int MAINMENU_BACK = 1006;
  public static final int MAINMENU_SETTINGS = 1007;
  public static final int MAINMENU_TITLE = 1008;
  public static final int MAINMENU_ABOUT_TITLE = 1009;
  public static final int MAINMENU_ABOUT_BODY = 1010;
  public static final int MAINMENU_HELP_TITLE = 1011;
  public static final int MAINMENU_HELP_BODY = 1012;

  /**
   * Labels for a two-state choice.
   */
  public static final int STANDARDFORM_ON = 2001;
  public static final int STANDARDFORM_OFF = 2002;

  /**
   * Each settings form gets its own hundred: 3001 the settings menu, 3101 language, 3201
   * interface, 3301 fonts, 3401 server list, 3501 server editor, 3601 autologin.
   */
  public static final int SETTINGSMENU_TITLE = 3001;
  public static final int SETTINGSMENU_INTERFACE = 3002;
  public static final int SETTINGSMENU_FONTS = 3003;
  public static final int SETTINGSMENU_RESTORE_DEFAULTS = 3004;
  public static final int SETTINGSMENU_LANGUAGE = 3005;
  public static final int SETTINGSMENU_SERVERS = 3006;
  public static final int SETTINGSMENU_AUTOLOGIN = 3007;

  public static final int LANGUAGEMENU_TITLE = 3101;

  /**
   * ROT_NORMAL, ROT_270 and ROT_90 name the three orientations offered under ROTATED, and
   * TERMSIZE_INFO gives the title and body of a note on terminal size.
   */
  public static final int INTERFACEFORM_TITLE = 3201;
  public static final int INTERFACEFORM_FULLSCREEN = 3202;
  public static final int INTERFACEFORM_ROTATED = 3203;
  public static final int INTERFACEFORM_COLUMNS = 3204;
  public static final int INTERFACEFORM_ROWS = 3205;
  public static final int INTERFACEFORM_ROT_NORMAL = 3206;
  public static final int INTERFACEFORM_ROT_270 = 3207;
  public static final int INTERFACEFORM_ROT_90 = 3208;
  public static final int INTERFACEFORM_TERMSIZE_INFO_TITLE = 3209;
  public static final int INTERFACEFORM_TERMSIZE_INFO_BODY = 3210;

  /**
   * FONT_TINY, FONT_DEVICE and FONT_LCD are the three font choices, and the other ids label
   * further font options.
   */
  public static final int FONTSFORM_TITLE = 3301;
  public static final int FONTSFORM_FONTSIZE = 3302;
  public static final int FONTSFORM_FONTMODE = 3303;
  public static final int FONTSFORM_FOREGROUND = 3304;
  public static final int FONTSFORM_BACKGROUND = 3305;
  public static final int FONTSFORM_FONT_TINY = 3306;
  public static final int FONTSFORM_FONT_DEVICE = 3307;
  public static final int FONTSFORM_FONT_LCD = 3308;

  /**
   * Two titles, one for picking a server to connect to and one for editing the list, plus labels
   * for four commands.
   */
  public static final int SERVERSMENU_CONNECT_TITLE = 3401;
  public static final int SERVERSMENU_EDIT_TITLE = 3402;
  public static final int SERVERSMENU_CMD_CONNECT = 3403;
  public static final int SERVERSMENU_CMD_NEW = 3404;
  public static final int SERVERSMENU_CMD_EDIT = 3405;
  public static final int SERVERSMENU_CMD_DELETE = 3406;

  public static final int SERVERFORM_TITLE = 3501;
  public static final int SERVERFORM_ALIAS = 3502;
  public static final int SERVERFORM_HOST = 3503;

  /**
   * INFO_BODY states the rule that a given person number takes precedence over the username.
   */
  public static final int AUTOLOGINFORM_TITLE = 3601;
  public static final int AUTOLOGINFORM_AUTOLOGIN = 3602;
  public static final int AUTOLOGINFORM_USERNAME = 3603;
  public static final int AUTOLOGINFORM_PERSON_NUMBER = 3604;
  public static final int AUTOLOGINFORM_PASSWORD = 3605;
  public static final int AUTOLOGINFORM_INFO_TITLE = 3606;
  public static final int AUTOLOGINFORM_INFO_BODY = 3607;

  /**
   * LOGINFORM takes 4101, and from 4201 on each handler group starts 20 above the one before.
   */
  public static final int SESSION_STARTUP = 4001;
  public static final int SESSION_CONNECTING = 4002;
  public static final int SESSION_CONNECTED = 4003;
  public static final int SESSION_SERVER_VERSION = 4004;
  public static final int SESSION_IS_LOGGED_IN = 4005;

  public static final int LOGINFORM_TITLE = 4101;
  public static final int LOGINFORM_USERNAME = 4102;
  public static final int LOGINFORM_PASSWORD = 4103;
  public static final int LOGINFORM_ERROR_TITLE = 4104;

  /**
   * Reasons a login can fail, each one a full sentence ready to show.
   */
  public static final int LOGINHANDLER_NO_MATCH = 4201;
  public static final int LOGINHANDLER_WRONG_PERSON = 4202;
  public static final int LOGINHANDLER_INVALID_PASSWORD = 4203;
  public static final int LOGINHANDLER_LOGIN_DISALLOWED = 4204;

  public static final int CONFERENCEMENU_TITLE = 4221;

  /**
   * Both texts are fragments with no trailing space or punctuation, so the time and any separators
   * are not part of these strings.
   */
  public static final int COMMONHANDLER_THE_TIME_IS = 4241;
  public static final int COMMONHANDLER_SERVER_TIME = 4242;

  public static final int TEXTHANDLER_NO_SUCH_TEXT = 4261;
  public static final int TEXTHANDLER_RECIPIENT = 4262;
  public static final int TEXTHANDLER_CC_RECIPIENT = 4263;
  public static final int TEXTHANDLER_BCC_RECIPIENT = 4264;
  public static final int TEXTHANDLER_SUBJECT = 4265;
  public static final int TEXTHANDLER_COMMENT_IN_TEXT = 4266;
  public static final int TEXTHANDLER_COMMENT_TO_TEXT = 4267;
  public static final int TEXTHANDLER_COMMENT_BY = 4268;



  /**
   * These texts end in "from" or "to" and need a name or group appended; ASYNC_GROUP_FROM gives
   * the second half of a group message.
   */
  public static final int ASYNC_PERSONAL_MESSAGE = 4281;
  public static final int ASYNC_ALARM_MESSAGE = 4282;
  public static final int ASYNC_GROUP_MESSAGE = 4283;
  public static final int ASYNC_GROUP_FROM = 4284;

  public static final int ACTION_SEE_TIME = 5001;
  public static final int ACTION_REVIEW_TEXT = 5002;
  public static final int ACTION_REVIEW_TEXT_TEXTNO = 5003;


  /**
   * Month ids are consecutive in calendar order, so MONTH_JANUARY + m gives the id for a
   * zero-based month m such as KOMTime.month; for example, m = 2 gives 6003, MONTH_MARCH.
   */
  public static final int MONTH_JANUARY = 6001;
  public static final int MONTH_FEBRUARY = 6002;
  public static final int MONTH_MARCH = 6003;
  public static final int MONTH_APRIL = 6004;
  public static final int MONTH_MAY = 6005;
  public static final int MONTH_JUNE = 6006;
  public static final int MONTH_JULY = 6007;
  public static final int MONTH_AUGUST = 6008;
  public static final int MONTH_SEPTEMBER = 6009;
  public static final int MONTH_OCTOBER = 6010;
  public static final int MONTH_NOVEMBER = 6011;
  public static final int MONTH_DECEMBER = 6012;

  /**
   * Weekday ids run from Monday to Sunday, 6020 to 6026. KOMTime.dayOfWeek counts Sunday as 0, so
   * it maps through (dayOfWeek + 6) % 7 first: Sunday 0 gives 6, which is 6026, and Monday 1 gives
   * 0, which is 6020.
   */
  public static final int WEEKDAY_MONDAY = 6020;
  public static final int WEEKDAY_TUESDAY = 6021;
  public static final int WEEKDAY_WEDNESDAY = 6022;
  public static final int WEEKDAY_THURSDAY = 6023;
  public static final int WEEKDAY_FRIDAY = 6024;
  public static final int WEEKDAY_SATURDAY = 6025;
  public static final int WEEKDAY_SUNDAY = 6026;


  /**
   * Name shown for this language in the list that Language.listLanguages builds.
   */
  public abstract String getLangDescription();

  /**
   * Maps an id to its English text through one switch. Every id constant must be distinct, because
   * two cases with the same value would not compile. An id with no case, including 0 or a negative
   * number, returns "Unknown string" rather than null, so callers always get text.
   */
  public String getString(int i) {
    switch (i) {
      case COMMAND_OK: return "OK";
      case COMMAND_BACK: return "Back";
      case COMMAND_QUIT: return "Quit";
      case COMMAND_CANCEL: return "Cancel";
      case COMMAND_CLOSE: return "Close";

      case GENERIC_ERROR: return "A generic error has occured.";


      case MAINMENU_CONNECT: return "Connect";
      case MAINMENU_ABOUT: return "About";
      case MAINMENU_HELP: return "Help";
      case MAINMENU_QUIT: return "Quit";
      case MAINMENU_OK: return "OK";
      case MAINMENU_BACK: return "Back";
      case MAINMENU_SETTINGS: return "Settings";
      case MAINMENU_TITLE: return "LysKOM Midp Client";
      case MAINMENU_ABOUT_TITLE: return "About LysKOM Midp Client";
      // Built anew on each call, so the four microedition system properties are read at that
      // moment. A property the device does not define comes back null, which StringBuffer.append
      // writes as the text "null".
      case MAINMENU_ABOUT_BODY: return new StringBuffer()
              .append("Version 0.0.1\n\n")
              .append("LysKOM Midp Client is developed by Alex Example.\n\n")
              .append("Copyright (c) 2006 Alex Example\n")
              .append("Released under the terms of the GNU GPL.\n\n")
              .append("Platform: ").append(System.getProperty("microedition.platform")).append("\n")
              .append("CharacterEncoding: ").append(System.getProperty("microedition.encoding")).append("\n")
              .append("Configurations: ").append(System.getProperty("microedition.configurations")).append("\n")
              .append("Profiles: ").append(System.getProperty("microedition.profiles")).toString();
      case MAINMENU_HELP_TITLE: return "Help";
      case MAINMENU_HELP_BODY: return "Informative help message.";

      case STANDARDFORM_ON: return "On";
      case STANDARDFORM_OFF: return "Off";

      case SETTINGSMENU_TITLE: return "Settings";
      case SETTINGSMENU_INTERFACE: return "Interface";
      case SETTINGSMENU_FONTS: return "Fonts";
      case SETTINGSMENU_RESTORE_DEFAULTS: return "Restore defaults";
      case SETTINGSMENU_LANGUAGE: return "Language";
      case SETTINGSMENU_SERVERS: return "User servers";
      case SETTINGSMENU_AUTOLOGIN: return "Login";

      case LANGUAGEMENU_TITLE: return "Language";

      case INTERFACEFORM_TITLE: return "Interface";
      case INTERFACEFORM_FULLSCREEN: return "Fullscreen";
      case INTERFACEFORM_ROTATED: return "Orientation";
      case INTERFACEFORM_COLUMNS: return "Columns";
      case INTERFACEFORM_ROWS: return "Rows";
      case INTERFACEFORM_ROT_NORMAL: return "Portrait";
      case INTERFACEFORM_ROT_270: return "Landscape";
      case INTERFACEFORM_ROT_90: return "Seascape";
      case INTERFACEFORM_TERMSIZE_INFO_TITLE: return "Terminal Size";
      case INTERFACEFORM_TERMSIZE_INFO_BODY: return "The default is to use the maximum available screen area.";

      case FONTSFORM_TITLE: return "Fonts";
      case FONTSFORM_FONTSIZE: return "Font size";
      case FONTSFORM_FONTMODE: return "LCD font mode";
      case FONTSFORM_FOREGROUND: return "Foreground colour";
      case FONTSFORM_BACKGROUND: return "Background colour";
      case FONTSFORM_FONT_TINY: return "Tiny";
      case FONTSFORM_FONT_DEVICE: return "Device";
      case FONTSFORM_FONT_LCD: return "LCD";

      case SERVERSMENU_CONNECT_TITLE: return "Connect to";
      case SERVERSMENU_EDIT_TITLE: return "Servers";
      case SERVERSMENU_CMD_CONNECT: return "Connect";
      case SERVERSMENU_CMD_NEW: return "New";
      case SERVERSMENU_CMD_EDIT: return "Edit";
      case SERVERSMENU_CMD_DELETE: return "Delete";

      case SERVERFORM_TITLE: return "Server Edit";
      case SERVERFORM_ALIAS: return "Alias";
      case SERVERFORM_HOST: return "Host";

      case AUTOLOGINFORM_TITLE: return "Autologin";
      case AUTOLOGINFORM_AUTOLOGIN: return "Enable autologin";
      case AUTOLOGINFORM_USERNAME: return "Username";
      case AUTOLOGINFORM_PERSON_NUMBER: return "Person number";
      case AUTOLOGINFORM_PASSWORD: return "Password";
      case AUTOLOGINFORM_INFO_TITLE: return "Autologin";
      case AUTOLOGINFORM_INFO_BODY: return "If given, the person number is used, otherwise the username is used when logging in.";

      case SESSION_STARTUP: return "LysKOM Midp Client version 0.0.1";
      // These end without a colon or space, so the host or version number goes after them.
      case SESSION_CONNECTING: return "Trying to connect to";
      case SESSION_CONNECTED: return "Connection ready.";
      case SESSION_SERVER_VERSION: return "Server version number is";
      case SESSION_IS_LOGGED_IN: return "You are now logged in.";

      case LOGINFORM_TITLE: return "Login";
      case LOGINFORM_USERNAME: return "Username";
      case LOGINFORM_PASSWORD: return "Password";
      case LOGINFORM_ERROR_TITLE: return "Error";

      case LOGINHANDLER_NO_MATCH: return "No person matched that name.";
      case LOGINHANDLER_WRONG_PERSON: return "There is no such person.";
      case LOGINHANDLER_INVALID_PASSWORD: return "Invalid password.";
      case LOGINHANDLER_LOGIN_DISALLOWED: return "You are not allowed to login.";

      case CONFERENCEMENU_TITLE: return "Choose person or conference.";

      case COMMONHANDLER_THE_TIME_IS: return "It is";
      case COMMONHANDLER_SERVER_TIME: return "according to the server";

      case TEXTHANDLER_NO_SUCH_TEXT: return "No such text";
      case TEXTHANDLER_RECIPIENT: return "To";
      case TEXTHANDLER_CC_RECIPIENT: return "Cc";
      case TEXTHANDLER_BCC_RECIPIENT: return "Bcc";
      case TEXTHANDLER_SUBJECT: return "Subject";
      case TEXTHANDLER_COMMENT_IN_TEXT: return "Comment in text";
      case TEXTHANDLER_COMMENT_TO_TEXT: return "Comment to text";
      case TEXTHANDLER_COMMENT_BY: return "by";

      case ASYNC_PERSONAL_MESSAGE: return "Personal message from";
      case ASYNC_ALARM_MESSAGE: return "Alarm message from";
      case ASYNC_GROUP_MESSAGE: return "Group message to";
      case ASYNC_GROUP_FROM: return "from";

      case ACTION_SEE_TIME: return "See time";
      case ACTION_REVIEW_TEXT: return "Review text";
      case ACTION_REVIEW_TEXT_TEXTNO: return "Text number";

      case MONTH_JANUARY: return "January";
      case MONTH_FEBRUARY: return "February";
      case MONTH_MARCH: return "March";
      case MONTH_APRIL: return "April";
      case MONTH_MAY: return "May";
      case MONTH_JUNE: return "June";
      case MONTH_JULY: return "July";
      case MONTH_AUGUST: return "August";
      case MONTH_SEPTEMBER: return "September";
      case MONTH_OCTOBER: return "October";
      case MONTH_NOVEMBER: return "November";
      case MONTH_DECEMBER: return "December";

      case WEEKDAY_MONDAY: return "Monday";
      case WEEKDAY_TUESDAY: return "Tuesday";
      case WEEKDAY_WEDNESDAY: return "Wednesday";
      case WEEKDAY_THURSDAY: return "Thursday";
      case WEEKDAY_FRIDAY: return "Friday";
      case WEEKDAY_SATURDAY: return "Saturday";
      case WEEKDAY_SUNDAY: return "Sunday";

      // The fallback is a string, not an exception, so an id with no entry shows this text on
      // screen.
      default: return "Unknown string";
    }
  }
}
