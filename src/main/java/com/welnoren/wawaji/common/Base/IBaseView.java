package com.welnoren.wawaji.common.Base;

/**
 * Marker for the views a presenter is attached to.
 */
public interface IBaseView {
}
