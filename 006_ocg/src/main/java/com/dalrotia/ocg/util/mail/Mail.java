/*
 * Collects a subject, a text and attachments, then builds and sends one MIME message when
 * SendMessageEx is called. A mail with no attachments goes out single-part. Otherwise the text
 * becomes the first part, followed by the DataSource attachments in the order they were added, and
 * the PDF last. The PDF is rendered only at send time. Every failure inside building or sending is
 * wrapped in one MailException.
 */
package com.dalrotia.ocg.util.mail;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.pdfdoc.PDFDoc;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * A mail, sent through SMTP with JavaMail. The text and the attachments are set first, then
 * SendMessageEx sends it with the parameters of a data map:
 * <ul>
 * <li>MAIL_SERVER: the SMTP host</li>
 * <li>MAIL_FROM, MAIL_TO, MAIL_CC: the addresses, comma separated (MAIL_CC optional)</li>
 * <li>MAIL_CONTENT_TYPE: TEXT (default) or HTML for the text; any other value (PDF mails) sends
 * the text as plain text</li>
 * <li>MAIL_CHARSET: the character set of the text, MAIL_ENCODING its transfer encoding ("8bits"
 * for 8bit)</li>
 * <li>MAIL_SEND_PARTIAL: "true" to send to the valid addresses when some are refused</li>
 * </ul>
 */
public class Mail
{
    private String m_subject;
    private String m_message;
    /**
     * Attachments accumulate and are never cleared, so sending the same Mail twice attaches them
     * all again.
     */
    private final List m_attachments = new ArrayList();
    private PDFDoc m_pdfAttachment;

    /**
     * @param subject the subject of the mail
     */
    public void setSubject(String subject)
    {
        m_subject = subject;
    }

    /**
     * @return the subject of the mail
     */
    public String getSubject()
    {
        return m_subject;
    }

    /**
     * @param message the text of the mail
     */
    public void setMessage(String message)
    {
        m_message = message;
    }

    /**
     * @param attachment a file to attach, named by its data source
     */
    public void addAttachment(DataSource attachment)
    {
        m_attachments.add(attachment);
    }

    /**
     * @param pdf a PDF document to attach
     */
    public void setPDFAttachment(PDFDoc pdf)
    {
        m_pdfAttachment = pdf;
    }

    /**
     * Sends the mail.
     * @param parameters the sending parameters (see the class comment)
     * @throws MailException if the mail cannot be built or sent
     */
    public void SendMessageEx(DataMap parameters) throws MailException
    {
        Properties properties = new Properties();
        // MAIL_SERVER must be present: Properties, a Hashtable, refuses a null value, and this
        // line sits outside the try.
        properties.put("mail.smtp.host", parameters.get("MAIL_SERVER"));
        // The match ignores case, so "TRUE" also enables partial sending; a missing value leaves
        // it off.
        if ("true".equalsIgnoreCase((String) parameters.get("MAIL_SEND_PARTIAL")))
        {
            properties.put("mail.smtp.sendpartial", "true");
        }
        String charset = (String) parameters.get("MAIL_CHARSET");
        String encoding = (String) parameters.get("MAIL_ENCODING");
        // Only "HTML" (any case) selects html; a missing value or anything else, such as "PDF",
        // falls back to plain.
        String subtype = "HTML".equalsIgnoreCase((String) parameters.get("MAIL_CONTENT_TYPE")) ? "html" : "plain";
        try
        {
            MimeMessage mail = new MimeMessage(Session.getInstance(properties));
            mail.setFrom(new InternetAddress((String) parameters.get("MAIL_FROM")));
            mail.setRecipients(Message.RecipientType.TO, InternetAddress.parse((String) parameters.get("MAIL_TO")));
            // CC is set only when present, whereas MAIL_TO is always parsed, and its addresses are
            // comma-separated.
            if (parameters.get("MAIL_CC") != null)
            {
                mail.setRecipients(Message.RecipientType.CC, InternetAddress.parse((String) parameters.get("MAIL_CC")));
            }
            mail.setSubject(m_subject, charset);
            mail.setSentDate(new Date());
            if (m_attachments.isEmpty() && m_pdfAttachment == null)
            {
                // A null text is sent as an empty body rather than failing.
                mail.setText(m_message == null ? "" : m_message, charset, subtype);
                // The header is set after setText, on the same part that holds the text.
                setEncoding(mail, encoding);
            }
            else
            {
                MimeMultipart parts = new MimeMultipart();
                MimeBodyPart text = new MimeBodyPart();
                text.setText(m_message == null ? "" : m_message, charset, subtype);
                setEncoding(text, encoding);
                parts.addBodyPart(text);
                for (int i = 0; i < m_attachments.size(); i++)
                {
                    DataSource source = (DataSource) m_attachments.get(i);
                    MimeBodyPart attachment = new MimeBodyPart();
                    attachment.setDataHandler(new DataHandler(source));
                    attachment.setFileName(source.getName());
                    parts.addBodyPart(attachment);
                }
                if (m_pdfAttachment != null)
                {
                    MimeBodyPart pdf = new MimeBodyPart();
                    // toByteArray runs here, so an unknown PDF encoding surfaces as a
                    // MailException from this method.
                    pdf.setDataHandler(new DataHandler(new ByteArrayDataSource(m_pdfAttachment.toByteArray(),
                            "application/pdf")));
                    pdf.setFileName(m_pdfAttachment.getFileName());
                    parts.addBodyPart(pdf);
                }
                mail.setContent(parts);
            }
            Transport.send(mail);
        }
        catch (Exception e)
        {
            // Everything thrown in the try is wrapped, address parse errors included; if the cause
            // has no message, the text ends in "null".
            throw new MailException("Unable to send the mail: " + e.getMessage(), e);
        }
    }

    private static void setEncoding(javax.mail.Part part, String encoding) throws MessagingException
    {
        if (encoding != null)
        {
            // Any value starting with "8bit", such as "8bits", is sent as "8bit", and other values
            // are sent as given. A null encoding leaves the header unset, so JavaMail chooses the
            // encoding.
            part.setHeader("Content-Transfer-Encoding", encoding.startsWith("8bit") ? "8bit" : encoding);
        }
    }
}
