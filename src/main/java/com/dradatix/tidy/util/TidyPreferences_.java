/*
 * Gives typed access to one private SharedPreferences file through the androidannotations helper
 * classes. Each read accessor returns a field bound to a key and its default (false, "" or 0), and
 * edit() returns a fresh editor whose accessors name the same keys for chained puts. The
 * constructor derives the file name from the context's class, so readers and writers only see each
 * other's values when built from contexts of the same class.
 */
package com.dradatix.tidy.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class TidyPreferences_
    extends SharedPreferencesHelper
{

    public TidyPreferences_(Context context) {
        // Mode 0 is MODE_PRIVATE. The file name depends on the context's class, so contexts of
        // different classes read different files. For example, package com.dradatix.tidy with class
        // com.dradatix.tidy.app.TidyApplication gives "app.TidyApplication_TidyPreferences".
        super(context.getSharedPreferences(getLocalClassName(context) + "_TidyPreferences", 0));
    }

    /**
     * Every call returns a new editor over the same SharedPreferences; a chain like
     * edit().sessionId().put(x).apply() writes one key.
     */
    public TidyPreferences_.TidyPreferencesEditor_ edit() {
        return new TidyPreferences_.TidyPreferencesEditor_(getSharedPreferences());
    }

    /**
     * Returns the context's class name relative to the app package, used as the prefix of the file
     * name.
     */
    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        // The package prefix is stripped only when a '.' follows it. So com.dradatix.tidyx.Foo keeps
        // its full name, as does any class outside the package.
        if ((!className.startsWith(packageName)||(className.length() <= packageLen))||(className.charAt(packageLen) != '.')) {
        return className;
    }
        // The +1 skips the dot: "com.dradatix.tidy" has length 17, index 17 is '.', so the
        // substring starts at 18 and yields "app.TidyApplication".
        return className.substring((packageLen + 1));
    }

    public BooleanPrefField isPushNotificationsEnabled() {
        // Reads false when the key is absent.
        return booleanField("isPushNotificationsEnabled", false);
    }

    public BooleanPrefField multipleLocations() {
        return booleanField("multipleLocations", false);
    }

    public StringPrefField sessionKey() {
        // Reads "" when absent; the same holds for sessionId, which isLogged treats as logged out.
        return stringField("sessionKey", "");
    }

    public StringPrefField astonToken() {
        return stringField("astonToken", "");
    }

    public StringPrefField sessionId() {
        return stringField("sessionId", "");
    }

    public StringPrefField locationId() {
        return stringField("locationId", "");
    }

    public BooleanPrefField hasActiveCheckIn() {
        return booleanField("hasActiveCheckIn", false);
    }

    public BooleanPrefField hasRunTutorial() {
        return booleanField("hasRunTutorial", false);
    }

    public LongPrefField locationExpires() {
        // Reads 0 when absent, which isLocationExpired treats as expired.
        return longField("locationExpires", 0);
    }

    public LongPrefField cacheExpires() {
        // Reads 0 when absent, which isCacheExpired treats as expired.
        return longField("cacheExpires", 0);
    }

    public LongPrefField lastViewMessageTimestamp() {
        // Reads 0 when no timestamp was ever stored.
        return longField("lastViewMessageTimestamp", 0);
    }

    public StringPrefField gcmToken() {
        return stringField("gcmToken", "");
    }

    public BooleanPrefField handFree() {
        // Key "handFree" backs the hands-free flag in PreferencesImpl.
        return booleanField("handFree", false);
    }

    public BooleanPrefField hasMerchantLimit() {
        return booleanField("hasMerchantLimit", false);
    }

    public StringPrefField currentMerchantId() {
        return stringField("currentMerchantId", "");
    }

    public StringPrefField defaultCardId() {
        return stringField("defaultCardId", "");
    }

    /**
     * Each accessor returns a field typed on this editor, so put() hands back the editor and calls
     * can be chained before apply().
     */
    public final static class TidyPreferencesEditor_
        extends EditorHelper<TidyPreferencesEditor_>
    {

        /**
         * Package-private, so outside this package editors come only from edit().
         */
        TidyPreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<TidyPreferencesEditor_> isPushNotificationsEnabled() {
            // Each key string here must match its read accessor exactly, or writes land under a
            // key the reader never looks up.
            return booleanField("isPushNotificationsEnabled");
        }

        public BooleanPrefEditorField<TidyPreferencesEditor_> multipleLocations() {
            return booleanField("multipleLocations");
        }

        public StringPrefEditorField<TidyPreferencesEditor_> sessionKey() {
            return stringField("sessionKey");
        }

        public StringPrefEditorField<TidyPreferencesEditor_> astonToken() {
            return stringField("astonToken");
        }

        public StringPrefEditorField<TidyPreferencesEditor_> sessionId() {
            return stringField("sessionId");
        }

        public StringPrefEditorField<TidyPreferencesEditor_> locationId() {
            return stringField("locationId");
        }

        public BooleanPrefEditorField<TidyPreferencesEditor_> hasActiveCheckIn() {
            return booleanField("hasActiveCheckIn");
        }

        public BooleanPrefEditorField<TidyPreferencesEditor_> hasRunTutorial() {
            return booleanField("hasRunTutorial");
        }

        public LongPrefEditorField<TidyPreferencesEditor_> locationExpires() {
            // setLocationId writes this key an hour ahead, and clearAllUser removes it afterwards
            // through the read field.
            return longField("locationExpires");
        }

        public LongPrefEditorField<TidyPreferencesEditor_> cacheExpires() {
            return longField("cacheExpires");
        }

        public LongPrefEditorField<TidyPreferencesEditor_> lastViewMessageTimestamp() {
            return longField("lastViewMessageTimestamp");
        }

        public StringPrefEditorField<TidyPreferencesEditor_> gcmToken() {
            return stringField("gcmToken");
        }

        public BooleanPrefEditorField<TidyPreferencesEditor_> handFree() {
            return booleanField("handFree");
        }

        public BooleanPrefEditorField<TidyPreferencesEditor_> hasMerchantLimit() {
            return booleanField("hasMerchantLimit");
        }

        public StringPrefEditorField<TidyPreferencesEditor_> currentMerchantId() {
            return stringField("currentMerchantId");
        }

        public StringPrefEditorField<TidyPreferencesEditor_> defaultCardId() {
            return stringField("defaultCardId");
        }

    }

}
