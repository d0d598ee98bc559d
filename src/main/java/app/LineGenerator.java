/*
 * Splits a string into lines on demand: each nextLine call returns the text from the current
 * offset up to the next newline, then moves past that newline.
 */
package app;

public class LineGenerator {
    
    private String s;
    private int cIndex;
    private boolean hasMore;    
    
    public LineGenerator(String s) {
        this.s = s;
        cIndex = 0;
        hasMore = true;
    }
    
    public boolean hasMoreLines() {
        return hasMore;
    }
    
    public String nextLine() {
        if(!hasMore)
            return "";
        
        String res = "";
        int newCIndex = s.indexOf('\n', cIndex);
        // With no newline left, the rest is the last line, so "a\n" yields "a", then "", and only
        // then does hasMore turn false.
        if(newCIndex < 0) {
            hasMore = false;
            res = s.substring(cIndex);
        }
        else {
            res = s.substring(cIndex, newCIndex);
            cIndex = newCIndex + 1;
        }
        
        return res;
    }
}
