/*
 * Maps the evaluationclass lookup table, a database-generated id plus a name of up to 45
 * characters; Evaluation points to a row here through its required idClass column.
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
@Table(name = "evaluationclass", catalog = "silabinfo_nuev")
public class Evaluationclass implements Serializable {

    private Integer idEvaluationClass;
    private String nameOfClass;

    public Evaluationclass() {

    }

    /**
     * The id stays null until the row is inserted and the identity column assigns it.
     */
    public Evaluationclass(String nameOfClass) {
        this.nameOfClass = nameOfClass;
    }

    // Property accessors
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idEvaluationClass", unique = true, nullable = false)
    public Integer getIdEvaluationClass() {
        return this.idEvaluationClass;
    }

    public void setIdEvaluationClass(Integer idEvaluationClass) {
        this.idEvaluationClass = idEvaluationClass;
    }

    /**
     * JPA takes the property name nameOfClass from this getter and stores it in the NameOfClass
     * column.
     */
    @Column(name = "NameOfClass", length = 45)
    public String getNameOfClass() {
        return this.nameOfClass;
    }

    public void setNameOfClass(String nameOfClass) {
        this.nameOfClass = nameOfClass;
    }


}
