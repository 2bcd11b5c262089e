/*
 * Value pairing a download URL with a DeferredValue, and equality and hashing combine both fields.
 */
package unnamed;

public final class DownloadTask {
    public final DeferredValue deferred;
    public final String url;

    public DownloadTask(String url, DeferredValue deferred) {
        this.url = url;
        this.deferred = deferred;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DownloadTask) {
                DownloadTask downloadTask = (DownloadTask) obj;
                if (ObjectUtils.equal(this.url, downloadTask.url) && this.deferred.equals(downloadTask.deferred)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // url and deferred are dereferenced directly here, and deferred also in equals, so both
        // must be non-null before a task is hashed or compared.
        int hashCode = this.url.hashCode() * 31;
        return this.deferred.hashCode() + hashCode;
    }

    public final String toString() {
        return "DownloadTask(url=" + this.url + ", deferred=" + this.deferred + ")";
    }
}
