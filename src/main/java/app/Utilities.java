/*
 * Small static helpers: number parsing that falls back to a default instead of throwing, left
 * padding of strings, and copying arrays and vectors into new Vectors. ServerList builds its
 * combined list with toVector and concatVectors, and Time pads its date fields with
 * addCharsToString.
 */
package app;

import java.util.Enumeration;
import java.util.Vector;

public class Utilities
{
    /**
     * Only NumberFormatException is caught, which parseInt also throws for null; for example "12a"
     * with default 7 gives 7.
     */
    public static int parseIntDefault(String s, int idef) 
    {
        int ret = idef;
        try 
        {
            ret = Integer.parseInt(s);
        }catch (NumberFormatException e) {}

        return ret;
    }
    
    /**
     * For example "ff" with radix 16 gives 255, while "fg" gives the default.
     */
    public static int parseIntDefault(String s, int radix, int idef)
    {
        int ret = idef;
        try
        {
            ret = Integer.parseInt(s, radix);
        } catch(NumberFormatException e) {}
        return ret;
    }
    
    public static double parseDoubleDefault(String s, double ddef)
    {
        double ret = ddef;
        try
        {
            ret = Double.parseDouble(s);
        } catch (NumberFormatException e) {}
        return ret;
    }
    
    public static String toHexZeros(int intval)
    {
        return toHexZeros(intval, 6);
    }
    public static String toHexZeros(int intval, int zeros)
    {
        // A negative value gives eight hex digits, so -1 gives "ffffffff". Short results are
        // left-padded to zeros digits, so 255 with six gives "0000ff".
        String s = Integer.toHexString(intval);
        while(s.length() < zeros)
        {
            s = "0" + s;
        }
        return s;
    }
    
    /**
     * Prepends c until the length reaches noChars; longer input comes back unchanged, so "12345"
     * padded to 4 stays "12345".
     */
    public static String addCharsToString(String s, char c, int noChars)
    {
        String ret = s;
        while(ret.length() < noChars) {
            ret = c + ret;
        }
        return ret;
    }    

    public static Vector toVector(Object[] arr)
    {
        Vector ret = new Vector(arr.length);
        for(int i = 0; i < arr.length; i++)
            ret.addElement(arr[i]);
        return ret;
    }
    
    /**
     * Builds a new vector holding v1's elements and then v2's, leaving both inputs unmodified; its
     * initial capacity is their combined size.
     */
    public static Vector concatVectors(Vector v1, Vector v2)
    {
        Vector ret = new Vector(v1.size() + v2.size());
        for(Enumeration e = v1.elements(); e.hasMoreElements(); )
            ret.addElement(e.nextElement());
        for(Enumeration e = v2.elements(); e.hasMoreElements(); )
            ret.addElement(e.nextElement());
        return ret;
    }
    
    /**
     * Linear search that stops at the first match; an empty array gives false.
     */
    public static boolean charArrayContains(char[] arr, char c)
    {
        for(int i = 0; i < arr.length; i++)
        {
            if(c == arr[i])
                return true;
        }
        return false;
    }
}
