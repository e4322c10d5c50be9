package com.welnoren.wawaji.utils;

/**
 * One push tag/alias operation (action 2 = set the alias).
 */
public class TagAliasBean {
    public int action;
    public boolean isAliasAction;
    public String alias;
}
