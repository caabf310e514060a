/*
 * Sets up the application process. It builds the Dagger component that injects the background
 * monitor, initialises the Facebook SDK and crash reporting, and limits how long monitoring runs
 * once the app goes to the background. onEnterBackground schedules a delayed message that stops
 * the monitor and onEnterForeground cancels it, so monitoring ends only if the app stays in the
 * background for the whole timeout.
 */
package com.dradatix.tidy.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.facebook.FacebookSdk;
import com.dradatix.llib.util.LokeApplication;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.ioc.ApplicationComponentProvider;
import com.dradatix.tidy.ioc.components.ApplicationComponent;
import com.dradatix.tidy.ioc.components.DaggerApplicationComponent;
import com.dradatix.tidy.ioc.modules.ApplicationModule;

import java.util.ArrayList;
import java.util.List;

import main.java.com.mindscapehq.android.raygun4android.RaygunClient;
import main.java.com.mindscapehq.android.raygun4android.RaygunOnBeforeSend;
import main.java.com.mindscapehq.android.raygun4android.messages.RaygunMessage;
import main.java.com.mindscapehq.android.raygun4android.messages.RaygunMessageDetails;

public class TidyApplication extends LokeApplication implements ApplicationComponentProvider {
    /**
     * Identifies the delayed stop message, both when handleMessage checks it and when
     * onEnterForeground removes it.
     */
    private static final int END_KEEPALIVE_MSG = 3000;
    private static final int KEEP_ALIVE_TIMEOUT = 5000 * 60; // == 5 minutes
    @SuppressWarnings("unused")
    private static final String TAG = TidyApplication.class.getName();
    private ApplicationComponent applicationComponent;
    /**
     * Package-private because TidyApplication_MembersInjector, in the same package, assigns it
     * directly. It stays null until initializeInjector has run.
     */
    BackgroundMonitor mBackgroundMonitor;
    private Handler mKeepAliveHandler;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs right after super.onCreate, so the component and the injected monitor exist before
        // the rest of the setup.
        initializeInjector();

        FacebookSdk.sdkInitialize(getApplicationContext());

        // Crash Reporting
        RaygunClient.Init(getApplicationContext());
        RaygunClient.AttachExceptionHandler();
        RaygunClient.SetOnBeforeSend(new BeforeSendImplementation());
    }

    private void initializeInjector() {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    protected void onEnterBackground() {
        super.onEnterBackground();
        // Nothing is scheduled unless the monitor is both present and running, so a monitor that
        // is already stopped is left alone.
        if (mBackgroundMonitor != null && mBackgroundMonitor.isMonitoring()) {
            // The no-argument Handler binds to the looper of the thread running onEnterBackground,
            // so the later stop call runs on that same thread.
            mKeepAliveHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == END_KEEPALIVE_MSG
                            && mBackgroundMonitor != null) {
                        mBackgroundMonitor.stopMonitoring();
                    }
                }
            };

            mKeepAliveHandler.sendEmptyMessageDelayed(END_KEEPALIVE_MSG,
                    KEEP_ALIVE_TIMEOUT);
        }
    }

    @Override
    protected void onEnterForeground() {
        super.onEnterForeground();
        // Removing the pending message before dropping the handler is what cancels the stop.
        // Clearing the reference alone would still let the message fire.
        if (mKeepAliveHandler != null) {
            mKeepAliveHandler.removeMessages(END_KEEPALIVE_MSG);
            mKeepAliveHandler = null;
        }
    }

    /**
     * Adds the package name and the app_name string as tags to every crash report before it is
     * sent.
     */
    class BeforeSendImplementation implements RaygunOnBeforeSend {
        @Override
        public RaygunMessage OnBeforeSend(RaygunMessage message) {
            RaygunMessageDetails details = message.getDetails();
            List<String> tags = new ArrayList<>();
            tags.add(getPackageName());
            tags.add(getResources().getString(R.string.app_name));
            details.setTags(tags);
            return message;
        }
    }
}
