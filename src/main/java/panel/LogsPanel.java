/*
 * A read-only table of Dtr time records for one employee across one payroll period. At
 * construction the table is bound to an observable list that starts empty, because the first query
 * matches no row. setEntity later refills that same list from a query built from the payroll's
 * employee and period. The panel's entity manager is closed when the panel is removed from its
 * container and a new one is created when it is added again, and setEntity uses whichever one is
 * current.
 */
package panel;

import entity.Dtr;
import entity.Payroll;
import entity.Period;

import java.beans.Beans;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import lookup.BaseDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.DateRenderer;
import renderer.TimeRenderer;

public class LogsPanel extends BasePanel {
    
    BaseDialog dialog;
    boolean isNew =false;
    
    private List<Dtr> dtrList;
    private Query dtrQuery;
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JTable logsTable;
    private JScrollPane logsScrollPane;
    private BindingGroup bindingGroup;
    
    public LogsPanel() {
        initComponents();        
    }

    public LogsPanel(BaseDialog dialog) {
        initComponents();
        // The dialog is stored after initComponents, so nothing built during initComponents can
        // see it.
        this.dialog = dialog;
        
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();
        this.entityContainer = new EntityContainer();
        this.entityManager = Beans.isDesignTime() ? null : getEntityManagerFactory().createEntityManager();
        
        // The condition 0=1 is never true, so this yields an empty list that the table can bind to
        // before any payroll is known.
        this.dtrQuery = Beans.isDesignTime() ? null : this.entityManager.createQuery("Select s FROM Dtr s where 0=1");
        this.dtrList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.<Dtr>observableList(this.dtrQuery.getResultList());
        this.logsScrollPane = new JScrollPane();
        this.logsTable = new JTable();
        
        this.logsScrollPane.setName("logsScrollPane");        

        this.logsTable.setAutoCreateRowSorter(true);
        this.logsTable.setName("logsTable");
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.dtrList, this.logsTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${dtrID}"));
        columnBinding.setColumnName("ID");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        // The Date and Time columns both read ${date}; they differ only by the renderers set on
        // columns 1 and 2 below.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Time");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${type}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // The table binding is bound here, ahead of the group's bind at the end, so its four
        // columns already exist when the renderers are assigned below.
        jTableBinding.bind();
                
        this.logsScrollPane.setViewportView(this.logsTable);
        if (this.logsTable.getColumnModel().getColumnCount() > 0) {
            // Index 1 is the Date column and index 2 is the Time column, following the order the
            // column bindings were added.
            logsTable.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
            logsTable.getColumnModel().getColumn(2).setCellRenderer(new TimeRenderer());
        }

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.logsScrollPane, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.logsScrollPane, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
                .addContainerGap())
        );
        
        bindingGroup.bind();
    }

    @Override
    public void setEntity(Object entity) {
        // entity must be a Payroll whose period and employee are set; otherwise the cast or the
        // getters below throw.
        Payroll payroll = (Payroll)entity;
        Period p = payroll.getPeriodID();
        
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        query.append(" SELECT dtr ");
        query.append("   FROM Dtr dtr ");
        param.put("idno",payroll.getEmployeeCode().getiDNo());
        query.append("  WHERE dtr.idNo = :idno ");
        param.put("from",p.getPeriodStart());
        query.append("AND dtr.date >= :from ");
        // The upper bound is addDay applied to the period end with 1, compared with <=, rather
        // than the period end itself.
        param.put("to",addDay(p.getPeriodEnd(),1));
        query.append("AND dtr.date <= :to ");        
        query.append("ORDER BY dtr.date ");
        this.dtrQuery =  this.entityManager.createQuery(query.toString());
        // Parameters are set by name, so the map's iteration order does not matter.
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            this.dtrQuery.setParameter(key,param.get(key));
        }
        // Rows of an earlier call are taken out first, so the table shows this payroll's alone.
        this.dtrList.clear();
        // The same observable list object is refilled in place because it is the list the table
        // binding holds; assigning a new list to dtrList would leave the table showing the old
        // one.
        this.dtrList.addAll(this.dtrQuery.getResultList());
    }

    /**
     * The entity manager is closed when the panel leaves the screen, as when its dialog is
     * disposed, and a new one is taken when the panel is shown again.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        // The null check covers design time, when no entity manager was ever created.
        if (this.entityManager != null && !this.entityManager.isOpen()) {
            this.entityManager = getEntityManagerFactory().createEntityManager();
        }
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        // Closing happens after super.removeNotify, and only if the manager is still open, so a
        // second removal does not close it twice.
        if (this.entityManager != null && this.entityManager.isOpen()) {
            this.entityManager.close();
        }
    }

    @Override
    public Object getEntity() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
