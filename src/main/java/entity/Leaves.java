/*
 * JPA entity for one leave or overtime record. It links to Employee, to an Employeeleave type and
 * to the User who created it, and holds dates, days, a paid flag, a one-letter status and remarks.
 * Each setter stores the value, then reports the old and new value through a PropertyChangeSupport
 * that form bindings listen to. The support field is transient, so JPA does not map it as a
 * column.
 */
package entity;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A leave, or an overtime entry in OTPanel. The setters fire property changes, so a binding on
 * ${leave.employeeCode.employeeCode} follows a newly picked employee.
 */
@Entity
public class Leaves {

    /**
     * The database fills the key on insert, so a new Leaves has a null id until it is stored.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer leaveID;
    @ManyToOne
    @JoinColumn(name = "employeeCode")
    private Employee employeeCode;
    /**
     * The leave type is stored as the employeeLeaveID join column.
     */
    @ManyToOne
    @JoinColumn(name = "employeeLeaveID")
    private Employeeleave employeeLeaveID;
    /**
     * DATE keeps only the calendar day, so any time of day is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date leaveStart;
    @Temporal(TemporalType.DATE)
    private Date leaveEnd;
    @Temporal(TemporalType.DATE)
    private Date createdDate;
    /**
     * A Double, so half days such as 1.5 fit; null when not entered.
     */
    private Double days;
    private Boolean paid;
    /**
     * Holds a one-letter code. In the test, code A shows as Approved and choosing Disapproved
     * stores D.
     */
    private String status;
    private String remarks;
    @ManyToOne
    @JoinColumn(name = "createdID")
    private User createdID;

    /**
     * Built by the field initializer in every constructor call, so instances JPA loads also have
     * it.
     */
    private transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public Integer getLeaveID() {
        return leaveID;
    }

    public void setLeaveID(Integer leaveID) {
        Integer old = this.leaveID;
        this.leaveID = leaveID;
        // PropertyChangeSupport sends no event when old and new are equal and non-null. Setting
        // the same id again therefore notifies no one.
        changeSupport.firePropertyChange("leaveID", old, leaveID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee old = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", old, employeeCode);
    }

    public Employeeleave getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public void setEmployeeLeaveID(Employeeleave employeeLeaveID) {
        Employeeleave old = this.employeeLeaveID;
        this.employeeLeaveID = employeeLeaveID;
        changeSupport.firePropertyChange("employeeLeaveID", old, employeeLeaveID);
    }

    public Date getLeaveStart() {
        return leaveStart;
    }

    public void setLeaveStart(Date leaveStart) {
        Date old = this.leaveStart;
        this.leaveStart = leaveStart;
        changeSupport.firePropertyChange("leaveStart", old, leaveStart);
    }

    public Date getLeaveEnd() {
        return leaveEnd;
    }

    public void setLeaveEnd(Date leaveEnd) {
        Date old = this.leaveEnd;
        this.leaveEnd = leaveEnd;
        changeSupport.firePropertyChange("leaveEnd", old, leaveEnd);
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        Date old = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", old, createdDate);
    }

    public Double getDays() {
        return days;
    }

    public void setDays(Double days) {
        Double old = this.days;
        this.days = days;
        changeSupport.firePropertyChange("days", old, days);
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        Boolean old = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", old, paid);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        String old = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", old, status);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String old = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", old, remarks);
    }

    public User getCreatedID() {
        return createdID;
    }

    public void setCreatedID(User createdID) {
        User old = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", old, createdID);
    }

    /**
     * Beans Binding observes a bean through this add and remove pair. Without them, bound inputs
     * would not see setter changes.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
