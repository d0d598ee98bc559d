package kom.req;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;
import kom.response.ArrayResponse;
import kom.response.Response;

/**
* Request which returns an array containing information about all conferences and persons
* who has a name which matches name*.
*/

public class LookupZName extends Request {
  String name;
  boolean wantPersons = false;
  boolean wantConferences = false;

  public LookupZName(String name, boolean wantPersons, boolean wantConferences) {
    this.name = name;
    this.wantPersons = wantPersons;
    this.wantConferences = wantConferences;
  }

  public void sendRequest(Connection connection) throws IOException {
    register(connection);
    // Example: "ab" with persons only sends "id 76 2Hab 1 0". A null name throws
    // NullPointerException.
    this.connection.sendString(id + " 76 " + getHollerith(name)
                + " " + getBoolean(wantPersons) +
                " " + getBoolean(wantConferences) + "\n");
  }

  public Response parseResponse() throws IOException, ProtocolException {
    return connection.parseObject(new ArrayResponse(Response.TYPE_CONF_Z_INFO));
  }
}
