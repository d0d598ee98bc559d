package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps a Vector of objects in a MIDP record store, one record each. Subclasses say how one
 * object is read, written and ordered.
 */
public abstract class MyRecordStore {

    /**
     * Returns the records in the order they were saved, or ordered by compare when sort is true.
     * A store that is missing or cannot be read gives an empty Vector.
     */
    public Vector load(String name, boolean sort) {
        Vector v = new Vector();
        try {
            RecordStore rs = RecordStore.openRecordStore(name, true);
            try {
                for (int id = 1; id < rs.getNextRecordID(); id++) {
                    try {
                        byte[] b = rs.getRecord(id);
                        v.addElement(read(new DataInputStream(new ByteArrayInputStream(b))));
                    } catch (InvalidRecordIDException e) {
                        // a deleted record
                    }
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            System.out.println("load " + name + ": " + e);
        } catch (IOException e) {
            System.out.println("load " + name + ": " + e);
        }

        if (sort) {
            // Insertion sort, so records that compare equal keep their saved order.
            for (int i = 1; i < v.size(); i++) {
                Object o = v.elementAt(i);
                int j = i;
                while (j > 0 && compare(v.elementAt(j - 1), o) > 0) {
                    v.setElementAt(v.elementAt(j - 1), j);
                    j--;
                }
                v.setElementAt(o, j);
            }
        }
        return v;
    }

    /**
     * Replaces the whole store with the elements of v, in their order.
     */
    public void save(String name, Vector v) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (RecordStoreException e) {
            // it did not exist yet
        }
        try {
            RecordStore rs = RecordStore.openRecordStore(name, true);
            try {
                for (int i = 0; i < v.size(); i++) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    write(new DataOutputStream(bos), v.elementAt(i));
                    byte[] b = bos.toByteArray();
                    rs.addRecord(b, 0, b.length);
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            System.out.println("save " + name + ": " + e);
        } catch (IOException e) {
            System.out.println("save " + name + ": " + e);
        }
    }

    protected abstract int compare(Object e1, Object e2);

    protected abstract Object read(DataInputStream dis) throws IOException;

    protected abstract void write(DataOutputStream dos, Object o) throws IOException;
}
