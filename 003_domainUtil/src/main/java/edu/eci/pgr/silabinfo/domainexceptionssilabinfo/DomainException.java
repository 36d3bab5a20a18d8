package edu.eci.pgr.silabinfo.domainexceptionssilabinfo;

/**
 * Excepción de la capa de acceso a datos. Es no verificada, pues los DAO la lanzan sin declararla.
 */
public class DomainException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Código del error; -1 indica que no se encontraron registros. Vale 0 cuando no se indica.
     */
    private int status;

    public DomainException(String message) {
        super(message);
    }

    public DomainException(String message, Throwable cause) {
        super(message, cause);
    }

    public DomainException(int status, String message) {
        super(message);
        this.status = status;
    }

    public DomainException(int status) {
        this.status = status;
    }

    public DomainException(Throwable cause) {
        super(cause);
    }

    public int getStatus() {
        return status;
    }

}
