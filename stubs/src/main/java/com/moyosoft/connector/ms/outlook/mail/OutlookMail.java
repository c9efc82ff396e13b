/*
 * Stand-in for com.moyosoft.connector.ms.outlook.mail.OutlookMail of the Moyosoft Java Outlook Connector (commercial, Windows-only COM bridge with
 * native libraries; not served by any registry). Written from the project's callers. It answers as
 * a machine without Outlook: opening an Outlook session throws ComponentObjectModelException.
 */
package com.moyosoft.connector.ms.outlook.mail;

import com.moyosoft.connector.com.ComponentObjectModelException;
import com.moyosoft.connector.ms.outlook.Outlook;

import java.util.ArrayList;
import java.util.List;

public class OutlookMail {
    private final Outlook outlook;
    private final List<String> attachments = new ArrayList<>();
    private String to;
    private String cc;
    private String bcc;
    private String subject;
    private String body;

    public OutlookMail(Outlook outlook) {
        this.outlook = outlook;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setCC(String cc) {
        this.cc = cc;
    }

    public void setBCC(String bcc) {
        this.bcc = bcc;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** local file paths to attach */
    public List<String> getAttachments() {
        return attachments;
    }

    public void send() {
        throw new ComponentObjectModelException("Outlook is not installed; mail to " + to + " not sent");
    }
}
