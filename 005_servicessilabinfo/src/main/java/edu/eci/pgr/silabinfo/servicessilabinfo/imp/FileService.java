package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IFileService;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Lee y escribe valores en un archivo de propiedades (java.util.Properties). El segundo parametro
 * es la clave dentro del archivo, por ejemplo "config.maxAdvisors". El archivo se lee y escribe en
 * UTF-8.
 */
@Component
@Qualifier("fileService")
public class FileService implements IFileService {

	@Override
	public synchronized void setProperty(String path, String xpath, String value) throws IOException {
		// Se carga el archivo completo, se cambia solo la clave indicada y se guarda de nuevo.
		Properties properties = load(path);
		properties.setProperty(xpath, value);
		try (Writer out = Files.newBufferedWriter(Paths.get(path), StandardCharsets.UTF_8)) {
			properties.store(out, null);
		}
	}

	@Override
	public synchronized String getProperty(String path, String xpath) throws IOException {
		return load(path).getProperty(xpath);
	}

	private Properties load(String path) throws IOException {
		Properties properties = new Properties();
		try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
			properties.load(in);
		}
		return properties;
	}

}
