// Stand-in for the Facebook SDK (a sign-in service that is not rebuilt): the activity-result router of Facebook
// sign-in. No Facebook activity is ever started, so it takes no result.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
