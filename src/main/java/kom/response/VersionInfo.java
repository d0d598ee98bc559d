/*
 * Parses the server's version data: protocol number, server software name and software version, in
 * that order. toString puts all three on one bracketed line.
 */
package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

public class VersionInfo extends Response {
  public int protocolVersion;
  public String serverSoftware;
  public String softwareVersion;

  public VersionInfo() {
    super(Response.TYPE_VERSION_INFO);
  }

  public Response parse(Connection conn, boolean shortForm) throws IOException, ProtocolException {
    protocolVersion = conn.parseInt();
    serverSoftware = conn.parseString();
    softwareVersion = conn.parseString();

    return this;
  }

  /**
   * With protocol P, software N and version V, the result is "<VersionInfo protocol P by N V>".
   */
  public String toString() {
    return new StringBuffer()
      .append("<VersionInfo protocol ")
      .append(protocolVersion).append(" by ")
      .append(serverSoftware).append(" ")
      .append(softwareVersion).append(">")
      .toString();
  }
}
