/*
 * Stand-in for the Umeng update SDK, which no registry serves (see UmengUpdateAgent).
 */
package com.umeng.update;

/**
 * Told the result of UmengUpdateAgent.update: 0 a newer version exists, 1 none, 2 no wifi while
 * only wifi is allowed, 3 the update server did not answer.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
