/*
 * Reads and edits mail message settings under /mail_config through the mailConfigService bean. A
 * GET looks up the message for the attribute query parameter and returns it in the body. A PUT
 * stores a posted MailMessage. Both methods catch ExceptionService and IOException and turn either
 * one into a 404 whose body is the exception message, so no exception escapes them.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.MailMessage;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IMailConfigService;

import java.io.IOException;

import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Path("/mail_config")
public class MailConfigResource {

    @Autowired
    @Qualifier("mailConfigService")
    private IMailConfigService mailConfigService;

    @GET
    public Response getAttributeMessage(@QueryParam("attribute") String attribute) {
        Response response = null;
        try {
            MailMessage mailMessage = mailConfigService.getAttributeMessage(attribute);
            response = Response.status(Response.Status.OK).entity(new GenericEntity<MailMessage>(mailMessage) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService | IOException ex) {
            response = Response.status(Response.Status.NOT_FOUND).entity(ex.getMessage()).header("Access-Control-Allow-Headers", "X-extra-header").build();
        }
        return response;
    }

    @PUT
    public Response setAttributeMessage(MailMessage mailMessage) {
        Response response = null;
        try {
            mailConfigService.setAttributeMessage(mailMessage);
            response = Response.status(Response.Status.OK).entity("Se ha editado con exito el mensaje.").header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService | IOException ex) {
            response = Response.status(Response.Status.NOT_FOUND).entity(ex.getMessage()).header("Access-Control-Allow-Headers", "X-extra-header").build();
        }
        return response;
    }
}
