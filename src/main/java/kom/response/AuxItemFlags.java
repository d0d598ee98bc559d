package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;
import kom.req.Request;

/**
* AuxItemFlags contains flags which are associated with an AuxItem.
*/

public class AuxItemFlags extends Response {
  /** This item has been deleted and is no longer valid */
  public boolean deleted     = false;
  /** This item should be inherited. */
  public boolean inherit     = false;
  /** This item is secret. */
  public boolean secret      = false;
  /** The creator of this item should be hidden. */
  public boolean hideCreator = false;
  /** Should not be garbage collected. */
  public boolean dontGarb    = false;
  /** Reserved for further flags. */
  public boolean reserved2   = false;
  /** Reserved for further flags. */
  public boolean reserved3   = false;
  /** Reserved for further flags. */
  public boolean reserved4   = false;

  /**
  * Creates a AuxItemFlag object.
  */
  public AuxItemFlags() {
    super(Response.TYPE_AUX_ITEM_FLAGS);
  }

  /**
  * Parses this AuxItemFlags from the Connection.
  * @param connection the connection to parse the AuxItemFlag from.
  * @param shortForm whether to parse a short form or normal form.
  * @return the parsed AuxItemFlag.
  */
  public Response parse(Connection connection, boolean shortForm)
    throws IOException, ProtocolException {
    // The bit index decides the field: 0 deleted, 1 inherit, 2 secret, 3 hideCreator, 4 dontGarb,
    // 5 to 7 reserved. toKomString writes them back in the same order.
    boolean[] bitstring = connection.parseBitstring(8);
    this.deleted      = bitstring[0];
    this.inherit      = bitstring[1];
    this.secret       = bitstring[2];
    this.hideCreator  = bitstring[3];
    this.dontGarb     = bitstring[4];
    this.reserved2     = bitstring[5];
    this.reserved3     = bitstring[6];
    this.reserved4     = bitstring[7];
    return this;
  }

  /**
  * Returns a AuxItemFlags representation on the form that the server accepts.
  */
  public String toKomString() {
    // The result is eight 0/1 characters with no separators. For example, only inherit and secret
    // set gives "01100000".
    return Request.getBoolean(this.deleted) + Request.getBoolean(this.inherit) +
           Request.getBoolean(this.secret)  +
           Request.getBoolean(this.hideCreator) +
           Request.getBoolean(this.dontGarb) +
           Request.getBoolean(this.reserved2) +
           Request.getBoolean(this.reserved3) +
           Request.getBoolean(this.reserved4);
  }
}
