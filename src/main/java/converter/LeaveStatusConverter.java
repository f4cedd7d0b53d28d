/*
 * Maps leave status codes P, A, D to Pending, Approved, Disapproved.
 */
package converter;

public class LeaveStatusConverter extends CodeConverter {

    public LeaveStatusConverter() {
        super(new String[] {"P", "A", "D"}, new String[] {"Pending", "Approved", "Disapproved"});
    }
}
