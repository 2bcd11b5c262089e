/*
 * Builds ad wrappers for a requested ad format and reports the mobile ads SDK version. The variant
 * chosen at construction sets the trailing int passed to every wrapper this class creates. The
 * format picks the wrapper class and, for banners, the AdSize. Formats with no matching case yield
 * null, so callers must check the result before using it.
 */
package unnamed;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;

import io.bidmachine.AdsFormat;

public final class AdFactory {
    public final SdkVersion sdkVersion;
    public final int networkId;
    public final int variant;

    /**
     * Only variant is read by createAd and getSdkVersion. networkId and sdkVersion are stored as
     * public fields and are not used by either method.
     */
    public AdFactory(int networkId, SdkVersion sdkVersion, int i) {
        this.variant = i;
        this.networkId = networkId;
        this.sdkVersion = sdkVersion;
    }

    /**
     * Two nested switches build the result. The outer switch on variant fixes the last constructor
     * argument: variant 0 gives 1, variant 1 gives 2, and anything else gives 0. The inner switch
     * on adsFormat picks the wrapper. For example, variant 1 with Banner_728x90 returns a
     * BannerAdWrapper with AdSize.LEADERBOARD and 2. The three branches are otherwise identical,
     * so a new format must be added to all three to behave the same across variants.
     */
    public final AdWrapper createAd(AdLoadContext adLoadContext, AdsFormat adsFormat, AdCallback adCallback) {
        switch (this.variant) {
            case 0:
                switch (adsFormat) {
                    // Plain Banner and Banner_320x50 share the 320x50 AdSize.BANNER.
                    case Banner:
                    case Banner_320x50:
                        return new BannerAdWrapper(adLoadContext, adsFormat, adCallback, AdSize.BANNER, 1);
                    case Banner_728x90:
                        return new BannerAdWrapper(adLoadContext, adsFormat, adCallback, AdSize.LEADERBOARD, 1);
                    case Banner_300x250:
                        return new BannerAdWrapper(adLoadContext, adsFormat, adCallback, AdSize.MEDIUM_RECTANGLE, 1);
                    // All three interstitial formats map to one wrapper class, and the requested
                    // format is still passed along unchanged.
                    case Interstitial:
                    case InterstitialStatic:
                    case InterstitialVideo:
                        return new InterstitialAdWrapper(adLoadContext, adsFormat, adCallback, 1);
                    case Rewarded:
                    case RewardedStatic:
                    case RewardedVideo:
                        return new RewardedAdWrapper(adLoadContext, adsFormat, adCallback, 1);
                    // Any other AdsFormat value yields null rather than an exception.
                    default:
                        return null;
                }
            case 1:
                switch (adsFormat) {
                    case Banner:
                    case Banner_320x50:
                        return new BannerAdWrapper(adLoadContext, adsFormat, adCallback, AdSize.BANNER, 2);
                    case Banner_728x90:
                        return new BannerAdWrapper(adLoadContext, adsFormat, adCallback, AdSize.LEADERBOARD, 2);
                    case Banner_300x250:
                        return new BannerAdWrapper(adLoadContext, adsFormat, adCallback, AdSize.MEDIUM_RECTANGLE, 2);
                    case Interstitial:
                    case InterstitialStatic:
                    case InterstitialVideo:
                        return new InterstitialAdWrapper(adLoadContext, adsFormat, adCallback, 2);
                    case Rewarded:
                    case RewardedStatic:
                    case RewardedVideo:
                        return new RewardedAdWrapper(adLoadContext, adsFormat, adCallback, 2);
                    default:
                        return null;
                }
            // Covers every variant other than 0 and 1, including negative values, and passes 0 to
            // the wrappers.
            default:
                switch (adsFormat) {
                    case Banner:
                    case Banner_320x50:
                        return new BannerAdWrapper(adLoadContext, adsFormat, adCallback, AdSize.BANNER, 0);
                    case Banner_728x90:
                        return new BannerAdWrapper(adLoadContext, adsFormat, adCallback, AdSize.LEADERBOARD, 0);
                    case Banner_300x250:
                        return new BannerAdWrapper(adLoadContext, adsFormat, adCallback, AdSize.MEDIUM_RECTANGLE, 0);
                    case Interstitial:
                    case InterstitialStatic:
                    case InterstitialVideo:
                        return new InterstitialAdWrapper(adLoadContext, adsFormat, adCallback, 0);
                    case Rewarded:
                    case RewardedStatic:
                    case RewardedVideo:
                        return new RewardedAdWrapper(adLoadContext, adsFormat, adCallback, 0);
                    default:
                        return null;
                }
        }
    }

    /**
     * Each branch calls MobileAds.getVersion() at call time and copies major, minor and micro into
     * a new SdkVersion. The stored sdkVersion field is not read, and the result is the same for
     * every variant.
     */
    public final SdkVersion getSdkVersion() {
        switch (this.variant) {
            case 0:
                VersionInfo version = MobileAds.getVersion();
                return new SdkVersion(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion());
            case 1:
                VersionInfo version2 = MobileAds.getVersion();
                return new SdkVersion(version2.getMajorVersion(), version2.getMinorVersion(), version2.getMicroVersion());
            default:
                VersionInfo version3 = MobileAds.getVersion();
                return new SdkVersion(version3.getMajorVersion(), version3.getMinorVersion(), version3.getMicroVersion());
        }
    }
}
