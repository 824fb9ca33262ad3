/*
 * Stand-in for the Audience Network banner, which is not served here and whose ad service cannot
 * be had. MainActivity only declares a field of this type.
 */
package com.facebook.ads;

/**
 * No view and no members, unlike the Audience Network banner view.
 */
public class AdView {
}
