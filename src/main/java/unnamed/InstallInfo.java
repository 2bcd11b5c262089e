/*
 * Immutable value holding install referrer details: the referrer URL, the install version, the
 * referrer click and install begin times in both client and server form, and the
 * isGooglePlayInstant flag. Every field is a reference type, so null can stand for an unreported
 * value. equals, hashCode and toString all accept null fields.
 */
package unnamed;

public final class InstallInfo {
    public final Long installBeginSec;
    public final Long installBeginServerSec;
    public final String installReferrerUrl;
    public final Long installReferrerClickSec;
    public final Long installReferrerClickServerSec;
    public final String installVersion;
    public final Boolean isGooglePlayInstant;

    /**
     * Parameter order differs from field order: URL and version come first, then click, begin,
     * click-server and begin-server times. Swapping two Long arguments still compiles, so check
     * the order at call sites.
     */
    public InstallInfo(String installReferrerUrl, String installVersion, Long installReferrerClickSec, Long installBeginSec, Long installReferrerClickServerSec, Long installBeginServerSec, Boolean isGooglePlayInstant) {
        this.installReferrerUrl = installReferrerUrl;
        this.installVersion = installVersion;
        this.installReferrerClickSec = installReferrerClickSec;
        this.installBeginSec = installBeginSec;
        this.installReferrerClickServerSec = installReferrerClickServerSec;
        this.installBeginServerSec = installBeginServerSec;
        this.isGooglePlayInstant = isGooglePlayInstant;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallInfo)) {
            return false;
        }
        InstallInfo installInfo = (InstallInfo) obj;
        // Two instances are equal only if all seven fields match pairwise through
        // ObjectUtils.equal. These are the same seven fields that hashCode mixes, so a field added
        // to one method must be added to the other to keep equal objects hashing alike.
        return ObjectUtils.equal(this.installReferrerUrl, installInfo.installReferrerUrl) && ObjectUtils.equal(this.installVersion, installInfo.installVersion) && ObjectUtils.equal(this.installReferrerClickSec, installInfo.installReferrerClickSec) && ObjectUtils.equal(this.installBeginSec, installInfo.installBeginSec) && ObjectUtils.equal(this.installReferrerClickServerSec, installInfo.installReferrerClickServerSec) && ObjectUtils.equal(this.installBeginServerSec, installInfo.installBeginServerSec) && ObjectUtils.equal(this.isGooglePlayInstant, installInfo.isGooglePlayInstant);
    }

    @Override
    public final int hashCode() {
        String url = this.installReferrerUrl;
        // A 31-multiplier chain runs in the same field order as equals, and a null field
        // contributes 0. An instance whose fields are all null hashes to 0, and int overflow
        // simply wraps.
        int urlHash = (url != null ? url.hashCode() : 0) * 31;
        String version = this.installVersion;
        int versionHash = (urlHash + (version != null ? version.hashCode() : 0)) * 31;
        Long clickSec = this.installReferrerClickSec;
        int clickHash = (versionHash + (clickSec != null ? clickSec.hashCode() : 0)) * 31;
        Long beginSec = this.installBeginSec;
        int beginHash = (clickHash + (beginSec != null ? beginSec.hashCode() : 0)) * 31;
        Long clickServerSec = this.installReferrerClickServerSec;
        int clickServerHash = (beginHash + (clickServerSec != null ? clickServerSec.hashCode() : 0)) * 31;
        Long beginServerSec = this.installBeginServerSec;
        int beginServerHash = (clickServerHash + (beginServerSec != null ? beginServerSec.hashCode() : 0)) * 31;
        Boolean instant = this.isGooglePlayInstant;
        return beginServerHash + (instant != null ? instant.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields print as the text null through string concatenation.
        return "InstallInfo(installReferrerUrl=" + this.installReferrerUrl + ", installVersion=" + this.installVersion + ", installReferrerClickSec=" + this.installReferrerClickSec + ", installBeginSec=" + this.installBeginSec + ", installReferrerClickServerSec=" + this.installReferrerClickServerSec + ", installBeginServerSec=" + this.installBeginServerSec + ", isGooglePlayInstant=" + this.isGooglePlayInstant + ")";
    }
}
