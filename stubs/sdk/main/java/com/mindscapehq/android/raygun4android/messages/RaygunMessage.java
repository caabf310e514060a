// Stand-in for Raygun4Android's RaygunMessage: a crash report, when it happened and its details.
package main.java.com.mindscapehq.android.raygun4android.messages;

import java.util.Date;

public class RaygunMessage {
    private final Date mOccurredOn = new Date();
    private final RaygunMessageDetails mDetails;

    public RaygunMessage(Throwable error, String version) {
        mDetails = new RaygunMessageDetails(error, version);
    }

    public Date getOccurredOn() {
        return mOccurredOn;
    }

    public RaygunMessageDetails getDetails() {
        return mDetails;
    }
}
