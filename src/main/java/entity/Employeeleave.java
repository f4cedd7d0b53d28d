/*
 * JPA entity naming a leave an employee has. It is linked many-to-one to Employee through the
 * employeeCode column and keyed by a generated Integer. The Employeeleave lookup query selects
 * these rows by that employee's code.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Employeeleave {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer employeeLeaveID;
    @ManyToOne
    @JoinColumn(name = "employeeCode")
    private Employee employeeCode;
    private String leaveName;

    public Integer getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public void setEmployeeLeaveID(Integer employeeLeaveID) {
        this.employeeLeaveID = employeeLeaveID;
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    @Override
    public String toString() {
        // Only the name is returned, e.g. "Sick"; the lookup field shows this and the test
        // compares it.
        return leaveName;
    }
}
