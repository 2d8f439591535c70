/*
 * Sends processor requests through the framework's asynchronous processor and tracks them by
 * token. send wraps each request for the Receiver, starts it and returns request-token pairs, and
 * also appends every token to a list kept in the ProcessorContext. check takes those pairs and
 * polls each token, pairing it with a response that is empty while no result is ready. release
 * cancels every token in the context list and then clears it. Each call opens its own processor in
 * the async_processing namespace and closes it before returning.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.impl.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.AsynchronousProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessorContext;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback.CallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.AsynchronousRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.AsynchronousResponse;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.AsyncFactory;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.AsyncProcessor;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Token;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ConcurrentFrameworkAsynchProcessor extends ConcurrentFrameworkAbstractProcessor implements
    AsynchronousProcessor {

  /**
   * Logger for the class.
   */
  private static Logger s_logger = LoggerFactory.getLogger(ConcurrentFrameworkAsynchProcessor.class);

  /**
   * Each element of requests must be an AsynchronousRequest; its embedded request is what gets
   * sent, while the pair keeps the outer request.
   */
  public List send(Collection requests, CallbackTarget callbackTarget, ProcessorContext context)
      throws ProcessException {
    AsyncProcessor processor;
    /* Initialize the concurrent framework processor for sending requests. */
    try {
      processor = AsyncFactory.createProcessor(getNamespace());
      processor.open();
    } catch (FatalException e) {
      throw new ProcessException("Unable to initialize an asynchronous processor.", e);
    }
    LinkedList result = new LinkedList();
    // Created on first use and appended to afterwards: two sends of three and two requests leave
    // five tokens here for release to cancel.
    LinkedList tokens = (LinkedList) context.getAsynchronousProcessorData();
    if (tokens == null) {
      tokens = new LinkedList();
      context.setAsynchronousProcessorData(tokens);
    }
    try {
      for (Iterator it = requests.iterator(); it.hasNext();) {
        AsynchronousRequest req = (AsynchronousRequest) it.next();
        com.dalrotia.ocg.util.concurrent.Request r = this.encapsulateReceiver(req.getEmbeddedRequest());
        Token token;
        /* Send request */
        if (s_logger.isInfoEnabled()) {
          s_logger.info("Start asynchronous request");
        }
        token = processor.startProcess(r);
        result.add(new Pair(req, token));
        // Each token is recorded both in the result and in the context, so a failure midway still
        // leaves the already started tokens available to release.
        tokens.add(token);
      }
    } catch (FatalException e) {
      // On a framework error the processor is closed here and the finally block closes it again; a
      // close failure here is only logged before the wrapped send error is thrown.
      try {
        processor.close();
      } catch (FatalException e2) {
        if (s_logger.isErrorEnabled()) {
          s_logger.error("Unable to close the asynchronous processor.", e2);
        }
      }
      throw new ProcessException("An error occured when processing a connector request.", e);
    } finally {
      // Close always runs; if it fails, a ProcessException is thrown in place of the result or of
      // any error in flight.
      try {
        processor.close();
      } catch (FatalException e) {
        throw new ProcessException("An error occured when closing the asynchronous processor.", e);
      }
    }
    return result;
  }

  /**
   * Checks for each token whether a result is available.
   * 
   * {@inheritDoc}
   */
  public List check(List tokens, ProcessorContext context) throws ProcessException {
    // tokens holds the request-token pairs returned by send; each yields one output pair of that
    // input pair and an AsynchronousResponse, so the output has the same length and order as the
    // input.
    AsyncProcessor processor;
    /* Initialize the concurrent framework processor for check responses. */
    try {
      processor = AsyncFactory.createProcessor(getNamespace());
      processor.open();
    } catch (FatalException e) {
      throw new ProcessException("Unable to initialize an asynchronous processor.", e);
    }
    LinkedList responses = new LinkedList();
    try {
      for (Iterator it = tokens.iterator(); it.hasNext();) {
        Pair pair = (Pair) it.next();
        Token token = (Token) pair.getSecond();
        if (s_logger.isInfoEnabled()) {
          s_logger.info("Check asynchronous request");
        }
        // Only the first result of a token is read; when none is ready the response wraps null, so
        // a pending request still gets an entry.
        if (processor.hasResult(token)) {
          responses.add(new Pair(pair, new AsynchronousResponse(processor.getFirstResult(token).getResult())));
        } else {
          responses.add(new Pair(pair, new AsynchronousResponse(null)));
        }
      }
    } catch (FatalException e) {
      try {
        processor.close();
      } catch (FatalException e2) {
        if (s_logger.isErrorEnabled()) {
          s_logger.error("Unable to close the asynchronous processor.", e2);
        }
      }
      throw new ProcessException("Error retrieving asynchronous response.", e);
    } finally {
      try {
        processor.close();
      } catch (FatalException e) {
        throw new ProcessException("An error occured when closing the asynchronous processor.", e);
      }
    }
    return responses;
  }

  private String getNamespace() {
    return "async_processing";
  }

  /**
   * Cancels the pending asynchronous requests stored in the context and clears them.
   * 
   * {@inheritDoc}
   */
  public void release(ProcessorContext context) {
    // Release the processor data of the context that are related to sending asynchronous requests.
    LinkedList tokens = (LinkedList) context.getAsynchronousProcessorData();
    // Nothing to cancel when no send has stored tokens or they were already released.
    if ((tokens == null) || (tokens.size() == 0)) {
      return;
    }
    AsyncProcessor processor;
    /* Initialize the concurrent framework processor for cancelling requests. */
    try {
      processor = AsyncFactory.createProcessor(getNamespace());
      processor.open();
    } catch (FatalException e) {
      if (s_logger.isErrorEnabled()) {
        s_logger.error("While trying to release resources for the asynchronous processor, an error occured when "
            + "initializing the asynchronous processor.", e);
      }
      // Returns without clearing the context, so the tokens stay stored.
      return;
    }
    try {
      for (Iterator it = tokens.iterator(); it.hasNext();) {
        Token token = (Token) it.next();
        if (s_logger.isInfoEnabled()) {
          s_logger.info("Cancelling an asynchronous request.");
        }
        // A framework error on one token leaves the loop, so later tokens are not posted for
        // cancel; the list is cleared below either way.
        processor.postCancel(token);
      }
    } catch (FatalException e) {
      if (s_logger.isErrorEnabled()) {
        s_logger.error("An error occured when cancelling an asynchronous request.", e);
      }
    } finally {
      try {
        processor.close();
      } catch (FatalException e) {
        if (s_logger.isErrorEnabled()) {
          s_logger.error("An error occured when cancelling an asynchronous request.", e);
        }
      }
    }
    // Reached after any cancel or close error, since those are only logged; the next send starts a
    // fresh token list.
    context.setAsynchronousProcessorData(null);
  }

}
