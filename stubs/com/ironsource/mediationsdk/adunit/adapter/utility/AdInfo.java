/*
 * Stand-in for the IronSource mediation SDK's ad info: the blank test ad has none.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
