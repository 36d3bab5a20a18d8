/*
 * Embeddable key made of two int ids, mapped to the user_idUser and call_idCall columns of the
 * owning entity. equals and hashCode both use exactly that pair, so keys built separately for the
 * same user and call match in hash collections and persistence lookups. toString renders the pair
 * as a path.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite key of Apply: the applying user and the call.
 */
@Embeddable
public class ApplyId implements Serializable {

    /**
     * Primitive ints: an unset key reads as 0, never null.
     */
    private int userIdUser;
    private int callIdCall;

    public ApplyId() {
    }

    @Column(name = "user_idUser", nullable = false)
    public int getUserIdUser() {
        return this.userIdUser;
    }

    public void setUserIdUser(int userIdUser) {
        this.userIdUser = userIdUser;
    }

    @Column(name = "call_idCall", nullable = false)
    public int getCallIdCall() {
        return this.callIdCall;
    }

    public void setCallIdCall(int callIdCall) {
        this.callIdCall = callIdCall;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof ApplyId)) {
            return false;
        }
        ApplyId castOther = (ApplyId) other;

        return (this.getUserIdUser() == castOther.getUserIdUser())
                && (this.getCallIdCall() == castOther.getCallIdCall());
    }

    @Override
    public int hashCode() {
        // Example: user 3 and call 7 give 17*37+3 = 632, then 632*37+7 = 23391.
        int result = 17;

        result = 37 * result + this.getUserIdUser();
        result = 37 * result + this.getCallIdCall();
        return result;
    }

    /**
     * Text used in the Location header, for example "/3/7" (user/call).
     */
    @Override
    public String toString() {
        return "/" + this.userIdUser + "/" + this.callIdCall;
    }
}
