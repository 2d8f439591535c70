package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.Command;

/**
 * Common interface for fare driven commands.
 */
public interface CommonFareDrivenCommand extends Command {
}
