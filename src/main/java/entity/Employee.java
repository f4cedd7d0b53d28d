/*
 * JPA entity for an employee keyed by its employeeCode string. No generator is declared, so the
 * caller sets the code before storing. The hours value is transient and never stored. toString
 * gives the text that lookup fields and pick lists show.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

@Entity
public class Employee {

    @Id
    private String employeeCode;
    private String lastName;
    private String firstName;
    private String iDNo;
    // The overtime hours typed in OTPanel's table; not stored.
    @Transient
    private Double hours;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getiDNo() {
        return iDNo;
    }

    public void setiDNo(String iDNo) {
        this.iDNo = iDNo;
    }

    public Double getHours() {
        return hours;
    }

    public void setHours(Double hours) {
        this.hours = hours;
    }

    @Override
    public String toString() {
        // For example "E1 - Reyes, Ana"; a missing name prints as "null".
        return employeeCode + " - " + lastName + ", " + firstName;
    }
}
