/*
 * Declares paired writing and reading of a string value located by a path and an xpath.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import java.io.IOException;

public interface IFileService {

	
	public void setProperty(String path, String xpath, String value) throws IOException;
	
	public String getProperty(String path, String xpath) throws IOException;
}
