// Stand-in for Raygun4Android's RaygunMessageDetails: the error, app version, reporting client, (anonymous) user and tags.
package main.java.com.mindscapehq.android.raygun4android.messages;

import java.util.ArrayList;
import java.util.List;

public class RaygunMessageDetails {
    private final Throwable mError;
    private final String mVersion;
    private final RaygunClientMessage mClient = new RaygunClientMessage();
    private final RaygunUserInfo mUserInfo = new RaygunUserInfo();
    private List<String> mTags = new ArrayList<>();

    public RaygunMessageDetails(Throwable error, String version) {
        mError = error;
        mVersion = version;
        mUserInfo.IsAnonymous = true;
    }

    public Throwable getError() {
        return mError;
    }

    public String getVersion() {
        return mVersion;
    }

    public RaygunClientMessage getClient() {
        return mClient;
    }

    public RaygunUserInfo getUserInfo() {
        return mUserInfo;
    }

    public List<String> getTags() {
        return mTags;
    }

    public void setTags(List<String> tags) {
        mTags = tags;
    }
}
