/*
 * Exposes loan operations under the /loan path. Each request is passed to the loanService bean,
 * and the result is wrapped in a 200 response. The read methods return Loan data as JSON or XML.
 * The create, update and return methods accept a Loan body and reply with a Spanish status
 * message. Every method catches ExceptionService only to log it and rethrow it unchanged, so the
 * error response is whatever the JAX-RS runtime maps that exception to. Every success response
 * carries the same Access-Control-Allow-Headers value.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Loan;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.ILoanService;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Path("/loan")
public class LoanResource {

    private final static Logger LOG = Logger.getLogger(LoanResource.class);

    /**
     * Injected by Spring; the qualifier selects the bean named loanService when more than one
     * ILoanService bean exists.
     */
    @Autowired
    @Qualifier("loanService")
    ILoanService service;

    @GET
    @Produces({"application/json", "application/xml"})
    public Response getAllLoan() {
        Response response = null;
        try {
            List<Loan> loans = service.findAll();
            // The anonymous GenericEntity subclass keeps the List<Loan> element type at runtime,
            // which erasure would otherwise lose, so the JSON or XML writer can serialize the
            // list.
            response = Response.status(Response.Status.OK).entity(new GenericEntity<List<Loan>>(loans) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener el prestamos", e);
            // This rethrow compiles without a throws clause only because ExceptionService is an
            // unchecked exception.
            throw e;
        }
        return response;
    }

    @GET
    @Produces({"application/json", "application/xml"})
    @Path("/getLoan/{idLoan}")
    public Response getLoan(@PathParam("idLoan") int idLoan) {
        Response response = null;
        try {
            Loan loan = service.findLoan(idLoan);
            response = Response.status(Response.Status.OK).entity(new GenericEntity<Loan>(loan) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener el prestamos -> " + idLoan, e);
            throw e;
        }
        return response;
    }

    @POST
    @Consumes({"application/json", "application/xml"})
    @Path("/createLoan/")
    public Response createLoan(Loan loan) {
        Response response = null;
        try {
            // The body echoes the id the service generated; an id of 12 gives "Se ha creado el
            // prestamo 12".
            Integer idLoan = service.createLoan(loan);
            response = Response.status(Response.Status.OK).entity("Se ha creado el prestamo " + idLoan)
                    .header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al crear el prestamo");
            throw e;
        }
        return response;
    }

    @PUT
    @Consumes({"application/json", "application/xml"})
    @Path("/updateLoan/")
    public Response updateLoan(Loan loan) {
        Response response = null;
        try {
            service.updateLoan(loan);
            response = Response.status(Response.Status.OK).entity("Se ha actualizado el prestamo ").header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al actualizar el prestamo");
            throw e;
        }
        return response;
    }

    @POST
    @Consumes({"application/json", "application/xml"})
    @Path("/returnAsset/")
    public Response returnAsset(Loan loan) {
        Response response = null;
        try {
            // Returning an asset is done by deleting the loan record through the service.
            service.deleteLoan(loan);
            response = Response.status(Response.Status.OK).entity("Se ha finalizado el prestamo ").header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al finalizar el prestamo");
            throw e;
        }
        return response;
    }
}
