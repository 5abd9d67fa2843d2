/*
 * Lists two ad mediation choices, AdMob and IronSource, as plain constants.
 */
package com.galletia.interlocked;

enum AdMediatorType {
    AdMob,
    IronSource
}
