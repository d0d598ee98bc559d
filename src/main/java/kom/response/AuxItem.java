package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;
import kom.req.Request;

/**
* AuxItem contains an AuxItem with its flags.
*/

public class AuxItem extends Response {
  /** Aux-number. */
  public int auxNo;
  /** What aux-number identifies */
  public int tag;
  /** Person number that added this item.  */
  public int creator;
  /** Date and time that this item was written. */
  public KOMTime createdAt;
  /** See AuxItemFlags for a list. */
  public AuxItemFlags flags;
  /** How many levels of inheritance will the item have left. */
  public int inheritLimit;
  /** Binary data that is interpreted according to tag. */
  public String data;

  /**
  * Creates an uninitialized AuxItem object.
  * Use parse() to initialize.
  */
  public AuxItem() {
    super(Response.TYPE_AUX_ITEM);
    this.flags = new AuxItemFlags();
  }

  /**
  * Creates a AuxItem object that can be sent back to the server.
  * @param tag What aux-number identifies
  * @param data Binary data that is interpreted according to tag.
  */
  public AuxItem(int tag, String data) {
    super(Response.TYPE_AUX_ITEM);
    this.tag = tag;
    // auxNo, creator and createdAt stay unset, and toKomString sends none of them; inheritLimit
    // is sent as 0. Flags start all false.
    this.data = data;
    this.flags = new AuxItemFlags();
  }

  /**
  * Parses this AuxItem from the Connection.
  * @param connection the connection to parse the AuxItem from.
  * @param shortForm whether to parse a short form or normal form.
  * @return the parsed AuxItem.
  */
  public Response parse(Connection connection, boolean shortForm)
    throws IOException, ProtocolException {
    // Read order is fixed by the wire format.
    this.auxNo = connection.parseInt();
    this.tag = connection.parseInt();
    this.creator = connection.parseInt();
    this.createdAt = (KOMTime) connection.parseObject(Response.TYPE_KOM_TIME);
    this.flags = (AuxItemFlags) connection.parseObject(Response.TYPE_AUX_ITEM_FLAGS);
    this.inheritLimit = connection.parseInt();
    this.data = connection.parseString();
    return this;
  }

  /**
  * Returns a AuxItem representation on the form that the server accepts.
  */
  public String toKomString() {
    // Example: tag 1, no flags, inherit limit 0 and data "x" give "1 00000000 0 1Hx". A null
    // data throws NullPointerException.
    return this.tag + " " + this.flags.toKomString() + " " + this.inheritLimit + " " +
           Request.getHollerith(this.data);
  }

  /**
  * Returns a String representation of the AuxItem.
  */
  public String toString() {
    return "<AuxItem " + this.tag + ">";
  }
}
