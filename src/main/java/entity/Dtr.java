/*
 * JPA entity for a Dtr row. It has a database-generated key, an idNo string, a timestamp and a
 * type string. It links to no Employee object, only the id text.
 */
package entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class Dtr {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer dtrID;
    // The employee's iDNo.
    private String idNo;
    /**
     * TIMESTAMP keeps the time of day, unlike the DATE fields of Leaves and Period.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;
    private String type;

    public Integer getDtrID() {
        return dtrID;
    }

    public void setDtrID(Integer dtrID) {
        this.dtrID = dtrID;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
