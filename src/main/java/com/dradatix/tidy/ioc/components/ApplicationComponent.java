/*
 * Declares the application-wide dependency graph: one inject method that fills the members of
 * TidyApplication, and accessors for shared services such as the event bus, preferences,
 * configuration, push notification receiver and zone monitor, which other code can fetch directly.
 */
package com.dradatix.tidy.ioc.components;

import android.content.Context;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;

public interface ApplicationComponent {
	void inject(TidyApplication application);

	Context getContext();
	TidyApplication getTidyApplication();
	EventBus getEventBus();
	NotificationReceiver getPushNotificationReceiver();
	BackgroundMonitor getBackgroundMonitor();
	TidyConfiguration getTidyConfiguration();
	IntentProvider getIntentProvider();
	AstonClubTokenProvider getAstonClubTokenProvider();
	TidyAnalyticHandler getTidyAnalyticHandler();
	HapticFeedbackService getHapticFeedbackService();
	UserAgentProvider getUserAgentProvider();
	/**
	 * Despite the different prefix, this is an accessor like the others and returns the MenuLoader
	 * the implementation supplies.
	 */
	MenuLoader provideMenuLoader();
	Preferences getPreferences();
	GlobalContext getGlobalContext();
	ZoneMonitor getZoneMonitor();
}
