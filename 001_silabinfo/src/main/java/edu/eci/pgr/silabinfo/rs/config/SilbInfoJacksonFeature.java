/*
 * Replaces Jersey's default JSON handling with a Jackson provider built on the mapper from
 * ObjectMapperProvider.
 */
package edu.eci.pgr.silabinfo.rs.config;

import javax.ws.rs.core.FeatureContext;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;

import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.glassfish.jersey.jackson.JacksonFeature;

public class SilbInfoJacksonFeature extends JacksonFeature
{

	@Override
	public boolean configure(FeatureContext context)
	{
		// Builds the MOXy switch for the current runtime side, so SERVER gives
		// jersey.config.disableMoxyJson.server. Setting it to true keeps MOXy from competing with
		// Jackson for JSON.
		String disableMoxy = "jersey.config.disableMoxyJson." + context.getConfiguration().getRuntimeType().name().toLowerCase();
		context.property(disableMoxy, true);

		JacksonJaxbJsonProvider jacksonProvider = new JacksonJaxbJsonProvider();
		// Con configure() el proveedor crea su propio mapper y no consulta ObjectMapperProvider; se le entrega ese mapper
		jacksonProvider.setMapper(new ObjectMapperProvider().getContext(ObjectMapper.class));
		// Called after setMapper, so it changes the supplied mapper. JSON fields with no matching
		// property are then ignored instead of failing the request.
		jacksonProvider.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		// Registered both for reading request bodies and for writing responses; returning true
		// reports the feature as enabled.
		context.register(jacksonProvider, MessageBodyReader.class, MessageBodyWriter.class);

		return true;
	}

}
