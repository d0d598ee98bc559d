/*
 * Keeps the server list offered to the user: the fixed built-in entries followed by entries the
 * user adds, which persist in the record store under one name. Callers use only static methods.
 * These delegate to a single instance, which supplies the compare, read and write hooks the
 * inherited store needs. The combined vector is cached, dropped after each save and rebuilt lazily
 * on the next read.
 */
package app;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ServerList extends MyRecordStore {
    
    /**
     * Sole instance, used by the static methods to reach the inherited load and save.
     */
    private static ServerList instance = new ServerList();
    private static final String RMS_NAME = "kom_userservers";
    
    /**
     * Built-ins always come first in the combined list, so indexes below this array's length are
     * built-in entries and user entries follow them.
     */
    private static final ServerAlias standardServers[] = {
        new ServerAlias("LysKOM", "kom.lysator.liu.se"),
        new ServerAlias("LysCOM (LysKOM in English)", "com.lysator.liu.se"),
        new ServerAlias("LuddKOM", "kom.ludd.luth.se"),
        new ServerAlias("RydKOM", "kom.hem.liu.se"),
        new ServerAlias("UppKom", "kom.update.uu.se"),
        new ServerAlias("MdS-KOM", "kom.mds.mdh.se"),
        new ServerAlias("TokKOM", "kom.stacken.kth.se"),
        new ServerAlias("HesaKOM", "com.helsinki.fi"),
        new ServerAlias("CD-KOM", "kom.cd.chalmers.se"),
        new ServerAlias("Roxen Community KOM", "community.roxen.com"),
        new ServerAlias("DSKOM", "kom.ds.hj.se"),
        new ServerAlias("SnoppKOM", "kom.sno.pp.se"),
        new ServerAlias("MysKOM", "myskom.kfib.org")
    };
    
    private static Vector vStandardServers;
    private static Vector vUserServers;
    /**
     * Cached combined list; saveServers sets it to null so the next getAllServers rebuilds it from
     * the current user vector.
     */
    private static Vector vAllServers;
    
    /**
     * The standard and user vectors are made once; only the concatenation is redone, so with the
     * 13 built-ins and 2 user entries the result holds 15.
     */
    private static void remakeAllServers() {
        if(vStandardServers == null)
            vStandardServers = Utilities.toVector(standardServers);
        if(vUserServers == null)
            vUserServers = instance.load(RMS_NAME, true);
        vAllServers = Utilities.concatVectors(vStandardServers, vUserServers);
    }
    
    private static void saveServers() {
        instance.save(RMS_NAME, vUserServers);
        vAllServers = null;
    }    
    
    public static Vector getAllServers() {
        if(vAllServers == null)
            remakeAllServers();
        return vAllServers;
    }
    public static Vector getUserServers() {
        if(vUserServers == null)
            remakeAllServers();
        return vUserServers;
    }    
    
    /**
     * Indexes the combined list, not the user list; an out-of-range n gives null rather than an
     * exception.
     */
    public static ServerAlias getServer(int n) {
        Vector v = getAllServers();
        if(n < 0 || n >= v.size())
            return null;
        else
            return (ServerAlias)v.elementAt(n);
    }
    public static ServerAlias getUserServer(int n) {
        Vector v = getUserServers();
        if(n < 0 || n >= v.size())
            return null;
        else
            return (ServerAlias)v.elementAt(n);
    }
    
    /**
     * Linear scan by exact alias, with the first match winning; because built-ins come first, a
     * user entry sharing a built-in's alias is never returned here.
     */
    public static ServerAlias findServer(String serverName) {
        for(Enumeration e = getAllServers().elements(); e.hasMoreElements(); ) {
            ServerAlias s = (ServerAlias)e.nextElement();
            if(s.equals(serverName))
                return s;
        }
        return null;
    }
    
    public static void addServer(ServerAlias s) {
        // Mutates the cached user vector in place before saving, so callers already holding it
        // from getUserServers see the new entry.
        getUserServers().addElement(s);
        saveServers();
    }    
    
    public static void deleteServer(int n) {
        Vector v = getUserServers();
        if(n < 0 || n >= v.size())
            return;
        v.removeElementAt(n);
        saveServers();
    }    
    
    /**
     * An index at or past the end appends instead of replacing; a negative index returns without
     * changing or saving anything.
     */
    public static void replaceServer(ServerAlias s, int n) {
        Vector v = getUserServers();
        if(n < 0) return;
        if(n >= v.size())
            v.addElement(s);
        else
            v.setElementAt(s, n);
        saveServers();
    } 
    
    protected int compare(Object e1, Object e2) {
        return ((ServerAlias)e1).compareTo(((ServerAlias)e2));
    }
    
    /**
     * A record cut short still yields an entry; fields not yet read keep their defaults, such as a
     * blank host and the default port.
     */
    protected Object read(DataInputStream dis) throws IOException {
        ServerAlias s = new ServerAlias();
        try {
            s.read(dis);
        } catch (EOFException e) {
            // this is ok, just return s as it stands
        }
        return s;
    }
    
    protected void write(DataOutputStream dos, Object o) throws IOException {
        ((ServerAlias)o).write(dos);
    }   
}
