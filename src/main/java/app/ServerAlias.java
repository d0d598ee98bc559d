/*
 * Holds one named server entry: an alias, a host and a port that keeps its default when not given.
 * Entries sort and match by alias only. Entries are stored as two UTF strings followed by an int,
 * so read and write must keep the same field order.
 */
package app;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerAlias {
    
    public String alias = "";
    public String host = "";
    public int port = 4894;
    
    public ServerAlias() {
    }
    
    public ServerAlias(String alias, String host) {
        this.alias = alias;
        this.host = host;
    }
    
    public ServerAlias(String alias, String host, int port) {
        this.alias = alias;
        this.host = host;
        this.port = port;
    }
    
    public int compareTo(ServerAlias s) {
        return alias.compareTo(s.alias);
    }
    
    /**
     * Takes a String rather than an Object, so this overloads Object.equals instead of overriding
     * it, and compares only the alias.
     */
    public boolean equals(String s) {
        return this.alias.equals(s);
    }
    
    public void read(DataInputStream dis) throws IOException
    {
        alias = dis.readUTF();
        host = dis.readUTF();
        port = dis.readInt();
    }
    
    public void write(DataOutputStream dos) throws IOException
    {
        dos.writeUTF(alias);
        dos.writeUTF(host);
        dos.writeInt(port);
    }    
}
