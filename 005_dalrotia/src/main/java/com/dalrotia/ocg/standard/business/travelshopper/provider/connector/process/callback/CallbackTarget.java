/*
 * Chains callback handlers. Each target runs its own intermediate or final hook, then passes the
 * same response to its successor, so a chain built through the constructors is walked from head to
 * tail.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;

import java.util.Collection;

/**
 * Callback definition.
 * 
 */
public abstract class CallbackTarget {
  /**
   * Next target in the chain; null ends it.
   */
  private CallbackTarget successor;

  public CallbackTarget(CallbackTarget successor) {
    this.successor = successor;
  }

  /*
   * Callback without successor.
   */
  public CallbackTarget() {
    this(null);
  }

  /**
   * Runs this target's hook before its successor's, so handlers fire in chain order; an exception
   * from a hook stops the rest of the chain.
   */
  public final void processIntermediate(CommandProcessingResponse response) {
    _processIntermediate(response);
    CallbackTarget successor = this.successor;
    if (successor != null) {
      successor.processIntermediate(response);
    }
  }

  public final void processFinally(Collection<Pair<ProcessorRequest, ProcessorResponse>> response) {
    _processFinally(response);
    CallbackTarget successor = this.successor;
    if (successor != null) {
      successor.processFinally(response);
    }
  }

  protected abstract void _processIntermediate(CommandProcessingResponse response);

  protected abstract void _processFinally(Collection<Pair<ProcessorRequest, ProcessorResponse>> response);

}
