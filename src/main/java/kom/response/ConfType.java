package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;
import kom.req.Request;

/**
* ConfType contains a bitstring with information.
*/

public class ConfType extends Response {
  /** Read protected. */
  public boolean rdProt = false;
  /** Original flag. */
  public boolean original = false;
  /** Secret flag. */
  public boolean secret = false;
  /** Letterbox flag. */
  public boolean letterbox = false;
  /** Allows anonymous texts. */
  public boolean allowAnonymous = false;
  /** Forbids secret members. */
  public boolean forbidSecret = false;
  /** Reserved for further type flags. */
  public boolean reserved2 = false;
  /** Reserved for further type flags. */
  public boolean reserved3 = false;

  /**
  * Creates an uninitialized ConfType object.
  * Use parse() to initialize.
  */
  public ConfType() {
    super(Response.TYPE_CONF_TYPE);
  }

  /**
  * Parses this ConfType from the Connection.
  * @param connection the connection to parse the ConfType from.
  * @param shortForm whether to parse a short form (4 bits) or normal form (8 bits).
  * @return the parsed ConfType.
  */
  public Response parse(Connection connection, boolean shortForm)
    throws IOException, ProtocolException {
    boolean[] bitstring;
    // The short form carries only the first four flags. The other four keep whatever values they
    // had, which is false on a fresh object.
    if(shortForm) {
      bitstring = connection.parseBitstring(4);
      this.rdProt      = bitstring[0];
      this.original    = bitstring[1];
      this.secret      = bitstring[2];
      this.letterbox   = bitstring[3];
    } else {
      // Bit positions 0 to 3 match the short form, so both forms agree on the shared flags.
      bitstring = connection.parseBitstring(8);
      this.rdProt      = bitstring[0];
      this.original    = bitstring[1];
      this.secret      = bitstring[2];
      this.letterbox   = bitstring[3];
      this.allowAnonymous = bitstring[4];
      this.forbidSecret   = bitstring[5];
      this.reserved2     = bitstring[6];
      this.reserved3     = bitstring[7];
    }
    return this;
  }

  /**
  * Returns a ConfType representation on the form that the server accepts.
  */
  public String toKomString() {
    // Always eight digits, even after a short-form parse. For example, only letterbox set gives
    // "00010000".
    return Request.getBoolean(this.rdProt) + Request.getBoolean(this.original) +
           Request.getBoolean(this.secret)  +
           Request.getBoolean(this.letterbox) +
           Request.getBoolean(this.allowAnonymous) +
           Request.getBoolean(this.forbidSecret) +
           Request.getBoolean(this.reserved2) +
           Request.getBoolean(this.reserved3);
  }
}
