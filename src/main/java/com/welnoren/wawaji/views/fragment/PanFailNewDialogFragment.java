package com.welnoren.wawaji.views.fragment;

/**
 * The new wheel's notice of a refused spin; it looks like the old wheel's.
 */
public class PanFailNewDialogFragment extends PanFailDialogFragment {
}
