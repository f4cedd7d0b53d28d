/*
 * Modal dialog that hosts one BasePanel and adds Save and Close buttons along the bottom. open
 * blocks until the dialog is disposed. Save merges the panel's current entity in its own
 * transaction through the shared factory, then closes. Tests also call the static save directly.
 */
package lookup;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import panel.BasePanel;

/**
 * Modal dialog around one form panel. Opened for editing it offers Save and Close, read-only
 * Close only.
 */
public class BaseDialog extends JDialog {

    public BaseDialog() {
        // A null owner with true makes the dialog modal, so setVisible in open blocks its caller
        // until dispose.
        super((Frame) null, true);
        // Closing the window disposes it like Close does, without saving.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Shows the panel and waits until the dialog is closed.
     */
    public void open(final BasePanel panel, boolean editable, boolean isNew) {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if (editable) {
            // Inputs are enabled only for an editable open; a read-only open leaves them disabled.
            panel.setBaseEditable(true, isNew);
            JButton saveButton = new JButton("Save");
            saveButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    // The entity is read at click time, so it is the object the bindings have been
                    // writing edits into.
                    save(panel.getEntity());
                    // If save throws, this line is not reached and the dialog stays open.
                    dispose();
                }
            });
            buttonPanel.add(saveButton);
        }
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        buttonPanel.add(closeButton);
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // pack sizes the dialog to the panel's preferred size; null centers it on the screen.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Stores the record through "PU" in one transaction.
     */
    public static void save(Object entity) {
        EntityManager entityManager = BasePanel.getEntityManagerFactory().createEntityManager();
        try {
            entityManager.getTransaction().begin();
            // merge inserts a record without a stored key and updates one that has a key. A fresh
            // manager per save keeps nothing between saves.
            entityManager.merge(entity);
            entityManager.getTransaction().commit();
        } finally {
            // The manager is closed even when the commit throws.
            entityManager.close();
        }
    }
}
