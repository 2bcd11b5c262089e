/*
 * ID3 "CTOC" table-of-contents frame. It holds an element id, ordered and top-level flags, the ids
 * of child elements and embedded sub-frames. Two frames are equal when all five values match, with
 * the arrays compared element by element.
 */
package unnamed;

import java.util.Arrays;

public final class TableOfContentsFrame extends Id3TagFrame {
    public final String[] childIds;
    public final String elementId;
    public final boolean ordered;
    public final Id3TagFrame[] subFrames;
    public final boolean topLevel;

    public TableOfContentsFrame(String str, boolean z, boolean z2, String[] strArr, Id3TagFrame[] id3FrameArr) {
        super("CTOC");
        this.elementId = str;
        this.ordered = z;
        this.topLevel = z2;
        this.childIds = strArr;
        this.subFrames = id3FrameArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class comparison means a frame is never equal to an instance of another
        // Id3TagFrame type.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TableOfContentsFrame tableOfContentsFrame = (TableOfContentsFrame) obj;
        return this.ordered == tableOfContentsFrame.ordered && this.topLevel == tableOfContentsFrame.topLevel && this.elementId.equals(tableOfContentsFrame.elementId) && Arrays.equals(this.childIds, tableOfContentsFrame.childIds) && Arrays.equals(this.subFrames, tableOfContentsFrame.subFrames);
    }

    @Override
    public final int hashCode() {
        // The arrays are left out of the hash, which still agrees with equals. Example: ordered
        // true, topLevel false gives (528 * 31 + 0) * 31 = 507408, plus elementId's hash.
        return this.elementId.hashCode() + ((((527 + (this.ordered ? 1 : 0)) * 31) + (this.topLevel ? 1 : 0)) * 31);
    }
}
