/*
 * Holds a mail body, a list of string attributes and a separate single attribute string, with
 * getters and setters and no other logic.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

import java.io.Serializable;
import java.util.List;

public class MailMessage implements Serializable {

    private String content;
    private String attribute;
    /**
     * Stored as given, and the getter and setter pass the same list reference.
     */
    private List<String> attributes;

    public MailMessage(String content, List<String> attributes) {
        this.content = content;
        this.attributes = attributes;
    }

    /**
     * Copies the content and the list reference, so both messages share one list object.
     */
    public MailMessage(MailMessage mailMessage) {
        this.content = mailMessage.getContent();
        this.attributes = mailMessage.getAttributes();
    }

    public MailMessage() {
    }

    public String getContent() {
        return this.content;
    }

    public List<String> getAttributes() {
        return this.attributes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

}
