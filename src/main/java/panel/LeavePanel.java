/*
 * A Swing form that shows one leave record and edits it through Beans Binding. Every input is
 * bound READ_WRITE to a property of the leave held in entityContainer, so setEntity swaps the
 * record underneath the bindings and getEntity hands back that same record carrying the user's
 * edits. initComponents builds the widgets, adds each binding to one group and binds the group
 * once, at its end; the constructor then registers each input with the base panel. At construction
 * it also loads every Period row with a short-lived entity manager, or, when a GUI builder creates
 * the panel, skips the database entirely.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.DoubleConverter;
import converter.LeaveStatusConverter;

import entity.Leaves;
import entity.Period;

import java.awt.Component;
import java.awt.Font;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;

public class LeavePanel extends BasePanel {

    private JDateChooser dateEndField;
    private BaseLookup employeeField;
    private BaseLookup employeeLeaveField;
    /**
     * Holds the leave being edited. Every binding below uses this container as its source, with EL
     * paths that start at leave, so a different record can be set without rebuilding any binding.
     */
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JFileChooser fileChooser;
    private JFormattedTextField daysField;
    private JLabel jLabel10;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JDateChooser leaveDateField;
    private JCheckBox paidField;
    private List<Period> periodList;
    private Query periodQuery;
    private JTextField remarksField;
    private JComboBox statusField;
    /**
     * Collects the bindings made in initComponents so that a single bind call at its end starts
     * them all together.
     */
    private BindingGroup bindingGroup;
    
    /**
     * initComponents must run first, because it creates the fields handed to
     * addBaseEditableAlways, and before it they are all null. The eight inputs are registered;
     * none of the labels are.
     */
    public LeavePanel() {
        initComponents();
        addBaseEditableAlways(employeeField);
        addBaseEditableAlways(employeeLeaveField);
        addBaseEditableAlways(daysField);
        addBaseEditableAlways(leaveDateField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(dateEndField);
        addBaseEditableAlways(statusField);
        addBaseEditableAlways(paidField);
    }

    /**
     * Returns the container's leave, which the READ_WRITE bindings have already updated from the
     * fields, so nothing needs to be copied out of the widgets here.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getLeave();
    }

    /**
     * Any object other than a Leaves fails the cast with ClassCastException; a null passes the
     * cast and is handed to the container as is.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setLeave((Leaves)entity);
    }
    
    /**
     * Order matters here: the binding group exists before any binding is added, the container
     * exists before the bindings name it as their source, and bind is called only once every
     * binding is in the group.
     */
    private void initComponents() {
        bindingGroup = new BindingGroup();
        this.entityContainer = new EntityContainer();
        // Beans.isDesignTime() is true when a GUI builder instantiates the panel. Then no entity
        // manager is made, the query stays null and the period list is an empty immutable list, so
        // the form can be drawn without a database.
        this.entityManager = Beans.isDesignTime() ? null : getEntityManagerFactory().createEntityManager();
        this.fileChooser = new JFileChooser();
        this.periodQuery = Beans.isDesignTime() ? null : this.entityManager.createQuery("SELECT p FROM Period p");
        // The query results are wrapped in an observable list, so changes made through the list
        // later notify whatever listens to it.
        this.periodList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.<Period>observableList(this.periodQuery.getResultList());
        // The periods are all this panel reads, so its entity manager is closed once they are in.
        if (!Beans.isDesignTime()) {
            this.entityManager.close();
        }
        this.leaveDateField = new JDateChooser();
        this.jLabel10 = new JLabel();
        this.jLabel3 = new JLabel();
        this.employeeField = new BaseLookup();
        this.jLabel6 = new JLabel();
        this.daysField = new JFormattedTextField();
        this.employeeLeaveField = new BaseLookup();
        this.jLabel14 = new JLabel();
        this.remarksField = new JTextField();
        this.jLabel15 = new JLabel();
        this.statusField = new JComboBox<>();
        this.dateEndField = new JDateChooser();
        this.jLabel13 = new JLabel();
        this.paidField = new JCheckBox();
        this.jLabel16 = new JLabel();
       
        this.fileChooser.setName("fileChooser");
        
        // dateFormat is not declared in this class. Both date choosers use it, so the start and
        // end dates display in the same pattern.
        this.leaveDateField.setDateFormatString(dateFormat);
        // Each input is created disabled here.
        this.leaveDateField.setEnabled(false);
        this.leaveDateField.setName("leaveDateField");
        
        ELProperty<EntityContainer, Object> entityBeanProperty = ELProperty.create("${leave.leaveStart}");
        BeanProperty<JDateChooser, Date> jDateChooserBeanProperty = BeanProperty.create("date");
        AutoBinding autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, entityBeanProperty, this.leaveDateField, jDateChooserBeanProperty, "leaveDateFieldDate");
        // A null start date, or a path that cannot be read, leaves the chooser empty instead of
        // raising an error.
        autoBinding.setSourceNullValue(null);
        autoBinding.setSourceUnreadableValue(null);
        this.bindingGroup.addBinding(autoBinding);
        
        this.jLabel10.setFont(new Font("Calibri", Font.PLAIN, 13)); 
        this.jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        this.jLabel10.setText("* Date Start:");        
        this.jLabel10.setName("jLabel10");
        
        this.jLabel3.setFont(new Font("Calibri", Font.PLAIN, 13)); 
        this.jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        this.jLabel3.setText("* Day/s:");
        this.jLabel3.setName("jLabel3");
        
        this.employeeField.setEnabled(false);
        this.employeeField.setLookupType(BaseLookup.LookupType.Employee);
        this.employeeField.setName("employeeField");
        
        entityBeanProperty = ELProperty.create("${leave.employeeCode}");
        // The employee lookup is bound through its entity property, so it holds the employee
        // object itself, and a chosen employee is written straight back into leave.employeeCode.
        autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, entityBeanProperty, this.employeeField, BeanProperty.create("entity"), "employeeFieldEntity");
        autoBinding.setSourceNullValue(null);
        autoBinding.setSourceUnreadableValue(null);
        this.bindingGroup.addBinding(autoBinding);
        
        this.jLabel6.setFont(new Font("Calibri", Font.PLAIN, 13)); 
        this.jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        this.jLabel6.setText("* Employee:");
        this.jLabel6.setName("jLabel6");
        
        // Days are shown with thousands separators and at most two decimals: 1.5 shows as 1.5, 2.0
        // as 2, 1234 as 1,234 and 0.333 as 0.33.
        this.daysField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.##"))));
        this.daysField.setEnabled(false);
        this.daysField.setName("daysField");
        
        entityBeanProperty = ELProperty.create("${leave.days}");
        BeanProperty<JFormattedTextField, Object> jFormattedTextFieldBeanProperty = BeanProperty.create("value");
        autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, entityBeanProperty, this.daysField, jFormattedTextFieldBeanProperty, "daysFieldValue");
        autoBinding.setSourceNullValue(null);
        autoBinding.setSourceUnreadableValue(null);
        // DoubleConverter sits between the leave's days property and the formatted field's value
        // object, on both the read and the write direction of this binding.
        autoBinding.setConverter(new DoubleConverter());
        this.bindingGroup.addBinding(autoBinding);
        
        this.employeeLeaveField.setEnabled(false);
        this.employeeLeaveField.setLookupType(BaseLookup.LookupType.Employeeleave);
        this.employeeLeaveField.setName("employeeLeaveField");
        
        entityBeanProperty = ELProperty.create("${leave.employeeLeaveID}");
        // Like the employee lookup, this lookup holds the chosen leave entry object itself and
        // writes it back into leave.employeeLeaveID.
        autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, entityBeanProperty, this.employeeLeaveField, BeanProperty.create("entity"), "employeeLeaveFieldEntity");
        autoBinding.setSourceNullValue(null);
        autoBinding.setSourceUnreadableValue(null);
        this.bindingGroup.addBinding(autoBinding);
        
        // The leave lookup is filtered by the selected employee's code, so only that employee's
        // leave entries are offered.
        entityBeanProperty = ELProperty.create("${leave.employeeCode.employeeCode}");
        autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, entityBeanProperty, this.employeeLeaveField, BeanProperty.create("filter"), "employeeLeaveFieldFilter");
        // When there is no employee, or the path cannot be read, the filter receives the
        // four-letter text "null" rather than a Java null. Because the binding is READ_WRITE, a
        // change to the lookup's filter property is also pushed back to the employee's code.
        autoBinding.setSourceNullValue("null");
        autoBinding.setSourceUnreadableValue("null");
        this.bindingGroup.addBinding(autoBinding);
        
        this.jLabel14.setFont(new Font("Calibri", Font.PLAIN, 13)); 
        this.jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
        this.jLabel14.setText("* Leave:");
        this.jLabel14.setName("jLabel14");
        
        this.remarksField.setEnabled(false);
        this.remarksField.setName("remarksField");
        
        entityBeanProperty = ELProperty.create("${leave.remarks}");
        BeanProperty<JTextField, String> jTextFieldBeanProperty = BeanProperty.create("text");
        autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, entityBeanProperty, this.remarksField, jTextFieldBeanProperty, "remarksFieldText");
        // A null remark shows as an empty field rather than as the word null. The null value
        // applies only from the leave to the field, so clearing the field writes "" back, not
        // null.
        autoBinding.setSourceNullValue("");
        autoBinding.setSourceUnreadableValue("");
        this.bindingGroup.addBinding(autoBinding);
        
        this.jLabel15.setFont(new Font("Calibri", Font.PLAIN, 13)); 
        this.jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
        this.jLabel15.setText("* Reason:");
        this.jLabel15.setName("jLabel15");
        
        // The combo box items come from a LeaveStatusConverter model, and the binding below
        // converts leave.status with the same converter class, so the listed items and the
        // selected item come from one source.
        this.statusField.setModel(new LeaveStatusConverter().getModel());
        this.statusField.setEnabled(false);
        this.statusField.setName("statusField");
        
        entityBeanProperty = ELProperty.create("${leave.status}");
        BeanProperty<JComboBox, Object> jComboBoxBeanProperty = BeanProperty.create("selectedItem");
        autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, entityBeanProperty, this.statusField, jComboBoxBeanProperty, "statusFieldSelectedItem");
        autoBinding.setSourceNullValue(null);
        autoBinding.setSourceUnreadableValue(null);
        autoBinding.setConverter(new LeaveStatusConverter());
        this.bindingGroup.addBinding(autoBinding);
        
        this.dateEndField.setDateFormatString(dateFormat);
        this.dateEndField.setEnabled(false);
        this.dateEndField.setName("dateEndField");
        
        entityBeanProperty = ELProperty.create("${leave.leaveEnd}");
        jDateChooserBeanProperty = BeanProperty.create("date");
        autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, entityBeanProperty, this.dateEndField, jDateChooserBeanProperty, "dateEndFieldDate");
        autoBinding.setSourceNullValue(null);
        autoBinding.setSourceUnreadableValue(null);
        this.bindingGroup.addBinding(autoBinding);
        
        this.jLabel13.setFont(new Font("Calibri", Font.PLAIN, 13)); 
        this.jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
        this.jLabel13.setText("Date End:");
        this.jLabel13.setName("jLabel13");
        
        this.paidField.setText("Paid");
        this.paidField.setEnabled(false);
        this.paidField.setName("paidField");
        
        entityBeanProperty = ELProperty.create("${leave.paid}");
        BeanProperty<JCheckBox, Object> jCheckBoxBeanProperty = BeanProperty.create("selected");
        autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, entityBeanProperty, this.paidField, jCheckBoxBeanProperty, "paidFieldSelected");
        // A null paid flag shows as unticked. Once the box is touched, false rather than null is
        // written back into the leave.
        autoBinding.setSourceNullValue(false);
        autoBinding.setSourceUnreadableValue(false);
        this.bindingGroup.addBinding(autoBinding);
        
        this.jLabel16.setFont(new Font("Calibri", Font.PLAIN, 13)); 
        this.jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        this.jLabel16.setText("Status:");
        this.jLabel16.setName("jLabel16");

        // The form has four rows across two column pairs: employee with start date, leave with end
        // date, days with the Paid box and status, then the reason field across the full width.
        // The fixed widths of 189, 66 and 90 and the gaps of 27 and 86 pixels set the spacing
        // between the pairs.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel6)
                        .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jLabel15)
                    .addComponent(jLabel3))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(remarksField)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(employeeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(daysField, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(paidField)
                                .addGap(86, 86, 86))
                            .addComponent(employeeLeaveField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(27, 27, 27)
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(dateEndField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(leaveDateField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        // The Employee, Leave and Date Start labels get one common width, the largest of their
        // preferred widths, so the fields beside them line up.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel10, jLabel14, jLabel6});
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(leaveDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(employeeField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateEndField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(employeeLeaveField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(daysField)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(paidField, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // All fourteen inputs and labels get one common height, the largest of their preferred
        // heights, so each row comes out even despite the separate heights given above.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {dateEndField, employeeField, employeeLeaveField, daysField, jLabel10, jLabel13, jLabel14, jLabel15, jLabel3, jLabel6, leaveDateField, paidField, remarksField, statusField});
        jLabel10.getAccessibleContext().setAccessibleName("");
        this.getAccessibleContext().setAccessibleName("");

        // This runs last, after every binding has been added, and pushes the current leave, if
        // there is one, into the fields. A binding added after this call would stay unbound unless
        // it were bound on its own.
        bindingGroup.bind();
    }
}
