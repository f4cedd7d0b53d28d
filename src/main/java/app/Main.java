/*
 * Reads a form name and an optional id from the arguments, builds the matching panel, and gets its
 * record. With an id the record is found through a fresh entity manager; without one a new Leaves
 * or Position is made. The record is then handed to the panel and shown in a modal BaseDialog.
 * Leave and OT both edit Leaves rows keyed by an Integer, and Logs opens a Payroll without Save.
 */
package app;

import entity.Leaves;
import entity.Payroll;
import entity.Position;

import javax.persistence.EntityManager;

import lookup.BaseDialog;

import panel.BasePanel;
import panel.LeavePanel;
import panel.LogsPanel;
import panel.OTPanel;
import panel.PositionPanel;

/**
 * Opens one form on one record: Main Leave|OT|Position|Logs [id]. Without an id a new Leaves or
 * Position is added; the logs need the id of a payroll.
 */
public class Main {

    public static void main(String[] args) {
        String form = args.length > 0 ? args[0] : "";
        String id = args.length > 1 ? args[1] : null;
        EntityManager entityManager = BasePanel.getEntityManagerFactory().createEntityManager();
        BaseDialog dialog = new BaseDialog();
        BasePanel panel;
        Object entity;
        if ("Leave".equals(form) || "OT".equals(form)) {
            panel = "Leave".equals(form) ? new LeavePanel() : new OTPanel();
            // Integer.valueOf throws NumberFormatException on an id such as "abc". Position below
            // passes the id string unchanged because its key is a String.
            entity = id == null ? new Leaves() : entityManager.find(Leaves.class, Integer.valueOf(id));
        } else if ("Position".equals(form)) {
            panel = new PositionPanel("Position");
            entity = id == null ? new Position() : entityManager.find(Position.class, id);
        } else if ("Logs".equals(form) && id != null) {
            panel = new LogsPanel(dialog);
            entity = entityManager.find(Payroll.class, Integer.valueOf(id));
        } else {
            System.err.println("Usage: Main Leave|OT|Position|Logs [id] (Logs needs a payroll id)");
            System.exit(1);
            // System.exit does not return, but javac cannot tell that, so this return is what lets
            // panel and entity count as assigned on the paths that go on.
            return;
        }
        // find gives null for an unknown key; records made new above never reach this.
        if (entity == null) {
            System.err.println("No " + form + " record with id " + id);
            System.exit(1);
        }
        panel.setEntity(entity);
        dialog.setTitle(form);
        // isNew is true only when no id was given, so inputs that are editable on add are enabled
        // only for new records.
        dialog.open(panel, !"Logs".equals(form), id == null);
    }
}
