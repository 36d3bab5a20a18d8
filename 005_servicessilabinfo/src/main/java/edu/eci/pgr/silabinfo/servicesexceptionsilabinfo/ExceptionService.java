package edu.eci.pgr.silabinfo.servicesexceptionsilabinfo;

/**
 * Excepción de la capa de servicios. Es no verificada y no desciende de DomainException, pues los
 * recursos capturan primero DomainException y luego ExceptionService.
 */
public class ExceptionService extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Código asociado a la excepción (por ejemplo un estado HTTP); 0 cuando no se indica.
	 */
	private int status;

	public ExceptionService(String message) {
		super(message);
	}

	public ExceptionService(String message, Throwable cause) {
		super(message, cause);
	}

	public ExceptionService(int status, String message, Throwable cause) {
		super(message, cause);
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

}
