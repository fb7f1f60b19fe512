/*
 * Declares a class whose constructor only creates and discards a JsonUtils instance.
 */
package com.quavalia.frog.system.user;

import com.quavalia.frog.system.image.JsonUtils;

public final class Bootstrap {
    public Bootstrap() {
        new JsonUtils();
    }
}
