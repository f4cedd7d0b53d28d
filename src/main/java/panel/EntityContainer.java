/*
 * Bean holding the Leaves and Position a form shows, so bindings start from one source. Any
 * listener registered through the add and remove pair is told when either record is replaced.
 */
package panel;

import entity.Leaves;
import entity.Position;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Holds the record a form shows. Each setter fires a property change, so every ${leave.*} and
 * ${position.*} binding follows a new record.
 */
public class EntityContainer {

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Leaves leave;
    private Position position;

    public Leaves getLeave() {
        return leave;
    }

    public void setLeave(Leaves leave) {
        Leaves old = this.leave;
        this.leave = leave;
        // Leaves does not override equals, so setting a different Leaves always fires, while
        // setting the same instance again does not.
        changeSupport.firePropertyChange("leave", old, leave);
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        Position old = this.position;
        this.position = position;
        changeSupport.firePropertyChange("position", old, position);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
