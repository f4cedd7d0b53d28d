/*
 * JPA entity for a position keyed by a positionCode string. Main finds it with the raw id
 * argument. It also holds a name and the one-letter status and confi strings.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Position {

    /**
     * No generator is declared, so a new Position needs its code set before it is saved.
     */
    @Id
    private String positionCode;
    private String positionName;
    private String status;
    private String confi;

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConfi() {
        return confi;
    }

    public void setConfi(String confi) {
        this.confi = confi;
    }
}
