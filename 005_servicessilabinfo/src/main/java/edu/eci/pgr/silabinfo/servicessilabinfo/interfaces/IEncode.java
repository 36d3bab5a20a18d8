package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

/**
 * Encapsula la implementación scripts paras codificar y decodificar.
 */
public interface IEncode {
	
	/**
	 * Codifica un String.
	 * @param message String a codificar.
	 * @return String String codificado
	 */
	String encode(String message);
	
	/**
	 * Decodifica el String especificado
	 * @param code String a decodificar.
	 * @return String String decodificado
	 */
	String decode(String code);

}
