/*
 * Stand-in for the Umeng update SDK, which no registry serves (see UmengUpdateAgent).
 */
package com.umeng.update;

/**
 * The newest version the update server offers, and where to download it.
 */
public class UpdateResponse {
    public final int version;
    public final String path;

    public UpdateResponse(int version, String path) {
        this.version = version;
        this.path = path;
    }
}
