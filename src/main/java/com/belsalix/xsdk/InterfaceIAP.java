package com.belsalix.xsdk;

/**
 * Kind of plugin that AgentManger files apart; none of its members is called here.
 */
public interface InterfaceIAP {
}
