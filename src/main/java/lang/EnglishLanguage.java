/*
 * English language: supplies only its list name, and its texts come from BaseLanguage.getString.
 */
package lang;

public class EnglishLanguage extends BaseLanguage {
  public String getLangDescription() {
    return "English";
  }
}
