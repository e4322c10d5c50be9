package com.welnoren.wawaji.respone;

/**
 * Base of the payment answers, which carry their bean under "data".
 */
public class BaseRespone {
}
