/*
 * Accepts a SilabinfoMessage as JSON or XML on POST /mail and hands it to the mail service to
 * send. Nothing is caught here: ExceptionService and MessagingException propagate to the JAX-RS
 * runtime. The 200 response with no body is returned only after sendEmail completes.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.SilabinfoMessage;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IMailService;

import javax.mail.MessagingException;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Path("/mail")
public class MailResource {

    @Autowired
    private IMailService mailService;

    @POST
    @Consumes({"application/json", "application/xml"})
    public Response sendMail(SilabinfoMessage silabinfoMessage) throws ExceptionService, MessagingException {
        mailService.sendEmail(silabinfoMessage);
        return Response.status(Response.Status.OK).build();
    }
}
