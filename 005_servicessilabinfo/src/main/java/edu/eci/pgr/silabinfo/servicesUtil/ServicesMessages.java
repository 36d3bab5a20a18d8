/*
 * Holds the service layer's error texts for entry configurations as public static string
 * constants, which callers read directly without creating an instance.
 */
package edu.eci.pgr.silabinfo.servicesUtil;

/**
 * Textos de los mensajes de la capa de servicios; todos empiezan y terminan con un espacio.
 */
public class ServicesMessages {

	public static final String CREATE_ENTRYCONFIG_ERROR = " Error al crear la configuración de la franja. ";

	public static final String UPDATE_ENTRYCONFIG_ERROR = " Error al actualizar la configuración de la franja. ";

	public static final String DELETE_ENTRYCONFIG_ERROR = " Error al eliminar la configuración de la franja. ";

	public static final String GET_ENTRY_CONFIG_BY_ID_ERROR = " No se encontró la configuración de la franja solicitada. ";

	/**
	 * Covers a configuration whose advisor count has not been set, which is a different case from
	 * reaching the limit below.
	 */
	public static final String ENTRY_ADVISORS_PARAMS_UNDEFINED = " La configuración de la franja no tiene definido el número de monitores. ";

	/**
	 * Covers the case where the assigned advisor total already equals the configured maximum.
	 */
	public static final String ENTRY_TOTAL_ADVISOR_EQUALS_MAX_ADVISOR = " La franja ya tiene el número máximo de monitores asignados. ";

	public static final String GET_ENUMS_ENTRYCONFIG_ERROR = " Error al obtener los estados de la configuración de las franjas. ";

	public static final String GET_ALL_ENTRYCONFIG_ERROR = " Error al obtener las configuraciones de las franjas. ";

	public static final String UPDATE_ALL_ENTRYCONFIG_ERROR = " Error al actualizar las configuraciones de las franjas. ";

}
