/*
 * Reads a text's status record in fixed order: creation time, author, line, character and mark
 * counts, cooked misc-info, then aux items.
 */
package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

public class TextStat extends Response {
  public KOMTime creationTime;
  public int author;
  public int noOfLines;
  public int noOfChars;
  public int noOfMarks;
  public CookedMiscInfo miscInfo;
  public AuxItem[] auxItems;

  public TextStat() {
    super(Response.TYPE_TEXT_STAT);
  }

  public Response parse(Connection conn, boolean shortForm) throws IOException, ProtocolException {
    creationTime = (KOMTime)conn.parseObject(Response.TYPE_KOM_TIME);
    author = conn.parseInt();
    noOfLines = conn.parseInt();
    noOfChars = conn.parseInt();
    noOfMarks = conn.parseInt();
    miscInfo = (CookedMiscInfo)conn.parseObject(Response.TYPE_COOKED_MISC_INFO);
    // In short form the aux-item array is not read from the connection, and an empty array is
    // stored so that auxItems is never null.
    if (shortForm) {
      auxItems = new AuxItem[0];
    } else {
      // parseArray yields Response objects, so each one is cast to AuxItem into a typed array.
      Response[] arr = conn.parseArray(Response.TYPE_AUX_ITEM);
      auxItems = new AuxItem[arr.length];
      for (int i = 0; i < arr.length; i++) {
        auxItems[i] = (AuxItem) arr[i];
      }
    }

    return this;
  }
}
