package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

/**
* IntegerResponse objects represent a simple integer object.
*/

public class IntegerResponse extends Response {
  /**
  * The integer contained in this object.
  */
  public int response;

  /**
  * Creates an uninitialized IntegerResponse object.
  * Use parse() to initialize.
  */
  public IntegerResponse() {
    super(Response.TYPE_INTEGER);
  }

  /**
  * Parses this IntegerResponse from the Connection.
  * @param connection the connection to parse the IntegerResponse from.
  * @param shortForm whether to parse a short form or normal form.
  * @return the parsed IntegerResponse.
  */
  public Response parse(Connection connection, boolean shortForm)
    throws IOException, ProtocolException {
    // shortForm is ignored, and the value is always one integer.
    this.response = connection.parseInt();
    return this;
  }

  /**
  * Returns a String represntation of this object (in the form val)
  */
  public String toString() {
    // Example: 42 gives "42". Before parse() it gives "0".
    return "" + this.response;
  }
}
