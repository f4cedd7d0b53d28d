/*
 * Edits a number in a formatted text field and hands the table a Double, or null when blank.
 */
package editor;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

/**
 * Table cell editor for a Double, typed in a field formatted with the given DecimalFormat
 * pattern. An empty field gives null.
 */
public class DoubleEditor extends DefaultCellEditor {

    private final JFormattedTextField field;

    public DoubleEditor(String pattern) {
        super(new JFormattedTextField(new DecimalFormat(pattern)));
        // The component passed to super is kept as a typed field so the other methods use it
        // without casting.
        field = (JFormattedTextField) getComponent();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        field.setValue(value);
        return field;
    }

    @Override
    public Object getCellEditorValue() {
        // The DecimalFormat parses "2" to a Long and "1.5" to a Double, so the value is read as a
        // Number and widened.
        Number value = (Number) field.getValue();
        return value == null ? null : value.doubleValue();
    }

    @Override
    public boolean stopCellEditing() {
        try {
            // A blank field would fail commitEdit's parse, so it becomes null instead.
            if (field.getText().trim().isEmpty()) {
                field.setValue(null);
            } else {
                field.commitEdit();
            }
        } catch (ParseException e) {
            // Returning false keeps the editor open on unparsable text such as "abc".
            return false;
        }
        return super.stopCellEditing();
    }
}
