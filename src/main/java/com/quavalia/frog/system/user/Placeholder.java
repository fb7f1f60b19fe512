/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.quavalia.frog.system.user;

public final class Placeholder {
}
