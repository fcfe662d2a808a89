/*
 * Main Android activity; all behavior comes unchanged from Capacitor's BridgeActivity.
 */
package com.rallalio.samplenotes;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
