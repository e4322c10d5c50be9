package com.welnoren.wawaji.views;

/**
 * EventBus event posted when the invite code dialog opens and after a code is bound.
 */
public class InvitationInput {
}
