/*
 * Implements the link callback interface with a constructor and both result methods left empty, so
 * a call using it ignores its success or failure; the client argument is not kept.
 */
package com.mi.milink.sdk.link;

import androidx.annotation.NonNull;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkCallback;
import com.mi.milink.core.Response;
import com.mi.milink.core.exception.CoreException;

public class NoOpLinkCallback implements LinkCallback {
    public NoOpLinkCallback(final RealLinkClient client) {
    }

    @Override
    public void onFailure(@NonNull LinkCall call, @NonNull CoreException e) {
    }

    @Override
    public void onResponse(@NonNull LinkCall call, @NonNull Response response) {
    }
}
