package topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest

class FetchTopicsTask(
    private val client: TopicsClient,
    private val request: GetTopicsRequest
) {
    /**
     * Suspends until the client returns the topics for this request.
     */
    suspend fun run() = client.fetchTopics(request)
}
