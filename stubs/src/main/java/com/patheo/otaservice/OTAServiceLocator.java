// Stand-in for the web-service locator com.patheo.otaservice.OTAServiceLocator: its port answers in-process.
package com.patheo.otaservice;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Locator of the consolidator service. Its port answers each message from what the message
 * carries and the fares of {@link ConsolidatorFares}. A login opens a session named after the
 * user, a search gets the fares of its bounds, a read of a booking text the purchase conditions
 * of its fare, a booking confirms the itinerary and travellers it was given once it has taken
 * their seats from those the fares have left on the day of each flight, and is refused with an
 * OTA error (322, no availability) where a flight has not the seats left.
 */
public class OTAServiceLocator implements OTAService {

    /**
     * Returns the port bound to the given address.
     */
    public OTAServiceSoap getOTAServiceSoap(URL address) throws ServiceException {
        // The address is ignored: each call gets a new port that answers in-process, where a
        // JAX-RPC generated locator returns a stub that sends its calls to that address.
        return new Port();
    }

    private static class Port implements OTAServiceSoap, Stub {

        private final Map m_properties = new HashMap();

        /**
         * Nothing goes over the network: the message is parsed and answered here, and any failure
         * in parsing or answering comes back as a RemoteException.
         */
        public String process(String request) throws RemoteException {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Document in = factory.newDocumentBuilder().parse(new InputSource(new StringReader(request)));
                return answer(in.getDocumentElement());
            }
            catch (Exception e) {
                throw new RemoteException("Bad request", e);
            }
        }

        private static String answer(Element rq) throws Exception {
            String name = rq.getLocalName() != null ? rq.getLocalName() : rq.getNodeName();
            String ns = rq.getNamespaceURI();
            Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element rs = out.createElementNS(name.startsWith("MCX_") ? null : ns, name.replaceAll("RQ$", "RS"));
            out.appendChild(rs);
            for (String attr : new String[] { "EchoToken", "Version", "TransactionIdentifier" }) {
                if (rq.hasAttribute(attr)) {
                    rs.setAttribute(attr, rq.getAttribute(attr));
                }
            }
            if (name.startsWith("MCX_")) {
                add(out, rs, null, "Success").setTextContent("true");
                Element user = child(rq, "UserID");
                if (user != null) {
                    add(out, rs, null, "SessionID").setTextContent("S-" + user.getTextContent().trim());
                }
                if (name.equals("MCX_ReadRQ")) {
                    ConsolidatorFares.read(rq, out, rs);
                }
            }
            else if (name.endsWith("AirBookRQ") && !ConsolidatorFares.book(rq)) {
                Element error = add(out, add(out, rs, ns, "Errors"), ns, "Error");
                error.setAttribute("Type", "3");
                error.setAttribute("Code", "322");
                error.setTextContent("NOT ENOUGH SEATS");
            }
            else {
                add(out, rs, ns, "Success");
                if (name.equals("OTA_AirLowFareSearchRQ")) {
                    ConsolidatorFares.search(rq, out, rs, ns);
                }
                if (name.endsWith("AirBookRQ")) {
                    Element reservation = add(out, rs, ns, "AirReservation");
                    for (String part : new String[] { "AirItinerary", "TravelerInfo" }) {
                        Element e = child(rq, part);
                        if (e != null) {
                            reservation.appendChild(out.importNode(e, true));
                        }
                    }
                    Element ref = add(out, reservation, ns, "BookingReferenceID");
                    ref.setAttribute("Type", "14");
                    ref.setAttribute("ID", Integer.toString(Math.abs(rq.getTextContent().hashCode()), 36)
                            .toUpperCase());
                }
            }
            StringWriter w = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(out),
                    new StreamResult(w));
            return w.toString();
        }

        private static Element add(Document doc, Element parent, String ns, String name) {
            return (Element) parent.appendChild(doc.createElementNS(ns, name));
        }

        private static Element child(Element parent, String name) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
                    return (Element) n;
                }
            }
            return null;
        }

        /**
         * Properties are only stored and no call reads them, so an endpoint address or credentials
         * set on this port change nothing, unlike a JAX-RPC stub.
         */
        public void _setProperty(String name, Object value) {
            m_properties.put(name, value);
        }

        public Object _getProperty(String name) {
            return m_properties.get(name);
        }

        public Iterator _getPropertyNames() {
            return m_properties.keySet().iterator();
        }
    }
}
