package app;

/**
 * Stores data about a user.
 * 
 * One method is made in order to duplicate an instance of UserInfo.
 */
public class UserInfo {
    public String username = "";
    public int personNumber = 0;
    public String password = "";
    
    public UserInfo() {
    }
    
    /**
     * Each constructor sets either a name or a person number. The other one keeps its empty or
     * zero default.
     */
    public UserInfo(String username, String password) {
        this.username = username;
        this.personNumber = 0;
        this.password = password;
    }    
    
    public UserInfo(int pNo, String password) {
        this.username = "";
        this.personNumber = pNo;
        this.password = password;        
    }
    
    /**
     * A field-by-field copy. The Strings are shared, which is harmless because they are immutable.
     */
    public UserInfo copy() {
        UserInfo user = new UserInfo();
        user.username = username;
        user.personNumber = personNumber;
        user.password = password;
        return user;
    }
    
    public String toString() {
        // The password is left out of this text.
        return "<UserInfo " + personNumber + ": " + username + ">";
    }
}
