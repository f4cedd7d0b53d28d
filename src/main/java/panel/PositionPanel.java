/*
 * Edits a Position entity through text fields for code and name and combo boxes for confi rank and
 * status, each bound to a property of the position held in entityContainer. getEntity and
 * setEntity go through that container, so a new position set there shows in every field once the
 * bindings are active. The form-function constructor decides which fields register with BasePanel
 * and whether the confi row is shown.
 */
package panel;

import converter.ConfiConverter;

import entity.Position;

import java.awt.Component;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Extends BasePanel, from which it takes statusConverter and the addBaseEditable registration
 * methods.
 */
public class PositionPanel extends BasePanel {

    /**
     * Set only by the one-argument constructor; it decides the confi row and code field setup
     * there.
     */
    private String function;
    private JComboBox confiField;
    private JLabel confiLabel;
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JTextField positionCodeField;
    private JTextField positionNameField;
    private JComboBox statusField;
    private BindingGroup bindingGroup;

    /**
     * In this form the confi row stays visible but is registered in neither group, so nothing in
     * this class enables it after initComponents disables it.
     */
    public PositionPanel() {
        initComponents();
        addBaseEditableOnAdd(positionCodeField);
        addBaseEditableAlways(positionNameField);
        addBaseEditableAlways(statusField);        
    }

    /**
     * Only the exact value "Position" keeps the confi row, registering the combo and its label as
     * always editable, and leaves the code field out of registration. Any other value, null
     * included since "Position".equals(null) is false, registers the code field for adding and
     * hides the whole confi row.
     */
    public PositionPanel(String formFunction) {
        this.function = formFunction;
        initComponents();
        if (!"Position".equals(function)) {
            addBaseEditableOnAdd(positionCodeField);
            confiField.setVisible(false);
            confiLabel.setVisible(false);            
        } else {
            addBaseEditableAlways(confiField);
            addBaseEditableAlways(confiLabel);
        }
        addBaseEditableAlways(positionNameField);
        addBaseEditableAlways(statusField);
    }

    /**
     * Returns the container's position, carrying any edits the bindings have written into it.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getPosition();
    }

    /**
     * The cast means any object that is not a Position makes this throw ClassCastException.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setPosition((Position) entity);
    }

    private void initComponents() {

        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel2 = new JLabel();
        positionCodeField = new JTextField();
        jLabel6 = new JLabel();
        statusField = new JComboBox();
        positionNameField = new JTextField();
        jLabel1 = new JLabel();
        confiField = new JComboBox();
        confiLabel = new JLabel();

        jLabel2.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        positionCodeField.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        positionCodeField.setEnabled(false);
        positionCodeField.setName("positionCodeField"); // NOI18N

        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${position.positionCode}"), positionCodeField, BeanProperty.create("text"), "positionCodeFieldText");
        // A null code, or a missing position that makes the path unreadable, shows as an empty
        // text field.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel6.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6"); // NOI18N

        statusField.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        // The same statusConverter instance from BasePanel supplies the items and converts the
        // bound value, while the confi combo below uses two separate ConfiConverter instances.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${position.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        positionNameField.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        positionNameField.setEnabled(false);
        positionNameField.setName("positionNameField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${position.positionName}"), positionNameField, BeanProperty.create("text"), "positionNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel1.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        confiField.setModel(new ConfiConverter().getModel());
        confiField.setEnabled(false);

        confiField.setName("confiField"); // NOI18N
        // This binding is created without a name, unlike the code, status and name bindings above.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${position.confi}"), confiField, BeanProperty.create("selectedItem"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new ConfiConverter());
        bindingGroup.addBinding(binding);

        confiLabel.setFont(new Font("Calibri", Font.PLAIN, 13)); // NOI18N
        confiLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        confiLabel.setText("Confi Rank:");
        confiLabel.setName("confiLabel"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The 217-pixel gap after the combo boxes keeps them narrower than the text fields: with
        // the field column at its preferred 375 pixels, the combos get about 158.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(15, 15, 15)
                            .addComponent(jLabel2)))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(confiLabel)
                            .addComponent(jLabel6))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(positionCodeField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
                    .addComponent(positionNameField)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(statusField, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(confiField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(217, 217, 217)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(positionCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(positionNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(confiField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(confiLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the status label and combo box the same height so their row lines up.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{jLabel6, statusField});

        // Activates every binding in the group at once; until this runs no field reflects the
        // container's position.
        bindingGroup.bind();
    }
}
