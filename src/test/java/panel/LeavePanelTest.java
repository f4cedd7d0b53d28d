/*
 * JUnit tests that drive LeavePanel against the persistence unit. Each stores rows, binds a Leaves
 * to the panel and works its named inputs. They check that values flow both ways, that the leave
 * lookup is filtered by the picked employee, and that BaseDialog.save both inserts and updates.
 * Each test makes employees with unique codes so runs sharing one database do not collide.
 */
package panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.toedter.calendar.JDateChooser;

import entity.Employee;
import entity.Employeeleave;
import entity.Leaves;

import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import lookup.BaseDialog;
import lookup.BaseLookup;

import org.junit.Test;

public class LeavePanelTest {

    /**
     * Each call gets a unique code; iDNo stays null.
     */
    private static Employee employee(String lastName) {
        Employee employee = new Employee();
        employee.setEmployeeCode(Forms.unique("E"));
        employee.setLastName(lastName);
        employee.setFirstName("Ana");
        return employee;
    }

    private static Employeeleave leaveOf(Employee employee, String name) {
        Employeeleave leave = new Employeeleave();
        leave.setEmployeeCode(employee);
        leave.setLeaveName(name);
        return leave;
    }

    @Test
    public void showsAStoredLeaveAndTakesEdits() throws Exception {
        Employee employee = employee("Reyes");
        Employeeleave sick = leaveOf(employee, "Sick");
        Leaves stored = new Leaves();
        stored.setEmployeeCode(employee);
        stored.setEmployeeLeaveID(sick);
        // GregorianCalendar counts months from 0, so index 2 is the third month and the leave
        // spans two consecutive days.
        stored.setLeaveStart(new GregorianCalendar(2026, 2, 2).getTime());
        stored.setLeaveEnd(new GregorianCalendar(2026, 2, 3).getTime());
        stored.setDays(2.0);
        stored.setPaid(true);
        stored.setStatus("A");
        stored.setRemarks("Fever");
        // Stored in linking order: the employee, then its leave type, then the leave that
        // references both.
        Forms.store(employee, sick, stored);
        // Reloaded through a fresh manager, so the panel shows what the database returned rather
        // than the stored object.
        Leaves leave = Forms.reload(Leaves.class, stored.getLeaveID());

        LeavePanel panel = new LeavePanel();
        panel.setEntity(leave);
        JDateChooser start = Forms.find(panel, "leaveDateField");
        JFormattedTextField days = Forms.find(panel, "daysField");
        JCheckBox paid = Forms.find(panel, "paidField");
        JComboBox status = Forms.find(panel, "statusField");
        JTextField remarks = Forms.find(panel, "remarksField");
        assertEquals(stored.getLeaveStart(), start.getDate());
        assertEquals(stored.getLeaveEnd(), Forms.<JDateChooser>find(panel, "dateEndField").getDate());
        // assertSame checks that the lookup holds the very Employee the loaded leave references.
        assertSame(leave.getEmployeeCode(), Forms.<BaseLookup>find(panel, "employeeField").getEntity());
        assertEquals("Sick", Forms.<BaseLookup>find(panel, "employeeLeaveField").getEntity().toString());
        // The field's value may be a Long or a Double, so it is compared as a Number with zero
        // tolerance.
        assertEquals(2.0, ((Number) days.getValue()).doubleValue(), 0);
        assertTrue(paid.isSelected());
        // Stored code A must show as the label Approved.
        assertEquals("Approved", status.getSelectedItem());
        assertEquals("Fever", remarks.getText());

        Date newStart = new GregorianCalendar(2026, 2, 1).getTime();
        start.setDate(newStart);
        // setText alone leaves the value unchanged; commitEdit parses it. "1.5" parses to a Double
        // and "2" to a Long, and both must reach the leave as a Double.
        days.setText("1.5");
        days.commitEdit();
        assertEquals(Double.valueOf(1.5), leave.getDays());
        days.setText("2");
        days.commitEdit();
        assertEquals(Double.valueOf(2), leave.getDays());
        paid.setSelected(false);
        // Choosing the label Disapproved must store the code D.
        status.setSelectedItem("Disapproved");
        // Emptied text is stored as "" rather than null.
        remarks.setText("");
        assertEquals(newStart, leave.getLeaveStart());
        assertEquals(Boolean.FALSE, leave.getPaid());
        assertEquals("D", leave.getStatus());
        assertEquals("", leave.getRemarks());
    }

    @Test
    public void theLeaveLookupOffersOnlyThePickedEmployeesLeaves() {
        Employee employee = employee("Cruz");
        Employee other = employee("Santos");
        // Each employee has one leave, so a filter that let other employees through would also
        // offer Sick.
        Forms.store(employee, other, leaveOf(employee, "Vacation"), leaveOf(other, "Sick"));

        LeavePanel panel = new LeavePanel();
        Leaves leave = new Leaves();
        panel.setEntity(leave);
        BaseLookup employeeField = Forms.find(panel, "employeeField");
        BaseLookup leaveField = Forms.find(panel, "employeeLeaveField");
        // Before any employee is picked, the leave lookup's filter matches no rows.
        assertEquals(Collections.emptyList(), BaseLookup.find(BaseLookup.LookupType.Employeeleave, leaveField.getFilter()));

        // A pick made directly on the lookup must reach the leave. After it, the filter offers
        // only this employee's single Vacation.
        employeeField.setEntity(employee);
        assertSame(employee, leave.getEmployeeCode());
        List<?> offered = BaseLookup.find(BaseLookup.LookupType.Employeeleave, leaveField.getFilter());
        assertEquals(1, offered.size());
        assertEquals("Vacation", offered.get(0).toString());
    }

    @Test
    public void saveStoresANewLeaveAndAnEditedOne() throws Exception {
        Employee employee = employee("Lim");
        Forms.store(employee);
        // The unique reason lets the query below find exactly this row across runs;
        // getSingleResult would throw if two matched.
        String reason = Forms.unique("Trip ");

        LeavePanel panel = new LeavePanel();
        panel.setEntity(new Leaves());
        Forms.<BaseLookup>find(panel, "employeeField").setEntity(employee);
        Forms.<JTextField>find(panel, "remarksField").setText(reason);
        // The new Leaves has no key, so this save inserts a row.
        BaseDialog.save(panel.getEntity());
        Leaves saved = (Leaves) BasePanel.getEntityManagerFactory().createEntityManager()
                .createQuery("SELECT l FROM Leaves l WHERE l.remarks = :reason").setParameter("reason", reason).getSingleResult();
        assertEquals(employee.getEmployeeCode(), saved.getEmployeeCode().getEmployeeCode());

        // The saved row carries its key, so the second save updates that row instead of adding
        // another.
        panel.setEntity(saved);
        JFormattedTextField days = Forms.find(panel, "daysField");
        days.setText("3");
        days.commitEdit();
        BaseDialog.save(panel.getEntity());
        // Reading through a fresh manager confirms the stored days are 3.
        assertEquals(Double.valueOf(3), Forms.reload(Leaves.class, saved.getLeaveID()).getDays());
    }
}
