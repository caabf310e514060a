// Stand-in for the bluedottriggers library's ZoneListener: told when the device enters a zone.
package com.mytidyapp.bluedottriggers;

public interface ZoneListener {
    void onZoneEnter(String zoneId, String zoneText);
}
