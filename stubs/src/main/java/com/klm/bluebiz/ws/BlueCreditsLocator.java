// Stand-in for the web-service locator com.klm.bluebiz.ws.BlueCreditsLocator: its port answers in-process.
package com.klm.bluebiz.ws;

import java.io.StringReader;
import java.rmi.RemoteException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Locator of the credits service. The port it returns computes the credits from the request
 * itself: each traveller earns one credit per whole unit of his total fare.
 */
public class BlueCreditsLocator {

    private String m_address;

    /**
     * Sets the address of the service.
     */
    public void setBlueCreditsSoapAddress(String address) {
        m_address = address;
    }

    /**
     * Returns the port of the service.
     */
    public BlueCreditsSoap getBlueCreditsSoap() throws ServiceException {
        if (m_address == null) {
            throw new ServiceException("No address for the BlueCredits service");
        }
        // The address set above is only checked for null and is never used: this port computes the
        // reply in this process, whereas the port of a JAX-RPC service locator sends each request
        // to that address.
        return new BlueCreditsSoap() {
            public String getBlueCredits(String request) throws RemoteException {
                try {
                    return answer(request);
                }
                catch (Exception e) {
                    throw new RemoteException("Bad BlueBiz request", e);
                }
            }
        };
    }

    private static String answer(String request) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(request)));
        Element root = doc.getDocumentElement();
        StringBuilder out = new StringBuilder("<BlueBiz_1_0><Error></Error>");
        out.append("<AgentID>").append(text(root, "AgentID")).append("</AgentID><Flights>");
        NodeList flights = root.getElementsByTagName("Flight");
        for (int i = 0; i < flights.getLength(); i++) {
            Element flight = (Element) flights.item(i);
            StringBuilder paxTypes = new StringBuilder();
            long total = 0;
            NodeList pax = flight.getElementsByTagName("PaxType");
            for (int j = 0; j < pax.getLength(); j++) {
                Element p = (Element) pax.item(j);
                String number = text(p, "Number");
                // fares and credits are both in hundredths
                long credits = Long.parseLong(text(p, "TotalFare")) / 100 * 100
                        * Long.parseLong(number);
                total += credits;
                paxTypes.append("<PaxType><Number>").append(number).append("</Number><TypeName>")
                        .append(text(p, "TypeName")).append("</TypeName><Credits>").append(credits)
                        .append("</Credits></PaxType>");
            }
            out.append("<Flight><Number>").append(text(flight, "Number")).append("</Number><TotalCredits>")
                    .append(total).append("</TotalCredits><PaxTypes>").append(paxTypes)
                    .append("</PaxTypes></Flight>");
        }
        return out.append("</Flights></BlueBiz_1_0>").toString();
    }

    private static String text(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(name)) {
                return n.getTextContent().trim();
            }
        }
        return "";
    }
}
