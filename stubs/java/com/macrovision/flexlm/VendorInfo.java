/*
 * Stand-in for the FLEXlm Java API (com.macrovision.flexlm), written from the calls the licensing
 * client makes: only the members it uses. No licence server is contacted and every checkout is
 * refused.
 */

package com.macrovision.flexlm;

/**
 * Base type of a vendor's information, the second argument of LicenseSource.createLicenseSource.
 * The stand-in reads nothing from it.
 */
public abstract class VendorInfo {
}
