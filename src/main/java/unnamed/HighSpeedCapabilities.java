/*
 * Reports a camera's high-speed video options, such as fixed frame-rate ranges for the requested
 * sizes. Four lazily held values are created, each from a HighSpeedLoader given this object and an
 * index from 0 to 3. getFixedFpsRanges checks the requested sizes and passes the first to
 * getHighSpeedRanges. That method reads the stream configuration map from the characteristics
 * value, and any failure there yields an empty list.
 */
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HighSpeedCapabilities {

    public final CameraDetails cameraInfo;

    public final LazyValue videoSizes;

    public final LazyValue previewSizes;

    public final LazyValue characteristics;

    public final LazyValue captureSizes;

    public HighSpeedCapabilities(CameraDetails cameraInfo) {
        this.cameraInfo = cameraInfo;
        this.videoSizes = new LazyValue(new HighSpeedLoader(this, 0));
        this.previewSizes = new LazyValue(new HighSpeedLoader(this, 1));
        this.characteristics = new LazyValue(new HighSpeedLoader(this, 2));
        this.captureSizes = new LazyValue(new HighSpeedLoader(this, 3));
    }

    /**
     * Fixed 120 fps range.
     */
    public static final Range FIXED_120_FPS_RANGE;

    static {
        Integer identity = 120;
        // Lower and upper are the same boxed value, so the range covers exactly 120.
        FIXED_120_FPS_RANGE = new Range(identity, identity);
    }

    /**
     * Returns the elements contained in every list of {@code list}.
     */
    public static List intersectAll(List list) {
        // An empty input gives an empty list rather than failing in first().
        if (list.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        // Starts from a mutable copy of the first list and intersects the rest into it; for
        // example, [a,b,c], [b,c] and [c,d] give [c].
        ArrayList retainAll = CollectionHelpers.toMutableList((Collection) CollectionHelpers.first(list));
        for (List retainAllResult : (List<List>) CollectionHelpers.drop((Iterable) list, 1)) {
            retainAll.retainAll((Collection) retainAllResult);
        }
        return retainAll;
    }

    public final Range[] getFixedFpsRanges(List supportedSizes) {
        int sizeCount = supportedSizes.size();
        // Only one or two sizes are handled; zero, three or more give null.
        if (sizeCount < 1 || sizeCount >= 3) {
            return null;
        }
        
        int distinctSized = CollectionHelpers.toList(CollectionHelpers.toSet((Iterable) supportedSizes)).size();
        // Every size must be the same: two 1920x1080 entries pass, while two different sizes give
        // null.
        if (distinctSized != 1) {
            return null;
        }
        
        List supportedFpsRanges = getHighSpeedRanges((Size) supportedSizes.get(0));
        if (((Collection) supportedFpsRanges).isEmpty()) {
            return null;
        }
        
        List compatibleRanges = supportedFpsRanges;
        // With two identical sizes, only fixed ranges are kept: [120,120] stays and [30,120] is
        // dropped.
        if (supportedSizes.size() == 2) {
            ArrayList filteredRanges = new ArrayList<>();
            for (Object element : (Iterable) supportedFpsRanges) {
                Range predicateElement = (Range) element;
                boolean flag = ObjectUtils.areEqual(predicateElement.getLower(), predicateElement.getUpper());
                if (flag) { 
                    filteredRanges.add(element); 
                }
            }
            compatibleRanges = filteredRanges;
        }
        
        Range[] result = (Range[]) ((Collection) compatibleRanges).toArray(new Range[0]);
        return result;
    }

    public final List getHighSpeedRanges(Size size) {
        Object fpsRangesResult;
        // A thrown error while loading characteristics or querying the map becomes a Failure and
        // then an empty list, as does a null map.
        try {
            CameraCharacteristicsHolder value = (CameraCharacteristicsHolder) this.characteristics.getValue();
            StreamConfigurationMap map = (StreamConfigurationMap) value.streamConfig.map;
            if (map == null) {
                fpsRangesResult = null;
            } else {
                fpsRangesResult = map.getHighSpeedVideoFpsRangesFor(size);
            }
        } catch (Throwable throwable) {
            fpsRangesResult = new Failure(throwable);
        }
        Range[] ranges = (Range[]) (fpsRangesResult instanceof Failure ? null : fpsRangesResult);
        return ranges != null ? CollectionHelpers.toList(ArrayHelpers.asList(ranges)) : EmptyList.INSTANCE;
    }
}
