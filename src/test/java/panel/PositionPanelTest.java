/*
 * Checks PositionPanel, whose constructor string chooses between a Position form and a Department
 * form. The first test walks setBaseEditable through its flag pairs for each form. The second
 * loads a stored position and checks that edits to the fields go straight into the entity as
 * status and confi codes.
 */
package panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import entity.Position;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

public class PositionPanelTest {

    @Test
    public void editModesFollowTheFormFunction() {
        PositionPanel position = new PositionPanel("Position");
        JComboBox confi = Forms.find(position, "confiField");
        JTextField code = Forms.find(position, "positionCodeField");
        JTextField name = Forms.find(position, "positionNameField");
        // In the Position form the code field stays disabled even when both flags are true, while
        // the name and confi fields become enabled.
        assertFalse(name.isEnabled());
        position.setBaseEditable(true, true);
        assertTrue(name.isEnabled());
        assertTrue(confi.isEnabled());
        assertFalse(code.isEnabled());

        PositionPanel other = new PositionPanel("Department");
        // The Department form hides confi and enables the code field only when both flags are
        // true.
        assertFalse(Forms.<JComboBox>find(other, "confiField").isVisible());
        JTextField otherCode = Forms.find(other, "positionCodeField");
        other.setBaseEditable(true, false);
        assertFalse(otherCode.isEnabled());
        other.setBaseEditable(true, true);
        assertTrue(otherCode.isEnabled());
        other.setBaseEditable(false, true);
        assertFalse(otherCode.isEnabled());
    }

    @Test
    public void showsAStoredPositionAndTakesEdits() {
        Position stored = new Position();
        stored.setPositionCode(Forms.unique("P"));
        stored.setPositionName("Clerk");
        stored.setStatus("A");
        stored.setConfi("C");
        Forms.store(stored);
        Position position = Forms.reload(Position.class, stored.getPositionCode());

        PositionPanel panel = new PositionPanel("Position");
        panel.setEntity(position);
        JTextField name = Forms.find(panel, "positionNameField");
        JComboBox status = Forms.find(panel, "statusField");
        JComboBox confi = Forms.find(panel, "confiField");
        assertEquals(stored.getPositionCode(), Forms.<JTextField>find(panel, "positionCodeField").getText());
        assertEquals("Clerk", name.getText());
        // The stored codes A and C are shown as Active and Confidential.
        assertEquals("Active", status.getSelectedItem());
        assertEquals("Confidential", confi.getSelectedItem());

        name.setText("Head Clerk");
        status.setSelectedItem("Inactive");
        confi.setSelectedItem("Rank and File");
        assertEquals("Head Clerk", position.getPositionName());
        assertEquals("I", position.getStatus());
        assertEquals("R", position.getConfi());
    }
}
