/*
 * Starts an embedded OpenEJB container inside this process, then parks the main thread so the JVM
 * keeps serving remote EJB calls.
 */
package com.dalrotia.ocg.standard;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * The start: boots the embedded EJB container, which deploys the session beans that
 * META-INF/ejb-jar.xml declares, then stays up serving remote clients on
 * ejbd://127.0.0.1:4201.
 */
public final class Start {

    private Start() {
    }

    /**
     * @param args not used
     * @throws Exception when the container can't start
     */
    public static void main(String[] args) throws Exception {
        // The beans' own look-ups (new InitialContext()) go to the same container.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        // These properties name no factory, so the system property set above supplies the local
        // factory. Remotable turns on the ejbd listener, bound to the loopback interface only,
        // while the ejbds and admin services stay off.
        Properties properties = new Properties();
        properties.put("openejb.embedded.remotable", "true");
        properties.put("ejbd.bind", "127.0.0.1");
        properties.put("ejbd.port", "4201");
        properties.put("ejbds.disabled", "true");
        properties.put("admin.disabled", "true");
        // Creating the context boots the container and deploys the beans; the context object
        // itself is not kept.
        new InitialContext(properties);
        // A thread joining itself never returns, which keeps main, and so the server, running
        // until the process is stopped.
        Thread.currentThread().join();
    }
}
