/*
 * Formats a Date cell with a pattern: MM/dd/yyyy by default, or another pattern a subclass passes
 * in.
 */
package renderer;

import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a Date cell as MM/dd/yyyy; null draws empty.
 */
public class DateRenderer extends DefaultTableCellRenderer {

    private final String pattern;

    public DateRenderer() {
        this("MM/dd/yyyy");
    }

    protected DateRenderer(String pattern) {
        this.pattern = pattern;
    }

    @Override
    protected void setValue(Object value) {
        // With MM/dd/yyyy the month comes first and month and day are two digits each. A new
        // formatter per cell shares no state between calls.
        setText(value == null ? "" : new SimpleDateFormat(pattern).format(value));
    }
}
