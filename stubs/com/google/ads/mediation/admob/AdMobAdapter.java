// Stand-in for the Google Mobile Ads SDK, which is not served here: only names the ad network whose
// extras an AdRequest carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
