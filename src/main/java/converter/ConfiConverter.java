/*
 * Maps confi code R to "Rank and File" and C to "Confidential".
 */
package converter;

public class ConfiConverter extends CodeConverter {

    public ConfiConverter() {
        super(new String[] {"R", "C"}, new String[] {"Rank and File", "Confidential"});
    }
}
