package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.standard.access.interfaces.cryptic.MoveDownRequestInterface;

/**
 * <p>
 * Implementation of the MoveDownRequest interface
 * </p>
 */
class MoveDownRequestImpl implements MoveDownRequestInterface
{
    
}
