/*
 * Marks banner ads as their own kind of Ad, adding no members.
 */
package com.elririx.adsupport

abstract class BannerAd : Ad()
