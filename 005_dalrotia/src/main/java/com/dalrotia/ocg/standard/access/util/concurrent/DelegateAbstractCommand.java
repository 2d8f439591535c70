/*
 * Loads a command class by name and runs a request through it with a given VerbHandler. The
 * constructor instantiates the command once. execute then picks the command interface the instance
 * implements and casts the request to the matching request type before calling it.
 */
package com.dalrotia.ocg.standard.access.util.concurrent;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerCommand;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.util.api.VerbHandler;

public class DelegateAbstractCommand {
	public DelegateAbstractCommand(String target) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // Class loading and instantiation failures propagate from the constructor;
        // ConcurrentAccessProcessReceiver catches them and stores them on the response.
        m_targetCommand = getCommandInstance(target);
    }

	/**
	 * Executes the request with the target command, according to its command type.
	 * @param _request The {@link Request} to process.
	 * @param _verbHandler The {@link VerbHandler} to use.
	 * @return the {@link Response}
	 */
	public Response execute(Request _request, VerbHandler _verbHandler) throws CommandException {
		// The checks run in this order and the first match wins: a command implementing both
		// ValuePricerCommand and FareDrivenCommand runs as a ValuePricerCommand. The request must
		// be of the type matching the chosen command, or the cast throws ClassCastException.
		if (m_targetCommand instanceof MasterPricerCommand) {
			return ((MasterPricerCommand)m_targetCommand).execute((MasterPricerRequest) _request, _verbHandler);
		} else if (m_targetCommand instanceof ValuePricerCommand) {
			return ((ValuePricerCommand)m_targetCommand).execute((ValuePricerRequestInterface) _request, _verbHandler);
		} else if (m_targetCommand instanceof FareDrivenCommand) {
			return ((FareDrivenCommand)m_targetCommand).execute((CommonFareDrivenRequest) _request, _verbHandler);
		} else if (m_targetCommand instanceof PriceItineraryCommand) {
			return ((PriceItineraryCommand)m_targetCommand).execute((PriceItineraryRequestInterface) _request, _verbHandler);
		} else if (m_targetCommand instanceof CrypticCommand) {
			return ((CrypticCommand)m_targetCommand).execute((CrypticRequest) _request, _verbHandler);
		} else
			throw new UnsupportedOperationException(m_targetCommand.getClass().getName() + " is not supported by DelegateAbstractCommand");
	}

    /**
     * Each call creates a new instance through the class's accessible no-argument constructor. The
     * cast throws ClassCastException if the class does not implement Command.
     */
    protected static Command getCommandInstance(String target) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        Class targetCommandClass = Class.forName(target);
        Object targetCommandObject = targetCommandClass.newInstance();
        return (Command)targetCommandObject;
    }

	// attributes
    Command m_targetCommand;
}
