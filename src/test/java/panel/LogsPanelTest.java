/*
 * Checks that a LogsPanel given a payroll lists the time logs of that payroll's employee within
 * the payroll's period, oldest first, and formats the date and time columns. Each log is built by
 * log and stored together with its employee, period and payroll. The payroll is reloaded before it
 * is passed to setEntity, and drawn reads what the cell renderer would display. A second setEntity
 * call checks that the rows are replaced rather than added to.
 */
package panel;

import static org.junit.Assert.assertEquals;

import entity.Dtr;
import entity.Employee;
import entity.Payroll;
import entity.Period;

import java.awt.Component;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

public class LogsPanelTest {

    /**
     * Month is zero-based as in GregorianCalendar, so 0 is January and 1 is February; the year is
     * fixed at 2026 and every log has type IN.
     */
    private static Dtr log(String idNo, int month, int day, int hour, int minute) {
        Dtr dtr = new Dtr();
        dtr.setIdNo(idNo);
        dtr.setDate(new GregorianCalendar(2026, month, day, hour, minute).getTime());
        dtr.setType("IN");
        return dtr;
    }

    /**
     * Returns the text the table's renderer would show rather than the raw model value, so the
     * assertions can check the date and time formats.
     */
    private static String drawn(JTable table, int row, int column) {
        Component cell = table.getCellRenderer(row, column)
                .getTableCellRendererComponent(table, table.getValueAt(row, column), false, false, row, column);
        return ((JLabel) cell).getText();
    }

    @Test
    public void showsTheLogsOfTheLastPayrollGivenOldestFirst() {
        String idNo = Forms.unique("ID");
        Employee employee = new Employee();
        employee.setEmployeeCode(Forms.unique("E"));
        employee.setiDNo(idNo);
        Period period = new Period();
        period.setPeriodStart(new GregorianCalendar(2026, 0, 16).getTime());
        period.setPeriodEnd(new GregorianCalendar(2026, 0, 31).getTime());
        Payroll payroll = new Payroll();
        payroll.setEmployeeCode(employee);
        payroll.setPeriodID(period);
        Dtr late = log(idNo, 0, 20, 17, 30);
        Dtr first = log(idNo, 0, 16, 8, 0);
        Dtr dayPastEnd = log(idNo, 1, 1, 0, 0);
        // Only three of the six stored logs should be listed. Jan 15 23:59 falls before the period
        // start, Feb 1 08:00 falls past the end, and the last log belongs to another ID number,
        // while Feb 1 00:00 is still shown.
        Forms.store(employee, period, payroll, late, first, dayPastEnd, log(idNo, 0, 15, 23, 59),
                log(idNo, 1, 1, 8, 0), log(Forms.unique("ID"), 0, 20, 8, 0));

        LogsPanel panel = new LogsPanel(null);
        panel.setEntity(Forms.reload(Payroll.class, payroll.getPayrollID()));
        JTable table = Forms.find(panel, "logsTable");
        assertEquals(3, table.getRowCount());
        assertEquals(first.getDtrID(), table.getValueAt(0, 0));
        assertEquals(late.getDtrID(), table.getValueAt(1, 0));
        assertEquals(dayPastEnd.getDtrID(), table.getValueAt(2, 0));
        // Row 1 is the Jan 20 17:30 log, drawn as a month/day/year date and a 12-hour time.
        assertEquals("01/20/2026", drawn(table, 1, 1));
        assertEquals("05:30 PM", drawn(table, 1, 2));

        Employee other = new Employee();
        other.setEmployeeCode(Forms.unique("E"));
        other.setiDNo(Forms.unique("ID"));
        Payroll otherPayroll = new Payroll();
        otherPayroll.setEmployeeCode(other);
        otherPayroll.setPeriodID(period);
        Dtr otherLog = log(other.getiDNo(), 0, 17, 8, 0);
        Forms.store(other, otherPayroll, otherLog);
        panel.setEntity(Forms.reload(Payroll.class, otherPayroll.getPayrollID()));
        assertEquals(1, table.getRowCount());
        assertEquals(otherLog.getDtrID(), table.getValueAt(0, 0));
    }
}
