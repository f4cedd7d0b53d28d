package renderer;

/**
 * Draws a Date cell as its time of day, hh:mm a; null draws empty.
 */
public class TimeRenderer extends DateRenderer {

    public TimeRenderer() {
        super("hh:mm a");
    }
}
