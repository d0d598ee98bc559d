/*
 * Logs in with request 62. It has no parseResponse of its own, so the reply yields Request's
 * shared null response.
 */
package kom.req;

import java.io.IOException;

import kom.Connection;

/**
* Request which logins to a server which previously has been connected to.
*/

public class Login extends Request {
  int personNumber;
  String password;
  boolean invisible;

  public Login(int personNumber, String password, boolean invisible) {
    this.personNumber = personNumber;
    this.password     = password;
    this.invisible    = invisible;
  }

  public void sendRequest(Connection connection) throws IOException {
    register(connection);
    // For example, person 6 with password "abc", not invisible, sends "ID 62 6 3Habc 0".
    connection.sendString(id + " 62 " + personNumber +
      " " + password.length() + "H" + password + " " +
      getBoolean(invisible) + "\n");
  }
}
