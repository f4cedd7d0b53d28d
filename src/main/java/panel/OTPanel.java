/*
 * Edits one overtime record, held as a Leaves entity, together with a table of the employees it
 * covers. initComponents reads period and employee lists through a short-lived entity manager,
 * builds the widgets, and ties each detail field to a property of the leave held in
 * entityContainer, so getEntity and setEntity work only through that container. The employee table
 * is bound to an observable list that starts empty; the Add and Remove handlers change that list
 * and the binding redraws the table. The constructor calls initComponents first because the fields
 * it then registers with BasePanel are created there.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.LeaveStatusConverter;

import editor.DoubleEditor;

import entity.Employee;
import entity.Leaves;
import entity.Period;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Extends BasePanel, from which it takes dateFormat, getEntityManagerFactory and the
 * addBaseEditable registration methods used here.
 */
public class OTPanel extends BasePanel {

    private String function;
    private JButton addButton;
    private JDateChooser datePostedField;
    private JLabel datePostedLabel;
    private JLabel dateStartLabel;
    private JButton deleteButton;
    private List<Employee> employeeList;
    private JPanel employeePanel;
    private Query employeeQuery;
    private JTable employeeTable;
    private BaseLookup encoderField;
    private JLabel encoderLabel;
    /**
     * Holds the current leave; every detail binding reads and writes through it with paths of the
     * form leave.property, so swapping the leave swaps what all fields show.
     */
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JFileChooser fileChooser;
    private JLabel jLabel12;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JDateChooser leaveDateField;
    private List<Period> periodList;
    private Query periodQuery;
    private JComboBox statusField;
    private BindingGroup bindingGroup;

    /**
     * Registers components with BasePanel in two groups: the date and status fields through
     * addBaseEditableAlways, and the two list buttons through addBaseEditableOnAdd. The encoder
     * and date-posted fields are in neither group, so nothing in this class enables them again
     * after initComponents disables them.
     */
    public OTPanel() {
        initComponents();
        addBaseEditableAlways(leaveDateField);
        addBaseEditableAlways(statusField);
        addBaseEditableOnAdd(addButton);
        addBaseEditableOnAdd(deleteButton);
    }

