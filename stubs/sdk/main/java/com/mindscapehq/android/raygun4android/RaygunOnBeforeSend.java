// Stand-in for Raygun4Android's RaygunOnBeforeSend: may change (or drop, by returning null) a crash report before it is kept.
package main.java.com.mindscapehq.android.raygun4android;

import main.java.com.mindscapehq.android.raygun4android.messages.RaygunMessage;

public interface RaygunOnBeforeSend {
    RaygunMessage OnBeforeSend(RaygunMessage message);
}
