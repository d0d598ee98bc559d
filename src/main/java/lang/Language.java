/*
 * Keeps the active language in static state: setLanguage picks one of two language objects by
 * index and stores that index in Settings.language, while __ and getString pass ids to the chosen
 * one. init must run first because currentLanguage starts null; it selects English and then
 * applies the saved setting. listLanguages returns names in the index order setLanguage takes.
 */
package lang;

import app.Settings;

public class Language {
  private static BaseLanguage currentLanguage;
  private static int iCurrentLanguage;
  private static Language instance = new Language();

  private static final EnglishLanguage langEnglish = new EnglishLanguage();
  private static final SwedishLanguage langSwedish = new SwedishLanguage();

  private static final BaseLanguage[] allLanguages = {langEnglish, langSwedish};

  public static void init() {
    iCurrentLanguage = 0;

    currentLanguage = allLanguages[0];
    resetLanguage();
  }

  public static String[] listLanguages() {
    String retval[] = new String[allLanguages.length];

    for (int i = 0; i < allLanguages.length; i++) {
      retval[i] = allLanguages[i].getLangDescription();
    }

    return retval;
  }

  public static void resetLanguage() {
    setLanguage(Settings.language);
  }

  public static void setLanguage(int i) {
    // An index outside 0 to 1 is ignored, leaving both the language and Settings.language
    // unchanged; after init, that leaves English active.
    if ((i >= 0) && (i < allLanguages.length)) {
      currentLanguage = allLanguages[i];
      iCurrentLanguage = i;
      Settings.language = iCurrentLanguage;
    }
  }

  public static String __(int i) {
    return currentLanguage.getString(i);
  }

  public static String getString(int i) {
    return currentLanguage.getString(i);
  }

  public static int iGetLanguage() {
    return iCurrentLanguage;
  }
}
