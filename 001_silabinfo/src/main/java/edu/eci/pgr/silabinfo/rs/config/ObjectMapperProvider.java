package edu.eci.pgr.silabinfo.rs.config;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.AnnotationIntrospector;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.SerializerProvider;
import org.codehaus.jackson.map.introspect.BasicBeanDescription;
import org.codehaus.jackson.map.introspect.JacksonAnnotationIntrospector;
import org.codehaus.jackson.map.ser.BeanPropertyWriter;
import org.codehaus.jackson.map.ser.BeanSerializerFactory;
import org.codehaus.jackson.map.ser.BeanSerializerModifier;
import org.codehaus.jackson.xc.JaxbAnnotationIntrospector;
import org.hibernate.Hibernate;

/**
 * Clase ObjectMapperProvider
 * 
 * Entrega el ObjectMapper (Jackson 1) que usa el proveedor JSON registrado por
 * {@link SilbInfoJacksonFeature}. Prepara el mapper para las entidades de
 * Hibernate que retornan los recursos: omite las propiedades internas de los
 * proxies, escribe null en las asociaciones perezosas no cargadas y no falla
 * con beans vac&iacute;os; las propiedades desconocidas las ignora el proveedor.
 * Las fechas van como milisegundos (valor por defecto) y se leen de la misma forma.
 */
@Provider
public class ObjectMapperProvider implements ContextResolver<ObjectMapper>
{
	private final ObjectMapper mapper;

	public ObjectMapperProvider()
	{
		this.mapper = new ObjectMapper();
		this.mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
		// Anotaciones de Jackson y, en segundo lugar, de JAXB (p. ej. ScheduleDetails), como el mapper propio de JacksonJaxbJsonProvider
		this.mapper.setAnnotationIntrospector(new AnnotationIntrospector.Pair(new JacksonAnnotationIntrospector(), new JaxbAnnotationIntrospector()));

		// Propiedades de los proxies de Hibernate que no son datos
		this.mapper.getSerializationConfig().addMixInAnnotations(Object.class, HibernateProxyMixIn.class);
		this.mapper.getDeserializationConfig().addMixInAnnotations(Object.class, HibernateProxyMixIn.class);

		// Asociaciones perezosas sin cargar se escriben como null
		this.mapper.setSerializerFactory(BeanSerializerFactory.instance.withSerializerModifier(new HibernateLazyModifier()));
	}

	@Override
	public ObjectMapper getContext(Class<?> type)
	{
		return this.mapper;
	}

	@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
	private static abstract class HibernateProxyMixIn
	{
	}

	/**
	 * Reemplaza cada propiedad por una que revisa si el valor est&aacute;
	 * inicializado antes de escribirlo.
	 */
	private static class HibernateLazyModifier extends BeanSerializerModifier
	{
		@Override
		public List<BeanPropertyWriter> changeProperties(SerializationConfig config, BasicBeanDescription beanDesc, List<BeanPropertyWriter> beanProperties)
		{
			List<BeanPropertyWriter> writers = new ArrayList<BeanPropertyWriter>();
			for (BeanPropertyWriter writer : beanProperties)
			{
				writers.add(new HibernateLazyPropertyWriter(writer));
			}
			return writers;
		}
	}

	private static class HibernateLazyPropertyWriter extends BeanPropertyWriter
	{
		HibernateLazyPropertyWriter(BeanPropertyWriter base)
		{
			super(base);
		}

		private HibernateLazyPropertyWriter(BeanPropertyWriter base, org.codehaus.jackson.map.JsonSerializer<Object> serializer)
		{
			super(base, serializer);
		}

		@Override
		public BeanPropertyWriter withSerializer(org.codehaus.jackson.map.JsonSerializer<Object> serializer)
		{
			return new HibernateLazyPropertyWriter(this, serializer);
		}

		@Override
		public void serializeAsField(Object bean, JsonGenerator jgen, SerializerProvider prov) throws Exception
		{
			Object value = get(bean);
			if (value != null && !Hibernate.isInitialized(value))
			{
				jgen.writeFieldName(getName());
				jgen.writeNull();
				return;
			}
			super.serializeAsField(bean, jgen, prov);
		}
	}
}
