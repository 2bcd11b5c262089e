/*
 * Turns the callback-based Android TopicsManager call into a suspend function. fetchTopics builds
 * a request from the params, suspends until TopicsReceiver resumes the continuation, and maps the
 * response to a TopicsResult. Subclasses can override how the request is built and how the
 * response is mapped.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(
    @JvmField val topicsManager: TopicsManager,
) : TopicsAction() {

    @DoNotInline
    @RequiresPermission
    override suspend fun fetchTopics(params: TopicsParams): TopicsResult {
        val request = buildRequest(params)
        // Runnable::run as the executor runs the callback directly on whatever thread delivers it.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(request, Runnable::run, TopicsReceiver(continuation))
        }
        return response.toResult()
    }

    open fun buildRequest(params: TopicsParams): GetTopicsRequest {
        return TopicsRequestFactory.build(params)
    }

    /**
     * Copies each topic's taxonomy version, model version and id. The second list is always empty
     * here.
     */
    open fun GetTopicsResponse.toResult(): TopicsResult = TopicsResult(
        topics.map { TopicData(it.taxonomyVersion, it.modelVersion, it.topicId) },
        emptyList(),
    )
}