    /**
     * Returns whatever leave the container holds, including any edits the bindings have written
     * into it.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getLeave();
    }

    /**
     * The cast means any object that is not a Leaves makes this throw ClassCastException before
     * the container changes.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setLeave((Leaves) entity);
    }

    private void initComponents() {

        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // Inside a GUI builder no entity manager is created, so the queries below stay null and
        // both lists are empty. At run time the panel takes an entity manager from the shared
        // factory of "PU", and closes it once both lists are read.
        entityManager = java.beans.Beans.isDesignTime() ? null : getEntityManagerFactory().createEntityManager();
        fileChooser = new JFileChooser();
        periodQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p");
        // Wrapping the result in an observable list lets bindings notice adds and removes.
        periodList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(periodQuery.getResultList());
        // The condition 1=0 matches no rows, so the employee table always starts empty but is
        // still backed by an observable list that Add can fill.
        employeeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Employee l WHERE 1=0");
        employeeList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(employeeQuery.getResultList());
        if (!java.beans.Beans.isDesignTime()) {
            entityManager.close();
        }
        jPanel1 = new JPanel();
        employeePanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        employeeTable = new JTable();
        addButton = new JButton();
        deleteButton = new JButton();
        jPanel3 = new JPanel();
        leaveDateField = new JDateChooser();
        dateStartLabel = new JLabel();
        statusField = new JComboBox();
        jLabel12 = new JLabel();
        encoderField = new BaseLookup();
        encoderLabel = new JLabel();
        datePostedField = new JDateChooser();
        datePostedLabel = new JLabel();

        fileChooser.setName("fileChooser"); // NOI18N

        setPreferredSize(new Dimension(1028, 221));

        jPanel1.setName("jPanel1"); // NOI18N

        employeePanel.setBorder(BorderFactory.createTitledBorder("Employee/s"));
        employeePanel.setName("employeePanel"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        employeeTable.setName("employeeTable"); // NOI18N

        // READ_WRITE means an edited Hours cell is written back into the hours property of that
        // Employee object in employeeList, and list changes appear as table rows.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Emp. No");
        columnBinding.setColumnClass(String.class);
        // The first three columns are read-only; only Hours, whose editable flag is left unset,
        // accepts input.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastName}"));
        columnBinding.setColumnName("Last Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${firstName}"));
        columnBinding.setColumnName("First Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // Hours is the fourth binding added, which is why index 3 is used for its editor below.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${hours}"));
        columnBinding.setColumnName("Hours");
        columnBinding.setColumnClass(Double.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeTable);
        // The guard only checks that columns exist; once the binding above is bound there are
        // four, so index 3 is the Hours column.
        if (employeeTable.getColumnModel().getColumnCount() > 0) {
            // Replaces the default editor for the Hours column with a DoubleEditor given the
            // pattern "#,##0.##".
            employeeTable.getColumnModel().getColumn(3).setCellEditor(new DoubleEditor("#,##0.##"));
        }

        addButton.setText("Add");

        addButton.setName("addButton"); // NOI18N
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        deleteButton.setText("Remove");
        deleteButton.setName("deleteButton"); // NOI18N
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        GroupLayout employeePanelLayout = new GroupLayout(employeePanel);
        employeePanel.setLayout(employeePanelLayout);
        // The table area stretches sideways, while Add sits at the left and Remove at the right,
        // each fixed at 100 pixels with a growing gap between them.
        employeePanelLayout.setHorizontalGroup(
            employeePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(employeePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(employeePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                    .addGroup(employeePanelLayout.createSequentialGroup()
                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        employeePanelLayout.setVerticalGroup(
            employeePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(employeePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addGap(7, 7, 7)
                .addGroup(employeePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        jPanel3.setName("jPanel3"); // NOI18N

        // dateFormat comes from BasePanel, so both date choosers here show dates in the same
        // format.
        leaveDateField.setDateFormatString(dateFormat);
        leaveDateField.setEnabled(false);

        leaveDateField.setName("leaveDateField"); // NOI18N
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.leaveStart}"), leaveDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "leaveDateFieldDate");
        // When the leave date is null, or the path cannot be read because no leave is set, the
        // chooser shows no date instead of failing.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        dateStartLabel.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        dateStartLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateStartLabel.setText("OT Date:");
        dateStartLabel.setName("dateStartLabel"); // NOI18N

        // The combo model and the binding converter below are two separate LeaveStatusConverter
        // instances; the model supplies the items and the converter maps between them and the
        // stored status.
        statusField.setModel(new LeaveStatusConverter().getModel());
        statusField.setEnabled(false);

        statusField.setName("statusField"); // NOI18N
        // binding is reused for each field, so each binding must be added to the group before
        // the variable is reassigned.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new LeaveStatusConverter());
        bindingGroup.addBinding(binding);

        jLabel12.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel12.setText("Status:");
        jLabel12.setName("jLabel12"); // NOI18N

        encoderField.setEnabled(false);
        // Set to the User lookup type, since the bound value is the record's creator.
        encoderField.setLookupType(BaseLookup.LookupType.User);

        encoderField.setName("encoderField"); // NOI18N
        // Unlike the date and status bindings, this one sets no null or unreadable source value,
        // so it relies on the binding library defaults when no leave is set.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.createdID}"), encoderField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        encoderLabel.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        encoderLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        encoderLabel.setText("Encoder:");
        encoderLabel.setName("encoderLabel"); // NOI18N

        datePostedField.setDateFormatString(dateFormat);
        datePostedField.setEnabled(false);

        datePostedField.setName("datePostedField"); // NOI18N
        // Like the encoder binding, no null or unreadable source value is set here.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${leave.createdDate}"), datePostedField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        datePostedLabel.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        datePostedLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        datePostedLabel.setText("Date Posted:");
        datePostedLabel.setName("datePostedLabel"); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Labels form a right-aligned column and inputs a second column that stretches; the
        // leading gap grows instead, pushing the block to the right edge of jPanel3.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(encoderLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(dateStartLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                        .addComponent(datePostedLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jLabel12, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(leaveDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(encoderField, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .addComponent(datePostedField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(statusField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(leaveDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateStartLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(encoderField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(encoderLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(datePostedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(datePostedLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        dateStartLabel.getAccessibleContext().setAccessibleName("");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The detail block keeps its preferred width on the left, and the employee panel takes all
        // remaining width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(employeePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(20, 20, 20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getAccessibleContext().setAccessibleName("");

        // Starts every binding added to the group, so the detail fields begin showing the
        // container's leave only from here; the table binding was already bound on its own before
        // the buttons were built.
        bindingGroup.bind();
    }

    /**
     * Opens an employee picker with no filter; a cancelled pick returns null and leaves the list
     * unchanged.
     */
    private void addButtonActionPerformed(ActionEvent evt) {
        Employee picked = (Employee) BaseLookup.pick(this, BaseLookup.LookupType.Employee, null);
        if (picked == null) {
            return;
        }
        // Duplicates are found by employee code, not object identity: with codes A and B already
        // listed, picking another B object returns here and the list keeps two rows.
        for (Employee employee : employeeList) {
            if (employee.getEmployeeCode().equals(picked.getEmployeeCode())) {
                return;
            }
        }
        employeeList.add(picked);
    }

    /**
     * Gathers the selected employees as objects first and removes them together, because removing
     * by index one at a time would shift rows: with rows 1 and 3 selected, dropping row 1 first
     * would move the former row 3 to index 2.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
        List<Employee> selected = new ArrayList<Employee>();
        for (int row : employeeTable.getSelectedRows()) {
            selected.add(employeeList.get(row));
        }
        employeeList.removeAll(selected);
    }

    /**
     * Exposes the buttons so callers outside this panel can reach them beyond the BasePanel
     * registration.
     */
    public JButton getAddButton() {
        return addButton;
    }

    public JButton getDeleteButton() {
        return deleteButton;
    }

    /**
     * Returns the live observable list behind the table, not a copy, so changes a caller makes
     * show up as table rows.
     */
    public List<Employee> getEmployeeList() {
        return employeeList;
    }

    public JTable getEmployeeTable() {
        return employeeTable;
    }

    /**
     * @return the bindingGroup
     */
    public BindingGroup getBindingGroup() {
        return bindingGroup;
    }
    
    
}
