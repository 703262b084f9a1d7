/*
 * Empty marker interface with no methods; implementers only gain the type.
 */
package com.seldatia.minegocioplus.interfaces;

public interface TransVentaItem {

}
