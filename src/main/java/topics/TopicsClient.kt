/*
 * Adapts Jetpack privacy sandbox topic types to the platform TopicsManager. fetchTopics builds a
 * platform request and suspends on the manager's callback until a result or error arrives. An
 * error resumes the call by throwing, and a success is mapped back into Jetpack Topic values.
 * Subclasses can override fetchTopics or buildRequest.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse as TopicsResponse
import androidx.privacysandbox.ads.adservices.topics.Topic as TopicInfo
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Lint's API-level check is suppressed, so instances must only be created where TopicsManager is
 * available.
 */
@SuppressLint("NewApi")
abstract class TopicsClient(val topicsManager: TopicsManager) {

    open suspend fun fetchTopics(request: TopicsRequest): TopicsResponse = queryTopics(request)

    private suspend fun queryTopics(request: TopicsRequest) = topicsGetTopics(buildRequest(request))
        .toResponse()

    // Callbacks run directly on the thread that delivers the result
    private suspend fun topicsGetTopics(request: GetTopicsRequest): GetTopicsResponse = suspendCancellableCoroutine { continuation ->
        topicsManager.getTopics(request, { it.run() }, continuation.asOutcomeReceiver())
    }

    /**
     * Copies taxonomy version, model version and topic id for each topic, keeping the platform's
     * order.
     */
    private fun GetTopicsResponse.toResponse(): TopicsResponse = TopicsResponse(
        topics.map { topic ->
            TopicInfo(
                taxonomyVersion = topic.taxonomyVersion,
                modelVersion = topic.modelVersion,
                topicId = topic.topicId
            )
        }
    )

    /**
     * Only the ads SDK name is carried from the Jetpack request into the platform request.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest = GetTopicsRequest.Builder()
        .setAdsSdkName(request.adsSdkName)
        .build()
}
