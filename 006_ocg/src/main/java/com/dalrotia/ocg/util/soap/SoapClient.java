/*
 * Wraps an XML request in a SOAP 1.1 envelope and posts it over HttpURLConnection. It then turns
 * the HTTP reply back into XML text. sendRequest builds the message, either a plain envelope or a
 * multipart/related message whose envelope refers to the request part by Content-ID. It writes the
 * message, reads the whole reply as UTF-8, and passes it to readMultipart or readEnvelope
 * depending on the reply's content type. readEnvelope is the only place that turns a SOAP fault
 * into a SoapClientException. The settings are fixed at construction, except the proxy, which
 * setProxy must change before a call.
 */
package com.dalrotia.ocg.util.soap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Sends an XML request to a SOAP 1.1 service over HTTP and gives back the XML of the reply.
 * The request either is the content of the SOAP body, or (attachment mode) travels as a MIME
 * attachment of the SOAP message, the body holding an element of the service namespace that
 * refers to it; a reply with attachments gives its first attachment.
 */
public class SoapClient
{
    /**
     * Faults and the Body element are found by this namespace, not by prefix.
     */
    private static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    /**
     * This delimits the parts of an attachment-mode message, so it must not occur inside the
     * request or the envelope.
     */
    private static final String BOUNDARY = "----=_SoapClientPart";

    private final String m_serverUrl;
    private final String m_urn;
    private final int m_timeout;
    private final boolean m_attachment;
    private final String m_soapAction;
    /**
     * Without setProxy, connections go direct.
     */
    private Proxy m_proxy = Proxy.NO_PROXY;

    /**
     * @param serverUrl the URL of the service
     * @param urn the namespace of the service
     * @param timeout the connection and read timeout, in milliseconds
     * @param attachment true to send the request as an attachment
     * @param soapAction the SOAPAction header value
     */
    public SoapClient(String serverUrl, String urn, Integer timeout, Boolean attachment, String soapAction)
    {
        m_serverUrl = serverUrl;
        m_urn = urn;
        // Unboxing makes a null timeout or attachment flag throw here. For HttpURLConnection, a
        // timeout of 0 means waiting without limit.
        m_timeout = timeout.intValue();
        m_attachment = attachment.booleanValue();
        m_soapAction = soapAction;
    }

    /**
     * Sends the requests through an HTTP proxy.
     * @param host the proxy host
     * @param port the proxy port
     */
    public void setProxy(String host, int port)
    {
        m_proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
    }

    /**
     * @param request the XML request
     * @param header the XML content of the SOAP header, null for none
     * @return the XML of the reply
     * @throws SoapClientException if the service cannot be reached or answers a fault
     */
    public String sendRequest(String request, String header) throws SoapClientException
    {
        // In attachment mode, the body holds only a reference. "cid:request" points at the part
        // whose Content-ID is <request>, and the request text goes there.
        String body = m_attachment ? "<ns:request xmlns:ns=\"" + m_urn + "\" href=\"cid:request\"/>" : request;
        // The header element is written only when header content is given.
        String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + ENVELOPE_NS
                + "\">" + (header == null ? "" : "<soapenv:Header>" + header + "</soapenv:Header>")
                + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
        String contentType = "text/xml; charset=UTF-8";
        String message = envelope;
        if (m_attachment)
        {
            // start="<envelope>" tells the receiver which part is the SOAP envelope; it matches
            // the first part's Content-ID.
            contentType = "multipart/related; type=\"text/xml\"; start=\"<envelope>\"; boundary=\"" + BOUNDARY + "\"";
            // Parts are separated by CRLF and "--" plus the boundary. The final delimiter ends
            // with "--", marking the end of the message.
            message = "--" + BOUNDARY + "\r\nContent-Type: text/xml; charset=UTF-8\r\nContent-ID: <envelope>\r\n\r\n"
                    + envelope + "\r\n--" + BOUNDARY
                    + "\r\nContent-Type: text/xml; charset=UTF-8\r\nContent-ID: <request>\r\n\r\n" + request + "\r\n--"
                    + BOUNDARY + "--\r\n";
        }
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(m_serverUrl).openConnection(m_proxy);
            connection.setConnectTimeout(m_timeout);
            connection.setReadTimeout(m_timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            // The SOAPAction value is always quoted, and a null action is sent as an empty quoted
            // string.
            connection.setRequestProperty("SOAPAction", "\"" + (m_soapAction == null ? "" : m_soapAction) + "\"");
            OutputStream out = connection.getOutputStream();
            try
            {
                out.write(message.getBytes(StandardCharsets.UTF_8));
            }
            finally
            {
                // Closing the stream in finally releases it even when the write fails.
                out.close();
            }
            // getResponseCode sends the request and waits for the status.
            int status = connection.getResponseCode();
            // Statuses of 400 and up are read from the error stream, where a SOAP fault's envelope
            // arrives.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null)
            {
                // getErrorStream can be null when the server sent no body, so there is nothing to
                // parse.
                throw new SoapClientException("HTTP error " + status + " from " + m_serverUrl);
            }
            String reply = read(in);
            String replyType = connection.getContentType();
            // A multipart reply carries attachments. Any other reply is taken as a bare envelope.
            return replyType != null && replyType.startsWith("multipart/") ? readMultipart(reply, replyType)
                    : readEnvelope(reply);
        }
        catch (IOException e)
        {
            // Connection, timeout and stream failures all reach the caller as SoapClientException.
            throw new SoapClientException("Unable to send the request to " + m_serverUrl, e);
        }
    }

