/*
 * Contract for a backup step that takes a pricing call's response handler, its concurrent call and
 * entity filler, and returns a response handler, with failures reported as FareBaseException.
 */
package com.dalrotia.ocg.standard.business.flexpricer.backup;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.flexpricer.EntityFiller;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsgHandler;
import com.dalrotia.ocg.standard.business.flexpricer.concurrent.ConcurrentCall;

public interface BackupInterface {

  ResponseMsgHandler backupProcess(ResponseMsgHandler responseMsgHandler,
      ConcurrentCall concurrentCall, EntityFiller entFiller) throws FareBaseException;
}
