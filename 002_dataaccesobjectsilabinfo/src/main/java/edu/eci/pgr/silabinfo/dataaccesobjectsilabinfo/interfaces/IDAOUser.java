/*
 * Adds to the generic DAO for User records, keyed by Integer, a lookup by user name and an update
 * of a user's photo.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;

import java.io.IOException;
import java.io.InputStream;

public interface IDAOUser extends DAO<User, Integer> {

    //Busca User por UserName
    User getUserByUserName(String userName) throws DomainException;

    /**
     * Declares IOException as well as DomainException because the photo is passed in as an
     * InputStream.
     */
    void updateUserPhoto(int userId, InputStream inputStream) throws DomainException, IOException;
}
