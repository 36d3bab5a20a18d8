package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

import java.io.Serializable;

/**
 * Mensaje JSON de uso general. Lleva la credencial que entrega la sesión y, para el envío de un
 * correo, el destinatario, el asunto y el contenido.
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