    private static String read(InputStream in) throws IOException
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until read returns -1. The bytes are decoded as UTF-8 whatever charset the
            // reply declares.
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer))
            {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
        finally
        {
            in.close();
        }
    }

    /**
     * The first part is the SOAP envelope, checked for a fault; the second one is returned.
     */
    private String readMultipart(String reply, String replyType) throws SoapClientException
    {
        int start = replyType.indexOf("boundary=");
        // The boundary runs up to the next ';', with quotes removed: from `multipart/related;
        // boundary="abc"; start="<x>"` this gives abc.
        String boundary = replyType.substring(start + 9).split(";")[0].replace("\"", "").trim();
        // The pattern also removes the line break before each delimiter, so no part's content ends
        // with a stray CRLF.
        String[] parts = reply.split("\r?\n?--" + java.util.regex.Pattern.quote(boundary));
        String envelope = null;
        for (int i = 0; i < parts.length; i++)
        {
            int contentStart = parts[i].indexOf("\r\n\r\n");
            // Skipped are the text before the first delimiter, which has no header block, and the
            // piece after the closing "--" delimiter.
            if (contentStart < 0 || parts[i].startsWith("--"))
            {
                continue;
            }
            String content = parts[i].substring(contentStart + 4);
            if (envelope != null)
            {
                // When a second part exists, its content is returned at once, and the first part
                // is then never parsed or checked for a fault.
                return content;
            }
            envelope = content;
        }
        // A reply with only one usable part is read as an envelope. With none, the result is null.
        return envelope == null ? null : readEnvelope(envelope);
    }

    /**
     * @return the first element of the SOAP body, as XML
     */
    private String readEnvelope(String envelope) throws SoapClientException
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is required: without it, getElementsByTagNameNS and getLocalName
            // give no matches for the envelope's prefixed elements.
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(envelope)));
            Element body = (Element) document.getElementsByTagNameNS(ENVELOPE_NS, "Body").item(0);
            for (Node child = body.getFirstChild(); child != null; child = child.getNextSibling())
            {
                // Whitespace and other non-element nodes between body children are passed over, so
                // the first element is the one returned.
                if (child instanceof Element)
                {
                    if ("Fault".equals(child.getLocalName()) && ENVELOPE_NS.equals(child.getNamespaceURI()))
                    {
                        // In SOAP 1.1, faultstring is unqualified, so it is looked up by plain
                        // name. Without it, the whole Fault text is used.
                        Node text = ((Element) child).getElementsByTagName("faultstring").item(0);
                        throw new SoapClientException("SOAP fault: "
                                + (text == null ? child.getTextContent() : text.getTextContent()));
                    }
                    Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    // The declaration is dropped, so the returned text is just the element and can
                    // be embedded in other XML.
                    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                    StringWriter xml = new StringWriter();
                    transformer.transform(new DOMSource(child), new StreamResult(xml));
                    return xml.toString();
                }
            }
            // A Body with no element child gives null.
            return null;
        }
        catch (SoapClientException e)
        {
            // A fault is rethrown as it is, so the generic catch below does not wrap it a second
            // time.
            throw e;
        }
        catch (Exception e)
        {
            throw new SoapClientException("Unable to read the SOAP reply", e);
        }
    }
}
