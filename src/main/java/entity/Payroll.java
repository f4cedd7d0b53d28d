/*
 * JPA entity tying one Employee to one Period through many-to-one links, keyed by a generated
 * Integer. Main loads it by that key for the Logs form.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Payroll {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer payrollID;
    @ManyToOne
    @JoinColumn(name = "employeeCode")
    private Employee employeeCode;
    /**
     * The period link is stored in the periodID column; several payroll rows may share one Period.
     */
    @ManyToOne
    @JoinColumn(name = "periodID")
    private Period periodID;

    public Integer getPayrollID() {
        return payrollID;
    }

    public void setPayrollID(Integer payrollID) {
        this.payrollID = payrollID;
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        this.employeeCode = employeeCode;
    }

    public Period getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Period periodID) {
        this.periodID = periodID;
    }
}
