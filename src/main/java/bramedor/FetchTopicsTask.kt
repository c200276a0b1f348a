package bramedor

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest
import topics.TopicsClient

class FetchTopicsTask(
    private val host: TopicsClient,
    private val request: TopicsRequest
) {
    /**
     * Suspends until the host's client returns the topics for this request.
     */
    suspend fun run() = host.fetchTopics(request)
}
