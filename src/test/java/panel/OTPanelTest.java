/*
 * Checks OTPanel, which shows a Leaves record together with a table of employees and the hours
 * each one works. The tests cover which controls setBaseEditable enables, how a stored date and
 * status code are shown, how a typed hours value reaches the Employee, and how the delete button
 * removes the selected rows.
 */
package panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.toedter.calendar.JDateChooser;

import entity.Employee;
import entity.Leaves;

import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import org.junit.Test;

public class OTPanelTest {

    private static Employee employee(String code) {
        Employee employee = new Employee();
        employee.setEmployeeCode(code);
        employee.setLastName("Tan");
        return employee;
    }

    @Test
    public void addAndRemoveAreEnabledOnlyWhenAdding() {
        OTPanel panel = new OTPanel();
        // With the second flag false the status field stays enabled but add and remove are off;
        // setting both flags to true turns them on.
        panel.setBaseEditable(true, false);
        assertTrue(Forms.<JComboBox>find(panel, "statusField").isEnabled());
        assertFalse(panel.getAddButton().isEnabled());
        assertFalse(panel.getDeleteButton().isEnabled());
        panel.setBaseEditable(true, true);
        assertTrue(panel.getAddButton().isEnabled());
        assertTrue(panel.getDeleteButton().isEnabled());
    }

    @Test
    public void showsTheOvertimeAndTakesHoursPerEmployee() {
        Leaves stored = new Leaves();
        stored.setLeaveStart(new GregorianCalendar(2026, 4, 9).getTime());
        stored.setStatus("P");
        Forms.store(stored);

        OTPanel panel = new OTPanel();
        panel.setEntity(Forms.reload(Leaves.class, stored.getLeaveID()));
        assertEquals(stored.getLeaveStart(), Forms.<JDateChooser>find(panel, "leaveDateField").getDate());
        // The stored status code P is shown as the label Pending.
        assertEquals("Pending", Forms.<JComboBox>find(panel, "statusField").getSelectedItem());

        Employee employee = employee("E1");
        panel.getEmployeeList().add(employee);
        JTable table = panel.getEmployeeTable();
        assertEquals("E1", table.getValueAt(0, 0));
        // Column 3 holds the hours; editing it through a formatted text field and then stopping
        // the edit must write 1.5 back into the Employee object itself.
        assertTrue(table.editCellAt(0, 3));
        ((JFormattedTextField) table.getEditorComponent()).setText("1.5");
        assertTrue(table.getCellEditor().stopCellEditing());
        assertEquals(Double.valueOf(1.5), employee.getHours());
    }

    @Test
    public void removeTakesOutTheSelectedRows() {
        OTPanel panel = new OTPanel();
        Employee kept = employee("E2");
        panel.getEmployeeList().addAll(Arrays.asList(employee("E1"), kept, employee("E3")));
        panel.setBaseEditable(true, true);
        // Rows 0 and 2 are selected together, so a single click must remove E1 and E3 and leave
        // only E2.
        panel.getEmployeeTable().setRowSelectionInterval(0, 0);
        panel.getEmployeeTable().addRowSelectionInterval(2, 2);
        panel.getDeleteButton().doClick();
        assertEquals(Arrays.asList(kept), panel.getEmployeeList());
    }
}
