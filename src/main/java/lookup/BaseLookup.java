package lookup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import panel.BasePanel;

/**
 * Shows the picked entity in a read-only field; the "..." button picks another one from the rows
 * of the lookup type. Setting the entity fires "entity", so a READ_WRITE binding writes the pick
 * back to the record.
 */
public class BaseLookup extends JPanel {

    public enum LookupType { Employee, Employeeleave, User }

    private LookupType lookupType;
    private Object entity;
    private String filter;
    private JTextField entityField = new JTextField();
    private JButton lookupButton = new JButton("...");

    public BaseLookup() {
        entityField.setEditable(false);
        lookupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Object picked = pick(BaseLookup.this, lookupType, filter);
                if (picked != null) {
                    setEntity(picked);
                }
            }
        });
        setLayout(new BorderLayout());
        add(entityField, BorderLayout.CENTER);
        add(lookupButton, BorderLayout.EAST);
    }

    /**
     * The rows of a type read through "PU": all employees, all users, or the Employeeleave rows
     * of the employee whose code is the filter.
     */
    public static List<?> find(LookupType type, String filter) {
        EntityManager entityManager = BasePanel.getEntityManagerFactory().createEntityManager();
        try {
            Query query;
            if (type == LookupType.Employeeleave) {
                query = entityManager.createQuery("SELECT l FROM Employeeleave l WHERE l.employeeCode.employeeCode = :code");
                query.setParameter("code", filter);
            } else {
                query = entityManager.createQuery("SELECT e FROM " + type + " e");
            }
            return query.getResultList();
        } finally {
            entityManager.close();
        }
    }

    /**
     * Offers the rows of a type in a pick list. Returns the picked row, or null when none is
     * picked.
     */
    public static Object pick(Component parent, LookupType type, String filter) {
        return JOptionPane.showInputDialog(parent, "Select " + type + ":", "Lookup", JOptionPane.PLAIN_MESSAGE, null, find(type, filter).toArray(), null);
    }

    public LookupType getLookupType() {
        return lookupType;
    }

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        Object old = this.entity;
        this.entity = entity;
        entityField.setText(entity == null ? "" : entity.toString());
        firePropertyChange("entity", old, entity);
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        lookupButton.setEnabled(enabled);
    }
}
