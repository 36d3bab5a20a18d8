/*
 * Shared Spanish message texts for the domain layer, covering empty results, load, save and delete
 * failures, and unsupported operations.
 */
package edu.eci.pgr.silabinfo.domainUtil;

public class DomainMessages {

    public  static final String EMPTY_LIST = " No se encontraron registros asociados. ";

    /**
     * Ends with a colon and space, so text appended directly follows the label.
     */
    public static final String LOADING_ALL_ERROR = " Error al cargar todas las instancias de : ";

    public static final String LOADING_ERROR = " Error al cargar una instancia de : ";

    public static final String SAVE_ERROR = " Error al guardar un objeto ";
    
    public static final String DELETE_ERROR = " Error al eliminar un objeto ";

    public static final String OPERATION_NOT_SUPPORTED =" La operación todavía no es soportada por Silabinfo. ";

    /**
     * Instances hold no state, since every field is a static constant.
     */
    public DomainMessages() {
    }

}
