/*
 * Builds the Jersey application. The no-argument constructor registers the REST resources,
 * Spring's request-context filter, the exception types and their mappers, multipart support and
 * the Jackson JSON setup, logging each group. The other constructors only pass their arguments to
 * ResourceConfig and register none of these. An application built through them therefore lacks the
 * resources and providers listed here.
 */
package edu.eci.pgr.silabinfo.rs.config;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainExceptionMapper;
import edu.eci.pgr.silabinfo.rs.ActivityResource;
import edu.eci.pgr.silabinfo.rs.AdvisorResource;
import edu.eci.pgr.silabinfo.rs.ApplyResource;
import edu.eci.pgr.silabinfo.rs.AssetLogResource;
import edu.eci.pgr.silabinfo.rs.AssetResource;
import edu.eci.pgr.silabinfo.rs.BlogResource;
import edu.eci.pgr.silabinfo.rs.CallResource;
import edu.eci.pgr.silabinfo.rs.CategoryResource;
import edu.eci.pgr.silabinfo.rs.CommentResource;
import edu.eci.pgr.silabinfo.rs.EntryConfigResource;
import edu.eci.pgr.silabinfo.rs.EntryResource;
import edu.eci.pgr.silabinfo.rs.FileResource;
import edu.eci.pgr.silabinfo.rs.LoanResource;
import edu.eci.pgr.silabinfo.rs.MailConfigResource;
import edu.eci.pgr.silabinfo.rs.MailResource;
import edu.eci.pgr.silabinfo.rs.PeriodResource;
import edu.eci.pgr.silabinfo.rs.PermissionResource;
import edu.eci.pgr.silabinfo.rs.ProfileResource;
import edu.eci.pgr.silabinfo.rs.ResourceResource;
import edu.eci.pgr.silabinfo.rs.ScheduleConfigResource;
import edu.eci.pgr.silabinfo.rs.ScheduleResource;
import edu.eci.pgr.silabinfo.rs.SessionResource;
import edu.eci.pgr.silabinfo.rs.UserResource;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ServiceExceptionMapper;

import java.util.Set;

import org.apache.log4j.Logger;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.spring.scope.RequestContextFilter;

/**
 * Clase SilabInfoApplicationResourceConfig
 * 
 */
public class SilabInfoApplicationResourceConfig extends ResourceConfig
{
	private final static Logger LOG = Logger.getLogger(SilabInfoApplicationResourceConfig.class);

	public SilabInfoApplicationResourceConfig()
	{
		super();

		LOG.info("Beginning of the application settings.");

		LOG.info("Recording resources...");
		// Resources are registered as classes rather than instances; the @Component and @Autowired
		// fields they declare depend on Jersey's Spring integration, whose filter is registered
		// below.
		this.register(SessionResource.class);
		this.register(ProfileResource.class);
		this.register(UserResource.class);
		this.register(CallResource.class);
		this.register(ResourceResource.class);
		this.register(ActivityResource.class);
		this.register(PermissionResource.class);
		this.register(ApplyResource.class);
		this.register(FileResource.class);
		this.register(MailResource.class);
		this.register(CommentResource.class);
		this.register(AdvisorResource.class);
		this.register(PeriodResource.class);
		this.register(BlogResource.class);
		this.register(ScheduleConfigResource.class);
		this.register(MailConfigResource.class);
		this.register(AssetResource.class);
		this.register(CategoryResource.class);
		this.register(EntryResource.class);
		this.register(ScheduleResource.class);
		this.register(LoanResource.class);
		this.register(AssetLogResource.class);
		this.register(EntryConfigResource.class);

		LOG.info("Recording filters...");
		// RequestContextFilter from the Jersey-Spring module exposes the current request to
		// Spring, which request-scoped beans rely on.
		this.register(RequestContextFilter.class);

		LOG.info("Recording exception mappers...");
		this.register(DomainException.class);
		this.register(ExceptionService.class);
		// These mappers turn DomainException and ExceptionService thrown from resources into HTTP
		// responses instead of leaving them to Jersey's default handling.
		this.register(ServiceExceptionMapper.class);
		this.register(DomainExceptionMapper.class);

		LOG.info("Recording features...");
		// MultiPartFeature enables the @FormDataParam parameters used by the photo upload in
		// UserResource.
		this.register(MultiPartFeature.class);
		// ObjectMapperProvider is registered here as a provider, and its mapper is also handed
		// directly to the Jackson provider built in SilbInfoJacksonFeature.
		this.register(ObjectMapperProvider.class);
		this.register(SilbInfoJacksonFeature.class);

		LOG.info("Application configured correctly.");
	}

	/**
	 * Passes the given classes to ResourceConfig without any of the registrations made by the
	 * no-argument constructor.
	 */
	public SilabInfoApplicationResourceConfig(Set<Class<?>> classes)
	{
		super(classes);
	}

	public SilabInfoApplicationResourceConfig(Class<?>... classes)
	{
		super(classes);
	}

	public SilabInfoApplicationResourceConfig(ResourceConfig original)
	{
		super(original);
	}
}
