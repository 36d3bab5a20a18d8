package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

import java.io.Serializable;

/**
 * General-purpose JSON message. It carries the credential that the session hands out and, for
 * sending a mail, the recipient, subject and content.
 */
public class SilabinfoMessage implements Serializable {

    private String credential;
    private String to;
    private String subject;
    private String content;

    public SilabinfoMessage() {
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
