package panel;

import converter.StatusConverter;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JPanel;

/**
 * Base of the form panels. Every input starts disabled; setBaseEditable enables the inputs a
 * panel registered as editable always, and those registered as editable on add only for a new
 * record.
 */
public abstract class BasePanel extends JPanel {

    private static EntityManagerFactory entityManagerFactory;

    protected String dateFormat = "MM/dd/yyyy";
    protected StatusConverter statusConverter = new StatusConverter();
    private List<Component> editableAlways = new ArrayList<Component>();
    private List<Component> editableOnAdd = new ArrayList<Component>();

    /**
     * The one factory of "PU", made on first use and shared by every form, lookup and save.
     */
    public static synchronized EntityManagerFactory getEntityManagerFactory() {
        if (entityManagerFactory == null) {
            entityManagerFactory = Persistence.createEntityManagerFactory("PU");
        }
        return entityManagerFactory;
    }

    protected void addBaseEditableAlways(Component component) {
        editableAlways.add(component);
    }

    protected void addBaseEditableOnAdd(Component component) {
        editableOnAdd.add(component);
    }

    public void setBaseEditable(boolean editable, boolean isNew) {
        for (Component component : editableAlways) {
            component.setEnabled(editable);
        }
        for (Component component : editableOnAdd) {
            component.setEnabled(editable && isNew);
        }
    }

    protected Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public abstract Object getEntity();

    public abstract void setEntity(Object entity);
}
