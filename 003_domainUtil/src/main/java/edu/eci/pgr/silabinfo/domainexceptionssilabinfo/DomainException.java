package edu.eci.pgr.silabinfo.domainexceptionssilabinfo;

/**
 * Data access layer exception. Unchecked, because the DAOs throw it without declaring it.
 */
public class DomainException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Error code; -1 means no rows were found. It is 0 when not given.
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
