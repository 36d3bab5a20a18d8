/*
 * Accepts a loan only when asset, loan date, return date, user and responsible are all set; date
 * order is not checked.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Loan;

/**
 * Class to check the integrity of the Loan objects
 *
 *
 */
public class LoanIntegrity {

    public static boolean isIntegral(Loan loan) {
        if (loan.getAsset() == null || loan.getLoanDate() == null || loan.getReturnDate() == null
                || loan.getUser() == null || loan.getResponsible() == null) {
            return false;
        }
        return true;
    }
}
