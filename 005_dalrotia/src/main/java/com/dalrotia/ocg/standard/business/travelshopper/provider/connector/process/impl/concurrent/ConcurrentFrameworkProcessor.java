/*
 * Sends a batch of processor requests synchronously through a framework Sender and returns each as
 * a pair of request and processed response. Requests are wrapped for the Receiver, the sender is
 * chosen by namespace from the batch size and the parallel flag, and framework exceptions are
 * mapped to fatal or erratic process exceptions. No state is kept per context.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.impl.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ErraticProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.FatalProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessorContext;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ResponseProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.SynchronousProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ConcurrentFrameworkProcessor extends ConcurrentFrameworkAbstractProcessor implements SynchronousProcessor {

  /**
   * Logger for the class.
   */
  private static Logger s_logger = LoggerFactory.getLogger(ConcurrentFrameworkProcessor.class);

  public List send(Collection requests, ResponseProcessor responseProcessor, boolean parallel, ProcessorContext context)
      throws ProcessException {
    Sender sender = null;
    /* Initialize the concurrent framework processor for sending requests. */
    try {
      String namespace = this.getConcurrentFrameworkNamespace(parallel, requests);
      // The sequential namespace gets a SequentialSender from SenderFactory; any other namespace
      // goes to the framework factory.
      sender = SenderFactory.getSenderInstance(namespace);
      sender.open();
      /* Construct the conccurent framework response processor */
      ResponseProcess responseProcess = new ResponseProcess(responseProcessor);
      /*
       * wrap requests into the serializable object and send all the requests.
       */
      List concurrentRequests = new ArrayList(requests.size());
      for (Iterator it = requests.iterator(); it.hasNext();) {
        concurrentRequests.add(this.encapsulateReceiver((ProcessorRequest) it.next()));
      }
      if (s_logger.isInfoEnabled()) {
        s_logger.info("Send " + concurrentRequests.size() + " synchronous requests.");
      }
      // ResponseProcess, when the sender calls it, replaces each response's payload with
      // responseProcessor.processResponse of its request, so the returned responses already hold
      // processed results.
      List responses = sender.execute(concurrentRequests, responseProcess, -1L);
      /*
       * Then desencapsulate the responses, and wrap them in a pair of requests.
       */
      if (s_logger.isInfoEnabled()) {
        s_logger.info("Synchronous responses received: " + responses.size());
      }
      List finalResponses = new ArrayList(responses.size());
      for (Iterator it = responses.iterator(); it.hasNext();) {
        com.dalrotia.ocg.util.concurrent.Response concurrentResponse = (com.dalrotia.ocg.util.concurrent.Response) it.next();
        // Each pair is rebuilt from the request carried inside the response, not from the input
        // order.
        finalResponses.add(this.desencapsulateResponse(concurrentResponse));
      }
      return finalResponses;
    } catch (FatalException e) {
      // A fatal framework error becomes FatalProcessException, while timeout and maximum load
      // become ErraticProcessException.
      throw new FatalProcessException("A fatal error occured within the concurrent framework", e);
    } catch (TimeOutException e) {
      throw new ErraticProcessException("A timeout has been raised by the concurrent framework", e);
    } catch (MaximumLoadException e) {
      throw new ErraticProcessException("A maximum load error occured within the concurrent framework", e);
    } finally {
      // sender stays null when the namespace lookup or sender creation fails, so close is skipped
      // then.
      if (sender != null) {
        sender.close();
      }
    }
  }

  private String getConcurrentFrameworkNamespace(boolean parallel, Collection requests) {
    // Example: three requests with parallel true give TravelShopper; one request with parallel
    // true, or any count with parallel false, gives TravelShopperSequential.
    if ((requests.size() > 1) && parallel) {
      return "TravelShopper";
    } else {
      // A single request or a non-parallel send uses the sequential namespace.
      return "TravelShopperSequential";
    }
  }

  /**
   * Nothing to release, since send opens and closes its sender within the call and stores nothing
   * in the context.
   */
  public void release(ProcessorContext context) {

  }

}
