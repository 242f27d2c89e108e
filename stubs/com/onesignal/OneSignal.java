// Stand-in for OneSignal push notifications (no registry serves the SDK): init() registers
// nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        /**
         * Registers nothing, unlike the SDK.
         */
        public void init() {
        }
    }
}
