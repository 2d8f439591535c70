package com.dalrotia.ocg.standard.access.interfaces.cryptic;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Request of the move down command; it carries nothing, as the entry is always the same.
 */
public interface MoveDownRequestInterface extends Request {
}
