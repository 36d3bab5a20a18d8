/*
 * Maps the noteclasses lookup table: a database-generated id and a text of up to 100 characters
 * kept in the column named class.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "noteclasses", catalog = "silabinfo_nuev")
public class Noteclasses implements Serializable {
    private Integer idNoteClasses;
    /**
     * The trailing underscore avoids the reserved word class, and getClass_ keeps clear of
     * Object.getClass, which cannot be overridden.
     */
    private String class_;

    public Noteclasses() {
    }

    public Noteclasses(String class_) {
        this.class_ = class_;
    }

    // Property accessors
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idNoteClasses", unique = true, nullable = false)
    public Integer getIdNoteClasses() {
        return this.idNoteClasses;
    }

    public void setIdNoteClasses(Integer idNoteClasses) {
        this.idNoteClasses = idNoteClasses;
    }

    /**
     * The column name stays class, so only the Java property carries the underscore.
     */
    @Column(name = "class", length = 100)
    public String getClass_() {
        return this.class_;
    }

    public void setClass_(String class_) {
        this.class_ = class_;
    }

}
