package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestrator;

import java.io.Serializable;
import java.lang.reflect.Modifier;

/**
 * <p>
 * <code>AvailabilityOrchestratorInstantiationParam</code> is a serializable
 * class containing an Availability orchestrator instantiation parameters.
 * </p>
 */

public class AvailabilityOrchestratorInstantiationParam implements Serializable {

    /**
     * Changing this value stops instances serialized under the current value from being
     * deserialized.
     */
    private static final long serialVersionUID = 8697555117815339115L;
    
    /**
     * orchestrator's class
     */
    private Class m_class;
    
    /**
     * orchestrator's transaction initialization arguments
     */
    private Serializable[]  m_txInitParams;

    /**
     * initialize <code>AvailabilityOrchestratorInstantiationParam</code>
     * 
     * @param orchestratorClass the orchestrator's class
     * @throws InvalidAvailabilityOrchestratorException thrown if the given class does not 
     * match the contracts of {@link com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestrator} 
     */
    public AvailabilityOrchestratorInstantiationParam(Class orchestratorClass) 
    throws InvalidAvailabilityOrchestratorException {
        // With this constructor there are no transaction arguments, so getTxInitParams returns
        // null.
        this(orchestratorClass, null);
    }

    /**
     * initialize <code>AvailabilityOrchestratorInstantiationParam</code> with
     * parameters, to use in transaction initialization (else 
     * <code>null</code>)
     * 
     * @param orchestratorClass the orchestrator's class
     * @param txInitParams the transaction initialization arguments
     * 
     * @throws InvalidAvailabilityOrchestratorException thrown if the given class does not 
     * match the contracts of {@link com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestrator} 
     */
    public AvailabilityOrchestratorInstantiationParam(Class orchestratorClass, Serializable[] txInitParams) 
    throws InvalidAvailabilityOrchestratorException {
        // A null class, a class that is not an AvailabilityOrchestrator, an interface or an
        // abstract class all fall through to the throw. The fields are set only on success, so no
        // instance ever holds a rejected class.
        super();
        
        // test that the parameter is a concrete subclass of the expected superclass
        if(orchestratorClass != null && AvailabilityOrchestrator.class.isAssignableFrom(orchestratorClass)) {
            // check for 'interface-ness'
            if(!orchestratorClass.isInterface()) {
                // check for 'abstract-ness'
                if(!Modifier.isAbstract(orchestratorClass.getModifiers())) {
                    m_class = orchestratorClass;
                    // The arguments are stored without a copy and are not checked.
                    m_txInitParams = txInitParams;
                    return;
                }
            }
        }
        // still here ??? throw an exception
        throw new InvalidAvailabilityOrchestratorException(orchestratorClass);
    }


    /**
     * @return the availability orchestrator's generating class
     */
    public Class getAvailabilityOrchestratorClass() {
        return m_class;
    }
    
    /**
     * @return the orchestrator's transaction initialization arguments
     */
    public Serializable[] getTxInitParams() {
        return m_txInitParams;
    }
    
}
