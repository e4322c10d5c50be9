package com.welnoren.wawaji.views;

/**
 * Posted when the room detail is pulled down at its top: the room page comes back.
 */
public class OnTopEvent {
}
