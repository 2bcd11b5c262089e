/*
 * Three suspend helpers that reach through m() on a TrackerProductWrapper; two of them await the
 * result.
 */
package unnamed

private suspend fun first(x: TrackerProductWrapper) =
        x.m().c()

private suspend fun second(x: TrackerProductWrapper) =
        x.m().e().await()

private suspend fun third(x: TrackerProductWrapper) =
        x.m().i().await()
