/*
 * Wraps a prefetch delegate that is fetched from the provider on first use, and forwards size
 * changes, fetches and sub-list creation to it. Before each fetch it checks whether any item maps
 * to template 2 while the anti-flicker setting equals 1. If so, it launches a coroutine in the
 * held scope to persist the delegate's result, and returns that result without waiting. The
 * feature flag is also read once, lazily.
 */
package unnamed

import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk
import javax.inject.Provider
import kotlinx.coroutines.launch

internal class ListPrefetchController(
    hint: ControllerContext,
    private val dataSource: Provider<ListPrefetchDelegate>,
    private val scope: ScopeHolder,
    private val settings: SettingsHolder
) : Prefetcher {

    private val featureEnabled = lazy { hint.isFeatureEnabled() }
    private val delegate = lazy { dataSource.get() }

    override fun setPrefetchSize(size: Int) {
        delegate.value.prefetchSize = size
    }

    override suspend fun fetchItems(
        items: List<PrefetchItem>,
        mode: Int,
        request: FetchRequest,
        offset: Int,
        limit: Int,
        viewId: Int
    ): List<PrefetchItem> {
        // For mode 3 with the feature off, every item maps to 4 and none matches. Otherwise,
        // source -1 or 5 maps to 2 and matches, and any other source keeps its own value, so only
        // source 2 also matches.
        val targetedItems = items.any {
            val flagEnabled = featureEnabled.value

            // -1 keeps the item's own source.
            val template = when {
                mode == 3 && !flagEnabled -> 4
                else -> when (it.source) {
                    -1, 5 -> 2
                    else -> -1
                }
            }
            (if (template != -1) template else it.source) == 2
        } && (settings.antiFlicker.currentValue() as Int?) == 1

        val result = delegate.value.fetchItems(items, mode, request, offset, limit, viewId)

        // The result is returned before this coroutine finishes, so persistence may complete
        // later.
        if (targetedItems) scope.scope.launch { result.persistItems() }

        return result
    }

    override fun createSubList(indexStart: Int, flags: Int) = PrefetchSubList(delegate.value, indexStart, flags)

    companion object {
        // Looked up once, when the companion is initialised.
        @JvmField
        val hasTorchQuirk = QuirkRegistry.getInstance().get(TorchIsClosedAfterImageCapturingQuirk::class.java) != null
    }
}
