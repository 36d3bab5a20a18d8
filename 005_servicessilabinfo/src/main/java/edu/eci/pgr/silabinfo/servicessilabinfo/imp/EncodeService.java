package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEncode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Codifica los bytes UTF-8 del texto en Base64 apto para URL y sin relleno, de modo que el
 * resultado puede viajar como segmento de ruta (/sessions/decode/{message}); decode lo invierte.
 */
@Component
@Qualifier("encodeService")
public class EncodeService implements IEncode {

	@Override
	public String encode(String message) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(message.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String decode(String code) {
		try {
			return new String(Base64.getUrlDecoder().decode(code), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw new ExceptionService(" El texto a decodificar no es válido. ", e);
		}
	}

}
