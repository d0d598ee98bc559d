package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

/**
* ArrayResponse represents an array of elements.
* It never parses its elements itself, only returns an array of Response objects
* of the specified type.
* The type of elements is specified by elementType
* (using the Response type constants)
*/

public class ArrayResponse extends Response {
  public Response[] response;
  /**
  * The type of the elements in this ArrayResponse.
  * See Response type constants.
  */
  public int elementType;

  /**
  * Creates an uninitialized ArrayResponse object.
  * Use parse() to initialize.
  */
  public ArrayResponse() {
    super(Response.TYPE_ARRAY);
    // By default this is an array of integers.
    elementType = Response.TYPE_INTEGER;
  }

  /**
  * Creates an uninitialized ArrayResponse object with a specified element type.
  * Use parse() to initialize.
  * @param elementType the type of elements in this ArrayResponse.
  */
  public ArrayResponse(int elementType) {
    super(Response.TYPE_ARRAY);
    this.elementType = elementType;
  }

  /**
  * Parses the this ArrayResponse from the Connection.
  * @param connection the connection to parse the object from.
  * @param shortForm whether to parse a short form or normal form.
  * @return the parsed ArrayResponse.
  */
  public Response parse(Connection connection, boolean shortForm)
    throws IOException, ProtocolException {
    // shortForm is ignored. Each element is built and parsed by parseArray according to
    // elementType.
    response = connection.parseArray(elementType);
    return this;
  }

  /**
  * Returns the number of elements and the type of elements in the ArrayResponse.
  */
  public String toString() {
    // response is null until parse() runs, so calling this earlier throws NullPointerException.
    return "<ArrayResponse "+ elementType + " of size " + response.length+ ">";
  }
}
