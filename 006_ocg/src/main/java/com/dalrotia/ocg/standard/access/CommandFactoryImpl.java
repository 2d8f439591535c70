/*
 * Maps command interfaces to implementation classes and creates a fresh instance on each request.
 * registerCommand fills one of two tables: a plain interface-to-class map when no sub type is
 * given, and a per-interface map keyed by sub type otherwise. newCommand reads whichever table the
 * sub type selects and instantiates the class through its no-argument constructor.
 */
package com.dalrotia.ocg.standard.access;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.util.HashMap;

/**
 * Factory class for command levels.
 */
class CommandFactoryImpl implements CommandFactory {
    private static final Logger s_logger = LoggerFactory.getLogger(CommandFactoryImpl.class);

    /**
     * map with implemented commands
     */
    private HashMap m_commandMap;

    /**
     * map with commands to execute by subtype
     */
    private HashMap m_commandSubTypeMap;

    /**
     * Name of the provider for this factory
     */
    private String m_provider;

    public CommandFactoryImpl() {
        m_commandMap = new HashMap();
        m_commandSubTypeMap = new HashMap();
    }

    /**
     * The first registration for a key wins; later duplicates are logged and ignored. Example:
     * (Foo, A, null) then (Foo, B, null) leaves A for Foo, while (Foo, C, "x") goes into the sub
     * type table and coexists with A.
     */
    public void registerCommand(Class interfaceClass, Class implementationClass, String subType) {
        if (subType == null) {
            if (!m_commandMap.containsKey(interfaceClass)) {
                m_commandMap.put(interfaceClass, implementationClass);
            } else {
                s_logger.error("Duplicate command definition for '" + interfaceClass.getName() + "'. New value '" + implementationClass + "' is ignored. Old one '"
                    + m_commandMap.get(interfaceClass) + "' is used.");
            }
        } else {
            HashMap subTypeMap = (HashMap) m_commandSubTypeMap.get(interfaceClass);

            if (subTypeMap == null) {
                subTypeMap = new HashMap();
                m_commandSubTypeMap.put(interfaceClass, subTypeMap);
            }

            if (!subTypeMap.containsKey(subType)) {
                subTypeMap.put(subType, implementationClass);
            } else {
                s_logger.error("Duplicate command definition for '" + interfaceClass.getName() + "' and sub type '" + subType + "'. New value '" + implementationClass
                    + "' is ignored. Old one '" + subTypeMap.get(subType) + "' is used.");
            }
        }
    }

    /**
     * A non-null sub type never falls back to the plain table: with only (Foo, A, null)
     * registered, newCommand(Foo, "x") throws COMMAND_NOT_IMPLEMENTED. A missing mapping is a type
     * 2 FunctionalException; a class that cannot be instantiated gives a type 3 TechnicalException
     * with CONFIGURATION_ERROR.
     */
    public Command newCommand(Class commandInterface, String subType) throws TechnicalException, FunctionalException {
        Class clazz;

        if (subType == null) {
            clazz = (Class) m_commandMap.get(commandInterface);

            if (clazz == null) {
                throw new FunctionalException(new Message(2, AccessErrors.COMMAND_NOT_IMPLEMENTED, "Command '" + commandInterface.getName() + "' is not implemented for provider '"
                    + m_provider + "'."));
            }
        } else {
            HashMap subTypeMap = (HashMap) m_commandSubTypeMap.get(commandInterface);

            // An interface never registered with a sub type has no inner map and is reported as
            // not implemented.
            if (subTypeMap == null) {
                clazz = null;
            } else {
                clazz = (Class) subTypeMap.get(subType);
            }

            if (clazz == null) {
                throw new FunctionalException(new Message(2, AccessErrors.COMMAND_NOT_IMPLEMENTED, "Command '" + commandInterface.getName() + "', sub type '" + subType
                    + "' is not implemented for provider '" + m_provider + "'."));
            }
        }

        try {
            return (Command) clazz.newInstance();
        } catch (IllegalAccessException ex) {
            throw new TechnicalException(new Message(3, AccessErrors.CONFIGURATION_ERROR, "Unable to access command  '" + clazz.getName() + "' for interface '"
                + commandInterface.getName() + "', sub type '" + subType + "'."));
        } catch (InstantiationException ex) {
            throw new TechnicalException(new Message(3, AccessErrors.CONFIGURATION_ERROR, "Unable to create command  '" + clazz.getName() + "' for interface '"
                + commandInterface.getName() + "', sub type '" + subType + "'."));
        }
    }
}
