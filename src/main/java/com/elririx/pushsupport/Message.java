package com.elririx.pushsupport;

/**
 * A raw push message as MyPushManager parses it. Written in Java because the plain Moshi instance there has
 * no adapter for Kotlin classes.
 */
public class Message {
}
