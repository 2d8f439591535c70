// Stand-in for the reservation system's message engine: the common base type of the generated
// request and reply messages, which the adapters hand to and take from the connectors (serializable:
// a bean may return a reply to its remote caller).
package amadeus.engine;

/**
 * Base type of every generated message structure.
 */
public abstract class StructureContainer implements java.io.Serializable {
}
