// Stand-in for com.facebook.ProfileTracker (Facebook Android SDK 4.x): tracks from construction until
// stopTracking(), and is told of each Profile.setCurrentProfile.
package com.facebook;

public abstract class ProfileTracker {

    public ProfileTracker() {
        Profile.trackers.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        Profile.trackers.remove(this);
    }
}
